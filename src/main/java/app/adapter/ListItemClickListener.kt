/*
 * Moves ChooseSettingAdapter's selectedIndex to the tapped row, decorates that row's holder in
 * place and hands the position to the listener; taps are ignored while no listener is set.
 */
package app.adapter

import android.view.View
import app.constants.AppConstants
import invoice.futuredynamicapps.estimatemaker.billingapp.R

class ListItemClickListener(private val adapter: ChooseSettingAdapter, private val position: Int, private val holder: ChooseSettingAdapter.ChooseHolder) : View.OnClickListener {
    public override fun onClick(v: View) {
        if (adapter.listener != null) {
            val oldPos = adapter.selectedIndex
            // The bound is the size of the due-terms choices. The !! throws if the listener is null.
            if (oldPos >= 0 && oldPos < AppConstants.emptyIds.size) {
                // selectedIndex must be read before it is reassigned below; otherwise the newly
                // chosen row would be refreshed instead of the previous one.
                adapter.notifyItemChanged(adapter.selectedIndex)
            }
            adapter.selectedIndex = position
            holder.checkIcon.setVisibility(View.VISIBLE)
            holder.checkHighlight.setVisibility(View.VISIBLE)
            holder.itemView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg)
            adapter.listener!!.onItemSelected(position)
        }
    }
}
