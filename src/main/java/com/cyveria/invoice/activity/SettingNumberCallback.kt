/*
 * Turns confirmed dialog text into an Int and passes it to SettingActivity.updateNumberFormat,
 * silently dropping empty or non-numeric input.
 */
package com.cyveria.invoice.activity

import android.text.TextUtils
import app.dialog3.DialogHelper

class SettingNumberCallback(private val activity: SettingActivity) : DialogHelper.TextCallback {
    override fun onTextConfirmed(text: String?) {
        try {
            if (!TextUtils.isEmpty(text)) {
                val num = Integer.parseInt(text)
                activity.updateNumberFormat(num)
            }
        } catch (ignore: Exception) {
        }
    }

}
