/*
 * Button callback that just dismisses its dialog; two shared instances are exposed to Java as
 * static fields.
 */
package app.dialog

import app.dialog3.DialogBuilder
import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogAction : DialogBuilder.ButtonCallback {

	override fun onAction(dialog: MaterialDialog) {
		dialog.dismiss()
	}

	companion object {
		@JvmField
		val positiveListener = DismissDialogAction()
		@JvmField
		val negativeListener = DismissDialogAction()
	}
}
