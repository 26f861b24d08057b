/*
 * Moves DateFormatAdapter's selection to the tapped row, marks that holder with check icons and a
 * grey background, then calls the listener with the position; nothing happens without a listener.
 */
package app.adapter

import android.view.View
import invoice.futuredynamicapps.estimatemaker.billingapp.R

class RankItemClickListener(private val adapter: DateFormatAdapter, private val position: Int, private val holder: DateFormatAdapter.DateViewHolder) : View.OnClickListener {
    public override fun onClick(v: View) {
        if (adapter.listener != null) {
            val oldPos = adapter.selectedPosition
            // A previous selection is refreshed only when it lies between 0 and 5; a negative or
            // larger value skips the refresh.
            if (oldPos >= 0 && oldPos < 6) {
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            adapter.selectedPosition = position
            holder.checkIcon.setVisibility(View.VISIBLE)
            holder.checkHighlight.setVisibility(View.VISIBLE)
            holder.itemView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg)
            adapter.listener!!.onItemSelected(position)
        }
    }
}
