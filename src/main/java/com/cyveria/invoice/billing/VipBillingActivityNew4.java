/*
 * Runs a subscription offer screen with three plans (monthly, yearly and an in-app plan), a
 * 24-hour countdown, feature tiles and a restore button. initView binds two parallel copies of
 * every plan card, wires the clicks, logs show events and calls refreshPriceViews.
 * refreshPriceViews fills prices from App.instance.preferences and toggles loading placeholders,
 * and event codes 102 and 103 repeat that refresh on the UI thread. selectPlan keeps both card
 * copies highlighted together and records selectedPlanId, which onClick hands to BillingManager
 * when the buy button is pressed. The countdown runs through countdownTimer, started in onResume
 * and stopped in onStop, which posts countdownUpdater so that it reaches updateCountTime.
 */
package com.cyveria.invoice.billing;

import android.util.TypedValue;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.CustomDialog;
import com.cyveria.invoice.view.ToolbarView;

import app.billing.ConfigHelper;
import app.billing.BillingManager;
import app.billing.NewFourTaskD;
import app.billing.NewFourTaskE;
import app.billing.TextAppender;
import app.billing.VipBillingHelper;

import app.dialog3.CommonUtils;
import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;

import app.util.ViewUtils;

import analytics.Analytics;

import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * Screen state lives in public fields: view references bound once in initView, the launch context
 * from the Intent, the chosen plan code and the restore throttle time. The click, toolbar and
 * event handlers act through these fields, so the views must be bound before those handlers fire.
 */
public class VipBillingActivityNew4 extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    /**
     * Buy button and its label. refreshPriceViews disables the button and switches the label once
     * App.instance.isVip() is true.
     */
    public View vipBtn;
    public TextView vipBtnText;
    public LottieAnimationView arrowAnimation;

    /**
     * Plan cards of the first layout copy. Each stays disabled while its price is missing, and
     * selectPlan restyles all of them.
     */
    public View monthPlan1;
    public View yearPlan1;
    public View allPlan1;

    /**
     * Loading placeholders. Each is shown in place of its plan's price text until that price is
     * cached.
     */
    public View allLoading1;
    public View yearLoading1;
    public View monthLoading1;

    public TextView allRealPrice1;
    public TextView  allPrice1;
    public TextView yearRealPrice1;
    public TextView yearPrice1;
    public TextView monthPrice1;
    public TextView monthRealPrice1;

    /**
     * Original prices, drawn struck through next to the sale price.
     */
    public TextView allOriginPrice1;
    public TextView yearOriginPrice1;

    public View monthTitleUnit1;
    public View yearTitleUnit1;
    public View allTitleUnit1;
    public View monthTitle1;
    public View yearTitle1;
    public View allTitle1;

    /**
     * Second copy of every plan card view. Each field mirrors a suffix-1 field, and
     * refreshPriceViews and selectPlan update both copies together.
     */
    public View vip_month_title2;
    public View vip_year_title2;
    public View vip_all_title2;
    public View vip_month_title_unit2;
    public View vip_year_title_unit2;
    public View vip_all_title_unit2;
    public View allLoading2;
    public View yearLoading2;
    public View monthLoading2;
    public TextView allRealPrice2;
    public TextView yearRealPrice2;
    public TextView monthRealPrice2;
    public View allPlan2;
    public View yearPlan2;
    public View monthPlan2;
    public TextView allOriginPrice2;
    public TextView yearOriginPrice2;
    public TextView allPrice2;
    public TextView yearPrice2;
    public TextView monthPrice2;

    /**
     * Launch context. fromType is the Intent's "from" int (-1 when absent), fromSource is derived
     * from it in initView, and infoText is the "info" string extra, which can be null. All three
     * are used by analytics and the pending purchase.
     */
    public String fromSource = "";
    public int fromType = -1;
    public String infoText = "";
    /**
     * Created in initView and ended in onDestroy. It is used for pending purchases, restore
     * queries and the close dialog.
     */
    public BillingManager mBillingManager;
    /**
     * Time of the last accepted restore request. It starts at 0, so the first tap always passes
     * the 4-second gap check in onRightClicked.
     */
    public long mLastRestoreTime;
    /**
     * Countdown digit pairs: each *1 view shows the tens digit and each *2 view the units digit,
     * filled by setCountdownDigits.
     */
    public TextView mHour1;
    public TextView mHour2;
    public TextView mMinute1;
    public TextView mMinute2;
    public TextView mSecond1;
    public TextView mSecond2;

    /**
     * Plan code passed to setPendingPurchase. -1 means nothing is chosen yet; otherwise selectPlan
     * sets 5, 6 or 7 for the monthly, yearly and in-app plan.
     */
    public int selectedPlanId = -1;

    /**
     * Last dialog returned by VipBillingHelper.showFirstMonthDialog on close or back. It is
     * replaced each time either path runs.
     */
    public CustomDialog restoreDialog;

    /**
     * Picks the CJK layout variant when CommonUtils.isCjkLocale() reports one. initView
     * dereferences views from either layout without null checks, so both variants need every id it
     * looks up.
     */
    @Override
    public int getResID() {
        if(CommonUtils.isCjkLocale()){
            return R.layout.activity_vip_billing_new4_cn;
        }
        return R.layout.activity_vip_billing_new4;
    }

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    /**
     * Draws the countdown once right away so the digits are correct before the first tick, then
     * starts countdownTimer with a holder wrapping countdownStarter. onStop stops it again, so
     * ticks run between onResume and onStop.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateCountTime();
        final PeriodicTaskScheduler.TaskHolder countdownTask = new PeriodicTaskScheduler.TaskHolder(countdownStarter);
        countdownTimer.start(countdownTask);
    }

    @Override
    public final void onStop() {
        super.onStop();
        countdownTimer.stop();
    }

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

    /**
     * Rebuilds the three price groups from preferences, each independently. A missing price shows
     * the loading view, hides the price text with INVISIBLE so the card keeps its size, and
     * disables the card so it can't be chosen. This runs from initView and again on event codes
     * 102 and 103, so prices that arrive later fill the cards in place.
     */
    public final void refreshPriceViews() {
        if (TextUtils.isEmpty(App.instance.preferences.getMonthSalePrice())) {
            monthLoading1.setVisibility(View.VISIBLE);
            monthRealPrice1.setVisibility(View.INVISIBLE);
            monthPlan1.setEnabled(false);
            monthLoading2.setVisibility(View.VISIBLE);
            monthRealPrice2.setVisibility(View.INVISIBLE);
            monthPlan2.setEnabled(false);
        } else {
            monthLoading1.setVisibility(View.GONE);
            monthRealPrice1.setVisibility(View.VISIBLE);
            monthPlan1.setEnabled(true);
            monthLoading2.setVisibility(View.GONE);
            monthRealPrice2.setVisibility(View.VISIBLE);
            monthPlan2.setEnabled(true);

            // The same sale string goes to both copies, and the text autosizes between 10 and 16sp
            // in 1sp steps so longer currency strings shrink to fit.
            String monthRealPriceStr = App.instance.preferences.getMonthSalePrice();
            monthRealPrice1.setText(monthRealPriceStr);
            monthRealPrice2.setText(monthRealPriceStr);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(monthRealPrice1, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(monthRealPrice2, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // The yearly group needs both the sale and the old price. If either is empty, the whole
        // yearly group stays in its loading state in both copies.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            yearLoading1.setVisibility(View.VISIBLE);
            yearPrice1.setVisibility(View.INVISIBLE);
            yearRealPrice1.setVisibility(View.INVISIBLE);
            yearOriginPrice1.setVisibility(View.INVISIBLE);
            yearPlan1.setEnabled(false);
            yearLoading2.setVisibility(View.VISIBLE);
            yearPrice2.setVisibility(View.INVISIBLE);
            yearRealPrice2.setVisibility(View.INVISIBLE);
            yearOriginPrice2.setVisibility(View.INVISIBLE);
            yearPlan2.setEnabled(false);
        } else {
            yearLoading1.setVisibility(View.GONE);
            yearPrice1.setVisibility(View.VISIBLE);
            yearRealPrice1.setVisibility(View.VISIBLE);
            yearOriginPrice1.setVisibility(View.VISIBLE);
            yearPlan1.setEnabled(true);
            yearLoading2.setVisibility(View.GONE);
            yearPrice2.setVisibility(View.VISIBLE);
            yearRealPrice2.setVisibility(View.VISIBLE);
            yearOriginPrice2.setVisibility(View.VISIBLE);
            yearPlan2.setEnabled(true);

            String yearOriginPriceStr = App.instance.preferences.getYearlyOldPrice();
            String yearRealPriceStr = App.instance.preferences.getYearlySalePrice();

            String priceCurrencyCode = App.instance.preferences.getYearlySalePriceSymbol();
            // Per-month figure: the yearly micros are divided by 12 with integer division, then
            // scaled to whole units. For example, 59,990,000 micros gives 4,999,166, formatted
            // from 4.999166. A total below 12 micros yields 0, and the per-month line is left
            // blank instead.
            long priceAmountMicros = App.instance.preferences.getYearlySalePrice1000000();
            long monthPriceAmountMicros = priceAmountMicros / 12L;

            if (monthPriceAmountMicros == 0L) {
                yearPrice1.setText("");
                yearPrice2.setText("");
            } else {
                String monthPriceStr = ViewUtils.formatCurrency(priceCurrencyCode, monthPriceAmountMicros * 1.0D / 1000000D);
                yearPrice1.setText(getResources().getString(R.string.vip_price_month, monthPriceStr));
                yearPrice2.setText(getResources().getString(R.string.vip_price_month, monthPriceStr));
            }

            yearRealPrice1.setText(yearRealPriceStr);
            yearOriginPrice1.setText(yearOriginPriceStr);
            yearRealPrice2.setText(yearRealPriceStr);
            yearOriginPrice2.setText(yearOriginPriceStr);
            // original price is shown struck through
            yearOriginPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            yearOriginPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Sale prices autosize between 10 and 16sp and the struck original prices between 8
            // and 12sp, in 1sp steps.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPrice1, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearOriginPrice1, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPrice2, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearOriginPrice2, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // The in-app group is gated on the sale price alone, and its old price is read and shown
        // without a separate emptiness check.
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            allLoading1.setVisibility(View.VISIBLE);
            allRealPrice1.setVisibility(View.INVISIBLE);
            allOriginPrice1.setVisibility(View.INVISIBLE);
            allPlan1.setEnabled(false);
            allLoading2.setVisibility(View.VISIBLE);
            allRealPrice2.setVisibility(View.INVISIBLE);
            allOriginPrice2.setVisibility(View.INVISIBLE);
            allPlan2.setEnabled(false);
        } else {
            allLoading1.setVisibility(View.GONE);
            allRealPrice1.setVisibility(View.VISIBLE);
            allOriginPrice1.setVisibility(View.VISIBLE);
            allPlan1.setEnabled(true);
            allLoading2.setVisibility(View.GONE);
            allRealPrice2.setVisibility(View.VISIBLE);
            allOriginPrice2.setVisibility(View.VISIBLE);
            allPlan2.setEnabled(true);

            String allRealPriceStr = App.instance.preferences.getInAppSalePrice();
            String allOriginPriceStr = App.instance.preferences.getInAppOldPrice();

            allRealPrice1.setText(allRealPriceStr);
            allOriginPrice1.setText(allOriginPriceStr);
            allRealPrice2.setText(allRealPriceStr);
            allOriginPrice2.setText(allOriginPriceStr);
            allOriginPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            allOriginPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice1, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allOriginPrice1, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice2, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allOriginPrice2, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // Defaults to the yearly plan only for non-VIP users who haven't chosen yet. Once
        // selectPlan sets selectedPlanId, later refreshes keep the user's choice.
        if (!App.instance.isVip() && selectedPlanId == -1) {
            selectPlan(R.id.vip_year1);
        }

        // VIP users get the already-bought label with the button disabled. Everyone else gets the
        // discount label, formatted with "30%", and an enabled button.
        if (App.instance.isVip()) {
            vipBtnText.setText(R.string.vip_btn_alreadybuy);
            vipBtn.setEnabled(false);
        } else {
            vipBtnText.setText(getResources().getString(R.string.vip_get_x_off, "30%"));
            vipBtn.setEnabled(true);
        }
    }

    /**
     * Works in two passes. First every card in both copies is reset to the unselected background
     * at alpha 0.8, and every title and price text to 0.5. Then the views of the plan matching
     * viewID, in both copies, get full alpha and the selected background. Either copy's id, such
     * as vip_year1 or vip_year2, selects the same plan. An id outside the switch leaves everything
     * dimmed and selectedPlanId unchanged.
     */
    public final void selectPlan(int viewID) {
        // Returns early when the first-copy cards aren't bound yet.
        if (monthPlan1 == null || yearPlan1 == null || allPlan1 == null) {
            return;
        }

        monthPlan1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        yearPlan1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        allPlan1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        monthPlan2.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        yearPlan2.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        allPlan2.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);

        float minAlpha = 0.8f;
        monthPlan1.setAlpha(minAlpha);
        yearPlan1.setAlpha(minAlpha);
        allPlan1.setAlpha(minAlpha);
        monthPlan2.setAlpha(minAlpha);
        yearPlan2.setAlpha(minAlpha);
        allPlan2.setAlpha(minAlpha);

        minAlpha = 0.5f;
        monthTitle1.setAlpha(minAlpha);
        monthTitleUnit1.setAlpha(minAlpha);
        monthPrice1.setAlpha(minAlpha);
        monthRealPrice1.setAlpha(minAlpha);
        vip_month_title2.setAlpha(minAlpha);
        vip_month_title_unit2.setAlpha(minAlpha);
        monthPrice2.setAlpha(minAlpha);
        monthRealPrice2.setAlpha(minAlpha);
        yearTitle1.setAlpha(minAlpha);
        yearTitleUnit1.setAlpha(minAlpha);
        yearPrice1.setAlpha(minAlpha);
        yearRealPrice1.setAlpha(minAlpha);
        yearOriginPrice1.setAlpha(minAlpha);
        vip_year_title2.setAlpha(minAlpha);
        vip_year_title_unit2.setAlpha(minAlpha);
        yearPrice2.setAlpha(minAlpha);
        yearRealPrice2.setAlpha(minAlpha);
        yearOriginPrice2.setAlpha(minAlpha);
        allTitle1.setAlpha(minAlpha);
        allTitleUnit1.setAlpha(minAlpha);
        allPrice1.setAlpha(minAlpha);
        allRealPrice1.setAlpha(minAlpha);
        allOriginPrice1.setAlpha(minAlpha);
        vip_all_title2.setAlpha(minAlpha);
        vip_all_title_unit2.setAlpha(minAlpha);
        allPrice2.setAlpha(minAlpha);
        allRealPrice2.setAlpha(minAlpha);
        allOriginPrice2.setAlpha(minAlpha);

        switch (viewID) {
            case R.id.vip_month1:
            case R.id.vip_month2:
                monthPlan1.setAlpha(1);
                monthTitle1.setAlpha(1);
                monthTitleUnit1.setAlpha(1);
                monthPrice1.setAlpha(1);
                monthRealPrice1.setAlpha(1);
                monthPlan1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
                monthPlan2.setAlpha(1);
                vip_month_title2.setAlpha(1);
                vip_month_title_unit2.setAlpha(1);
                monthPrice2.setAlpha(1);
                monthRealPrice2.setAlpha(1);
                monthPlan2.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
                // 5, 6 and 7 are the plan codes that onClick later passes to
                // BillingManager.setPendingPurchase.
                selectedPlanId = 5;
                break;
            case R.id.vip_year1:
            case R.id.vip_year2:
                yearPlan1.setAlpha(1);
                yearTitle1.setAlpha(1);
                yearTitleUnit1.setAlpha(1);
                yearPrice1.setAlpha(1);
                yearRealPrice1.setAlpha(1);
                yearOriginPrice1.setAlpha(1);
                yearPlan1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
                yearPlan2.setAlpha(1);
                vip_year_title2.setAlpha(1);
                vip_year_title_unit2.setAlpha(1);
                yearPrice2.setAlpha(1);
                yearRealPrice2.setAlpha(1);
                yearOriginPrice2.setAlpha(1);
                yearPlan2.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
                selectedPlanId = 6;
                break;
            case R.id.vip_all1:
            case R.id.vip_all2:
                allPlan1.setAlpha(1);
                allTitle1.setAlpha(1);
                allTitleUnit1.setAlpha(1);
                allPrice1.setAlpha(1);
                allRealPrice1.setAlpha(1);
                allOriginPrice1.setAlpha(1);
                allPlan1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
                allPlan2.setAlpha(1);
                vip_all_title2.setAlpha(1);
                vip_all_title_unit2.setAlpha(1);
                allPrice2.setAlpha(1);
                allRealPrice2.setAlpha(1);
                allOriginPrice2.setAlpha(1);
                allPlan2.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
                selectedPlanId = 7;
                break;
        }
    }

    /**
     * Creates the BillingManager first so it exists before any click reaches onClick or the
     * toolbar callbacks. It then binds views, logs show events, wires listeners and fills prices.
     * For any price not cached yet, it posts NewFourTaskE at once or NewFourTaskD after 2 seconds.
     */
    @Override
    public void initView(View view) {
        mBillingManager = new BillingManager(this);

        vipBtn = view.findViewById(R.id.vip_btn);
        vipBtnText = view.findViewById(R.id.vip_btn_text);
        arrowAnimation = view.findViewById(R.id.arrow_animation);
        monthTitle1 = view.findViewById(R.id.vip_month_title1);
        monthTitleUnit1 = view.findViewById(R.id.vip_month_title_unit1);
        yearTitle1 = view.findViewById(R.id.vip_year_title1);
        yearTitleUnit1 = view.findViewById(R.id.vip_year_title_unit1);
        allTitle1 = view.findViewById(R.id.vip_all_title1);
        allTitleUnit1 = view.findViewById(R.id.vip_all_title_unit1);
        monthPrice1 = view.findViewById(R.id.vip_month_price1);
        monthRealPrice1 = view.findViewById(R.id.vip_month_realprice1);
        yearPrice1 = view.findViewById(R.id.vip_year_price1);
        yearRealPrice1 = view.findViewById(R.id.vip_year_realprice1);
        yearOriginPrice1 = view.findViewById(R.id.vip_year_origin_price1);
        allPrice1 = view.findViewById(R.id.vip_all_price1);
        allRealPrice1 = view.findViewById(R.id.vip_all_realprice1);
        allOriginPrice1 = view.findViewById(R.id.vip_all_origin_price1);
        monthPlan1 = view.findViewById(R.id.vip_month1);
        yearPlan1 = view.findViewById(R.id.vip_year1);
        allPlan1 = view.findViewById(R.id.vip_all1);
        monthLoading1 = view.findViewById(R.id.vip_month_loading1);
        yearLoading1 = view.findViewById(R.id.vip_year_loading1);
        allLoading1 = view.findViewById(R.id.vip_all_loading1);
        vip_month_title2 = view.findViewById(R.id.vip_month_title2);
        vip_month_title_unit2 = view.findViewById(R.id.vip_month_title_unit2);
        vip_year_title2 = view.findViewById(R.id.vip_year_title2);
        vip_year_title_unit2 = view.findViewById(R.id.vip_year_title_unit2);
        vip_all_title2 = view.findViewById(R.id.vip_all_title2);
        vip_all_title_unit2 = view.findViewById(R.id.vip_all_title_unit2);
        monthPrice2 = view.findViewById(R.id.vip_month_price2);
        monthRealPrice2 = view.findViewById(R.id.vip_month_realprice2);
        yearPrice2 = view.findViewById(R.id.vip_year_price2);
        yearRealPrice2 = view.findViewById(R.id.vip_year_realprice2);
        yearOriginPrice2 = view.findViewById(R.id.vip_year_origin_price2);
        allPrice2 = view.findViewById(R.id.vip_all_price2);
        allRealPrice2 = view.findViewById(R.id.vip_all_realprice2);
        allOriginPrice2 = view.findViewById(R.id.vip_all_origin_price2);
        monthPlan2 = view.findViewById(R.id.vip_month2);
        yearPlan2 = view.findViewById(R.id.vip_year2);
        allPlan2 = view.findViewById(R.id.vip_all2);
        monthLoading2 = view.findViewById(R.id.vip_month_loading2);
        yearLoading2 = view.findViewById(R.id.vip_year_loading2);
        allLoading2 = view.findViewById(R.id.vip_all_loading2);

        // Plays the arrow animation as soon as its composition finishes loading. onDestroy removes
        // this listener and cancels playback.
        this.arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                LottieAnimationView lottieAnimationView = arrowAnimation;
                if (lottieAnimationView != null) {
                    lottieAnimationView.playAnimation();
                }
            }
        });

        // Missing extras fall back to -1 for fromType and null for infoText; TextUtils.isEmpty
        // below treats null as empty.
        fromType = getIntent().getIntExtra("from", -1);
        infoText = getIntent().getStringExtra("info");

        fromSource = VipBillingHelper.getVipFromSource(fromType, logSuffix);

        // Each show is logged twice, once as vip_show and once with the "_n4" suffix, with the
        // value source#count. For example, a show count of 3 produces "…#3".
        int vipCancel = App.instance.preferences.getVipShowCount();
        Analytics.Companion.getInstance().logEvent("vip_show", "key_vip_show", fromSource + "#" + vipCancel);
        Analytics.Companion.getInstance().logEvent("vip_show" + logSuffix, "key_vip_show", fromSource + "#" + vipCancel);

        // The info text goes into a separate event one second later, and only when it is present.
        if (!TextUtils.isEmpty(infoText)) {
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", fromSource + "#" + infoText);
                }
            }, 1000L);
        }

        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        // This activity is the single click listener for the buy button and all six plan cards;
        // onClick routes them by view id.
        vipBtn.setOnClickListener(this);
        monthPlan1.setOnClickListener(this);
        yearPlan1.setOnClickListener(this);
        allPlan1.setOnClickListener(this);
        monthPlan2.setOnClickListener(this);
        yearPlan2.setOnClickListener(this);
        allPlan2.setOnClickListener(this);

        TextView mVipDetail = view.findViewById(R.id.vip_detail);
        // Lets the feature description scroll inside its own TextView.
        mVipDetail.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The toolbar's right button becomes the restore action. This activity receives the
        // toolbar callbacks as onBackClicked and onRightClicked.
        ToolbarView toolbar = view.findViewById(R.id.toolbar);
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbar.setToolbarRightBtnShow(true);
        toolbar.setToolbarRightBtnBackground(null);
        toolbar.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_transparent_1_8dp));
        toolbar.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbar.setOnToolbarClickListener(this);

        // Sizes the placeholder view to the status bar height so the content below starts beneath
        // the status bar.
        View statusBarHolder = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams params = statusBarHolder.getLayoutParams();
        params.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusBarHolder.setLayoutParams(params);

        mHour1 = view.findViewById(R.id.vip_hour1);
        mHour2 = view.findViewById(R.id.vip_hour2);
        mMinute1 = view.findViewById(R.id.vip_minute1);
        mMinute2 = view.findViewById(R.id.vip_minute2);
        mSecond1 = view.findViewById(R.id.vip_second1);
        mSecond2 = view.findViewById(R.id.vip_second2);

        // Feature tiles. Each one opens VipBillingActivitySecond with its own info number in
        // onClick.
        View vipTemplate = view.findViewById(R.id.vip_template);
        View vipCustom = view.findViewById(R.id.vip_custom);
        View vipInvoice = view.findViewById(R.id.vip_inv);
        View vipEst = view.findViewById(R.id.vip_est);
        View vipClient = view.findViewById(R.id.vip_client);
        View vipItems = view.findViewById(R.id.vip_items);
        View vipTax = view.findViewById(R.id.vip_tax);
        View vipBusiness = view.findViewById(R.id.vip_business);
        View vipSign = view.findViewById(R.id.vip_sign);
        View vipPay = view.findViewById(R.id.vip_pay);
        View vipReport = view.findViewById(R.id.vip_report);
        vipTemplate.setOnClickListener(this);
        vipCustom.setOnClickListener(this);
        vipInvoice.setOnClickListener(this);
        vipEst.setOnClickListener(this);
        vipClient.setOnClickListener(this);
        vipItems.setOnClickListener(this);
        vipTax.setOnClickListener(this);
        vipBusiness.setOnClickListener(this);
        vipSign.setOnClickListener(this);
        vipPay.setOnClickListener(this);
        vipReport.setOnClickListener(this);

        refreshPriceViews();

        // When a price isn't cached yet, a helper task is posted on the app handler: the yearly
        // one immediately, the in-app one 2 seconds later.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            App.instance.handler.post(new NewFourTaskE(this));
        }

        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            App.instance.handler.postDelayed(new NewFourTaskD(this), 2000L);
        }

        // Stamps the start of the 24-hour offer window on first display. updateCountTime does the
        // same if it still finds 0.
        if (App.instance.preferences.getVipNewUserTime() == 0L) {
            App.instance.preferences.setVipNewUserTime(System.currentTimeMillis());
        }
    }

    /**
     * Instance field initializer, so the value is already set before any lifecycle callback or
     * click handler uses it.
     */
    public final String logSuffix = "_n4";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_btn: {
                // The purchase is queued only when billing exists and a plan is chosen, but the
                // vip_continue event is dispatched either way.
                if (mBillingManager != null && selectedPlanId != -1) {
                    mBillingManager.setPendingPurchase(selectedPlanId, fromSource, infoText, null);
                }
                Analytics analyticsInstance = ConfigHelper.configure("vip_continue");
                TextAppender.appendAndDispatch(new StringBuilder("vip_continue"), logSuffix, analyticsInstance);
                break;
            }
            // Each feature tile opens the same detail screen with fromSource and a tile-specific
            // int under "info"; the invoice and estimate tiles share 3.
            case R.id.vip_custom: {
                Intent intentCustom = new Intent(this, VipBillingActivitySecond.class);
                intentCustom.putExtra("from", fromSource);
                intentCustom.putExtra("info", 2);
                startActivity(intentCustom);
                break;
            }
            case R.id.vip_template: {
                Intent intentTemplate = new Intent(this, VipBillingActivitySecond.class);
                intentTemplate.putExtra("from", fromSource);
                intentTemplate.putExtra("info", 1);
                startActivity(intentTemplate);
                break;
            }
            case R.id.vip_items: {
                Intent intentItems = new Intent(this, VipBillingActivitySecond.class);
                intentItems.putExtra("from", fromSource);
                intentItems.putExtra("info", 5);
                startActivity(intentItems);
                break;
            }
            case R.id.vip_client: {
                Intent intentClient = new Intent(this, VipBillingActivitySecond.class);
                intentClient.putExtra("from", fromSource);
                intentClient.putExtra("info", 4);
                startActivity(intentClient);
                break;
            }
            case R.id.vip_tax: {
                Intent intentTax = new Intent(this, VipBillingActivitySecond.class);
                intentTax.putExtra("from", fromSource);
                intentTax.putExtra("info", 6);
                startActivity(intentTax);
                break;
            }
            case R.id.vip_pay: {
                Intent intentPay = new Intent(this, VipBillingActivitySecond.class);
                intentPay.putExtra("from", fromSource);
                intentPay.putExtra("info", 9);
                startActivity(intentPay);
                break;
            }
            case R.id.vip_inv:
            case R.id.vip_est: {
                Intent intentDoc = new Intent(this, VipBillingActivitySecond.class);
                intentDoc.putExtra("from", fromSource);
                intentDoc.putExtra("info", 3);
                startActivity(intentDoc);
                break;
            }
            case R.id.vip_sign: {
                Intent intentSign = new Intent(this, VipBillingActivitySecond.class);
                intentSign.putExtra("from", fromSource);
                intentSign.putExtra("info", 8);
                startActivity(intentSign);
                break;
            }
            case R.id.vip_business: {
                Intent intentBusiness = new Intent(this, VipBillingActivitySecond.class);
                intentBusiness.putExtra("from", fromSource);
                intentBusiness.putExtra("info", 7);
                startActivity(intentBusiness);
                break;
            }
            case R.id.vip_report: {
                Intent intentReport = new Intent(this, VipBillingActivitySecond.class);
                intentReport.putExtra("from", fromSource);
                intentReport.putExtra("info", 10);
                startActivity(intentReport);
                break;
            }
            // Clicks on either copy of a plan card go to selectPlan with the clicked id.
            case R.id.vip_year1:
            case R.id.vip_year2:
            case R.id.vip_all1:
            case R.id.vip_all2:
            case R.id.vip_month1:
            case R.id.vip_month2: {
                selectPlan(v.getId());
                break;
            }
        }
    }

    /**
     * Closing from the toolbar logs vip_close with the suffix, then shows the first-month dialog
     * and keeps it in restoreDialog.
     */
    @Override
    public void onBackClicked(View v) {
        Analytics analyticsInstance = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), logSuffix, analyticsInstance);
        restoreDialog = VipBillingHelper.showFirstMonthDialog(this, fromSource, infoText, mBillingManager);
    }

    /**
     * super.onBackPressed() is not called, so back shows the same dialog as the toolbar close
     * instead of finishing the activity here. The dialog is shown before the vip_close event is
     * logged, the reverse of onBackClicked.
     */
    @Override
    public void onBackPressed() {
        restoreDialog = VipBillingHelper.showFirstMonthDialog(this, fromSource, infoText, mBillingManager);
        Analytics analyticsInstance = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), logSuffix, analyticsInstance);
    }

    /**
     * The toast and the adfree_restore event happen on every tap. The product queries run only
     * when more than 4 seconds have passed since the last accepted tap: subscriptions are queried
     * at once and in-app products 2 seconds later. Each query runs only if billing exists and the
     * network is up; otherwise a none_network failure is logged.
     */
    @Override
    public void onRightClicked(View v) {
        // Ignores taps while the activity is finishing.
        if (!isFinishing()) {
            Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
            Analytics.getInstance().logEvent("adfree_restore");
            long curTime = System.currentTimeMillis();
            // ignore repeated restore taps within 4 seconds
            if ((curTime - mLastRestoreTime) > 4000L) {
                mLastRestoreTime = curTime;
                App.instance.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBillingManager != null) {
                            if (CommonUtils.isNetworkAvailable()) {
                                mBillingManager.querySubsProducts();
                            } else {
                                Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                            }
                        }
                    }
                });

                App.instance.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBillingManager != null) {
                            if (CommonUtils.isNetworkAvailable()) {
                                mBillingManager.queryInAppProducts();
                            } else {
                                Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                            }
                        }
                    }
                }, 2000L);
            }
        }
    }

    /**
     * Codes 102 and 103 both re-run refreshPriceViews through runOnUiThread, because views must be
     * updated on the main thread. Other codes are ignored.
     */
    @Override
    public void onEvent(EventMessage message) {
        if (message.code == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPriceViews();
                }
            });
        } else if (message.code == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPriceViews();
                }
            });
        } else if (message.code == 103) {
            if (restoreDialog != null && restoreDialog.isVisible()) {
                restoreDialog.dismiss();
            }
        }
    }

    // shows the tens digit of value in ten and the units digit in single
    public final void setCountdownDigits(TextView ten, TextView single, long value) {
        // Only the last two digits are shown: 57 gives 5 and 7, and 123 gives 2 and 3. Nothing
        // happens if either view is missing.
        if (ten != null && single != null) {
            ten.setText("" + (value / 10 % 10));
            single.setText("" + (value / 1 % 10));
        }
    }

    /**
     * Scheduler started in onResume, and stopped in onStop and by updateCountTime once the offer
     * window is over.
     */
    public final PeriodicTaskScheduler countdownTimer = new PeriodicTaskScheduler();

    /**
     * Ends the billing connection and stops the arrow animation and its listener, so neither
     * outlives the screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mBillingManager != null) {
            mBillingManager.endConnection();
        }
        if (arrowAnimation != null) {
            arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if (arrowAnimation.isAnimating()) {
                arrowAnimation.cancelAnimation();
            }
        }
    }

    /**
     * Tick body run by countdownTimer. It removes any pending countdownUpdater before posting a
     * new one 100 ms later, so at most one update waits on the handler. Any exception is swallowed
     * so that a tick can't crash the screen.
     */
    public final Runnable countdownStarter = new Runnable() {
        @Override
        public void run() {
            try {
                App.instance.handler.removeCallbacks(countdownUpdater);
                App.instance.handler.postDelayed(countdownUpdater, 100L);
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Runs on the app handler after countdownStarter's 100 ms delay and redraws the digits through
     * updateCountTime.
     */
    public final Runnable countdownUpdater = new Runnable() {
        @Override
        public void run() {
            updateCountTime();
        }
    };

    // counts down 24 hours from the stored start time; returns false once the offer window is over
    public final boolean updateCountTime() {
        try {
            // The window starts at the stored time. A stored 0 means it was never set, so the
            // current time is stored and the countdown starts from a full day.
            long expirationTime = App.instance.preferences.getVipNewUserTime();

            if (expirationTime == 0) {
                expirationTime = System.currentTimeMillis();
                App.instance.preferences.setVipNewUserTime(expirationTime);
            }

            // Remaining = start + 24 h − now. For example, a start 3,723,000 ms ago leaves
            // 82,677,000 ms.
            long remainingTimeMillis = 86400000L + expirationTime - System.currentTimeMillis();

            Log.e("VipSpecial", "updateCountTime leftTime = " + remainingTimeMillis);

            // Zero or less means the window is over: the digits go to 00:00:00 and the timer
            // stops.
            if (remainingTimeMillis <= 0) {
                setCountdownDigits(mHour1, mHour2, 0);
                setCountdownDigits(mMinute1, mMinute2, 0);
                setCountdownDigits(mSecond1, mSecond2, 0);

                countdownTimer.stop();
                return false;
            } else if (remainingTimeMillis >= 86400000L) {
                setCountdownDigits(mHour1, mHour2, 0);
                setCountdownDigits(mMinute1, mMinute2, 0);
                setCountdownDigits(mSecond1, mSecond2, 0);

                countdownTimer.stop();
                return false;
            } else {
                // Splits the milliseconds into h:m:s. 82,677,000 ms is 82,677 s, which gives 57 s
                // and 1,377 min, which in turn gives 57 min and 22 h, shown as 22:57:57.
                final long totalSeconds = remainingTimeMillis / 1000L;
                final long second = totalSeconds % 60;
                final long totalMinutes = totalSeconds / 60;
                final long minute = totalMinutes % 60;
                final long hour = (totalMinutes / 60) % 60;

                setCountdownDigits(mHour1, mHour2, hour);
                setCountdownDigits(mMinute1, mMinute2, minute);
                setCountdownDigits(mSecond1, mSecond2, second);

                // true means the countdown is still running. Any exception inside falls through to
                // the final false.
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
