/*
 * Handles clicks on one row of a single-choice dialog list: the adapter's selectedIndex moves to
 * this row, both affected rows refresh, then either the positive button is driven through f_2 or
 * the callback gets the row's item before an optional dismiss.
 */
package app.dialog2

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.WhichButton
import dialogs.R
import kotlin.jvm.internal.f_2
import selection.SelectPayload

internal class ChoiceViewHolder(itemView: View, val adapter: Client2) :
  RecyclerView.ViewHolder(itemView), View.OnClickListener {
  val radioControl: AppCompatRadioButton = itemView.findViewById(R.id.md_control)
  val titleView: TextView = itemView.findViewById(R.id.md_title)

  init {
    itemView.setOnClickListener(this)
  }

  override fun onClick(v: View) {
    val index: Int = adapterPosition
    val choiceAdapter = adapter
    // Clicking the row that is already selected skips the refresh; moving from row 2 to row 5
    // redraws row 2 with UnselectPayload and row 5 with SelectPayload.
    if (index != choiceAdapter.selectedIndex) {
      val old = choiceAdapter.selectedIndex
      choiceAdapter.selectedIndex = index
      choiceAdapter.notifyItemChanged(old, UnselectPayload)
      choiceAdapter.notifyItemChanged(index, SelectPayload)
    }
    val dialog = choiceAdapter.dialog
    if (choiceAdapter.waitForPositiveButton && f_2.f(dialog)) {
      f_2.n(dialog, WhichButton.POSITIVE, true)
    } else {
      if (choiceAdapter.callback != null) {
        choiceAdapter.callback?.invoke(dialog, index, choiceAdapter.items[index])
      }
      if (dialog.autoDismiss && !f_2.f(dialog)) {
        dialog.dismiss()
      }
    }
  }
}
