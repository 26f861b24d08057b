/*
 * Shows a premium purchase screen that offers a yearly subscription and a one-time purchase, with
 * prices read from cached preferences, a plan picker, a buy button and a 24-hour countdown.
 * initView finds the views, logs show events, fills prices through refreshPriceViews and records
 * the countdown start time. onEvent refreshes prices when billing messages arrive. selectPlan
 * stores a plan code in selectedPlanId, which the buy button hands to BillingManager. Between
 * onResume and onStop a periodic scheduler posts countdownTask, and updateCountdown redraws six
 * digit views from the stored start time.
 */
package com.cyveria.invoice.billing;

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

import app.billing.VipBillingHelper;
import app.billing.BillingManager;
import app.billing.Activity4OldTaskD;
import app.billing.Activity4OldTaskE;

import app.dialog3.CommonUtils;
import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;

import app.util.ViewUtils;

import analytics.Analytics;

import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class VipBillingActivity4Old extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {
    public View yearTitle, yearTitleUnit, allTitle, allTitleUnit;
    public View allPlanView, yearPlanView, buyButton, allLoading, yearLoading;
    public TextView allRealPrice, yearRealPrice, allOriginPrice, yearOriginPrice;
    public TextView allPrice, yearPrice;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Plan code sent to the billing manager on purchase; -1 means nothing is selected yet, and in
     * that case the buy button does nothing except log events.
     */
    public int selectedPlanId = -1;
    public String vipSource = "";
    public int fromType = -1;
    public String extraInfo = "";
    public BillingManager billingHelper;
    /**
     * Time of the last restore request that passed the throttle; it starts at 0, so the first
     * restore click always goes through.
     */
    public long lastRestoreClickTime;
    public TextView buyButtonText;

    public CustomDialog restoreDialog;

    public LottieAnimationView arrowAnimation;
    @Override
    public int getResID() {
        // Both layouts must define the same view ids, because initView looks every view up by id
        // whichever layout was inflated.
        if (CommonUtils.isCjkLocale()) {
            return R.layout.activity_vip_billing4_cn;
        }
        return R.layout.activity_vip_billing4;
    }

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    public final void selectPlan(int resId) {
        // Guards calls that arrive before initView has bound the plan views; the title and price
        // views are assumed bound whenever these two are.
        if (yearPlanView == null || allPlanView == null) {
            return;
        }
        yearPlanView.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        allPlanView.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        yearPlanView.setAlpha(0.8f);
        allPlanView.setAlpha(0.8f);

        // Every plan is dimmed first and only the chosen one is raised back to full opacity, so
        // switching plans needs no record of the previous choice.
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
        // The year2 and all2 ids are accepted here, but onClick only forwards year1 and all1.
        if (resId == R.id.vip_year1 || resId == R.id.vip_year2) {
            yearPlanView.setAlpha(1.0f);
            yearTitle.setAlpha(1.0f);
            yearTitleUnit.setAlpha(1.0f);
            yearPrice.setAlpha(1.0f);
            yearRealPrice.setAlpha(1.0f);
            yearOriginPrice.setAlpha(1.0f);
            yearPlanView.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
            // plan code of the yearly subscription
            selectedPlanId = 17;
        } else if (resId == R.id.vip_all1 || resId == R.id.vip_all2) {
            allPlanView.setAlpha(1.0f);
            allTitle.setAlpha(1.0f);
            allTitleUnit.setAlpha(1.0f);
            allPrice.setAlpha(1.0f);
            allRealPrice.setAlpha(1.0f);
            allOriginPrice.setAlpha(1.0f);
            allPlanView.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
            // plan code of the one-time purchase
            selectedPlanId = 18;
        }
    }

    public final void refreshPriceViews() {
        // The yearly card is shown only when both the sale price and the old price are cached;
        // otherwise it shows its loader and is disabled so it can't be picked.
        if (!TextUtils.isEmpty(App.instance.preferences.getYearlySale6Price()) && !TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            yearLoading.setVisibility(View.GONE);
            yearPrice.setVisibility(View.VISIBLE);
            yearRealPrice.setVisibility(View.VISIBLE);
            yearOriginPrice.setVisibility(View.VISIBLE);
            yearPlanView.setEnabled(true);
            String origin = App.instance.preferences.getYearlyOldPrice();
            String real = App.instance.preferences.getYearlySale6Price();
            String priceCurrency = App.instance.preferences.getYearlyPriceSymbol();
            long priceLong = App.instance.preferences.getYearlySale6Price1000000();
            // The cached sale price is in millionths of a currency unit. It is split over 12
            // months with integer division, e.g. 59990000 / 12 = 4999166, which is shown as
            // 4.999166 passed to formatCurrency. A stored value below 12 gives 0, and the monthly
            // line is then left blank.
            priceLong = priceLong / 12;
            if (priceLong == 0) {
                yearPrice.setText("");
            } else {
                yearPrice.setText(getResources().getString(R.string.vip_price_month, ViewUtils.formatCurrency(priceCurrency, priceLong * 1.0d / 1000000)));
            }
            yearRealPrice.setText(real);
            yearOriginPrice.setText(origin);
            // The strike-through flag marks the old price as the crossed-out one; the set replaces
            // any other paint flags, so anti-aliasing is set again with it.
            yearOriginPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            // Auto-size lets long localized prices shrink from 16sp down to 10sp, or 12sp down to
            // 8sp for the old price, in 1sp steps instead of being clipped.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        } else {
            yearLoading.setVisibility(View.VISIBLE);
            yearPrice.setVisibility(View.INVISIBLE);
            yearRealPrice.setVisibility(View.INVISIBLE);
            yearOriginPrice.setVisibility(View.INVISIBLE);
            yearPlanView.setEnabled(false);
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSale6Price())) {
            allLoading.setVisibility(View.VISIBLE);
            allRealPrice.setVisibility(View.INVISIBLE);
            allOriginPrice.setVisibility(View.INVISIBLE);
            allPlanView.setEnabled(false);
        } else {
            allLoading.setVisibility(View.GONE);
            allRealPrice.setVisibility(View.VISIBLE);
            allOriginPrice.setVisibility(View.VISIBLE);
            allPlanView.setEnabled(true);
            // The sale price goes into allRealPrice and the old price into the struck-through
            // allOriginPrice, the same placement as the yearly card.
            String origin = App.instance.preferences.getInAppSale6Price();
            String real = App.instance.preferences.getInAppOldPrice();
            allRealPrice.setText(origin);
            allOriginPrice.setText(real);
            allOriginPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        // A default plan is picked only for non-VIP users who have not chosen one. Since
        // DEFAULT_INDEX is 0 this selects vip_all1, so selectedPlanId becomes 18.
        if (!App.instance.isVip() && selectedPlanId == -1) {
            selectPlan(DEFAULT_INDEX == 0 ? R.id.vip_all1 : R.id.vip_all2);
        }
        // A user who is already VIP gets a disabled buy button whatever plan is selected.
        if (App.instance.isVip()) {
            buyButtonText.setText(R.string.vip_btn_alreadybuy);
            buyButton.setEnabled(false);
        } else {
            buyButtonText.setText(getResources().getString(R.string.vip_get_x_off, "40%"));
            buyButton.setEnabled(true);
        }
    }

    @Override
    public void initView(View view) {
        // The billing manager is created before any view work, so the queries and purchases
        // started later in this screen have a target.
        billingHelper = new BillingManager(this);

        buyButton = view.findViewById(R.id.vip_btn);

        buyButtonText = view.findViewById(R.id.vip_btn_text);
        arrowAnimation = (LottieAnimationView) view.findViewById(R.id.arrow_animation);

        yearTitle = view.findViewById(R.id.vip_year_title1);
        yearTitleUnit = view.findViewById(R.id.vip_year_title_unit1);
        allTitle = view.findViewById(R.id.vip_all_title1);
        allTitleUnit = view.findViewById(R.id.vip_all_title_unit1);

        yearPrice = view.findViewById(R.id.vip_year_price1);
        yearRealPrice = view.findViewById(R.id.vip_year_realprice1);
        yearOriginPrice = view.findViewById(R.id.vip_year_origin_price1);
        allPrice = view.findViewById(R.id.vip_all_price1);
        allRealPrice = view.findViewById(R.id.vip_all_realprice1);
        allOriginPrice = view.findViewById(R.id.vip_all_origin_price1);
        yearPlanView = view.findViewById(R.id.vip_year1);
        allPlanView = view.findViewById(R.id.vip_all1);
        yearLoading = view.findViewById(R.id.vip_year_loading1);
        allLoading = view.findViewById(R.id.vip_all_loading1);

        // The arrow animation starts only once its composition has loaded; the null check covers a
        // callback arriving after the view reference was dropped.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });

        fromType = getIntent().getIntExtra("from", -1);
        extraInfo = getIntent().getStringExtra("info");
        // vipSource combines the launch origin with this screen variant and tags every analytics
        // event and purchase made here.
        vipSource = VipBillingHelper.getVipFromSource(fromType, "4");

        // The show count is appended after a '#' so each show event carries both the source and
        // how many times the screen has been displayed.
        int count = App.instance.preferences.getVipShowCount();
        Analytics.getInstance().logEvent("vip_show", "key_vip_show", vipSource + "#" + count);
        Analytics.getInstance().logEvent("vip_show4", "key_vip_show", vipSource + "#" + count);
        if (!TextUtils.isEmpty(extraInfo)) {
            // The extra-info event is sent one second after the show events, and only when the
            // launching intent supplied an info string.
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show",
                            vipSource + "#" + extraInfo);
                }
            }, 1000);
        }

        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        buyButton.setOnClickListener(this);
        yearPlanView.setOnClickListener(this);
        allPlanView.setOnClickListener(this);

        TextView detailTextView = view.findViewById(R.id.vip_detail);
        detailTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        ToolbarView toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
        toolbarView.setToolbarLayoutBackGround(R.color.transparent);
        toolbarView.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbarView.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbarView.setToolbarRightBtnShow(true);
        toolbarView.setToolbarRightBtnBackground(null);
        toolbarView.setToolbarRightBtnBackground(App.instance.getDrawable(R.drawable.shape_button_transparent_1_8dp));
        toolbarView.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbarView.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbarView.setOnToolbarClickListener(this);

        View statusBarSpace = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams lp = statusBarSpace.getLayoutParams();
        // The spacer is sized to the status bar height so the transparent toolbar sits below the
        // system status bar.
        lp.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusBarSpace.setLayoutParams(lp);

        hourTens = view.findViewById(R.id.vip_hour1);
        hourOnes = view.findViewById(R.id.vip_hour2);
        minuteTens = view.findViewById(R.id.vip_minute1);
        minuteOnes = view.findViewById(R.id.vip_minute2);
        secondTens = view.findViewById(R.id.vip_second1);
        secondOnes = view.findViewById(R.id.vip_second2);

        // Runs after every price and plan view has been bound, since refreshPriceViews writes to
        // all of them without null checks.
        refreshPriceViews();

        // The helper tasks are scheduled only for prices still missing from the cache; the in-app
        // one is delayed by two seconds.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySale6Price())) {
            App.instance.handler.post(new Activity4OldTaskE(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSale6Price())) {
            App.instance.handler.postDelayed(new Activity4OldTaskD(this), 2000);
        }

        long specialVipTime =  App.instance.preferences.getVipOldUserTime();
        // The first time this screen appears, the current time becomes the start of the 24-hour
        // offer window; later visits keep the stored value, so the countdown continues across
        // launches.
        if (specialVipTime == 0) {
            App.instance.preferences.setVipOldUserTime(System.currentTimeMillis());
        }

    }

    public TextView hourTens, hourOnes, minuteTens, minuteOnes, secondTens, secondOnes;



    public final PeriodicTaskScheduler ticker = new PeriodicTaskScheduler();
    /**
     * Each tick cancels any pending countdown update before posting a new one 100 ms later, so
     * ticks that come in quickly collapse into one redraw.
     */
    public final Runnable tickCallback = new Runnable() {
        @Override
        public void run() {
            try {
                App.instance.handler.removeCallbacks(countdownTask);
                App.instance.handler.postDelayed(countdownTask, 100);
            } catch (Exception ignore) {

            }
        }
    };
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            updateCountdown();
        }
    };

    /**
     * Shows the last two decimal digits of value, e.g. 7 gives "0" and "7" and 23 gives "2" and
     * "3"; a value of 100 or more would show only its last two digits.
     */
    public final void setCountdownDigits(TextView tens, TextView ones, long value) {
        if (tens == null || ones == null) {
            return;
        }
        long tensPlace = (value / 10) % 10;
        long onesPlace = (value / 1) % 10;
        tens.setText("" + tensPlace);
        ones.setText("" + onesPlace);
    }

    // Counts down 24 hours from the stored start time; returns false once the offer is over.
    public final boolean updateCountdown() {
        try {
            long specialVipTime = App.instance.preferences.getVipOldUserTime();
            // Covers a call from onResume before the start time was saved, setting it the same way
            // initView does.
            if (specialVipTime == 0) {
                specialVipTime = System.currentTimeMillis();
                App.instance.preferences.setVipOldUserTime(specialVipTime);
            }
            long leftTime = specialVipTime + 24L * 60L * 60L * 1000L - System.currentTimeMillis();
            Log.e("VipSpecial", "updateCountTime leftTime = " + leftTime);
            // Once the window has passed, all digits read zero and the ticker stops; false is
            // returned so the caller knows the offer is over.
            if (leftTime <= 0L) {
                setCountdownDigits(hourTens, hourOnes, 0L);
                setCountdownDigits(minuteTens, minuteOnes, 0L);
                setCountdownDigits(secondTens, secondOnes, 0L);
                ticker.stop();
                return false;
            }
            // A remaining time of a full day or more means the current clock is at or before the
            // stored start; this case is handled like an expired offer.
            if (leftTime >= 24L * 60L * 60L * 1000L) {
                setCountdownDigits(hourTens, hourOnes, 0L);
                setCountdownDigits(minuteTens, minuteOnes, 0L);
                setCountdownDigits(secondTens, secondOnes, 0L);
                ticker.stop();
                return false;
            }
            // Example: leftTime 3723500 ms gives 3723 seconds, so seconds 3, minutes 2, hours 1,
            // drawn as 01:02:03. Because leftTime is under one day here, hours never exceed 23.
            long totalSeconds = leftTime / 1000L;
            long seconds = totalSeconds % 60L;
            long minutes = (totalSeconds / 60L) % 60L;
            long hours = (totalSeconds / 3600L) % 60L;
            setCountdownDigits(hourTens, hourOnes, hours);
            setCountdownDigits(minuteTens, minuteOnes, minutes);
            setCountdownDigits(secondTens, secondOnes, seconds);
        } catch (Exception ignore) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackClicked(View v) {
        Analytics.getInstance().logEvent("vip_close");
        // Closing through the toolbar shows an offer dialog instead of finishing; the dialog is
        // kept so a billing event can dismiss it.
        restoreDialog = VipBillingHelper.showFirstMonthDialog(VipBillingActivity4Old.this, vipSource, extraInfo, billingHelper);
    }

    @Override
    public void onRightClicked(View v) {
        if (isFinishing()) {
            return;
        }
        // The toast and analytics event run on every click, including clicks the throttle below
        // then drops.
        Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
        Analytics.getInstance().logEvent("adfree_restore");

        long currentTime = System.currentTimeMillis();
        // Restore requests are throttled to one per four seconds, e.g. a click 2000 ms after an
        // accepted one returns here without querying.
        if (currentTime - lastRestoreClickTime > 4 * 1000) {
            lastRestoreClickTime = currentTime;
        } else {
            return;
        }

        // The subscription query runs first and the in-app query two seconds later; each checks
        // the network and logs a failure reason instead of querying when offline.
        App.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (billingHelper != null) {
                    if (CommonUtils.isNetworkAvailable()) {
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
                    if (CommonUtils.isNetworkAvailable()) {
                        billingHelper.queryInAppProducts();
                    } else {
                        Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                    }
                }
            }
        }, 2000);
    }


    @Override
    public void onBackPressed() {
        // Super is not called, so the back key never closes the screen directly; it opens the same
        // offer dialog as the toolbar close button.
        restoreDialog = VipBillingHelper.showFirstMonthDialog(VipBillingActivity4Old.this, vipSource, extraInfo, billingHelper);
        Analytics.getInstance().logEvent("vip_close");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the year1 and all1 ids come here because initView registers click listeners on
        // those two plan views and the buy button only.
        if (id == R.id.vip_year1 || id == R.id.vip_all1) {
            selectPlan(v.getId());
        } else if (id == R.id.vip_btn) {
            if (billingHelper != null && selectedPlanId != -1) {
                // The purchase is handed to the billing manager with the plan code and the source
                // tags used for analytics.
                billingHelper.setPendingPurchase(selectedPlanId, vipSource, extraInfo, null);
            }
            Analytics.getInstance().logEvent("vip_continue");
            Analytics.getInstance().logEvent("vip_continue4");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            // Ends the billing connection opened by the manager created in initView.
            billingHelper.endConnection();
        }
        if (this.arrowAnimation != null) {
            // Removing the listener and cancelling the animation stop a late composition load from
            // restarting the animation after the screen is gone.
            this.arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if (this.arrowAnimation.isAnimating()) {
                this.arrowAnimation.cancelAnimation();
            }
        }
    }

    @Override
    public void onEvent(final EventMessage event) {
        // Both billing codes trigger a price refresh, and the refresh is posted to the UI thread
        // because the event may arrive on another thread.
        if (event.code == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPriceViews();
                }
            });
        } else if (event.code == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPriceViews();
                }
            });
        } else if (event.code == 103) {
            if (restoreDialog != null && restoreDialog.isVisible()) {
                restoreDialog.dismiss();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Draws the digits at once so the countdown is correct before the first scheduled tick
        // arrives.
        updateCountdown();
        ticker.start(new PeriodicTaskScheduler.TaskHolder(tickCallback));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping here keeps the countdown from posting updates while the screen is not visible;
        // onResume restarts it.
        ticker.stop();
    }

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

}
