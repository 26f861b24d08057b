/*
 * Purchase screen offering month, year and all-in-one plans, with prices read from
 * App.instance.preferences, over a banner carousel. initView binds the views, logs a show event
 * tagged with the launch source, and calls refreshPriceState. When cached prices are missing it
 * posts Second8TaskE at once for month/year or Second8TaskD after 2000 ms for the all plan.
 * onEvent codes 102 and 103 redraw the prices on the UI thread. A card click passes a plan code to
 * BillingManager.setPendingPurchase, and onDestroy ends the billing connection.
 */
package com.cyveria.invoice.billing;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.adapter.VipBannerAdapter;
import analytics.Analytics;
import app.billing.BillingManager;
import app.billing.Second8TaskD;
import app.billing.Second8TaskE;
import event.EventMessage;
import app.dialog3.StatusBarHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.VipBannerBean;
import com.cyveria.invoice.view.ToolbarView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class VipBillingActivity8Second extends BaseActivity implements
        ToolbarView.OnToolbarClick, View.OnClickListener {
    public static final int EMPTY_FLAG = 0;

    public CardView cardMonth, cardYear, cardAll;
    public View monthLoading, yearLoading, allLoading;
    public TextView monthPriceView, yearPriceView, allPriceView;
    public BillingManager billingHelper;
    /**
     * Plan code sent to billing: -1 until a card is clicked, then 0 for month, 6 for year and 7
     * for all.
     */
    public int selectedPlan = -1;
    /**
     * Set in initView to the "from" extra joined with the info number. For example, "home" and 3
     * give "home3". A missing extra makes getStringExtra return null, giving "null3".
     */
    public String fromSource = "";
    public int infoType = -1;

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public int getResID() {
        return R.layout.activity_vip_billing_second;
    }

    /**
     * Month and year are enabled only together, when both cached prices are non-empty; if either
     * is empty, both cards show spinners and are disabled. The all card is handled on its own. The
     * VIP check runs last so it overrides any enabling above. A disabled card gets no clicks, so
     * onClick cannot fire for it.
     */
    public final void refreshPriceState() {
        if (!TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice()) && !TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            monthLoading.setVisibility(View.GONE);
            yearLoading.setVisibility(View.GONE);
            monthPriceView.setVisibility(View.VISIBLE);
            yearPriceView.setVisibility(View.VISIBLE);
            cardMonth.setEnabled(true);
            cardYear.setEnabled(true);

            String monthPrice = App.instance.preferences.getMonthOfferPrice();
            String yearPrice = App.instance.preferences.getYearlySalePrice();

            monthPriceView.setText(monthPrice);
            yearPriceView.setText(yearPrice);
        } else {
            monthLoading.setVisibility(View.VISIBLE);
            yearLoading.setVisibility(View.VISIBLE);
            monthPriceView.setVisibility(View.INVISIBLE);
            yearPriceView.setVisibility(View.INVISIBLE);
            cardMonth.setEnabled(false);
            cardYear.setEnabled(false);
        }

        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            allLoading.setVisibility(View.VISIBLE);
            cardAll.setEnabled(false);
        } else {
            allLoading.setVisibility(View.GONE);
            cardAll.setEnabled(true);
            String allPrice = App.instance.preferences.getInAppSalePrice();

            // The raw cached price is placed into the vip_price_all string rather than shown bare,
            // unlike month and year.
            String price = App.instance.getResources().getString(R.string.vip_price_all, allPrice);
            allPriceView.setText(price);
        }

        // already subscribed: nothing left to buy
        if (App.instance.isVip()) {
            cardMonth.setEnabled(false);
            cardYear.setEnabled(false);
            cardAll.setEnabled(false);
        }
    }

    @Override
    public void initView(View view) {
        billingHelper = new BillingManager(this);
        monthPriceView = view.findViewById(R.id.vip_month_price);
        yearPriceView = view.findViewById(R.id.vip_year_price);
        allPriceView = view.findViewById(R.id.vip_all_price);
        cardMonth = view.findViewById(R.id.vip_month);
        cardYear = view.findViewById(R.id.vip_year);
        cardAll = view.findViewById(R.id.vip_all);
        monthLoading = view.findViewById(R.id.vip_month_loading);
        yearLoading = view.findViewById(R.id.vip_year_loading);
        allLoading = view.findViewById(R.id.vip_all_loading);
        fromSource = getIntent().getStringExtra("from");
        infoType = getIntent().getIntExtra("info", -1);
        fromSource = fromSource + infoType;
        Analytics.Companion.getInstance().logEvent("vip_show9", "key_vip_show", fromSource);

        cardMonth.setOnClickListener(this);
        cardYear.setOnClickListener(this);
        cardAll.setOnClickListener(this);
        Banner banner = (Banner) findViewById(R.id.banner);

        // Info values 2 through 9 pass through unchanged as the banner's start position. Any other
        // value, including the default -1 when the extra is absent, gives 1. For example, info 5
        // starts at 5 and info 12 starts at 1.
        int select = 1;
        switch (infoType) {
            case 2:
                select = 2;
                break;
            case 3:
                select = 3;
                break;
            case 4:
                select = 4;
                break;
            case 5:
                select = 5;
                break;
            case 6:
                select = 6;
                break;
            case 7:
                select = 7;
                break;
            case 8:
                select = 8;
                break;
            case 9:
                select = 9;
                break;
        }
        banner.setStartPosition(select);
        VipBannerAdapter adapter = new VipBannerAdapter(VipBannerBean.getVipBannerBean(this));
        banner.addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this)) // 设置指示器
                .setBannerRound(20f) // 设置圆角效果
                .setAdapter(adapter);
        ToolbarView toolbar = (ToolbarView) view.findViewById(R.id.toolbar);
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbar.setOnToolbarClickListener(this);

        View statusbarHolder = view.findViewById(R.id.statusbar_holder);
        // The placeholder is resized to the real status bar height so the content below it starts
        // under the bar.
        ViewGroup.LayoutParams lp = statusbarHolder.getLayoutParams();
        lp.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusbarHolder.setLayoutParams(lp);
        // Runs before the fetch tasks are posted, so spinners and disabled cards show while prices
        // are empty. Later redraws come through onEvent.
        refreshPriceState();
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            // Posted only when the month or the year price is empty. The all-plan task runs
            // separately after a 2000 ms delay, and only when that price is empty.
            App.instance.handler.post(new Second8TaskE(this));
        }

        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            App.instance.handler.postDelayed(new Second8TaskD(this), 2000);
        }
    }

    @Override
    public void onRightClicked(View v) {

    }

    @Override
    public void onBackClicked(View v) {
        // Both the close button and the system back key log vip_close before finishing.
        Analytics.getInstance().logEvent("vip_close");
        finish();
    }

    @Override
    public void onBackPressed() {
        Analytics.getInstance().logEvent("vip_close");
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the three plan cards count. Each maps to its plan code, which is stored in
        // selectedPlan and handed to BillingManager with fromSource and two null arguments.
        if (v.getId() == R.id.vip_all ||
                v.getId() == R.id.vip_month || v.getId() == R.id.vip_year) {
            // 处理支付逻辑
            if (v.getId() == R.id.vip_month) {
                selectedPlan = 0;
            } else if (v.getId() == R.id.vip_year) {
                selectedPlan = 6;
            } else if (v.getId() == R.id.vip_all) {
                selectedPlan = 7;
            }
            if (billingHelper != null && selectedPlan != -1) {
                billingHelper.setPendingPurchase(selectedPlan, fromSource, null, null);
            }

            // Both continue events are logged on every card click, even when billingHelper is
            // null.
            Analytics.Companion.getInstance().logEvent("vip_continue");
            Analytics.Companion.getInstance().logEvent("vip_continue9");
        }
    }

    @Override
    public void onEvent(EventMessage msg) {
        // Codes 102 and 103 both redraw the full price state. runOnUiThread is used because
        // refreshPriceState changes views, and it runs at once if the event already arrives on the
        // UI thread.
        if (msg.code == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPriceState();
                }
            });

        } else if (msg.code == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPriceState();
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends the BillingManager connection created in initView when the screen is destroyed.
        if (billingHelper != null) {
            billingHelper.endConnection();
        }
    }
}
