/*
 * Text listener that copies every edited text, null included, into the shared ObjectRef.
 */
package app.dialog3

import com.cyveria.invoice.view.EditTextView
import kotlin.jvm.internal.Ref

class TaxTextListener(private val taxRef: Ref.ObjectRef<String?>) : EditTextView.OnAfterTextChangedListener {
    override fun afterTextChanged(text: String?) {
        taxRef.element = text
    }
}
