/*
 * Shows a billing test screen built on Google Play Billing. initView binds a loading view and six
 * text views, then builds a BillingClient with pending purchases enabled and DebugBillingListener
 * receiving purchase updates, and starts the connection. consumePurchase acknowledges a purchase
 * through that client, and postDebugInfo posts ReportStartupEventTask on the main handler.
 */
package com.cyveria.invoice.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import event.EventMessage;


public class DebugShowActivity extends BaseActivity {

    public final StringBuffer debugLog1 = new StringBuffer();
    public final StringBuffer debugLog2 = new StringBuffer();
    public final StringBuffer debugLog3 = new StringBuffer();
    public final StringBuffer debugLog4 = new StringBuffer();
    public final StringBuffer debugLog5 = new StringBuffer();
    public final StringBuffer debugLog6 = new StringBuffer();

    public View loadingView;
    public TextView debugText1;
    public TextView debugText2;
    public TextView debugText3;
    public TextView debugText4;
    public TextView debugText5;
    public TextView debugText6;
    public BillingClient billingClient;

    @Override
    public int getResID() {
        return R.layout.activity_debug_show;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(EventMessage event) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void initView(View view) {
        ToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("Billing Test Mode");
        toolbar.setOnToolbarClickListener(new DebugShowToolbarListener(this));
        loadingView = findViewById(R.id.debug_show_loading);
        debugText1 = findViewById(R.id.debug_show_text1);
        debugText2 = findViewById(R.id.debug_show_text2);
        debugText3 = findViewById(R.id.debug_show_text3);
        debugText4 = findViewById(R.id.debug_show_text4);
        debugText5 = findViewById(R.id.debug_show_text5);
        debugText6 = findViewById(R.id.debug_show_text6);
        DebugBillingListener purchasesUpdatedListener = new DebugBillingListener(this);
        // The purchases-updated listener set here receives every purchase update from this client.
        // startConnection is asynchronous and reports the setup result through
        // DebugBillingListener2.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchasesUpdatedListener).build();
        billingClient.startConnection(new DebugBillingListener2(this));
    }

    public static void postDebugInfo(DebugShowActivity activity) {
        // The task is posted to App.instance.handler and runs on that handler's looper, not inside
        // this call.
        App.instance.handler.post(new ReportStartupEventTask());
    }

    /**
     * Does nothing when the purchase is already acknowledged.
     */
    public static void consumePurchase(DebugShowActivity activity, Purchase purchase) {
        try {
            // billingClient must already be built by initView. Any exception thrown here,
            // including from a null client, is recorded to Crashlytics and not rethrown, and the
            // acknowledge result goes to EmptyBillingAckListener.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                activity.billingClient.acknowledgePurchase(params, new EmptyBillingAckListener());
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
