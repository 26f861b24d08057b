/*
 * On click, sets the shared positive-click flag, shows a feedback-done toast, and closes the
 * dialog if it is showing.
 */
package app.dialog3

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import invoice.futuredynamicapps.estimatemaker.billingapp.R

class FeedbackDoneClickListener(
    private val positiveClicked: BooleanArray,
    private val feedbackInput: EditText,
    private val dialog: MaterialDialog?
) : View.OnClickListener {

    override fun onClick(v: View) {
        positiveClicked[0] = true
        TextUtils.isEmpty(feedbackInput.text.toString())
        ToastDismissListener.showToast(R.string.toast_feedback_done)
        // The isShowing check avoids dismissing a dialog that has already closed.
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }
}
