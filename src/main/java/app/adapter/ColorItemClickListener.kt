/*
 * Handles a tap on a CurrencyListAdapter row. The previous selection is rebound, the adapter
 * records the new position, and the tapped row gets a grey background, accent-colored text and a
 * visible line. The listener then receives the position.
 */
package app.adapter

import android.view.View
import com.cyveria.invoice.App
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import androidx.core.content.ContextCompat

class ColorItemClickListener(
    private val adapter: CurrencyListAdapter,
    private val position: Int,
    private val holder: CurrencyListAdapter.CurrencyViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.let {
            val oldPos = adapter.selectedPosition
            // Only an earlier selection that is not negative and lies below the current item count
            // is rebound. This read has to come before selectedPosition is overwritten.
            if (oldPos >= 0 && oldPos < adapter.itemCount) {
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            adapter.selectedPosition = position
            holder.itemView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg)
            holder.currencyCode.setTextColor(ContextCompat.getColor(App.instance, R.color.colorAccent))
            holder.currencySymbol.setTextColor(ContextCompat.getColor(App.instance, R.color.colorAccent))
            holder.countryName.setTextColor(ContextCompat.getColor(App.instance, R.color.colorAccent))
            holder.selectBgLine.visibility = View.VISIBLE
            it.onItemSelected(position)
        }
    }
}
