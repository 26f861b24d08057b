/*
 * On a long press, opens the debug screen from the settings activity and returns true so the press
 * counts as handled.
 */
package com.cyveria.invoice.activity

import android.content.Intent
import android.view.View

class DebugLongClickListener(private val activity: SettingActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        activity.startActivity(Intent(activity, DebugShowActivity::class.java))
        return true
    }
}
