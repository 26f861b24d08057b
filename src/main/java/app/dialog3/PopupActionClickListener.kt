/*
 * Click listener for the edit row: closes the popup window first, then calls the callback's
 * onEdit.
 */
package app.dialog3

import android.view.View
import android.widget.PopupWindow

class PopupActionClickListener(
    private val popupWindow: PopupWindow,
    private val popupWindowCallback: PopupMenuHelper.PopupMenuCallback
) : View.OnClickListener {
    override fun onClick(view: View) {
        popupWindow.dismiss()
        popupWindowCallback.onEdit()
    }
}
