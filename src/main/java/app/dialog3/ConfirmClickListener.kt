/*
 * On click, calls the text callback with an empty string, and does nothing when the callback is
 * null.
 */
package app.dialog3

import android.view.View

class ConfirmClickListener(callback: DialogHelper.TextCallback?) : View.OnClickListener {
    private val callback: DialogHelper.TextCallback? = callback
    override fun onClick(v: View) { callback?.onTextConfirmed("") }
}
