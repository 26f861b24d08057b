/*
 * Dismiss callback that holds the flag array which the feedback listeners set at index 0, and
 * reads it when the dialog closes.
 */
package app.dialog3

import com.afollestad.materialdialogs.MaterialDialog

class FlagDismissCallback(
    private val positiveClicked: BooleanArray
) : DialogBuilder.DismissCallback {

    override fun onDismiss(dialog: MaterialDialog) {
        val clicked = positiveClicked[0]
    }
}
