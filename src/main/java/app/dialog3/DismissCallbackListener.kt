/*
 * When the dialog is dismissed, notifies the optional callback and then stops the periodic task,
 * so the task ends with the dialog.
 */
package app.dialog3

import com.cyveria.invoice.view.CustomDialog

class DismissCallbackListener(
    limitedCallback: DialogHelper.DismissCallback?,
    private val task: PeriodicTaskScheduler
) : CustomDialog.OnDismissListener {
    private val callback: DialogHelper.DismissCallback? = limitedCallback
    override fun onDismiss(dialog: CustomDialog) {
        callback?.onDismissCallback()
        task.stop()
    }
}
