/*
 * Handles a tap on a ChoiceListAdapter row by moving the adapter's single selection there, styling
 * the tapped holder in place and then reporting the position to the listener.
 */
package app.adapter

import android.view.View
import invoice.futuredynamicapps.estimatemaker.billingapp.R

class CheckItemClickListener(private val adapter: ChoiceListAdapter, private val position: Int, private val holder: ChoiceListAdapter.ChoiceViewHolder) : View.OnClickListener {
    public override fun onClick(v: View) {
        adapter.listener?.let {
            val oldPos = adapter.selectedPosition
            if (oldPos >= 0 && oldPos < adapter.itemCount) {
                // Runs before the assignment below, so it rebinds the previously selected row
                // rather than the new one.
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
