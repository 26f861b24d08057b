/*
 * Shows a subscription screen with month, year and one-time ("all") plan cards above an image
 * banner, and passes the tapped plan to a BillingManager. initView wires the views and logs the
 * show event. It then picks the banner start page from the "info" extra and calls refreshPrices,
 * which reads the three prices from App.instance.preferences and sets each card's loading view,
 * text and enabled state. When prices are still empty, initView posts VipSecondLoadRunnable at
 * once and VipSecondHideRunnable after 2000 ms on App.instance.handler. Events 102 and 103 rerun
 * refreshPrices on the UI thread, and the BillingManager created in initView is ended in
 * onDestroy.
 */
package com.cyveria.invoice.billing;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.adapter.VipBannerAdapter;

import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.VipBannerBean;
import com.cyveria.invoice.view.ToolbarView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import analytics.Analytics;
import app.billing.BillingManager;
import app.billing.VipSecondHideRunnable;
import app.billing.VipSecondLoadRunnable;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.dialog3.StatusBarHelper;

import event.EventMessage;

/**
 * Subscription screen with three plans (month, year, all). Prices are read from
 * App.instance.preferences, and each card stays disabled until its price is known.
 */
public class VipBillingActivitySecond extends BaseActivity
        implements ToolbarView.OnToolbarClick, View.OnClickListener {

    public CardView monthCard;
    public CardView yearCard;
    public CardView allCard;
    public TextView monthPriceText;
    public TextView yearPriceText;
    public TextView allPriceText;
    public View monthLoading;
    public View yearLoading;
    public View allLoading;
    /**
     * Stays -1 until a card is tapped, then holds 0 for month, 1 for year or 2 for all; this index
     * is what setPendingPurchase receives.
     */
    public int selectedPlan = -1;
    public BillingManager billingManager;
    /**
     * initView sets this to the "from" extra followed by the info number, so "home" with info 3
     * gives "home3". It is used as the analytics value and sent with each pending purchase.
     */
    public String fromSource = "";
    /**
     * Set to -1 when the intent has no "info" extra; it also picks the banner start page.
     */
    public int infoType = -1;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public int getResID() {
        return R.layout.activity_vip_billing_second;
    }

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public void initView(View view) {
        // Created before any click listener is attached so that onClick always has a manager to
        // call; onDestroy ends it.
        billingManager = new BillingManager(this);
        monthPriceText = view.findViewById(R.id.vip_month_price);
        yearPriceText = view.findViewById(R.id.vip_year_price);
        allPriceText = view.findViewById(R.id.vip_all_price);
        monthCard = view.findViewById(R.id.vip_month);
        yearCard = view.findViewById(R.id.vip_year);
        allCard = view.findViewById(R.id.vip_all);
        monthLoading = view.findViewById(R.id.vip_month_loading);
        yearLoading = view.findViewById(R.id.vip_year_loading);
        allLoading = view.findViewById(R.id.vip_all_loading);
        fromSource = getIntent().getStringExtra("from");
        infoType = getIntent().getIntExtra("info", -1);
        fromSource = fromSource + infoType;
        Analytics.getInstance().logEvent("vip_show6", "key_vip_show", fromSource);
        monthCard.setOnClickListener(this);
        yearCard.setOnClickListener(this);
        allCard.setOnClickListener(this);

        Banner banner = findViewById(R.id.banner);
        int defaultPosition;
        // Values 2 to 10 are used unchanged as the start page, and anything else, including the -1
        // default, starts at page 1. For example, info 5 starts at page 5 and info 11 starts at
        // page 1.
        switch (infoType) {
            case 2:
                defaultPosition = 2;
                break;
            case 3:
                defaultPosition = 3;
                break;
            case 4:
                defaultPosition = 4;
                break;
            case 5:
                defaultPosition = 5;
                break;
            case 6:
                defaultPosition = 6;
                break;
            case 7:
                defaultPosition = 7;
                break;
            case 8:
                defaultPosition = 8;
                break;
            case 9:
                defaultPosition = 9;
                break;
            case 10:
                defaultPosition = 10;
                break;
            default:
                defaultPosition = 1;
                break;
        }
        banner.setStartPosition(defaultPosition);
        VipBannerAdapter vipBannerAdapter = new VipBannerAdapter(VipBannerBean.getVipBannerBean(this));
        banner.addBannerLifecycleObserver(this);//添加生命周期观察者
        banner.setIndicator(new CircleIndicator(this));
        banner.setBannerRound(20f);
        banner.setAdapter(vipBannerAdapter);

        ToolbarView toolbarView = view.findViewById(R.id.toolbar);
        toolbarView.setToolbarLayoutBackGround(R.color.transparent);
        toolbarView.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbarView.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbarView.setOnToolbarClickListener(this);
        View statusView = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        // Sizes the placeholder view to the status bar height so that the transparent toolbar sits
        // below the status bar.
        params.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusView.setLayoutParams(params);
        // Draws whatever prices are cached now; the checks below repeat the emptiness tests in
        // refreshPrices to decide which runnables to post.
        refreshPrices();
        // Month and year are tested together, matching refreshPrices, so one empty price is enough
        // to post the load runnable right away.
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyPrice())) {
            App.instance.handler.post(new VipSecondLoadRunnable(this));
        }

        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            // Posted only when the one-time price is empty, and it runs 2000 ms later.
            App.instance.handler.postDelayed(new VipSecondHideRunnable(this), 2000);
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // Codes 102 and 103 both redraw the prices. runOnUiThread is used because the event may
        // arrive on another thread while refreshPrices touches views. Other codes are ignored.
        switch (event.code) {
            case 102:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshPrices();
                    }
                });
                break;
            case 103:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshPrices();
                    }
                });
                break;
        }
    }

    public final void refreshPrices() {
        // Month and year share one gate: both prices must be non-empty before either card shows
        // its text and becomes clickable. Otherwise both cards show loading, hide their text with
        // INVISIBLE (which keeps its space) and are disabled.
        if (!TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice()) && !TextUtils.isEmpty(App.instance.preferences.getYearlyPrice())) {
            monthLoading.setVisibility(View.GONE);
            yearLoading.setVisibility(View.GONE);
            monthPriceText.setVisibility(View.VISIBLE);
            yearPriceText.setVisibility(View.VISIBLE);
            monthCard.setEnabled(true);
            yearCard.setEnabled(true);
            String month = App.instance.preferences.getMonthOfferPrice() ;
            String year = App.instance.preferences.getYearlyPrice() ;
            monthPriceText.setText(month);
            yearPriceText.setText(year);
        } else {
            monthLoading.setVisibility(View.VISIBLE);
            yearLoading.setVisibility(View.VISIBLE);
            monthPriceText.setVisibility(View.INVISIBLE);
            yearPriceText.setVisibility(View.INVISIBLE);
            monthCard.setEnabled(false);
            yearCard.setEnabled(false);
        }

        // The one-time card depends only on its own price. Its text comes from the vip_price_all
        // string, with the price as the format argument.
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            allLoading.setVisibility(View.VISIBLE);
            allCard.setEnabled(false);
        } else {
            allLoading.setVisibility(View.GONE);
            allCard.setEnabled(true);
            String all = App.instance.preferences.getInAppPrice();
            String save = App.instance.getResources().getString(R.string.vip_price_all,
                    all);
            allPriceText.setText(save);
        }
        // Runs last so that an existing VIP has all three cards disabled even when every price is
        // loaded.
        if (App.instance.isVip()) {
            monthCard.setEnabled(false);
            yearCard.setEnabled(false);
            allCard.setEnabled(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onRightClicked(View v) {

    }

    @Override
    public void onBackClicked(View v) {
        // The close button and system back both log vip_close and then finish, which skips the
        // default back handling.
        Analytics.getInstance().logEvent("vip_close");
        finish();
    }

    @Override
    public void onBackPressed() {
        Analytics.getInstance().logEvent("vip_close");
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the three plan card ids are handled; any other id leaves selectedPlan and analytics
        // untouched.
        if (id == R.id.vip_all || id == R.id.vip_month || id == R.id.vip_year) {
            if (view.getId() == R.id.vip_month) {
                selectedPlan = 0;
            } else if (view.getId() == R.id.vip_year) {
                selectedPlan = 1;
            } else if (view.getId() == R.id.vip_all) {
                selectedPlan = 2;
            }
            // selectedPlan can no longer be -1 once one of the three ids matched, so the purchase
            // call runs on every card tap while billingManager exists. The two continue events are
            // logged even when it is null.
            if (billingManager != null && selectedPlan != -1) {
                billingManager.setPendingPurchase(selectedPlan, fromSource, null, null);
            }
            Analytics.getInstance().logEvent("vip_continue");
            Analytics.getInstance().logEvent("vip_continue6");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends the manager created in initView; the null check covers destruction before initView
        // ran.
        if (billingManager != null) {
            billingManager.endConnection();
        }
    }

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }
}
