/*
 * Copies each non-null text change into the shared ObjectRef; a null change keeps the previous
 * value.
 */
package app.dialog3

import com.cyveria.invoice.view.EditTextView
import kotlin.jvm.internal.Ref

internal class TextValueListener(private val valueRef: Ref.ObjectRef<String>) :
    EditTextView.OnAfterTextChangedListener {
    override fun afterTextChanged(name: String?) {
        if (null != name) {
            valueRef.element = name
        }
    }
}
