package app.dialog

import app.dialog3.DialogBuilder
import callbacks.ActionCallback
import dialogs.MaterialDialog

class DismissDialogAction : ActionCallback, DialogBuilder.ButtonCallback {

	/**
	 * Only dismisses the given dialog. The two shared instances hold no state.
	 */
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
