/*
 * Moves SettingChoiceAdapter's selection to the tapped row. The previously selected row is rebound
 * first, then the tapped holder is styled directly and the listener is told the position.
 */
package app.adapter

import android.view.View
import invoice.futuredynamicapps.estimatemaker.billingapp.R

class SelectItemClickListener(
    private val adapter: SettingChoiceAdapter,
    private val position: Int,
    private val holder: SettingChoiceAdapter.SettingChoiceViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.let {
            val oldPos = adapter.selectedPosition
            // Skips the refresh when the stored position is negative or no longer below itemCount,
            // for example 5 after the list shrinks to 3 items.
            if (oldPos >= 0 && oldPos < adapter.itemCount) {
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            adapter.selectedPosition = position
            holder.checkIcon.visibility = View.VISIBLE
            holder.checkHighlight.visibility = View.VISIBLE
            holder.itemView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg)
            it.onItemSelected(position)
        }
    }
}
