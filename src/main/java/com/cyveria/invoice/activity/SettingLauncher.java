/*
 * Opens the settings screen from the main activity.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;

import com.cyveria.invoice.base.BaseActivity;

public final class SettingLauncher implements Runnable {
    public final MainActivity activity;

    public SettingLauncher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String str = MainActivity.TAG_FRAGMENT_DRAWER_V1;
        BaseActivity baseActivity = this.activity;
        // The main activity serves as the Context for the explicit intent.
        baseActivity.startActivity(new Intent(baseActivity, SettingActivity.class));
    }
}
