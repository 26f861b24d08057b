/*
 * Shows a subscription paywall that offers monthly, yearly and lifetime plans, along with a
 * 24-hour countdown and a restore button. initView binds the views, creates the BillingManager,
 * logs "show" analytics and calls refreshPrices. refreshPrices fills each plan card from prices
 * cached in preferences, or shows a loading indicator while a price is missing, and onEvent reruns
 * it when event 102 or 103 arrives. Tapping a card calls selectPlan, which stores a plan code in
 * selectedPlan; the continue button passes that code to billingManager.setPendingPurchase.
 * onResume starts the countdown ticks through refreshTask, and onStop stops them.
 */
package com.cyveria.invoice.billing;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import app.billing.NewThreeTaskD;
import app.billing.NewThreeTaskE;
import app.billing.TextAppender;
import app.billing.VipBillingHelper;

import app.util.ViewUtils;

import app.dialog3.CommonUtils;
import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;

import analytics.Analytics;

import event.EventMessage;

import androidx.core.content.ContextCompat;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * Toolbar taps arrive through onBackClicked and onRightClicked. Taps on the plan cards and the
 * continue button all go to the single onClick method.
 */
public class VipBillingActivityNew3 extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    public static final int defaultIndex = 0;

    public View allCard;
    public View allLoading;
    public View allTitle;
    public View allTitleUnit;
    public View buttonView;
    public View monthCard;
    public View monthLoading;
    public View monthTitle;
    public View monthTitleUnit;
    public View yearCard;
    public View yearLoading;
    public View yearTitle;
    public View yearTitleUnit;

    public TextView allOriginPrice;
    public TextView allPrice;
    public TextView allRealPrice;
    public TextView continueText;
    public TextView monthPrice;
    public TextView monthRealPrice;
    public TextView yearPrice;
    public TextView yearRealPrice;
    public TextView yearOriginPrice;
    
    public BillingManager billingManager;
    /**
     * Holds -1 until a plan is chosen, then 5, 6 or 7 as set by selectPlan. The continue button
     * starts no purchase while it is still -1.
     */
    public int selectedPlan = -1;
    /**
     * Built in initView from fromType and logSuffix, and joined into the analytics payloads as
     * "pageId#...".
     */
    public String pageId = "";
    public int fromType = -1;
    /**
     * Taken from the "info" intent extra, so it is null when the extra is absent; the code checks
     * it with TextUtils.isEmpty before using it.
     */
    public String info = "";
    public CustomDialog dialog;
    /**
     * Time in milliseconds of the last accepted restore tap. It starts at 0, so the first tap is
     * always more than 4000 ms later and passes the throttle.
     */
    public long lastRestoreTime;
    public LottieAnimationView arrowAnimation;
    /**
     * Appended to event names so that this page's events stay separate, for example "vip_show_n3"
     * next to the plain "vip_show".
     */
    public final String logSuffix = "_n3";

    // ==================== Countdown Panel Fields ====================
    public TextView hour1, hour2;
    public TextView minute1, minute2;
    public TextView second1, second2;
    /**
     * Drives the countdown while the activity is resumed: onResume starts it with refreshTask and
     * onStop stops it. updateCountdown also stops it once the time runs out.
     */
    public final PeriodicTaskScheduler countdownTimer = new PeriodicTaskScheduler();
    public final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            try {
                // removeCallbacks clears any countdownTask still waiting before a new one is
                // posted, so repeated ticks never queue more than one update. Any exception is
                // swallowed so that a failing tick cannot crash the scheduler.
                App.instance.handler.removeCallbacks(countdownTask);
                App.instance.handler.postDelayed(countdownTask, 100);
            } catch (Exception e) {}
        }
    };
    public final Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            // The boolean result is ignored here; stopping the timer at expiry happens inside
            // updateCountdown itself.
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
        // CJK locales get the _cn layout. initView calls methods directly on views it looks up,
        // such as arrowAnimation, so both layouts need every ID it uses or setup throws.
        boolean cnCheck = CommonUtils.isCjkLocale();
        if (cnCheck) {
            return R.layout.activity_vip_billing_new2_cn;
        }
        return R.layout.activity_vip_billing_new2;
    }

    public final void selectPlan(int viewId) {
        // Returns without doing anything when called before initView has bound the cards.
        if (monthCard == null || yearCard == null || allCard == null) {
            return;
        }
        
        // Reset all cards - Add transparency to unselected
        monthCard.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        yearCard.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        allCard.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        
        monthCard.setAlpha(0.8f);
        yearCard.setAlpha(0.8f);
        allCard.setAlpha(0.8f);
        
        monthTitle.setAlpha(0.5f);
        monthTitleUnit.setAlpha(0.5f);
        monthPrice.setAlpha(0.5f);
        monthRealPrice.setAlpha(0.5f);
        
        yearTitle.setAlpha(0.5f);
        yearTitleUnit.setAlpha(0.5f);
        yearPrice.setAlpha(0.5f);
        yearRealPrice.setAlpha(0.5f);
        yearOriginPrice.setAlpha(0.5f);
        
        allTitle.setAlpha(0.5f);
        allTitleUnit.setAlpha(0.5f);
        allPrice.setAlpha(0.5f);
        allRealPrice.setAlpha(0.5f);
        allOriginPrice.setAlpha(0.5f);
        
        // Set selected - Full opacity for selected
        if (viewId == R.id.vip_month1 || viewId == R.id.vip_month2) {
            monthCard.setAlpha(1.0f);
            monthTitle.setAlpha(1.0f);
            monthTitleUnit.setAlpha(1.0f);
            monthPrice.setAlpha(1.0f);
            monthRealPrice.setAlpha(1.0f);
            
            monthCard.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
            // These codes go unchanged to billingManager.setPendingPurchase, which defines what 5,
            // 6 and 7 mean.
            selectedPlan = 5;
        } else if (viewId == R.id.vip_year1 || viewId == R.id.vip_year2) {
            yearCard.setAlpha(1.0f);
            yearTitle.setAlpha(1.0f);
            yearTitleUnit.setAlpha(1.0f);
            yearPrice.setAlpha(1.0f);
            yearRealPrice.setAlpha(1.0f);
            yearOriginPrice.setAlpha(1.0f);
            
            yearCard.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
            selectedPlan = 6;
        } else if (viewId == R.id.vip_all1 || viewId == R.id.vip_all2) {
            allCard.setAlpha(1.0f);
            allTitle.setAlpha(1.0f);
            allTitleUnit.setAlpha(1.0f);
            allPrice.setAlpha(1.0f);
            allRealPrice.setAlpha(1.0f);
            allOriginPrice.setAlpha(1.0f);
            
            allCard.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
            selectedPlan = 7;
        }
    }

    public final void refreshPrices() {
        // Monthly Subscription
        String monthPriceStr = App.instance.preferences.getMonthSalePrice();
        // A null or empty cached price counts as not loaded yet: the spinner shows and the card is
        // disabled so it cannot be picked.
        if (TextUtils.isEmpty(monthPriceStr)) {
            monthLoading.setVisibility(View.VISIBLE);
            monthRealPrice.setVisibility(View.INVISIBLE);
            monthCard.setEnabled(false);
        } else {
            monthLoading.setVisibility(View.GONE);
            monthRealPrice.setVisibility(View.VISIBLE);
            monthCard.setEnabled(true);
            monthRealPrice.setText(monthPriceStr);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(monthRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // Annual Subscription
        String yearPriceStr = App.instance.preferences.getYearlySalePrice();
        String yearOriginStr = App.instance.preferences.getYearlyOldPrice();
        // The yearly card needs both the sale price and the old price; if either one is missing,
        // the whole card stays in its loading state.
        if (TextUtils.isEmpty(yearPriceStr) || TextUtils.isEmpty(yearOriginStr)) {
            yearLoading.setVisibility(View.VISIBLE);
            yearPrice.setVisibility(View.INVISIBLE);
            yearRealPrice.setVisibility(View.INVISIBLE);
            yearOriginPrice.setVisibility(View.INVISIBLE);
            yearCard.setEnabled(false);
        } else {
            yearLoading.setVisibility(View.GONE);
            yearPrice.setVisibility(View.VISIBLE);
            yearRealPrice.setVisibility(View.VISIBLE);
            yearOriginPrice.setVisibility(View.VISIBLE);
            yearCard.setEnabled(true);
            
            String currencyCode = App.instance.preferences.getYearlySalePriceSymbol();
            long microsPrice = App.instance.preferences.getYearlySalePrice1000000();
            // Gives the per-month figure in micros, using integer division. For example,
            // 59,990,000 micros divided by 12 is 4,999,166, which is formatted as 4.999166 in the
            // stored currency.
            long monthMicros = microsPrice / 12;
            
            // The quotient is 0 when the stored micros value is below 12, which includes an unset
            // 0. The per-month line is then left blank rather than showing a zero price.
            if (monthMicros == 0) {
                yearPrice.setText("");
            } else {
                String monthVal = ViewUtils.formatCurrency(currencyCode, monthMicros * 1d / 1000000);
                String priceDesc = getResources().getString(R.string.vip_price_month, monthVal);
                yearPrice.setText(priceDesc);
            }
            
            yearRealPrice.setText(yearPriceStr);
            yearOriginPrice.setText(yearOriginStr);
            // setFlags replaces all the paint flags with strike-through plus anti-aliasing, so the
            // old price appears crossed out.
            yearOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // Lifetime Subscription
        String lifetimePriceStr = App.instance.preferences.getInAppSalePrice();
        if (TextUtils.isEmpty(lifetimePriceStr)) {
            allLoading.setVisibility(View.VISIBLE);
            allRealPrice.setVisibility(View.INVISIBLE);
            allOriginPrice.setVisibility(View.INVISIBLE);
            allCard.setEnabled(false);
        } else {
            // Only the lifetime sale price is checked, so the old lifetime price can still be
            // empty while the card is enabled.
            String lifetimeOriginStr = App.instance.preferences.getInAppOldPrice();
            allLoading.setVisibility(View.GONE);
            allRealPrice.setVisibility(View.VISIBLE);
            allOriginPrice.setVisibility(View.VISIBLE);
            allCard.setEnabled(true);
            allRealPrice.setText(lifetimePriceStr);
            allOriginPrice.setText(lifetimeOriginStr);
            allOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        
        // Preselects the yearly plan only for users who are not VIP and have not chosen a plan
        // yet. Because of the -1 check, a later refresh keeps the user's own choice.
        if (!App.instance.isVip() && selectedPlan == -1) {
            selectPlan(R.id.vip_year1);
        }

        // VIP users see the "already bought" label and a disabled button, whatever plan is
        // selected.
        if (App.instance.isVip()) {
            continueText.setText(R.string.vip_btn_alreadybuy);
            buttonView.setEnabled(false);
        } else {
            continueText.setText(R.string.vip_continue);
            buttonView.setEnabled(true);
        }
    }

    @Override
    public void initView(View view) {
        // Created first so that the click handlers and the tasks posted later can use it.
        // onDestroy closes its connection.
        billingManager = new BillingManager(this);
        
        buttonView = view.findViewById(R.id.vip_btn);
        continueText = (TextView) view.findViewById(R.id.vip_btn_text);
        arrowAnimation = (LottieAnimationView) view.findViewById(R.id.arrow_animation);
        
        // Initialize center content views
        monthTitle = view.findViewById(R.id.vip_month_title1);
        monthTitleUnit = view.findViewById(R.id.vip_month_title_unit1);
        yearTitle = view.findViewById(R.id.vip_year_title1);
        yearTitleUnit = view.findViewById(R.id.vip_year_title_unit1);
        allTitle = view.findViewById(R.id.vip_all_title1);
        allTitleUnit = view.findViewById(R.id.vip_all_title_unit1);
        
        monthPrice = (TextView) view.findViewById(R.id.vip_month_price1);
        monthRealPrice = (TextView) view.findViewById(R.id.vip_month_realprice1);
        yearPrice = (TextView) view.findViewById(R.id.vip_year_price1);
        yearRealPrice = (TextView) view.findViewById(R.id.vip_year_realprice1);
        yearOriginPrice = (TextView) view.findViewById(R.id.vip_year_origin_price1);
        allPrice = (TextView) view.findViewById(R.id.vip_all_price1);
        allRealPrice = (TextView) view.findViewById(R.id.vip_all_realprice1);
        allOriginPrice = (TextView) view.findViewById(R.id.vip_all_origin_price1);
        
        // Initialize cards
        monthCard = view.findViewById(R.id.vip_month1);
        yearCard = view.findViewById(R.id.vip_year1);
        allCard = view.findViewById(R.id.vip_all1);
        
        // Initialize loading indicators
        monthLoading = view.findViewById(R.id.vip_month_loading1);
        yearLoading = view.findViewById(R.id.vip_year_loading1);
        allLoading = view.findViewById(R.id.vip_all_loading1);
        
        // Starts the arrow animation only once its composition has loaded. onDestroy removes this
        // listener.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public final void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });
        
        Intent intent = getIntent();
        // Falls back to -1 when the intent has no "from" extra; VipBillingHelper.getVipFromSource
        // then maps that value together with logSuffix to pageId.
        fromType = intent.getIntExtra("from", -1);
        info = intent.getStringExtra("info");
        pageId = VipBillingHelper.getVipFromSource(fromType, logSuffix);
        
        // The show count is appended to the payload; a count of 3 gives "pageId#3".
        int rand = App.instance.preferences.getVipShowCount();
        Analytics.Companion.getInstance().logEvent("vip_show", "key_vip_show",
                pageId + "#" + rand);
        Analytics.Companion.getInstance().logEvent("vip_show" + logSuffix, "key_vip_show",
                pageId + "#" + rand);
        
        if (!TextUtils.isEmpty(info)) {
            // Logged one second later, and only when an info extra was supplied.
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", pageId + '#' + info);
                }
            }, 1000L);
        }
        
        InvoiceManager.getInstance().getClass();
        InvoiceManager.logGuideEvent("vip_show");
        InvoiceManager.getInstance().getClass();
        InvoiceManager.logLimitEvent("vip_show");

        // Only the ...1 card IDs and the continue button get listeners, which is why onClick
        // checks only those IDs.
        buttonView.setOnClickListener(this);
        monthCard.setOnClickListener(this);
        yearCard.setOnClickListener(this);
        allCard.setOnClickListener(this);
        
        TextView detailText = (TextView) view.findViewById(R.id.vip_detail);
        // Lets the detail text scroll inside its own bounds.
        detailText.setMovementMethod(ScrollingMovementMethod.getInstance());
        
        ToolbarView toolbar = view.findViewById(R.id.toolbar);
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbar.setToolbarRightBtnShow(true);
        toolbar.setToolbarRightBtnBackground(null);
        toolbar.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_transparent_1_8dp));
        
        int paddingPx = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp);
        // The pixel size of the 12dp dimension is passed as the right button's text size;
        // ToolbarView decides how that number is applied.
        toolbar.setToolbarRightBtnTextSize(paddingPx);
        toolbar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbar.setOnToolbarClickListener(this);
        
        View statusBarHolder = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams params = statusBarHolder.getLayoutParams();
        // The placeholder view is given the status bar's height so that content under the
        // transparent toolbar starts below the status bar.
        params.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusBarHolder.setLayoutParams(params);

        // Initialize countdown panel
        hour1 = (TextView) view.findViewById(R.id.vip_hour1);
        hour2 = (TextView) view.findViewById(R.id.vip_hour2);
        minute1 = (TextView) view.findViewById(R.id.vip_minute1);
        minute2 = (TextView) view.findViewById(R.id.vip_minute2);
        second1 = (TextView) view.findViewById(R.id.vip_second1);
        second2 = (TextView) view.findViewById(R.id.vip_second2);
        // Has to run after every findViewById above, because refreshPrices uses the card, price
        // and loading views directly.
        refreshPrices();
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            // Posted only while a price is still missing. The yearly task runs right away and the
            // lifetime task runs after 2 seconds; both are given this activity.
            App.instance.handler.post(new NewThreeTaskE(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            App.instance.handler.postDelayed(new NewThreeTaskD(this), 2000L);
        }
        // Initialize default timer if not set
        if (App.instance.preferences.getVipNewUserTime() == 0) {
            App.instance.preferences.setVipNewUserTime(System.currentTimeMillis());
        }
    }

    // ==================== Countdown Panel Methods ====================

    public final void setCountdownDigits(TextView tvTens, TextView tvOnes, long value) {
        // Shows the last two digits of value: 7 becomes "0" "7", 45 becomes "4" "5", and 123
        // becomes "2" "3".
        if (tvTens == null || tvOnes == null) return;
        tvTens.setText(String.valueOf(value / 10 % 10));
        tvOnes.setText(String.valueOf(value / 1 % 10));
    }

    public final boolean updateCountdown() {
        try {
            // Restores a start time if one is missing, then counts down 24 hours from it. For
            // example, 1 h 0 m 30 s after the start, leftTime is 82,770,000 ms, which is 82,770 s
            // and shows as 22:59:30.
            long startTime = App.instance.preferences.getVipNewUserTime();
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
                App.instance.preferences.setVipNewUserTime(startTime);
            }
            long endTime = startTime + 24 * 60 * 60 * 1000L;
            long leftTime = endTime - System.currentTimeMillis();
            Log.e("VipSpecial", "updateCountTime leftTime = " + leftTime);
            // Once the time has expired, the display is set to 00:00:00, the ticks stop and the
            // method returns false.
            if (leftTime <= 0) {
                setCountdownDigits(hour1, hour2, 0);
                setCountdownDigits(minute1, minute2, 0);
                setCountdownDigits(second1, second2, 0);
                countdownTimer.stop();
                return false;
            } else {
                // leftTime can only reach 24 hours or more when the stored start time is later
                // than the current clock. That case is shown as 00:00:00, the same as expiry.
                if (leftTime >= 24 * 60 * 60 * 1000L) {
                    setCountdownDigits(hour1, hour2, 0);
                    setCountdownDigits(minute1, minute2, 0);
                    setCountdownDigits(second1, second2, 0);
                    countdownTimer.stop();
                    return false;
                } else {
                    long second = leftTime / 1000;
                    long remainSecond = second % 60;
                    long minute = second / 60;
                    long remainMinute = minute % 60;
                    long hour = minute / 60;
                    long remianHour = hour % 60;
                    setCountdownDigits(hour1, hour2, remianHour);
                    setCountdownDigits(minute1, minute2, remainMinute);
                    setCountdownDigits(second1, second2, remainSecond);
                    return true;
                }
            }
        } catch (Exception e) {}
        // Also reached when any exception is swallowed above, so false means either expired or
        // failed.
        return false;
    }

    @Override
    public void onBackClicked(View backBtn) {
        Analytics analytics = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), logSuffix, analytics);
        dialog = VipBillingHelper.showFirstMonthDialog(this, pageId, info, billingManager);
    }
    
    @Override
    public void onBackPressed() {
        // Does not call super, so the system back action shows the offer dialog instead of closing
        // the activity. It stores the dialog before logging the close event.
        dialog = VipBillingHelper.showFirstMonthDialog(this, pageId, info, billingManager);
        Analytics analytics = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), logSuffix, analytics);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The month, year and all cards fall through to selectPlan, the continue button returns
        // from its own branch, and any other ID returns without doing anything.
        if (id != R.id.vip_month1 && id != R.id.vip_year1) {
            if (id != R.id.vip_btn) {
                switch (id) {
                    case R.id.vip_all1:
                        break;
                    default:
                        return;
                }
            } else {
                // With no plan selected, the tap is only logged. Otherwise BillingManager receives
                // the plan code, pageId and info to start the purchase.
                if (billingManager != null && selectedPlan != -1) {
                    billingManager.setPendingPurchase(selectedPlan, pageId, info, null);
                }
                Analytics analytics = ConfigHelper.configure("vip_continue");
                TextAppender.appendAndDispatch(new StringBuilder("vip_continue"), logSuffix, analytics);
                return;
            }
        }
        selectPlan(view.getId());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the billing connection, then cancels any animation still running so that the view
        // does not keep playing after destroy.
        if (billingManager != null) {
            billingManager.endConnection();
        }
        if (arrowAnimation != null) {
            arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if (arrowAnimation.isAnimating()) {
                arrowAnimation.cancelAnimation();
            }
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // Codes 102 and 103 both redraw the prices. runOnUiThread makes sure the views are updated
        // on the main thread, whichever thread delivered the event.
        if (event.code == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    refreshPrices();
                }
            });
        } else if (event.code == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    refreshPrices();
                }
            });
        } else if (event.code == 103) {
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Draws the correct digits right away, before the scheduler's first tick.
        updateCountdown();
        countdownTimer.start(new PeriodicTaskScheduler.TaskHolder(refreshTask));
    }

    @Override
    public void onRightClicked(View holder) {
        // The toast and the "adfree_restore" event are produced for every tap, before the throttle
        // check.
        if (!isFinishing()) {
            Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
            Analytics.getInstance().logEvent("adfree_restore");
            long currentTime = System.currentTimeMillis();
            // Taps within 4 seconds of the last accepted one are dropped. A tap at 10,000 ms after
            // one at 7,000 ms is 3,000 ms apart and is ignored.
            if (currentTime - lastRestoreTime <= 4000L) {
                return;
            }
            lastRestoreTime = currentTime;
            // Subscription products are queried right away and in-app products 2 seconds later.
            // Each query checks the network first and logs "none_network" when it is down.
            App.instance.handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (billingManager != null) {
                        if (CommonUtils.isNetworkAvailable()) {
                            billingManager.querySubsProducts();
                        } else {
                            Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                        }
                    }
                }
            });
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (billingManager != null) {
                        if (CommonUtils.isNetworkAvailable()) {
                            billingManager.queryInAppProducts();
                        } else {
                            Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                        }
                    }
                }
            }, 2000L);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the ticks while the activity is hidden; onResume redraws the digits and starts the
        // ticks again.
        countdownTimer.stop();
    }
}
