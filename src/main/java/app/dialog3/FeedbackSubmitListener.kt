/*
 * Submits the text typed in a feedback dialog. Because sendByEmail is fixed to true, non-empty
 * text goes to ShareUtils.sendEmail with the subject "Feedback", and empty text sends nothing. In
 * every case the shared flag at index 0 is set to true and the dialog is closed if it is still
 * showing.
 */
package app.dialog3

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import analytics.Analytics
import invoice.futuredynamicapps.estimatemaker.billingapp.R

class FeedbackSubmitListener(
    private val feedbackInput: EditText,
    private val activity: Activity,
    private val positiveClicked: BooleanArray,
    private val dialog: MaterialDialog?
) : View.OnClickListener {

    private val sendByEmail = true

    override fun onClick(view: View) {
        val feedback = feedbackInput.text.toString()
        if (sendByEmail) {
            if (!TextUtils.isEmpty(feedback)) {
                ShareUtils.sendEmail(activity, feedback, "Feedback")
            }
        } else {
            // Blank feedback is not logged, but the toast below still shows.
            if (!TextUtils.isEmpty(feedback)) {
                Analytics.getInstance().logEvent(
                    "setting_page_feedback_msg",
                    "value",
                    feedback
                )
            }
            ToastDismissListener.showToast(R.string.toast_feedback_done)
        }
        positiveClicked[0] = true
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
