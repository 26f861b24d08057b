/*
 * Closes the popup window first and only then calls the callback's onDelete, so the callback runs
 * after the popup is gone.
 */
package app.adapter

import android.view.View
import android.widget.PopupWindow
import app.dialog3.PopupMenuHelper

class PopupDismissListener(
    private val popupWindow: PopupWindow,
    private val dismissAction: PopupMenuHelper.PopupMenuCallback
) : View.OnClickListener {
    override fun onClick(v: View) {
        popupWindow.dismiss()
        dismissAction.onDelete()
    }
}
