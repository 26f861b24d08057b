/*
 * Resets due terms, currency, number format and date format by passing -1 to each of the settings
 * activity's update methods.
 */
package com.cyveria.invoice.activity

class ResetSettingsRunnable(private val activity: SettingActivity) : Runnable {
    override fun run() {
        activity.updateDueTerms(-1)
        activity.updateCurrency(-1)
        activity.updateNumberFormat(-1)
        activity.updateDateFormat(-1)
    }
}
