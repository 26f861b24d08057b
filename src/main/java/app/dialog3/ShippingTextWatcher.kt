/*
 * Copies each text change from an EditTextView into a shared Ref, so the latest value, possibly
 * null, can be read later.
 */
package app.dialog3

import com.cyveria.invoice.view.EditTextView
import kotlin.jvm.internal.Ref

class ShippingTextWatcher(
    private val shipping: Ref.ObjectRef<String?>
) : EditTextView.OnAfterTextChangedListener {

    override fun afterTextChanged(s: String?) {
        shipping.element = s
    }
}
