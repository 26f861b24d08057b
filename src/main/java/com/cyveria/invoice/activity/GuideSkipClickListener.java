/*
 * Handles the Skip button on the guide toolbar; the back button does nothing. Skipping records the
 * skip and turns off the template guide. On first use it also assigns an A/B test group, then
 * opens the main screen with extras that depend on that group before closing the guide.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import app.preferences.AppPreferences;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.view.ToolbarView;

import java.util.Random;

public final class GuideSkipClickListener implements ToolbarView.OnToolbarClick {
    public final GuideActivity activity;

    public GuideSkipClickListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public final void onBackClicked(View view) {
    }

    @Override
    public final void onRightClicked(View view) {
        Analytics.Companion.getInstance().logEvent("guide_skip");
        AppPreferences preferences = App.instance.preferences;
        preferences.setGuideSkipClick(true);
        App.instance.preferences.setNeedTemplateGuide(false);
        if (App.instance.preferences.getABtestSkip() == 0) {
            // Assign the user to test group 1 or 2
            int n = new Random().nextInt(2) + 1;
            AppPreferences preferences1 = App.instance.preferences;
            preferences1.setABtestSkip(n);
        }
        InvoiceManager.getInstance().logSkipEvent("guide_skip");
        // Group 2 opens the main screen marked as coming from the guide, with info 10013. Group 1
        // launches it the same way a splash launch does.
        if (App.instance.preferences.getABtestSkip() == 2) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.putExtra("from", "guide");
            intent.putExtra("info", 10013);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.putExtra("from", "splash");
            this.activity.startActivity(intent);
        }
        this.activity.finish();
    }
}
