package app.dialog3

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.WhichButton
import com.google.android.gms.internal.measurement.k4_2
import h1.MaterialDialog

/**
 * Mutable settings for one dialog. Each has* flag decides whether build() applies its setting, so
 * a null text with its flag set is still passed on.
 */
class DialogBuilder {
    var context: Context? = null
    var hasTitle: Boolean = false
    var title: String? = null
    var hasMessage: Boolean = false
    var message: String? = null
    var hasPositive: Boolean = false
    var positiveEnabled: Boolean = true
    var positiveText: String? = null
    var positiveCallback: ButtonCallback? = null
    var hasNegative: Boolean = false
    var negativeText: String? = null
    var negativeCallback: ButtonCallback? = null
    var hasDismissCallback: Boolean = false
    var dismissCallback: DismissCallback? = null
    var hasShowCallback: Boolean = false
    var showCallback: ShowCallback? = null
    var hasCustomView: Boolean = false
    var customView: View? = null
    var customViewPadding: Int? = null
    var wrapInScrollView: Boolean = true
    var cancelable: Boolean = true
    var canceledOnTouchOutside: Boolean = true

    /**
     * Returns null when no context is set or when any step throws. Otherwise the returned dialog
     * has already been shown.
     */
    fun build(): MaterialDialog? {
        val ctx = context ?: return null
        return try {
            val dialog = MaterialDialog(ctx)
            if (hasTitle) {
                dialog.title(text = title)
            }
            if (hasMessage) {
                dialog.message(text = message) { }
            }
            if (hasCustomView) {
                k4_2.g(dialog, customViewPadding, customView, wrapInScrollView, 56)
            }
            if (hasPositive) {
                // The callback is read at click time, not at build time, so a later change to
                // positiveCallback still applies. A null callback makes the click do nothing here.
                dialog.positiveButton(text = positiveText) { d ->
                    positiveCallback?.onAction(d)
                }
                // Applied after the positive button is added. positiveEnabled has no effect unless
                // hasPositive is set.
                kotlin.jvm.internal.f_2.d(dialog, WhichButton.POSITIVE).isEnabled = positiveEnabled
            }
            if (hasNegative) {
                dialog.negativeButton(text = negativeText) { d ->
                    negativeCallback?.onAction(d)
                }
            }
            if (hasDismissCallback) {
                // Registers the callback and routes the dialog's dismiss events to the registered callbacks
                dialog.m.add { d: MaterialDialog ->
                    dismissCallback?.onDismiss(d)
                }
                dialog.setOnDismissListener(j1.a_2(dialog))
            }
            if (hasShowCallback) {
                kotlin.jvm.internal.f_2.m(dialog) { d ->
                    showCallback?.onShow(d)
                }
            }
            dialog.b(cancelable)
            dialog.a(canceledOnTouchOutside)
            // show() runs before the dialog is returned, so callers receive a dialog already on
            // screen.
            dialog.also { it.show() }
        } catch (e: Exception) {
            null
        }
    }

    interface ButtonCallback {
        fun onAction(dialog: MaterialDialog)
    }

    interface DismissCallback {
        fun onDismiss(dialog: MaterialDialog)
    }

    interface ShowCallback {
        fun onShow(dialog: MaterialDialog)
    }

    class Builder(context: Context) {
        val dialog: DialogBuilder = DialogBuilder()

        init {
            this.dialog.context = context
        }

        /**
         * When titleRes is given it overrides title.
         */
        fun setTitle(titleRes: Int?, title: String?) {
            dialog.hasTitle = true
            dialog.title = title
            if (titleRes != null) {
                dialog.title = dialog.context?.getString(titleRes)
            }
        }

        /**
         * Always clears the previous message first. A null messageRes leaves the message null
         * while hasMessage stays true.
         */
        fun setMessage(messageRes: Int?) {
            dialog.hasMessage = true
            dialog.message = null
            if (messageRes != null) {
                dialog.message = dialog.context?.getString(messageRes)
            }
        }

        /**
         * As with the title, textRes overrides text. enabled sets the positive button's enabled
         * state at build time.
         */
        fun setPositiveButton(textRes: Int? = null, text: String? = null, enabled: Boolean = true, callback: ButtonCallback? = null) {
            dialog.hasPositive = true
            dialog.positiveEnabled = enabled
            dialog.positiveText = text
            if (textRes != null) {
                dialog.positiveText = dialog.context?.getString(textRes)
            }
            dialog.positiveCallback = callback
        }

        /**
         * textRes overrides text. A null callback leaves the button with no action here.
         */
        fun setNegativeButton(textRes: Int? = null, text: String? = null, callback: ButtonCallback? = null) {
            dialog.hasNegative = true
            dialog.negativeText = text
            if (textRes != null) {
                dialog.negativeText = dialog.context?.getString(textRes)
            }
            dialog.negativeCallback = callback
        }
    }
}
