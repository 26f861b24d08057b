/*
 * Runs as the launch screen on each full start: it counts the open, wipes the saved draft
 * preferences, starts background rendering of every visible style, assigns A/B test groups, and
 * after 2.5 s forwards to an intro, guide or main screen. When it is launched from the launcher on
 * top of an existing task, it instead hands any "vip" extra to MainActivity and closes before any
 * of that state is touched. The delayed Runnable reads the guide and A/B preferences written
 * earlier in initView, so those writes must stay ahead of the postDelayed call.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Invoice;

import analytics.Analytics;
import app.preferences.AppPreferences;
import app.dialog3.CommonUtils;
import app.dialog3.FileUtils;
import app.dialog3.InvoiceCompletionTask;
import app.dialog3.DataManager;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class SplashActivity extends BaseActivity {

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public int getResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(View view) {
        final View decor = getWindow().getDecorView();
        final View root = decor.getRootView();
        root.setBackgroundResource(R.color.global_dialog_background);
        // started again from the launcher while a task already exists: forward the vip extra and close
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                // Both the launcher category and the MAIN action must match; any other intent
                // reaching a non-root splash falls through and runs the full start-up below.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    if (getIntent() != null) {
                        final String vip = getIntent().getStringExtra("vip");
                        if (!TextUtils.isEmpty(vip)) {
                            // The forward runs on the app-wide handler 300 ms later, so it fires
                            // after finish() below has already been called; vip is captured as a
                            // final local for the Runnable.
                            App.instance.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BaseActivity activity = SplashActivity.this;
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("vip", vip);
                                    activity.startActivity(intent);
                                }
                            }, 300);
                        }
                    }
                    // finish() runs whether or not a vip extra was present, and the return skips
                    // the open counter and the preference reset, so a duplicate launch leaves the
                    // running task's state alone.
                    finish();
                    return;
                }
            }
        }


        AppPreferences preferences = App.instance.preferences;

        // Counts only full start-ups; the duplicate launcher entries handled above return before
        // reaching this.
        preferences.setAppOpenCount(preferences.getAppOpenCount() + 1);

        final TextView version = (TextView) findViewById(R.id.splash_version);
        version.setText("1.3");

        // clear all pref saved
        InvoiceManager.getInstance().putLongPref(0, "invoice");
        InvoiceManager.getInstance().putLongPref(0, "est");

        // Each draft kind (client, edit_client, item, edit_item, signature) is reset as a pair:
        // its long id set to 0 and its JSON string set to empty; invoice and est have only the
        // long.
        InvoiceManager.getInstance().putLongPref(0, "client");
        InvoiceManager.getInstance().putStringPref("client_json", "");

        InvoiceManager.getInstance().putLongPref(0, "edit_client");
        InvoiceManager.getInstance().putStringPref("edit_client_json", "");

        InvoiceManager.getInstance().putLongPref(0, "item");
        InvoiceManager.getInstance().putStringPref("item_json", "");

        InvoiceManager.getInstance().putLongPref(0, "edit_item");
        InvoiceManager.getInstance().putStringPref("edit_item_json", "");

        InvoiceManager.getInstance().putLongPref(0, "signature");
        InvoiceManager.getInstance().putStringPref("signature_json", "");

        // One template invoice is built here and the same instance is passed to every rendering
        // task below.
        Invoice invoice = InvoiceManager.getInstance().buildTemplateInvoice();

        ArrayList<Integer> visibleStyleIds = DataManager.getInstance().visibleStyleIds;
        if (visibleStyleIds != null && visibleStyleIds.size() != 0) {
            // Keys are list positions, not style ids, all starting false; every task gets this
            // same map plus its own index, so the map is shared across executor threads. Example:
            // visible styles [7, 3] give keys 0 and 1, and the task for style 7 gets index 0.
            HashMap<Integer, Boolean> completions = new HashMap<>();
            for (int i = 0; i < visibleStyleIds.size(); i++) {
                completions.put(i, false);
            }
            for (int i = 0; i < visibleStyleIds.size(); i++) {
                Integer styleId = visibleStyleIds.get(i);
                App.instance.executor.execute(new InvoiceCompletionTask(styleId, invoice, completions, i));
            }
        } else {
            // With no visible styles nothing is rendered, and FileUtils.enabled is set to true
            // directly.
            FileUtils.enabled = true;
        }

        // 部分国家VIP ab测试
        if (App.instance.preferences.getABtestVipLimit() == 0 && preferences.getInstallVersion() == 10093) {
            String country = CommonUtils.getCountryCode(App.instance).toLowerCase();
            if (TextUtils.equals("in", country)
                    || TextUtils.equals("pk", country)
                    || TextUtils.equals("ma", country)
                    || TextUtils.equals("co", country)
                    || TextUtils.equals("ar", country)
                    || TextUtils.equals("ke", country)
                    || TextUtils.equals("gh", country)
                    || TextUtils.equals("sn", country)
                    || TextUtils.equals("lk", country)
                    || TextUtils.equals("ec", country)
                    || TextUtils.equals("mm", country)
                    || TextUtils.equals("pe", country)
                    || TextUtils.equals("ug", country)
                    || TextUtils.equals("et", country)) {
                preferences.setABtestVipLimit(2);
            }
        }
        // Home UI测试
        preferences.setABtestHome(2);
        // The home group has just been written as 2 unconditionally, on every start.
        Analytics.Companion.getInstance().logEvent("splash_show");

        // 印尼用户单独测试
        String country = CommonUtils.getCountryCode(App.instance).toLowerCase();
        // Devices reporting "id" draw a guide group once: nextInt(2) yields 0 or 1, stored as 1 or
        // 2, and kept on later launches. Every other country is reset to 0, so only the "id" path
        // can reach the IntroActivity branch below.
        if (TextUtils.equals("id", country)) {
            if (App.instance.preferences.getABtestVipGuide() == 0) {
                int ran = new Random().nextInt(2);
                preferences.setABtestVipGuide(ran + 1);
            }
        } else {
            preferences.setABtestVipGuide(0);
        }

        InvoiceManager.getInstance().logGuideEvent("splash_show");
        App.instance.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                boolean showTemplateGuide = false;
                // A non-empty "vip" extra switches the template guide off in preferences before
                // the check below, so such a launch always goes to MainActivity with the extra
                // forwarded.
                if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("vip"))) {
                    showTemplateGuide = true;
                    App.instance.preferences.setNeedTemplateGuide(false);
                }
                // Without a vip extra and with the guide still pending, group 2 goes to
                // IntroActivity and any other group to GuideActivity; all three destinations
                // receive from="splash".
                if (App.instance.preferences.getNeedTemplateGuide()) {
                    if (App.instance.preferences.getABtestVipGuide() == 2) {
                        intent = new Intent(SplashActivity.this, IntroActivity.class);
                        intent.putExtra("from", "splash");
                    } else {
                        intent = new Intent(SplashActivity.this, GuideActivity.class);
                        intent.putExtra("from", "splash");
                    }
                } else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.putExtra("from", "splash");
                    if (showTemplateGuide) {
                        intent.putExtra("vip", getIntent().getStringExtra("vip"));
                    }
                }
                startActivity(intent);
                finish();
            }

        }, 2500);
    }
}
