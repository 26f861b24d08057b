/*
 * Builds a plain-text share intent. Its subject is the app name and its body is an invite message
 * that contains a store link for this package. It then shows the system chooser.
 */
package com.cyveria.invoice.activity

import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import app.dialog3.DialogBuilder

class ShareAppListener(private val activity: SettingActivity) : DialogBuilder.ButtonCallback {
    override fun onAction(dialog: MaterialDialog) {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        val subject = activity.resources.getString(R.string.app_name)
        send.putExtra(Intent.EXTRA_SUBJECT, subject)
        // The referrer value is percent-encoded so its inner "=" stays part of the single referrer
        // parameter.
        val appLink = "https://play.google.com/store/apps/details?id=" + activity.packageName + "&referrer=utm_source%3Duser_share"
        val text = activity.resources.getString(R.string.invite_friend_tips, subject, appLink)
        send.putExtra(Intent.EXTRA_TEXT, text)
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(Intent.createChooser(send, activity.resources.getText(R.string.share_app)))
    }
}
