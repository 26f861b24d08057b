/*
 * Parses the confirmed dialog text as an integer and passes it to the settings activity's date
 * format update. Empty or non-numeric text is silently ignored.
 */
package com.cyveria.invoice.activity

import android.text.TextUtils
import app.dialog3.DialogHelper

class DateFormatInputListener(private val activity: SettingActivity) : DialogHelper.TextCallback {
    override fun onTextConfirmed(text: String?) {
        try {
            if (!TextUtils.isEmpty(text)) {
                val pos = Integer.parseInt(text)
                activity.updateDateFormat(pos)
            }
        } catch (e: Exception) {
        }
    }
}
