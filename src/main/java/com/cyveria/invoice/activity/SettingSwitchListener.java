/*
 * Keeps no state of its own; each change of the switch writes straight to the app-wide preferences
 * held by App.instance.
 */
package com.cyveria.invoice.activity;

import android.widget.CompoundButton;

import com.cyveria.invoice.App;

import app.preferences.AppPreferences;

/**
 * Stores the switch state as the template-show-paid preference.
 */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        AppPreferences preferences = App.instance.preferences;
        preferences.setTemplateShowPaid(isChecked);
    }
}
