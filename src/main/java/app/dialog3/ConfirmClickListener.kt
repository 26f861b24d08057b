package app.dialog3

import android.view.View
import app.billing.PurchaseResultCallback

/**
 * Reports an empty string on every click and never closes a dialog itself.
 */
class ConfirmClickListener(callback: PurchaseResultCallback?) : View.OnClickListener {
    private val callback: DialogHelper.TextCallback? = callback
    override fun onClick(v: View) { callback?.onTextConfirmed("") }
}
