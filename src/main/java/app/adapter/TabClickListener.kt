/*
 * Calls the listener while selectedPosition still holds the old tab, then stores the new one and
 * rebinds every row.
 */
package app.adapter

import android.view.View

class TabClickListener(
    private val adapter: TabAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onItemSelected(position)
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
    }
}
