/*
 * Runs a sale paywall with two mirrored groups of month, year and all plan cards, a one-day
 * countdown, feature tiles, a restore button and a buy button. initView looks up every view, wires
 * clicks and analytics, and then calls refreshPrices. refreshPrices fills prices from
 * App.instance.preferences, or shows spinners while a price is empty, and onEvent reruns it when
 * code 102 or 103 arrives. selectPlan keeps the selectedPlan code and the highlight of both groups
 * in step, and the buy button hands that code to BillingManager. billingClient is started in
 * onResume and stopped in onStop or when the day runs out; it runs countdownScheduler, which posts
 * countdownTicker on the app handler to call updateCountdown.
 */
package com.cyveria.invoice.billing;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.util.TypedValue;

import androidx.core.widget.TextViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.CustomDialog;
import com.cyveria.invoice.view.ToolbarView;

import app.billing.BillingManager;
import app.billing.ConfigHelper;
import app.billing.FestivalNew4HideTask;
import app.billing.FestivalNew4ShowTask;
import app.billing.TextAppender;
import app.billing.VipBillingHelper;

import app.util.ViewUtils;

import app.dialog3.CommonUtils;
import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;

import analytics.Analytics;

import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import androidx.core.content.ContextCompat;

/**
 * The activity is its own toolbar callback (onBackClicked, onRightClicked) and its own click
 * listener for every plan card, the buy button and the feature tiles, so onClick routes each of
 * them by view id.
 */
public class VipBillingActivityFestivalNew4 extends BaseActivity implements
        ToolbarView.OnToolbarClick, View.OnClickListener {

    /**
     * Clickable container of the buy button; refreshPrices disables it once App.instance.isVip()
     * is true.
     */
    public View vipButton;

    /**
     * Views of the first price group, vip_price_group1. Each has a secondary twin found by the
     * same id inside vip_price_group2, and selectPlan and refreshPrices always write both copies.
     */
    public TextView primaryMonthTitle;
    public TextView primaryMonthTitleUnit;
    public TextView primaryYearTitle;
    public TextView primaryYearTitleUnit;
    public ImageView primaryAllTitleIcon;
    public TextView primaryAllTitleUnit;
    public TextView primaryMonthPrice;
    public TextView primaryMonthRealPrice;
    public TextView primaryYearPrice;
    public TextView primaryYearRealPrice;
    public TextView primaryYearOriginPrice;
    public TextView primaryAllPrice;
    public TextView primaryAllRealPrice;
    public TextView primaryAllOriginPrice;
    /**
     * Played as soon as its composition loads; onDestroy removes that listener and cancels a
     * running animation.
     */
    public LottieAnimationView arrowAnimation;
    /**
     * Badge above the first group's year card; initView gives it the highlight background and
     * black text after refreshPrices.
     */
    public TextView primaryYearTop;
    /**
     * Spinners that refreshPrices shows while the price for their plan is still empty.
     */
    public ProgressBar primaryMonthLoading;
    public ProgressBar primaryYearLoading;
    public ProgressBar primaryAllLoading;

    /**
     * Tens and units digits of the remaining hours, minutes and seconds, written in pairs by
     * setCountdownDigits.
     */
    public TextView hourFirstDigit;
    public TextView hourSecondDigit;
    public TextView minuteFirstDigit;
    public TextView minuteSecondDigit;
    public TextView secondFirstDigit;
    public TextView secondSecondDigit;

    /**
     * Second price group, mirroring the primary fields one for one.
     */
    public TextView secondaryMonthTitle;
    public TextView secondaryMonthTitleUnit;
    public TextView secondaryYearTitle;
    public TextView secondaryYearTitleUnit;
    public ImageView secondaryAllTitleIcon;
    public TextView secondaryAllTitleUnit;
    public TextView secondaryMonthPrice;
    public TextView secondaryMonthRealPrice;
    public TextView secondaryYearPrice;
    public TextView secondaryYearRealPrice;
    public TextView secondaryYearOriginPrice;
    public TextView secondaryAllPrice;
    public TextView secondaryAllRealPrice;
    public TextView secondaryAllOriginPrice;
    public ProgressBar secondaryMonthLoading;
    public ProgressBar secondaryYearLoading;
    public ProgressBar secondaryAllLoading;

    /**
     * Clickable plan cards. refreshPrices enables a card only once its price is stored, and
     * selectPlan swaps its background between the plain and the selected shape.
     */
    public View primaryMonthCard;
    public View primaryYearCard;
    public View primaryAllCard;
    public View secondaryMonthCard;
    public View secondaryYearCard;
    public View secondaryAllCard;

    /**
     * Label of the buy button: the already-bought text for VIP users, otherwise the discount text
     * built with "30%".
     */
    public TextView vipButtonText;
    public TextView secondaryYearTop;

    /**
     * Returns a colour resource id, not a resolved colour value.
     */
    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

    /**
     * Appended to analytics event names and passed to VipBillingHelper.getVipFromSource to tag
     * this page.
     */
    public final String pageSuffix = "_bn4";

    /**
     * Picks the CJK layout variant when CommonUtils.isCjkLocale() is true. Both layouts must
     * contain every id that initView looks up.
     */
    @Override
    public int getResID() {
        if (CommonUtils.isCjkLocale()) {
            return R.layout.activity_vip_billing_festival_new4_cn;
        }
        return R.layout.activity_vip_billing_festival_new4;
    }

    public static final int ZERO_INDEX = 0;

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    /**
     * Plan code sent to setPendingPurchase: 5 month, 6 year, 7 all. The value -1 means nothing is
     * chosen; the buy button then skips the purchase, and refreshPrices picks the year plan for
     * non-VIP users.
     */
    public int selectedPlan = -1;

    /**
     * Created first in initView so that the buy, restore and back-dialog paths can use it;
     * onDestroy ends its connection.
     */
    public BillingManager billingHelper;

    /**
     * Wall-clock millis of the last restore that passed the 4-second throttle in onRightClicked.
     * It starts at 0, so the first tap always passes.
     */
    public long lastRestoreTime;

    /**
     * Dialog returned by VipBillingHelper.showFirstMonthDialog when the user tries to leave.
     */
    public CustomDialog vipDialog;

    /**
     * fromType is the int "from" intent extra (-1 when absent), and fromTag is derived from it
     * with pageSuffix. info is the string "info" extra and can be null, which the
     * TextUtils.isEmpty checks tolerate.
     */
    public String fromTag = "";
    public int fromType = -1;
    public String info = "";

    /**
     * Scheduler that repeatedly runs countdownScheduler while the page is resumed; updateCountdown
     * stops it when the offer window is over or invalid.
     */
    public final PeriodicTaskScheduler billingClient = new PeriodicTaskScheduler();

    /**
     * Task run by billingClient. It does not update the digits itself; it re-posts countdownTicker
     * on the app handler 100 ms later.
     */
    public final Runnable countdownScheduler = new Runnable() {
        public final void run() {
            try {
                // Removing a pending ticker before posting keeps at most one countdownTicker
                // queued, however often the scheduler fires. Exceptions are swallowed so a tick
                // failure cannot break the scheduler.
                App.instance.handler.removeCallbacks(countdownTicker);
                App.instance.handler.postDelayed(countdownTicker, 100);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Main-thread tick that redraws the countdown digits.
     */
    public final Runnable countdownTicker = new Runnable() {
        public final void run() {
            updateCountdown();
        }
    };

    /**
     * Marks one plan as chosen. The id is a card id (vip_month, vip_year or vip_all) shared by
     * both groups, so a click on either group selects the same plan in both.
     */
    public final void selectPlan(int id) {

        // Returns before initView has looked up the cards; only the primary cards are checked, and
        // every other view is assumed found with them.
        if (primaryMonthCard == null || primaryYearCard == null || primaryAllCard == null) {
            return;
        }
        // Resets all six cards, then dims every label to half alpha in white. The chosen branch
        // below undoes this for one plan. Any other id leaves every card unselected and
        // selectedPlan unchanged.
        primaryMonthCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        secondaryMonthCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        primaryYearCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        secondaryYearCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        primaryAllCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        secondaryAllCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        int highLightColor = Color.parseColor("#FF6B41");

        primaryMonthTitle.setAlpha(0.5f);
        primaryMonthTitleUnit.setAlpha(0.5f);
        primaryMonthPrice.setAlpha(0.5f);
        primaryMonthRealPrice.setAlpha(0.5f);
        secondaryMonthTitle.setAlpha(0.5f);
        secondaryMonthTitleUnit.setAlpha(0.5f);
        secondaryMonthPrice.setAlpha(0.5f);
        secondaryMonthRealPrice.setAlpha(0.5f);
        primaryYearTitle.setAlpha(0.5f);
        primaryYearTitleUnit.setAlpha(0.5f);
        primaryYearPrice.setAlpha(0.5f);
        primaryYearOriginPrice.setAlpha(0.5f);
        primaryYearRealPrice.setAlpha(0.5f);
        secondaryYearTitle.setAlpha(0.5f);
        secondaryYearTitleUnit.setAlpha(0.5f);
        secondaryYearPrice.setAlpha(0.5f);
        secondaryYearOriginPrice.setAlpha(0.5f);
        secondaryYearRealPrice.setAlpha(0.5f);
        primaryAllTitleIcon.setAlpha(0.5f);
        primaryAllTitleUnit.setAlpha(0.5f);
        primaryAllPrice.setAlpha(0.5f);
        primaryAllOriginPrice.setAlpha(0.5f);
        primaryAllRealPrice.setAlpha(0.5f);
        secondaryAllTitleIcon.setAlpha(0.5f);
        secondaryAllTitleUnit.setAlpha(0.5f);
        secondaryAllPrice.setAlpha(0.5f);
        secondaryAllOriginPrice.setAlpha(0.5f);
        secondaryAllRealPrice.setAlpha(0.5f);
        primaryMonthTitle.setTextColor(Color.WHITE);
        primaryMonthTitleUnit.setTextColor(Color.WHITE);
        primaryMonthPrice.setTextColor(Color.WHITE);
        primaryMonthRealPrice.setTextColor(Color.WHITE);
        secondaryMonthTitle.setTextColor(Color.WHITE);
        secondaryMonthTitleUnit.setTextColor(Color.WHITE);
        secondaryMonthPrice.setTextColor(Color.WHITE);
        secondaryMonthRealPrice.setTextColor(Color.WHITE);
        primaryYearTitle.setTextColor(Color.WHITE);
        primaryYearTitleUnit.setTextColor(Color.WHITE);
        primaryYearPrice.setTextColor(Color.WHITE);
        primaryYearOriginPrice.setTextColor(Color.WHITE);
        primaryYearRealPrice.setTextColor(Color.WHITE);
        secondaryYearTitle.setTextColor(Color.WHITE);
        secondaryYearTitleUnit.setTextColor(Color.WHITE);
        secondaryYearPrice.setTextColor(Color.WHITE);
        secondaryYearOriginPrice.setTextColor(Color.WHITE);
        secondaryYearRealPrice.setTextColor(Color.WHITE);
        primaryAllTitleIcon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        primaryAllTitleUnit.setTextColor(Color.WHITE);
        primaryAllPrice.setTextColor(Color.WHITE);
        primaryAllRealPrice.setTextColor(Color.WHITE);
        primaryAllOriginPrice.setTextColor(Color.WHITE);
        secondaryAllTitleIcon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        secondaryAllTitleUnit.setTextColor(Color.WHITE);
        secondaryAllPrice.setTextColor(Color.WHITE);
        secondaryAllOriginPrice.setTextColor(Color.WHITE);
        secondaryAllRealPrice.setTextColor(Color.WHITE);

        // Month branch: full alpha and black text, the sale price in the highlight colour, code 5
        // and the selected background on both month cards.
        if (id == R.id.vip_month) {
            primaryMonthTitle.setAlpha(1f);
            primaryMonthTitleUnit.setAlpha(1f);
            primaryMonthPrice.setAlpha(1f);
            primaryMonthRealPrice.setAlpha(1f);
            secondaryMonthTitle.setAlpha(1f);
            secondaryMonthTitleUnit.setAlpha(1f);
            secondaryMonthPrice.setAlpha(1f);
            secondaryMonthRealPrice.setAlpha(1f);
            primaryMonthTitle.setTextColor(Color.BLACK);
            primaryMonthTitleUnit.setTextColor(Color.BLACK);
            primaryMonthPrice.setTextColor(Color.BLACK);
            secondaryMonthTitle.setTextColor(Color.BLACK);
            secondaryMonthTitleUnit.setTextColor(Color.BLACK);
            secondaryMonthPrice.setTextColor(Color.BLACK);
            primaryMonthRealPrice.setTextColor(highLightColor);
            secondaryMonthRealPrice.setTextColor(highLightColor);

            selectedPlan = 5;
            primaryMonthCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            secondaryMonthCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
        } else if (id == R.id.vip_year) {
            primaryYearTitle.setAlpha(1f);
            primaryYearTitleUnit.setAlpha(1f);
            primaryYearPrice.setAlpha(1f);
            primaryYearRealPrice.setAlpha(1f);
            secondaryYearTitle.setAlpha(1f);
            secondaryYearTitleUnit.setAlpha(1f);
            secondaryYearPrice.setAlpha(1f);
            secondaryYearRealPrice.setAlpha(1f);
            primaryYearTitle.setTextColor(Color.BLACK);
            primaryYearTitleUnit.setTextColor(Color.BLACK);
            primaryYearPrice.setTextColor(Color.BLACK);
            primaryYearOriginPrice.setTextColor(Color.BLACK);
            secondaryYearTitle.setTextColor(Color.BLACK);
            secondaryYearTitleUnit.setTextColor(Color.BLACK);
            secondaryYearPrice.setTextColor(Color.BLACK);
            secondaryYearOriginPrice.setTextColor(Color.BLACK);
            primaryYearRealPrice.setTextColor(highLightColor);
            secondaryYearRealPrice.setTextColor(highLightColor);

            selectedPlan = 6;
            primaryYearCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            secondaryYearCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
        } else if (id == R.id.vip_all) {
            primaryAllTitleIcon.setAlpha(1f);
            primaryAllTitleUnit.setAlpha(1f);
            primaryAllPrice.setAlpha(1f);
            primaryAllRealPrice.setAlpha(1f);
            secondaryAllTitleIcon.setAlpha(1f);
            secondaryAllTitleUnit.setAlpha(1f);
            secondaryAllPrice.setAlpha(1f);
            secondaryAllRealPrice.setAlpha(1f);
            primaryAllTitleIcon.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            primaryAllTitleUnit.setTextColor(Color.BLACK);
            primaryAllPrice.setTextColor(Color.BLACK);
            primaryAllOriginPrice.setTextColor(Color.BLACK);
            secondaryAllTitleIcon.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            secondaryAllTitleUnit.setTextColor(Color.BLACK);
            secondaryAllPrice.setTextColor(Color.BLACK);
            secondaryAllOriginPrice.setTextColor(Color.BLACK);
            primaryAllRealPrice.setTextColor(highLightColor);
            secondaryAllRealPrice.setTextColor(highLightColor);

            selectedPlan = 7;
            primaryAllCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            secondaryAllCard.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
        }
    }

    /**
     * Syncs the three plans with the stored prices. For each plan, an empty price shows the
     * spinner, hides the price text and disables both cards; otherwise it fills both groups. It
     * then applies the default selection and the buy-button state. It is safe to call repeatedly,
     * as onEvent does.
     */
    public final void refreshPrices() {
        if (TextUtils.isEmpty(App.instance.preferences.getMonthSalePrice())) {
            primaryMonthLoading.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the price's space in the layout, so the card does
            // not change size when the price arrives.
            primaryMonthRealPrice.setVisibility(View.INVISIBLE);
            primaryMonthCard.setEnabled(false);
            secondaryMonthLoading.setVisibility(View.VISIBLE);
            secondaryMonthRealPrice.setVisibility(View.INVISIBLE);
            secondaryMonthCard.setEnabled(false);
        } else {
            primaryMonthLoading.setVisibility(View.GONE);
            primaryMonthRealPrice.setVisibility(View.VISIBLE);
            primaryMonthCard.setEnabled(true);
            secondaryMonthLoading.setVisibility(View.GONE);
            secondaryMonthRealPrice.setVisibility(View.VISIBLE);
            secondaryMonthCard.setEnabled(true);
            String price = App.instance.preferences.getMonthSalePrice();
            primaryMonthRealPrice.setText(price);
            secondaryMonthRealPrice.setText(price);
            // Auto-size between 10 and 16 sp in 1 sp steps lets long localized prices fit the
            // card.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(primaryMonthRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(secondaryMonthRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // The year card needs both the sale and the old price; if either is empty, the whole year
        // block stays in its loading state.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            primaryYearLoading.setVisibility(View.VISIBLE);
            primaryYearPrice.setVisibility(View.INVISIBLE);
            primaryYearRealPrice.setVisibility(View.INVISIBLE);
            primaryYearOriginPrice.setVisibility(View.INVISIBLE);
            primaryYearCard.setEnabled(false);
            secondaryYearLoading.setVisibility(View.VISIBLE);
            secondaryYearPrice.setVisibility(View.INVISIBLE);
            secondaryYearRealPrice.setVisibility(View.INVISIBLE);
            secondaryYearOriginPrice.setVisibility(View.INVISIBLE);
            secondaryYearCard.setEnabled(false);
        } else {
            primaryYearLoading.setVisibility(View.GONE);
            primaryYearPrice.setVisibility(View.VISIBLE);
            primaryYearRealPrice.setVisibility(View.VISIBLE);
            primaryYearOriginPrice.setVisibility(View.VISIBLE);
            primaryYearCard.setEnabled(true);
            secondaryYearLoading.setVisibility(View.GONE);
            secondaryYearPrice.setVisibility(View.VISIBLE);
            secondaryYearRealPrice.setVisibility(View.VISIBLE);
            secondaryYearOriginPrice.setVisibility(View.VISIBLE);
            secondaryYearCard.setEnabled(true);
            String priceOrigin = App.instance.preferences.getYearlyOldPrice();
            String price = App.instance.preferences.getYearlySalePrice();
            String priceCurrency = App.instance.preferences.getYearlySalePriceSymbol();

            // Monthly equivalent in micros, using integer division. For example, 59,990,000 micros
            // / 12 gives 4,999,166, which is passed as 4.999166 to formatCurrency with the stored
            // symbol.
            long priceAmountMicros = App.instance.preferences.getYearlySalePrice1000000();
            long priceMonth = priceAmountMicros / 12;
            // A stored micros value below 12, or 0, yields 0, and the per-month line is then left
            // blank.
            if (priceMonth == 0) {
                primaryYearPrice.setText("");
                secondaryYearPrice.setText("");
            } else {
                String formatPriceMonth = ViewUtils
                        .formatCurrency(priceCurrency, priceMonth * 1.0 / 1000000);
                primaryYearPrice.setText(getResources().getString(R.string.vip_price_month, formatPriceMonth));
                secondaryYearPrice.setText(getResources().getString(R.string.vip_price_month, formatPriceMonth));
            }
            primaryYearRealPrice.setText(price);
            primaryYearOriginPrice.setText(priceOrigin);
            secondaryYearRealPrice.setText(price);
            secondaryYearOriginPrice.setText(priceOrigin);
            // Paint.setFlags replaces every flag, so anti-aliasing is set again alongside the
            // strike-through.
            primaryYearOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            secondaryYearOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(primaryYearRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(primaryYearOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(secondaryYearRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(secondaryYearOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // Only the in-app sale price decides the loading state here; the old price is shown as
        // stored, even if it is empty.
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            primaryAllLoading.setVisibility(View.VISIBLE);
            primaryAllRealPrice.setVisibility(View.INVISIBLE);
            primaryAllOriginPrice.setVisibility(View.INVISIBLE);
            primaryAllCard.setEnabled(false);
            secondaryAllLoading.setVisibility(View.VISIBLE);
            secondaryAllRealPrice.setVisibility(View.INVISIBLE);
            secondaryAllOriginPrice.setVisibility(View.INVISIBLE);
            secondaryAllCard.setEnabled(false);
        } else {
            primaryAllLoading.setVisibility(View.GONE);
            primaryAllRealPrice.setVisibility(View.VISIBLE);
            primaryAllOriginPrice.setVisibility(View.VISIBLE);
            primaryAllCard.setEnabled(true);
            secondaryAllLoading.setVisibility(View.GONE);
            secondaryAllRealPrice.setVisibility(View.VISIBLE);
            secondaryAllOriginPrice.setVisibility(View.VISIBLE);
            secondaryAllCard.setEnabled(true);
            String priceA = App.instance.preferences.getInAppSalePrice();
            String priceOriginA = App.instance.preferences.getInAppOldPrice();
            primaryAllRealPrice.setText(priceA);
            primaryAllOriginPrice.setText(priceOriginA);
            secondaryAllRealPrice.setText(priceA);
            secondaryAllOriginPrice.setText(priceOriginA);
            primaryAllOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            secondaryAllOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(primaryAllRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(primaryAllOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(secondaryAllRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(secondaryAllOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // Defaults to the year plan only when nothing is selected yet, so later refreshes do not
        // override the user's choice.
        if (!App.instance.isVip() && selectedPlan == -1) {
            selectPlan(R.id.vip_year);
        }

        // VIP users see the already-bought label, and the button is disabled, which stops onClick
        // from firing for it.
        if (App.instance.isVip()) {
            vipButtonText.setText(R.string.vip_btn_alreadybuy);
            vipButton.setEnabled(false);
        } else {
            vipButtonText.setText(getResources().getString(R.string.vip_get_x_off, "30%"));
            vipButton.setEnabled(true);
        }

    }

    /**
     * Builds the page in a fixed order: the billing manager first, then all view lookups,
     * listeners, toolbar and status-bar spacing, and then refreshPrices, which needs every price
     * view found. After that it applies styling, posts fetch tasks for prices still missing, and
     * records the offer start time once.
     */
    @Override
    public void initView(View parent) {
        billingHelper = new BillingManager(this);

        vipButton = parent.findViewById(R.id.vip_btn);
        vipButtonText = parent.findViewById(R.id.vip_btn_text);
        arrowAnimation = parent.findViewById(R.id.arrow_animation);

        // The two groups share child ids, so every price view must be looked up through its own
        // group and not through parent.
        View productLayoutPrimary = parent.findViewById(R.id.vip_price_group1);
        View productLayoutSecondary = parent.findViewById(R.id.vip_price_group2);

        primaryYearTop = productLayoutPrimary.findViewById(R.id.vip_year_top);
        secondaryYearTop = productLayoutSecondary.findViewById(R.id.vip_year_top);
        primaryMonthTitle = productLayoutPrimary.findViewById(R.id.vip_month_title);
        primaryMonthTitleUnit = productLayoutPrimary.findViewById(R.id.vip_month_title_unit);
        primaryYearTitle = productLayoutPrimary.findViewById(R.id.vip_year_title);
        primaryYearTitleUnit = productLayoutPrimary.findViewById(R.id.vip_year_title_unit);
        primaryAllTitleIcon = productLayoutPrimary.findViewById(R.id.vip_all_title);
        primaryAllTitleUnit = productLayoutPrimary.findViewById(R.id.vip_all_title_unit);
        primaryMonthPrice = productLayoutPrimary.findViewById(R.id.vip_month_price);
        primaryMonthRealPrice = productLayoutPrimary.findViewById(R.id.vip_month_realprice);
        primaryYearPrice = productLayoutPrimary.findViewById(R.id.vip_year_price);
        primaryYearRealPrice = productLayoutPrimary.findViewById(R.id.vip_year_realprice);
        primaryYearOriginPrice = productLayoutPrimary.findViewById(R.id.vip_year_origin_price);
        primaryAllPrice = productLayoutPrimary.findViewById(R.id.vip_all_price);
        primaryAllRealPrice = productLayoutPrimary.findViewById(R.id.vip_all_realprice);
        primaryAllOriginPrice = productLayoutPrimary.findViewById(R.id.vip_all_origin_price);
        primaryMonthCard = productLayoutPrimary.findViewById(R.id.vip_month);
        primaryYearCard = productLayoutPrimary.findViewById(R.id.vip_year);
        primaryAllCard = productLayoutPrimary.findViewById(R.id.vip_all);
        primaryMonthLoading = productLayoutPrimary.findViewById(R.id.vip_month_loading);
        primaryYearLoading = productLayoutPrimary.findViewById(R.id.vip_year_loading);
        primaryAllLoading = productLayoutPrimary.findViewById(R.id.vip_all_loading);

        secondaryMonthTitle = productLayoutSecondary.findViewById(R.id.vip_month_title);
        secondaryMonthTitleUnit = productLayoutSecondary.findViewById(R.id.vip_month_title_unit);
        secondaryYearTitle = productLayoutSecondary.findViewById(R.id.vip_year_title);
        secondaryYearTitleUnit = productLayoutSecondary.findViewById(R.id.vip_year_title_unit);
        secondaryAllTitleIcon = productLayoutSecondary.findViewById(R.id.vip_all_title);
        secondaryAllTitleUnit = productLayoutSecondary.findViewById(R.id.vip_all_title_unit);
        secondaryMonthPrice = productLayoutSecondary.findViewById(R.id.vip_month_price);
        secondaryMonthRealPrice = productLayoutSecondary.findViewById(R.id.vip_month_realprice);
        secondaryYearPrice = productLayoutSecondary.findViewById(R.id.vip_year_price);
        secondaryYearRealPrice = productLayoutSecondary.findViewById(R.id.vip_year_realprice);
        secondaryYearOriginPrice = productLayoutSecondary.findViewById(R.id.vip_year_origin_price);
        secondaryAllPrice = productLayoutSecondary.findViewById(R.id.vip_all_price);
        secondaryAllRealPrice = productLayoutSecondary.findViewById(R.id.vip_all_realprice);
        secondaryAllOriginPrice = productLayoutSecondary.findViewById(R.id.vip_all_origin_price);
        secondaryMonthCard = productLayoutSecondary.findViewById(R.id.vip_month);
        secondaryYearCard = productLayoutSecondary.findViewById(R.id.vip_year);
        secondaryAllCard = productLayoutSecondary.findViewById(R.id.vip_all);
        secondaryMonthLoading = productLayoutSecondary.findViewById(R.id.vip_month_loading);
        secondaryYearLoading = productLayoutSecondary.findViewById(R.id.vip_year_loading);
        secondaryAllLoading = productLayoutSecondary.findViewById(R.id.vip_all_loading);

        // Starts the arrow animation only once its composition is loaded, because playing before
        // that has nothing to show.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });

        // Reads the entry-point extras before the analytics calls that use fromTag and info.
        fromType = getIntent().getIntExtra("from", -1);
        info = getIntent().getStringExtra("info");
        fromTag = VipBillingHelper.getVipFromSource(fromType, pageSuffix);
        int vipStyle = App.instance.preferences.getVipShowCount();
        // The show event is logged twice, once under the plain name and once with pageSuffix
        // appended; both carry fromTag and the stored vip show count.
        Analytics.getInstance().logEvent("vip_show", "key_vip_show", fromTag + "#" + vipStyle);
        Analytics.getInstance()
                .logEvent("vip_show" + pageSuffix, "key_vip_show", fromTag + "#" + vipStyle);
        // The extra event with info is sent one second later, and only when info is non-empty.
        if (!TextUtils.isEmpty(info)) {
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", fromTag + "#" + info);
                }
            }, 1000);
        }
        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");
        vipButton.setOnClickListener(this);
        primaryMonthCard.setOnClickListener(this);
        primaryYearCard.setOnClickListener(this);
        primaryAllCard.setOnClickListener(this);
        secondaryMonthCard.setOnClickListener(this);
        secondaryYearCard.setOnClickListener(this);
        secondaryAllCard.setOnClickListener(this);

        TextView mVipDetailText = parent.findViewById(R.id.vip_detail);
        // Lets the detail text scroll inside its own bounds.
        mVipDetailText.setMovementMethod(ScrollingMovementMethod.getInstance());

        ToolbarView mToolbar = parent.findViewById(R.id.toolbar);
        mToolbar.setToolbarLayoutBackGround(R.color.transparent);
        mToolbar.setToolbarLeftResources(R.drawable.ic_close_white);
        mToolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);

        mToolbar.setToolbarRightBtnShow(true);
        mToolbar.setToolbarRightBtnBackground(null);
        mToolbar.setToolbarRightBtnBackground(
                ContextCompat.getDrawable(
                        App.instance,
                        R.drawable.shape_button_transparent_1_8dp));
        mToolbar.setToolbarRightBtnTextSize(
                App.instance.getResources().getDimensionPixelOffset(
                        R.dimen.size_12dp));
        mToolbar.setToolbarRightBtnText(App.instance.getResources().getString(
                R.string.restore));
        mToolbar.setOnToolbarClickListener(this);

        // Sizes the placeholder view to the status bar height so content starts below it.
        View holder = parent.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams param = holder.getLayoutParams();
        param.height = StatusBarHelper.getStatusBarHeight(App.instance);
        holder.setLayoutParams(param);

        hourFirstDigit = parent.findViewById(R.id.vip_hour1);
        hourSecondDigit = parent.findViewById(R.id.vip_hour2);
        minuteFirstDigit = parent.findViewById(R.id.vip_minute1);
        minuteSecondDigit = parent.findViewById(R.id.vip_minute2);
        secondFirstDigit = parent.findViewById(R.id.vip_second1);
        secondSecondDigit = parent.findViewById(R.id.vip_second2);

        // Feature tiles. Each opens VipBillingActivitySecond with a feature index chosen in
        // onClick.
        View template = parent.findViewById(R.id.vip_template);
        View custom = parent.findViewById(R.id.vip_custom);
        View inv = parent.findViewById(R.id.vip_inv);
        View est = parent.findViewById(R.id.vip_est);
        View client = parent.findViewById(R.id.vip_client);
        View items = parent.findViewById(R.id.vip_items);
        View tax = parent.findViewById(R.id.vip_tax);
        View business = parent.findViewById(R.id.vip_business);
        View sign = parent.findViewById(R.id.vip_sign);
        View pay = parent.findViewById(R.id.vip_pay);
        View report = parent.findViewById(R.id.vip_report);

        template.setOnClickListener(this);
        custom.setOnClickListener(this);
        inv.setOnClickListener(this);
        est.setOnClickListener(this);
        client.setOnClickListener(this);
        items.setOnClickListener(this);
        tax.setOnClickListener(this);
        business.setOnClickListener(this);
        sign.setOnClickListener(this);
        pay.setOnClickListener(this);
        report.setOnClickListener(this);

        // The first fill of prices; this call also applies the default year selection for non-VIP
        // users.
        refreshPrices();

        primaryYearTop.setBackgroundResource(R.drawable.shape_vip_festival_normal2_item_highlight_bg);
        primaryYearTop.setTextColor(Color.BLACK);
        secondaryYearTop.setBackgroundResource(R.drawable.shape_vip_festival_normal2_item_highlight_bg);
        secondaryYearTop.setTextColor(Color.BLACK);

        int loadTintColor = Color.parseColor("#F1BD5B");
        primaryMonthLoading.setIndeterminateTintList(ColorStateList.valueOf(loadTintColor));
        primaryYearLoading.setIndeterminateTintList(ColorStateList.valueOf(loadTintColor));
        primaryAllLoading.setIndeterminateTintList(ColorStateList.valueOf(loadTintColor));
        secondaryMonthLoading.setIndeterminateTintList(ColorStateList.valueOf(loadTintColor));
        secondaryYearLoading.setIndeterminateTintList(ColorStateList.valueOf(loadTintColor));
        secondaryAllLoading.setIndeterminateTintList(ColorStateList.valueOf(loadTintColor));

        // If prices are not stored yet, helper tasks are posted on the app handler:
        // FestivalNew4ShowTask right away when the yearly price is missing, and
        // FestivalNew4HideTask after 2 seconds when the in-app price is missing.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            App.instance.handler.post(new FestivalNew4ShowTask(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            App.instance.handler.postDelayed(new FestivalNew4HideTask(this), 2 * 1000L);
        }

        // The start time is written only when none is stored, so reopening the page keeps counting
        // down from the first visit.
        long currentTime = App.instance.preferences.getFestivalStartTime();
        if (currentTime == 0) {
            App.instance.preferences.setFestivalStartTime(System.currentTimeMillis());
        }
    }

    /**
     * Writes the last two decimal digits of value, for example 7 as "0" and "7", or 123 as "2" and
     * "3". It does nothing if either view is null.
     */
    public final void setCountdownDigits(TextView firstDigit, TextView secondDigit, long value) {
        if (firstDigit != null && secondDigit != null) {
            firstDigit.setText("" + value / 10 % 10);
            secondDigit.setText("" + value / 1 % 10);
        }
    }

    /**
     * Returns true while time remains, after redrawing the digits. On expiry, on an out-of-range
     * value or on any exception it returns false; the first two cases also show zeros and stop
     * billingClient.
     */
    public final boolean updateCountdown() {
        try {
            long yearTime = App.instance.preferences.getFestivalStartTime();
            if (yearTime == 0) {
                yearTime = System.currentTimeMillis();
                App.instance.preferences.setFestivalStartTime(yearTime);
            }
            // The offer runs for one day from its stored start time
            long countTime = yearTime + 86400000L - System.currentTimeMillis();
            Log.e("VipSpecial", "updateCountTime leftTime = " + countTime);
            // Once the day has passed, the digits freeze at 00:00:00 and the periodic task stops.
            if (countTime <= 0) {
                setCountdownDigits(hourFirstDigit, hourSecondDigit, 0);
                setCountdownDigits(minuteFirstDigit, minuteSecondDigit, 0);
                setCountdownDigits(secondFirstDigit, secondSecondDigit, 0);
                this.billingClient.stop();
                return false;
            }
            // This happens when the stored start is not earlier than the current clock reading,
            // for example after the clock was moved back; the display is zeroed and the scheduler
            // stops.
            if (countTime >= 86400000L) {
                setCountdownDigits(hourFirstDigit, hourSecondDigit, 0);
                setCountdownDigits(minuteFirstDigit, minuteSecondDigit, 0);
                setCountdownDigits(secondFirstDigit, secondSecondDigit, 0);
                this.billingClient.stop();
                return false;
            }
            // Example: 1 h 2 min 3 s after the start, 82,677,000 ms remain, giving 82,677 s. That
            // splits into 82,677 % 60 = 57 s, 1,377 % 60 = 57 min and 82,677 / 3600 = 22 h, shown
            // as 22:57:57. The remaining time is below 86,400 s here, so the hour is at most 23
            // and the % 60 on it never changes it.
            countTime /= 1000;
            long second60 = countTime % 60;
            long minute60 = countTime / 60 % 60;
            long hour24 = countTime / 3600 % 60;
            setCountdownDigits(hourFirstDigit, hourSecondDigit, hour24);
            setCountdownDigits(minuteFirstDigit, minuteSecondDigit, minute60);
            setCountdownDigits(secondFirstDigit, secondSecondDigit, second60);
            return true;

        } catch (Exception e) {
            // Any failure, such as a missing preferences object, silently leaves the digits as
            // they are.
            return false;
        }
    }

    /**
     * The toolbar close button does not finish the page directly; it logs vip_close with the page
     * suffix and shows the first-month offer dialog.
     */
    @Override
    public void onBackClicked(View v) {
        Analytics analytics = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), pageSuffix, analytics);
        vipDialog = VipBillingHelper.showFirstMonthDialog(this, fromTag,
                info, billingHelper);
    }

    /**
     * The system back key behaves like the close button, but it shows the dialog before logging.
     */
    @Override
    public void onBackPressed() {
        vipDialog = VipBillingHelper.showFirstMonthDialog(this, fromTag,
                info, billingHelper);
        Analytics analytics = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), pageSuffix, analytics);
    }

    /**
     * Dispatches by view id: plan cards select a plan, the buy button starts a purchase, and
     * feature tiles open the second paywall.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.vip_month:
            case R.id.vip_year:
            case R.id.vip_all:
                // The card id itself is passed, which is why selectPlan compares against the card
                // ids.
                int selectPlan = id;
                selectPlan(selectPlan);
                break;
            case R.id.vip_btn:
                // No purchase is started until a plan is selected or the billing manager exists;
                // the continue event is logged either way.
                if (billingHelper != null && selectedPlan != -1) {
                    billingHelper.setPendingPurchase(selectedPlan, fromTag, info, null);
                }
                Analytics analytics = ConfigHelper.configure("vip_continue");
                TextAppender.appendAndDispatch(new StringBuilder("vip_continue"), pageSuffix, analytics);
                break;
            case R.id.vip_template:
            case R.id.vip_custom:
            case R.id.vip_inv:
            case R.id.vip_est:
            case R.id.vip_client:
            case R.id.vip_items:
            case R.id.vip_tax:
            case R.id.vip_business:
            case R.id.vip_sign:
            case R.id.vip_pay:
            case R.id.vip_report:
                // Maps tiles to indices 1 to 10, with the invoice and estimate tiles both using 3;
                // the index travels as the int "info" extra.
                int featureIndex = 0;
                switch (id) {
                    case R.id.vip_template:
                        featureIndex = 1;
                        break;
                    case R.id.vip_custom:
                        featureIndex = 2;
                        break;
                    case R.id.vip_inv:
                    case R.id.vip_est:
                        featureIndex = 3;
                        break;
                    case R.id.vip_client:
                        featureIndex = 4;
                        break;
                    case R.id.vip_items:
                        featureIndex = 5;
                        break;
                    case R.id.vip_tax:
                        featureIndex = 6;
                        break;
                    case R.id.vip_business:
                        featureIndex = 7;
                        break;
                    case R.id.vip_sign:
                        featureIndex = 8;
                        break;
                    case R.id.vip_pay:
                        featureIndex = 9;
                        break;
                    case R.id.vip_report:
                        featureIndex = 10;
                        break;
                }
                // Passes fromTag, not fromType, as the "from" extra to the next page.
                Intent intent = new Intent(this, VipBillingActivitySecond.class);
                intent.putExtra("from", fromTag);
                intent.putExtra("info", featureIndex);
                startActivity(intent);
                break;
        }
    }

    /**
     * Releases the billing connection and the Lottie listener and animation after the base
     * teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.endConnection();
        }
        if (arrowAnimation != null) {
            arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if (arrowAnimation.isAnimating()) {
                arrowAnimation.cancelAnimation();
            }
        }
    }

    /**
     * Events arrive through the base class. Codes 102 and 103 both rerun refreshPrices, so newly
     * fetched prices replace the spinners.
     */
    @Override
    public void onEvent(EventMessage event) {
        if (event.code == 102) {
            // Posted to the UI thread because the event may be delivered off the main thread, and
            // views must only be touched there.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    refreshPrices();
                }
            });
        } else if (event.code == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPrices();
                }
            });
        } else if (event.code == 103) {
            if (vipDialog != null && vipDialog.isVisible()) {
                vipDialog.dismiss();
            }
        }
    }

    /**
     * Draws the digits right away, so they are correct before the first scheduled tick, and then
     * starts the periodic countdown; onStop stops it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateCountdown();
        PeriodicTaskScheduler.TaskHolder taskHolder =
                new PeriodicTaskScheduler.TaskHolder(countdownScheduler);
        this.billingClient.start(taskHolder);
    }

    /**
     * Restore button. It re-queries the subscription purchases and then, 2 seconds later, the
     * in-app purchases through billingHelper, each only if the network is available; otherwise it
     * logs a failure reason.
     */
    @Override
    public void onRightClicked(View v) {

        // A finishing activity skips the toast and the queries.
        if (isFinishing()) {
            return;
        }

        // The toast and the adfree_restore event happen on every tap, even when the throttle below
        // blocks the queries.
        Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
        Analytics analytics = Analytics.getInstance();
        analytics.logEvent("adfree_restore");
        long time = System.currentTimeMillis();
        long subTime = time - lastRestoreTime;
        // Taps less than 4000 ms after the last accepted restore do not query again; for example,
        // a tap 3 seconds after the previous one only shows the toast.
        if (subTime > 4000) {
            lastRestoreTime = time;
            App.instance.handler.post(new Runnable() {

                @Override
                public void run() {
                    if (billingHelper != null) {
                        boolean networkAvailable = CommonUtils.isNetworkAvailable();
                        if (networkAvailable) {
                            billingHelper.querySubsProducts();
                        } else {
                            Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                        }
                    }
                }
            });
            // The in-app query runs 2 seconds after the subscription query is posted, so the two
            // requests do not start together.
            App.instance.handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (billingHelper != null) {
                        boolean networkAvailable = CommonUtils.isNetworkAvailable();
                        if (networkAvailable) {
                            billingHelper.queryInAppProducts();
                        } else {
                            Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                        }
                    }
                }
            }, 2 * 1000);
        }
    }

    /**
     * Pairs with onResume, so the countdown only ticks while the page is visible.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.billingClient.stop();
    }
}
