/*
 * Runs a paywall screen with three purchase cards (month, year, all) whose prices are read from
 * App.instance.preferences, plus a 24-hour countdown and a restore action. initView binds the
 * views, logs show events, calls refreshPrices and seeds the festival start time. refreshPrices
 * fills each card or shows its spinner, then selects the yearly card by default. selectPlan
 * restyles the cards and records the choice in selectedPlan, which the continue button passes to
 * BillingManager.setPendingPurchase. Between onResume and onStop, ticker runs countdownRunner,
 * which reposts countdownUpdater so that updateCountdown redraws the digits; events 102 and 103
 * rerun refreshPrices on the UI thread.
 */
package com.cyveria.invoice.billing;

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

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.billing.BillingManager;
import app.billing.ConfigHelper;
import app.billing.TextAppender;
import app.billing.VipBillingHelper;
import app.billing.FestivalNew3ShowTask;
import app.billing.FestivalNew3HideTask;

import app.util.ViewUtils;

import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;
import app.dialog3.CommonUtils;

import analytics.Analytics;

import androidx.core.content.ContextCompat;

import event.EventMessage;

public class VipBillingActivityFestivalNew3 extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    /**
     * Appended to analytics event names, for example "vip_show_bn3", and passed to
     * VipBillingHelper to build sourceTag, so events from this page can be told apart from those
     * of other billing pages.
     */
    public final String pageSuffix = "_bn3";

    public View vipButton;
    public TextView vipButtonText;
    public LottieAnimationView arrowAnimation;

    public View vipMonthView;
    public View vipYearView;
    public View vipAllView;
    public TextView vipYearTop;

    public ProgressBar vipMonthLoading;
    public ProgressBar vipYearLoading;
    public ProgressBar vipAllLoading;

    public TextView vipMonthTitle;
    public TextView vipMonthTitleUnit;
    public TextView vipYearTitle;
    public TextView vipYearTitleUnit;
    public ImageView vipAllTitle;
    public TextView vipAllTitleUnit;
    public TextView vipMonthPrice;
    public TextView vipMonthRealPrice;
    public TextView vipYearPrice;
    public TextView vipYearRealPrice;
    public TextView vipYearOriginPrice;
    public TextView vipAllPrice;
    public TextView vipAllRealPrice;
    public TextView vipAllOriginPrice;

    public CustomDialog dialog;
    public BillingManager billingHelper;
    /**
     * Plan code handed to setPendingPurchase: 5 for the month card, 6 for the year card, 7 for the
     * all card. -1 means nothing is chosen yet, and the continue button then starts no purchase.
     */
    public int selectedPlan = -1;
    public String sourceTag = "";
    public int fromSource = -1;
    public String extraInfo = "";

    /**
     * Time of the last restore request that got past the 4000 ms throttle in onRightClicked; it
     * starts at 0, so the first tap always queries.
     */
    public long lastRestoreTime;

    public TextView hour1;
    public TextView hour2;
    public TextView minute1;
    public TextView minute2;
    public TextView second1;
    public TextView second2;

    /**
     * Drives the countdown. onResume starts it and onStop and updateCountdown stop it, so it only
     * ticks while the page is visible and the window is open.
     */
    public final PeriodicTaskScheduler ticker = new PeriodicTaskScheduler();

    /**
     * Each tick drops any pending countdownUpdater before posting a new one 100 ms later. Quick
     * repeated ticks therefore collapse into a single redraw instead of piling up on the shared
     * handler, and any exception is swallowed so the ticker keeps going.
     */
    public final Runnable countdownRunner = new Runnable() {
        @Override
        public void run() {
            try {
                App.instance.handler.removeCallbacks(countdownUpdater);
                App.instance.handler.postDelayed(countdownUpdater, 100);
            } catch (Exception ex) {
            }
        }
    };

    public final Runnable countdownUpdater = new Runnable() {
        @Override
        public void run() {
            updateCountdown();
        }
    };

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

    @Override
    public int getResID() {
        // CJK locales get their own layout; both layouts must contain every view id that initView
        // looks up.
        return CommonUtils.isCjkLocale() ? R.layout.activity_vip_billing_festival_new2_cn : R.layout.activity_vip_billing_festival_new2;
    }

    /**
     * Resets all three cards to the unselected look (normal background, white text, 50% alpha),
     * then highlights only the card whose id matches. Any other id leaves every card dimmed and
     * selectedPlan unchanged. It returns early before initView has bound the card views. Example:
     * tapping vip_year makes its texts opaque and black, colours its real price orange, gives it
     * the selected background and sets selectedPlan to 6.
     */
    public final void selectPlan(int id) {
        if (vipMonthView == null || vipYearView == null || vipAllView == null) {
            return;
        }
        vipMonthView.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        vipYearView.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        vipAllView.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);

        int select_price_color = Color.parseColor("#FF6B41");

        vipMonthTitle.setAlpha(0.5f);
        vipMonthTitleUnit.setAlpha(0.5f);
        vipMonthPrice.setAlpha(0.5f);
        vipMonthRealPrice.setAlpha(0.5f);

        vipYearTitle.setAlpha(0.5f);
        vipYearTitleUnit.setAlpha(0.5f);
        vipYearPrice.setAlpha(0.5f);
        vipYearOriginPrice.setAlpha(0.5f);
        vipYearRealPrice.setAlpha(0.5f);

        vipAllTitle.setAlpha(0.5f);
        vipAllTitleUnit.setAlpha(0.5f);
        vipAllPrice.setAlpha(0.5f);
        vipAllOriginPrice.setAlpha(0.5f);
        vipAllRealPrice.setAlpha(0.5f);

        vipMonthTitle.setTextColor(Color.WHITE);
        vipMonthTitleUnit.setTextColor(Color.WHITE);
        vipMonthPrice.setTextColor(Color.WHITE);
        vipMonthRealPrice.setTextColor(Color.WHITE);

        vipYearTitle.setTextColor(Color.WHITE);
        vipYearTitleUnit.setTextColor(Color.WHITE);
        vipYearPrice.setTextColor(Color.WHITE);
        vipYearOriginPrice.setTextColor(Color.WHITE);
        vipYearRealPrice.setTextColor(Color.WHITE);

        // The all card's title is an image, so it is recoloured with a tint instead of a text
        // colour.
        vipAllTitle.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        vipAllTitleUnit.setTextColor(Color.WHITE);
        vipAllPrice.setTextColor(Color.WHITE);
        vipAllOriginPrice.setTextColor(Color.WHITE);
        vipAllRealPrice.setTextColor(Color.WHITE);

        if (id == R.id.vip_month) {
            vipMonthTitle.setAlpha(1.0f);
            vipMonthTitleUnit.setAlpha(1.0f);
            vipMonthPrice.setAlpha(1.0f);
            vipMonthRealPrice.setAlpha(1.0f);

            vipMonthTitle.setTextColor(Color.BLACK);
            vipMonthTitleUnit.setTextColor(Color.BLACK);
            vipMonthPrice.setTextColor(Color.BLACK);
            vipMonthRealPrice.setTextColor(select_price_color);

            vipMonthView.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            selectedPlan = 5;
        } else if (id == R.id.vip_year) {
            vipYearTitle.setAlpha(1.0f);
            vipYearTitleUnit.setAlpha(1.0f);
            vipYearPrice.setAlpha(1.0f);
            vipYearRealPrice.setAlpha(1.0f);

            vipYearTitle.setTextColor(Color.BLACK);
            vipYearTitleUnit.setTextColor(Color.BLACK);
            vipYearPrice.setTextColor(Color.BLACK);
            vipYearOriginPrice.setTextColor(Color.BLACK);
            vipYearRealPrice.setTextColor(select_price_color);

            vipYearView.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            selectedPlan = 6;
        } else if (id == R.id.vip_all) {
            vipAllTitle.setAlpha(1.0f);
            vipAllTitleUnit.setAlpha(1.0f);
            vipAllPrice.setAlpha(1.0f);
            vipAllRealPrice.setAlpha(1.0f);

            vipAllTitle.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            vipAllTitleUnit.setTextColor(Color.BLACK);
            vipAllPrice.setTextColor(Color.BLACK);
            vipAllOriginPrice.setTextColor(Color.BLACK);
            vipAllRealPrice.setTextColor(select_price_color);

            vipAllView.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            selectedPlan = 7;
        }
    }

    /**
     * Each card stays disabled behind its spinner until the prices it needs are stored. The month
     * card needs only its sale price, the year card needs both sale and old price, and the all
     * card needs its in-app sale price. Calling this again after new prices arrive, as onEvent
     * does, enables the cards in place.
     */
    public final void refreshPrices() {
        if (TextUtils.isEmpty(App.instance.preferences.getMonthSalePrice())) {
            vipMonthLoading.setVisibility(View.VISIBLE);
            vipMonthRealPrice.setVisibility(View.INVISIBLE);
            vipMonthView.setEnabled(false);
        } else {
            vipMonthLoading.setVisibility(View.GONE);
            vipMonthRealPrice.setVisibility(View.VISIBLE);
            vipMonthView.setEnabled(true);
            String monthRealPrice = App.instance.preferences.getMonthSalePrice();
            vipMonthRealPrice.setText(monthRealPrice);
            // Lets the price shrink from 16 sp down to 10 sp in 1 sp steps so that long localized
            // prices still fit the card.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vipMonthRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())
                || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            vipYearLoading.setVisibility(View.VISIBLE);
            vipYearPrice.setVisibility(View.INVISIBLE);
            vipYearRealPrice.setVisibility(View.INVISIBLE);
            vipYearOriginPrice.setVisibility(View.INVISIBLE);
            vipYearView.setEnabled(false);
        } else {
            vipYearLoading.setVisibility(View.GONE);
            vipYearPrice.setVisibility(View.VISIBLE);
            vipYearRealPrice.setVisibility(View.VISIBLE);
            vipYearOriginPrice.setVisibility(View.VISIBLE);
            vipYearView.setEnabled(true);

            String yearOriginPrice = App.instance.preferences.getYearlyOldPrice();
            String yearCurrentPrice = App.instance.preferences.getYearlySalePrice();
            String currencyCode = App.instance.preferences.getYearlySalePriceSymbol();

            // Yearly price expressed per month, in micros
            long yearPriceMicros = App.instance.preferences.getYearlySalePrice1000000()/12;
            if (yearPriceMicros == 0) {
                vipYearPrice.setText("");
            } else {
                double yearValue = yearPriceMicros * 1.0 / 1E06;
                String price = ViewUtils.formatCurrency(currencyCode, yearValue);
                String priceMonthString = getResources().getString(R.string.vip_price_month, price);
                vipYearPrice.setText(priceMonthString);
            }

            vipYearRealPrice.setText(yearCurrentPrice);
            vipYearOriginPrice.setText(yearOriginPrice);
            // setFlags replaces the paint's whole flag set, so anti-aliasing is listed again next
            // to strike-through.
            vipYearOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                    | Paint.ANTI_ALIAS_FLAG);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vipYearRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vipYearOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            vipAllLoading.setVisibility(View.VISIBLE);
            vipAllRealPrice.setVisibility(View.INVISIBLE);
            vipAllOriginPrice.setVisibility(View.INVISIBLE);
            vipAllView.setEnabled(false);
        } else {
            vipAllLoading.setVisibility(View.GONE);
            vipAllRealPrice.setVisibility(View.VISIBLE);
            vipAllOriginPrice.setVisibility(View.VISIBLE);
            vipAllView.setEnabled(true);
            String allCurrentPrice = App.instance.preferences.getInAppSalePrice();
            String allOriginPrice = App.instance.preferences.getInAppOldPrice();
            vipAllRealPrice.setText(allCurrentPrice);
            vipAllOriginPrice.setText(allOriginPrice);
            vipAllOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                    | Paint.ANTI_ALIAS_FLAG);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vipAllRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vipAllOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // A default choice is applied once, and only for users who are not yet VIP, so a card the
        // user picked is not overridden when prices refresh later.
        if (App.instance.isVip() == false) {
            if (selectedPlan == -1) {
                selectPlan(R.id.vip_year);
            }
        }
        // VIP users see the already-bought text and cannot press the button again.
        if (App.instance.isVip()) {
            vipButtonText.setText(R.string.vip_btn_alreadybuy);
            vipButton.setEnabled(false);
        } else {
            vipButtonText.setText(R.string.vip_continue);
            vipButton.setEnabled(true);
        }
    }

    @Override
    public void initView(View view) {
        // Created before any view binding because onRightClicked, onClick and onDestroy all use
        // it, and the dialogs opened on close receive it as well.
        billingHelper = new BillingManager(this);
        vipButton = view.findViewById(R.id.vip_btn);
        vipButtonText = (TextView) view.findViewById(R.id.vip_btn_text);
        arrowAnimation = (LottieAnimationView) view.findViewById(R.id.arrow_animation);
        vipMonthTitle = (TextView) view.findViewById(R.id.vip_month_title);
        vipMonthTitleUnit = (TextView) view.findViewById(R.id.vip_month_title_unit);
        vipYearTitle = (TextView) view.findViewById(R.id.vip_year_title);
        vipYearTitleUnit = (TextView) view.findViewById(R.id.vip_year_title_unit);
        vipAllTitle = (ImageView) view.findViewById(R.id.vip_all_title);
        vipAllTitleUnit = (TextView) view.findViewById(R.id.vip_all_title_unit);
        vipMonthPrice = (TextView) view.findViewById(R.id.vip_month_price);
        vipMonthRealPrice = (TextView) view.findViewById(R.id.vip_month_realprice);
        vipYearPrice = (TextView) view.findViewById(R.id.vip_year_price);
        vipYearRealPrice = (TextView) view.findViewById(R.id.vip_year_realprice);
        vipYearOriginPrice = (TextView) view.findViewById(R.id.vip_year_origin_price);
        vipAllPrice = (TextView) view.findViewById(R.id.vip_all_price);
        vipAllRealPrice = (TextView) view.findViewById(R.id.vip_all_realprice);
        vipAllOriginPrice = (TextView) view.findViewById(R.id.vip_all_origin_price);
        vipMonthView = view.findViewById(R.id.vip_month);
        vipYearView = view.findViewById(R.id.vip_year);
        vipAllView = view.findViewById(R.id.vip_all);
        vipYearTop = (TextView) view.findViewById(R.id.vip_year_top);
        vipMonthLoading = (ProgressBar) view.findViewById(R.id.vip_month_loading);
        vipYearLoading = (ProgressBar) view.findViewById(R.id.vip_year_loading);
        vipAllLoading = (ProgressBar) view.findViewById(R.id.vip_all_loading);

        // Starts the arrow animation as soon as its composition has loaded; the null check guards
        // a callback that arrives after the field has been cleared.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });

        // Both extras are optional: "from" falls back to -1, and "info" is null when absent, which
        // the TextUtils.isEmpty check below treats as empty.
        fromSource = getIntent().getIntExtra("from", -1);
        extraInfo = getIntent().getStringExtra("info");

        sourceTag = VipBillingHelper.getVipFromSource(fromSource, pageSuffix);

        // Each show is logged twice, under a generic name and a page-specific name, with the value
        // "sourceTag#showCount".
        int launchCount = App.instance.preferences.getVipShowCount();
        Analytics.Companion.getInstance().logEvent("vip_show", "key_vip_show",
                sourceTag + "#" + launchCount);
        Analytics.Companion.getInstance().logEvent("vip_show" + pageSuffix, "key_vip_show",
                sourceTag + "#" + launchCount);

        // The extra-info event is sent one second later on the app handler and only when an "info"
        // extra was supplied.
        if (!TextUtils.isEmpty(extraInfo)) {
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", sourceTag + "#" + extraInfo);
                }
            }, 1000);
        }

        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        vipButton.setOnClickListener(this);
        vipMonthView.setOnClickListener(this);
        vipYearView.setOnClickListener(this);
        vipAllView.setOnClickListener(this);

        TextView vip_detail = (TextView) view.findViewById(R.id.vip_detail);
        vip_detail.setMovementMethod(ScrollingMovementMethod.getInstance());

        ToolbarView toolbar = (ToolbarView) view.findViewById(R.id.toolbar);
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbar.setToolbarRightBtnShow(true);
        toolbar.setToolbarRightBtnBackground(null);
        // The first call clears any previous right-button background; the second sets the
        // transparent rounded shape that frames the restore text.
        toolbar.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_transparent_1_8dp));
        toolbar.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbar.setOnToolbarClickListener(this);

        // Sizes the placeholder view to the status bar height so that the content starts below it.
        View statusbarHolder = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams statusbarLp = statusbarHolder.getLayoutParams();
        statusbarLp.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusbarHolder.setLayoutParams(statusbarLp);

        hour1 = (TextView) view.findViewById(R.id.vip_hour1);
        hour2 = (TextView) view.findViewById(R.id.vip_hour2);
        minute1 = (TextView) view.findViewById(R.id.vip_minute1);
        minute2 = (TextView) view.findViewById(R.id.vip_minute2);
        second1 = (TextView) view.findViewById(R.id.vip_second1);
        second2 = (TextView) view.findViewById(R.id.vip_second2);

        // Runs after every view it touches has been bound, including the countdown digits, and
        // before the loading colours are set.
        refreshPrices();
        vipYearTop.setBackgroundResource(R.drawable.shape_vip_festival_normal2_item_highlight_bg);
        vipYearTop.setTextColor(Color.BLACK);

        int vipLoadingColor = Color.parseColor("#F1BD5B");
        vipMonthLoading.setIndeterminateTintList(ColorStateList.valueOf(vipLoadingColor));
        vipYearLoading.setIndeterminateTintList(ColorStateList.valueOf(vipLoadingColor));
        vipAllLoading.setIndeterminateTintList(ColorStateList.valueOf(vipLoadingColor));

        // When the stored prices are still missing, FestivalNew3ShowTask runs right away and
        // FestivalNew3HideTask runs after 2000 ms on the app handler.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            App.instance.handler.post(new FestivalNew3ShowTask(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            App.instance.handler.postDelayed(new FestivalNew3HideTask(this), 2000);
        }
        // The start time is written only once. After that the 24-hour window counts from the first
        // time this page was shown and does not restart on later visits.
        if (App.instance.preferences.getFestivalStartTime() == 0) {
            App.instance.preferences.setFestivalStartTime(System.currentTimeMillis());
        }
    }

    /**
     * Writes the last two decimal digits of value into two views. Example: 7 gives "0" and "7",
     * while 123 gives "2" and "3" because the hundreds are dropped.
     */
    public final void setCountdownDigits(TextView left, TextView right, long value) {
        if (left == null || right == null) {
            return;
        }
        left.setText((value / 10) % 10 + "");
        right.setText((value / 1) % 10 + "");
    }

    // Shows the time left of a 24-hour window starting at the first launch time
    public final boolean updateCountdown() {
        try {
            long firstLaunchTime = App.instance.preferences.getFestivalStartTime();
            // Seeds the start time here too, in case the countdown runs before initView has stored
            // one.
            if (firstLaunchTime == 0) {
                firstLaunchTime = System.currentTimeMillis();
                App.instance.preferences.setFestivalStartTime(firstLaunchTime);
            }
            long leftTime = firstLaunchTime + 24 * 60 * 60 * 1000 - System.currentTimeMillis();
            Log.e("VipSpecial", "updateCountTime leftTime = " + leftTime);

            if (leftTime <= 0) {
                setCountdownDigits(hour1, hour2, 0);
                setCountdownDigits(minute1, minute2, 0);
                setCountdownDigits(second1, second2, 0);
                ticker.stop();
                return false;
            }
            if (leftTime >= (24 * 60 * 60 * 1000L)) {
                setCountdownDigits(hour1, hour2, 0);
                setCountdownDigits(minute1, minute2, 0);
                setCountdownDigits(second1, second2, 0);
                ticker.stop();
                return false;
            }

            long leftSeconds = leftTime / 1000;
            long second = leftSeconds % 60;
            long minutes = leftSeconds / 60;
            long minute = minutes % 60;
            long hour = minutes / 60 % 60;

            setCountdownDigits(hour1, hour2, hour);
            setCountdownDigits(minute1, minute2, minute);
            setCountdownDigits(second1, second2, second);
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public void onRightClicked(View v) {
        if (isFinishing()) {
            return;
        }

        // The toast and the analytics event fire on every tap, but the queries below run at most
        // once every 4000 ms.
        Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
        Analytics.getInstance().logEvent("adfree_restore");
        long time = System.currentTimeMillis();
        if (time - lastRestoreTime <= 4000) {
            return;
        }
        lastRestoreTime = time;

        // Subscription products are queried at once and in-app products 2000 ms later. Each step
        // first checks network availability and logs the failure reason when there is no network.
        App.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (billingHelper != null) {
                    if(CommonUtils.isNetworkAvailable()) {
                        billingHelper.querySubsProducts();
                    } else {
                        Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                    }
                }
            }
        });

        App.instance.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (billingHelper != null) {
                    if(CommonUtils.isNetworkAvailable()) {
                        billingHelper.queryInAppProducts();
                    } else {
                        Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void onBackClicked(View v) {
        // The close button logs "vip_close" with the page suffix and opens the first-month dialog,
        // keeping it in dialog so that onEvent can dismiss it later.
        Analytics closeAnalytics = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), pageSuffix, closeAnalytics);
        dialog = VipBillingHelper.showFirstMonthDialog(this, sourceTag, extraInfo, billingHelper);
    }

    /**
     * Shows the same dialog as the close button and does not call super.onBackPressed, so the back
     * key follows whatever the dialog does.
     */
    @Override
    public void onBackPressed() {
        dialog = VipBillingHelper.showFirstMonthDialog(this, sourceTag, extraInfo, billingHelper);
        Analytics closeAnalytics = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), pageSuffix, closeAnalytics);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_btn:
                // A purchase starts only when a plan is selected, but the continue event is logged
                // on every tap.
                if (billingHelper != null && selectedPlan != -1) {
                    billingHelper.setPendingPurchase(selectedPlan, sourceTag, extraInfo, null);
                }
                Analytics continueAnalytics = ConfigHelper.configure("vip_continue");
                TextAppender.appendAndDispatch(new StringBuilder("vip_continue"), pageSuffix, continueAnalytics);
                break;
            case R.id.vip_month:
            case R.id.vip_year:
            case R.id.vip_all:
                selectPlan(v.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the billing connection and detaches the Lottie listener so that no callback
        // reaches this activity after it is destroyed.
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

    @Override
    public final void onResume() {
        super.onResume();
        // Draws the digits right away instead of waiting for the first tick, then starts the
        // periodic redraw again after the page returns.
        updateCountdown();
        ticker.start(new PeriodicTaskScheduler.TaskHolder(countdownRunner));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping here pairs with the start in onResume, so the countdown does not tick while the
        // page is hidden.
        ticker.stop();
    }

    @Override
    public void onEvent(EventMessage event) {
        int code = event.code;
        // Codes 102 and 103 both re-read the stored prices; the refresh is posted to the UI thread
        // because it touches views.
        if (code == 102) {
            runOnUiThread(new Runnable() {
                public void run() {
                    refreshPrices();
                }
            });
        } else if (code == 103) {
            runOnUiThread(new Runnable() {
                public void run() {
                    refreshPrices();
                }
            });
        } else if (code == 103) {
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
            }
        }
    }
}
