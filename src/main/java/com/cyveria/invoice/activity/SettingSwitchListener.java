package com.cyveria.invoice.activity;

import android.widget.CompoundButton;

import com.cyveria.invoice.App;

import app.config.AppConfig;
import app.preferences.AppPreferences;

/**
 * Stores the switch state as the template-show-paid preference, written through the account
 * holder's preferences.
 */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        AppConfig appConfig = App.appConfig;
        AppPreferences preferences = App.AppAccountHolder.getInstance().getPreferences();
        preferences.templateShowPaidDelegate.setValue(preferences, AppPreferences.delegatedProperties[116], isChecked);
    }
}
