/*
 * Collects flag-and-value settings for a MaterialDialog and turns them into a dialog that is
 * already showing. Builder binds a Context and fills in the title, message and button settings,
 * and each setter raises its has-flag. build() then applies only the parts whose flag is set,
 * routes the stored callbacks through the library's listeners, and shows the dialog. The fields
 * are public, so callers can also set the custom view, the dismiss and show callbacks, and the
 * cancel behaviour directly before calling build().
 */
package app.dialog3

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView

class DialogBuilder {
    /**
     * build() needs this; without a context it returns null and creates no dialog.
     */
    @JvmField var context: Context? = null
    /**
     * Each has-flag decides whether build() uses its paired value; a value whose flag is false is
     * ignored.
     */
    @JvmField var hasTitle: Boolean = false
    @JvmField var title: String? = null
    @JvmField var hasMessage: Boolean = false
    @JvmField var message: String? = null
    @JvmField var hasPositive: Boolean = false
    @JvmField var positiveEnabled: Boolean = true
    @JvmField var positiveText: String? = null
    @JvmField var positiveCallback: ButtonCallback? = null
    @JvmField var hasNegative: Boolean = false
    @JvmField var negativeText: String? = null
    @JvmField var negativeCallback: ButtonCallback? = null
    @JvmField var hasDismissCallback: Boolean = false
    @JvmField var dismissCallback: DismissCallback? = null
    @JvmField var hasShowCallback: Boolean = false
    @JvmField var showCallback: ShowCallback? = null
    @JvmField var hasCustomView: Boolean = false
    @JvmField var customView: View? = null
    @JvmField var customViewPadding: Int? = null
    /**
     * Passed as customView's scrollable flag, so by default the custom view is wrapped in a scroll
     * container.
     */
    @JvmField var wrapInScrollView: Boolean = true
    @JvmField var cancelable: Boolean = true
    @JvmField var canceledOnTouchOutside: Boolean = true

    /**
     * Sets content first, then buttons and listeners, then cancel behaviour, and calls show()
     * last. Returns null when no context is set or any step throws.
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
                dialog.customView(view = customView, scrollable = wrapInScrollView)
            }
            if (hasPositive) {
                // The callback field is read at click time, not at build time, so a later change
                // to positiveCallback still takes effect.
                dialog.positiveButton(text = positiveText) { d ->
                    positiveCallback?.onAction(d)
                }
                // Runs after positiveButton() so the enabled state applies to the button just
                // configured; false shows it disabled.
                dialog.getActionButton(WhichButton.POSITIVE).isEnabled = positiveEnabled
            }
            if (hasNegative) {
                dialog.negativeButton(text = negativeText) { d ->
                    negativeCallback?.onAction(d)
                }
            }
            if (hasDismissCallback) {
                dialog.onDismiss { d ->
                    dismissCallback?.onDismiss(d)
                }
            }
            if (hasShowCallback) {
                dialog.onShow { d ->
                    showCallback?.onShow(d)
                }
            }
            // Applied whatever the flags are, so the true defaults leave the dialog closable by
            // back press and by an outside touch.
            dialog.cancelable(cancelable)
            dialog.cancelOnTouchOutside(canceledOnTouchOutside)
            dialog.also { it.show() }
        } catch (e: Exception) {
            // Exceptions from building or showing are swallowed, and the caller only sees null.
            null
        }
    }

    /**
     * The builder calls this from the library's button listener and passes the dialog itself.
     */
    interface ButtonCallback {
        fun onAction(dialog: MaterialDialog)
    }

    interface DismissCallback {
        fun onDismiss(dialog: MaterialDialog)
    }

    interface ShowCallback {
        fun onShow(dialog: MaterialDialog)
    }

    /**
     * Wraps a fresh DialogBuilder; the setters return nothing, so the caller reads dialog
     * afterwards and calls build().
     */
    class Builder(context: Context) {
        @JvmField val dialog: DialogBuilder = DialogBuilder()

        init {
            this.dialog.context = context
        }

        /**
         * A non-null titleRes wins over title: for example, a titleRes together with the title "X"
         * ends with the resource text.
         */
        fun setTitle(titleRes: Int?, title: String?) {
            dialog.hasTitle = true
            dialog.title = title
            if (titleRes != null) {
                dialog.title = dialog.context?.getString(titleRes)
            }
        }

        /**
         * Takes only a resource id; a null id still turns the message on, with null text.
         */
        fun setMessage(messageRes: Int?) {
            dialog.hasMessage = true
            dialog.message = null
            if (messageRes != null) {
                dialog.message = dialog.context?.getString(messageRes)
            }
        }

        /**
         * textRes overrides text when both are given; enabled is stored for build() to apply.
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
