/*
 * Shows a row of string tabs in a RecyclerView and highlights the one at selectedPosition when it
 * binds. A TabClickListener attached to each title reports the tapped index to the
 * OnTabSelectedListener. It then updates selectedPosition and forces a full rebind, so the old tab
 * and the new tab swap their blue and white colors.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import androidx.core.content.ContextCompat

class TabAdapter(private val context: FragmentActivity, private var items: ArrayList<String>, val listener: OnTabSelectedListener) : RecyclerView.Adapter<TabAdapter.TabViewHolder>() {

    /**
     * Starts at 0, so the first tab is highlighted before any tap; a value outside the list leaves
     * every tab unhighlighted.
     */
    var selectedPosition = 0



    public override fun getItemCount(): Int {
        return items!!.size
    }

    public override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        if (selectedPosition == position) {
            holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_blue_FF3875F7))
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.color_grey_ff3C4B71))
        }
        holder.title.setText(items!!.get(position))
        // Only the title text view is clickable. A new listener is created on every bind, so it
        // always carries the position just bound.
        holder.title.setOnClickListener(TabClickListener(this, position))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_tab_adapter, parent, false)
        return TabViewHolder(v)
    }

    interface OnTabSelectedListener {
        fun onItemSelected(item: Int)
    }

    inner class TabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView

        var card: CardView

        init {
            title = view.findViewById<TextView>(R.id.item_btn)
            card = view.findViewById<CardView>(R.id.item_layout)
        }
    }
}
