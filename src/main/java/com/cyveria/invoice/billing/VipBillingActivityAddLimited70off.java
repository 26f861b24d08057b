/*
 * A paywall screen that offers a 70% discount on a "year" plan and an "all" plan, and shows a
 * 24-hour countdown. initView binds the views, logs the show events and calls refreshPrices. When
 * a sale price is not yet stored, it also posts LimitedOfferRunnable and LimitedOffer70Task.
 * onEvent codes 102 and 103 re-run refreshPrices on the UI thread. selectPlan stores a plan code
 * in selectedPlan, which the buy button hands to billingManager.setPendingPurchase. The countdown
 * runs as a chain: onResume starts countdownTimer with refreshRunnable, which posts
 * updateRunnable, which calls updateCountdown; onStop stops the timer.
 */
package com.cyveria.invoice.billing;

import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.ToolbarView;

import app.billing.BillingManager;
import app.billing.LimitedOfferRunnable;
import app.billing.VipBillingHelper;
import app.billing.LimitedOffer70Task;

import app.util.ViewUtils;

import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;
import app.dialog3.CommonUtils;

import analytics.Analytics;

import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class VipBillingActivityAddLimited70off extends BaseActivity implements ToolbarView.OnToolbarClick,
        View.OnClickListener {

    /**
     * Created in initView and closed with endConnection in onDestroy; the restore queries and the
     * pending purchase both go through it.
     */
    public BillingManager billingManager;
    public View buyButton;
    public TextView buyButtonText;
    public LottieAnimationView arrowAnimation;
    public View yearTitle;
    public View yearTitleUnit;
    public View allTitle;
    public View allTitleUnit;
    public TextView yearPrice;
    public TextView yearRealPrice;
    public TextView yearOriginPrice;
    public TextView allPrice;
    public TextView allRealPrice;
    public TextView allOriginPrice;
    /**
     * -1 means nothing chosen; selectPlan sets 12 for the year plan or 13 for the all plan, and
     * the buy button does nothing while it is -1.
     */
    public int selectedPlan = -1;
    public String fromSource = "";
    public View yearItem;
    public View allItem;
    public View yearLoading;
    public View allLoading;
    /**
     * Time in milliseconds of the last restore that actually queried, used by onRightClicked to
     * ignore repeat taps within 4000 ms.
     */
    public long lastRestoreTime;
    /**
     * Holds the "from" intent extra, or -1 when it is absent; initView turns it into fromSource.
     */
    public int info = -1;
    public String extraInfo = "";
    /**
     * Appended to event names so each event is logged twice, once under the shared name and once
     * under a name for this screen.
     */
    public final String eventSuffix = "_lp7o";

    /**
     * Digit views for the countdown, filled in pairs by showTwoDigits: the first view of each pair
     * gets the tens digit and the second the units digit.
     */
    public TextView hourTens1;
    public TextView hourTens2;
    public TextView minuteTens2;
    public TextView minuteTens1;
    public TextView secondTens1;
    public TextView secondTens2;

    /**
     * Started in onResume; stopped in onStop and whenever updateCountdown finds the remaining time
     * out of range.
     */
    public final PeriodicTaskScheduler countdownTimer = new PeriodicTaskScheduler();
    public static final int UNUSED_INDEX = 0;

    /**
     * Run by countdownTimer. Removing any pending updateRunnable before posting keeps at most one
     * queued, so ticks that come faster than the 100 ms delay collapse into one update. Errors are
     * swallowed.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                App.instance.handler.removeCallbacks(updateRunnable);
                App.instance.handler.postDelayed(updateRunnable, 100);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Ignores the boolean from updateCountdown; whether the timer stops is decided inside that
     * method.
     */
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateCountdown();
        }
    };

    @Override
    public int getResID() {
        // Both layouts are used by initView, which dereferences the found views without null
        // checks, so each layout needs every id used there.
        if (CommonUtils.isCjkLocale()) {
            return R.layout.activity_vip_billing7_cn;
        }
        return R.layout.activity_vip_billing7;
    }

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

    /**
     * Resets both items to the dimmed state (item alpha 0.8, texts 0.5, normal background), then
     * lifts the chosen one to full alpha with the selected background. Ids other than the four
     * checked leave both items dimmed and selectedPlan unchanged. Does nothing before initView has
     * bound the items.
     */
    public final void selectPlan(int selectPlan) {
        if (yearItem != null && allItem != null) {
            yearItem.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
            allItem.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);

            yearItem.setAlpha(0.8f);
            allItem.setAlpha(0.8f);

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

            if (selectPlan == R.id.vip_year1 || selectPlan == R.id.vip_year2) {
                yearItem.setAlpha(1f);

                yearTitle.setAlpha(1f);
                yearTitleUnit.setAlpha(1f);
                yearPrice.setAlpha(1f);
                yearRealPrice.setAlpha(1f);
                yearOriginPrice.setAlpha(1f);

                yearItem.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
                selectedPlan = 12;
            } else if (selectPlan == R.id.vip_all1 || selectPlan == R.id.vip_all2) {
                allItem.setAlpha(1f);

                allTitle.setAlpha(1f);
                allTitleUnit.setAlpha(1f);
                allPrice.setAlpha(1f);
                allRealPrice.setAlpha(1f);
                allOriginPrice.setAlpha(1f);

                allItem.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
                selectedPlan = 13;
            }
        }
    }

    public final void refreshPrices() {
        String year7OriginPrice = App.instance.preferences.getYearlyOldPrice();
        App.instance.preferences.getYearlySale3Price();
        String allOriginPriceText = App.instance.preferences.getInAppOldPrice();
        String year7RealPrice = App.instance.preferences.getYearlySale3Price();
        // Yearly sale price in millionths of the currency unit; it is divided by 1000000 below.
        long allPriceMicros = App.instance.preferences.getYearlySale3Price1000000();
        String allRealPriceText = App.instance.preferences.getInAppSale3Price();

        // When either yearly price is missing, the loading view is shown and the item is disabled,
        // so it cannot be clicked until a later refresh has both prices.
        if (TextUtils.isEmpty(year7RealPrice) || TextUtils.isEmpty(year7OriginPrice)) {
            yearLoading.setVisibility(View.VISIBLE);

            yearPrice.setVisibility(View.INVISIBLE);
            yearRealPrice.setVisibility(View.INVISIBLE);
            yearOriginPrice.setVisibility(View.INVISIBLE);

            yearItem.setEnabled(false);
        } else {
            yearLoading.setVisibility(View.GONE);

            yearPrice.setVisibility(View.VISIBLE);
            yearRealPrice.setVisibility(View.VISIBLE);
            yearOriginPrice.setVisibility(View.VISIBLE);

            yearItem.setEnabled(true);

            String code = App.instance.preferences.getYearlyPriceSymbol();

            // Monthly equivalent by integer division. For example, 35,990,000 micros / 12 =
            // 2,999,166, which formats as an amount of 2.999166. Any value under 12 micros gives
            // 0, and the text is then left blank.
            long micros = allPriceMicros / 12;
            if (micros == 0) {
                yearPrice.setText("");
            } else {
                double amount = (micros * 1.0) / 1000000;
                String curPrice = ViewUtils.formatCurrency(code, amount);
                yearPrice.setText(getResources().getString(R.string.vip_price_month, curPrice));
            }
            yearRealPrice.setText(year7RealPrice);
            yearOriginPrice.setText(year7OriginPrice);
            // setFlags replaces every paint flag, so only strike-through and anti-alias remain on
            // the original price.
            yearOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Lets the text shrink from 16sp down to 10sp in 1sp steps so long localized prices
            // fit; the original price uses 12sp to 8sp.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        // Only the sale price decides loading here; when it is present, an empty original price
        // simply shows blank.
        if (TextUtils.isEmpty(allRealPriceText)) {
            allLoading.setVisibility(View.VISIBLE);
            allRealPrice.setVisibility(View.INVISIBLE);
            allOriginPrice.setVisibility(View.INVISIBLE);
            allItem.setEnabled(false);
        } else {
            allLoading.setVisibility(View.GONE);
            allRealPrice.setVisibility(View.VISIBLE);
            allOriginPrice.setVisibility(View.VISIBLE);
            allItem.setEnabled(true);
            allRealPrice.setText(allRealPriceText);
            allOriginPrice.setText(allOriginPriceText);
            allOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // Defaults to the all plan only while nothing is selected, so later refreshes keep the
        // user's choice. This happens even if the all item is currently disabled for loading.
        if (!App.instance.isVip()) {
            if (selectedPlan == -1) {
                selectPlan(R.id.vip_all1);
            }
        }

        // VIP users see the already-bought label and cannot press buy; everyone else sees the 70%
        // off label.
        if (App.instance.isVip()) {
            buyButtonText.setText(R.string.vip_btn_alreadybuy);
            buyButton.setEnabled(false);
        } else {
            buyButtonText.setText(getResources().getString(R.string.vip_get_x_off, "70%"));
            buyButton.setEnabled(true);
        }
    }

    @Override
    public void initView(View view) {
        billingManager = new BillingManager(this);
        buyButton = view.findViewById(R.id.vip_btn);
        buyButtonText = view.findViewById(R.id.vip_btn_text);
        arrowAnimation = view.findViewById(R.id.arrow_animation);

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

        yearItem = view.findViewById(R.id.vip_year1);
        allItem = view.findViewById(R.id.vip_all1);

        yearLoading = view.findViewById(R.id.vip_year_loading1);
        allLoading = view.findViewById(R.id.vip_all_loading1);

        // Playback waits for the composition to load; the null check guards against the field
        // being cleared by then.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });
        info = getIntent().getIntExtra("from", -1);
        // May be null; TextUtils.isEmpty below treats null the same as an empty string.
        extraInfo = getIntent().getStringExtra("info");

        fromSource = VipBillingHelper.getVipFromSource(info, eventSuffix);
        int originPlacement = App.instance.preferences.getVipShowCount();
        // Both show events carry "source#showCount", where the count comes from preferences.
        Analytics.getInstance().logEvent("vip_show", "key_vip_show", fromSource + "#"
                + originPlacement);
        Analytics.getInstance().logEvent("vip_show" + eventSuffix, "key_vip_show", fromSource + "#"
                + originPlacement);

        if (!TextUtils.isEmpty(extraInfo)) {
            // The extra-info event is logged one second later and only when the "info" extra is
            // present.
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", fromSource + "#" + extraInfo);
                }
            }, 1000);
        }
        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        buyButton.setOnClickListener(this);
        yearItem.setOnClickListener(this);
        allItem.setOnClickListener(this);

        TextView moreDetail = view.findViewById(R.id.vip_detail);
        moreDetail.setMovementMethod(ScrollingMovementMethod.getInstance());

        ToolbarView toolbarView = view.findViewById(R.id.toolbar);
        toolbarView.setToolbarLayoutBackGround(R.color.transparent);
        toolbarView.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbarView.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbarView.setToolbarRightBtnShow(true);
        toolbarView.setToolbarRightBtnBackground(null);
        toolbarView.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_transparent_1_8dp));
        toolbarView.setToolbarRightBtnTextSize(App.instance.getResources()
                .getDimensionPixelOffset(R.dimen.size_12dp));
        toolbarView.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbarView.setOnToolbarClickListener(this);

        // Sizes the placeholder view to the status bar height so the layout below the transparent
        // toolbar starts under the status bar.
        View statusView = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusView.setLayoutParams(lp);

        hourTens1 = view.findViewById(R.id.vip_hour1);
        hourTens2 = view.findViewById(R.id.vip_hour2);
        minuteTens1 = view.findViewById(R.id.vip_minute1);
        minuteTens2 = view.findViewById(R.id.vip_minute2);
        secondTens1 = view.findViewById(R.id.vip_second1);
        secondTens2 = view.findViewById(R.id.vip_second2);

        ImageView xOff = view.findViewById(R.id.vip_x_off_img);
        xOff.setImageResource(R.drawable.ic_vip_70_off_sp_top);
        // Prices are drawn first, so missing ones show their loading views until a later
        // refreshPrices call, such as one from onEvent.
        refreshPrices();
        // The yearly sale price fetch is posted at once, and the in-app one two seconds later,
        // each only when its stored price is empty.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySale3Price())) {
            App.instance.handler.post(new LimitedOfferRunnable(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSale3Price())) {
            App.instance.handler.postDelayed(new LimitedOffer70Task(this), 2000);
        }
    }

    /**
     * Shows only the last two digits: 37 gives "3" and "7", 7 gives "0" and "7", and 123 would
     * give "2" and "3". Does nothing if either view is null.
     */
    public final void showTwoDigits(TextView tens, TextView units, long value) {
        if (tens != null && units != null) {
            tens.setText(value / 10 % 10 + "");
            units.setText(value / 1 % 10 + "");
        }
    }

    // The offer runs for 24 hours from the stored start time
    public final boolean updateCountdown() {
        try {
            long startTime = App.instance.preferences.getVipOldUserSaveTime();
            // 86400000 ms is 24 hours.
            long endTime = startTime + 86400000L;
            long leftTime = endTime - System.currentTimeMillis();
            // Logged at error level on every tick.
            Log.e("VipSpecial", "updateCountTime leftTime = " + leftTime);

            try {
                // Both out-of-range cases show 00:00:00, stop the timer and return false. Zero or
                // less means the offer has expired; 24 hours or more means the stored start time
                // is not before now.
                if (leftTime <= 0) {
                    showTwoDigits(hourTens1, hourTens2, 0);
                    showTwoDigits(minuteTens1, minuteTens2, 0);
                    showTwoDigits(secondTens1, secondTens2, 0);
                    countdownTimer.stop();
                    return false;
                } else if (leftTime >= 86400000L) {
                    showTwoDigits(hourTens1, hourTens2, 0);
                    showTwoDigits(minuteTens1, minuteTens2, 0);
                    showTwoDigits(secondTens1, secondTens2, 0);
                    countdownTimer.stop();
                    return false;
                } else {
                    // Worked example: 3,723,500 ms becomes 3723 s, giving sec 3, min 62 % 60 = 2
                    // and hour 1, shown as 01:02:03. The hour is at most 23 here, so the % 60
                    // never changes it.
                    leftTime /= 1000;
                    long sec = leftTime % 60;
                    long min = leftTime / 60 % 60;
                    long hour = leftTime / 3600 % 60;
                    showTwoDigits(hourTens1, hourTens2, hour);
                    showTwoDigits(minuteTens1, minuteTens2, min);
                    showTwoDigits(secondTens1, secondTens2, sec);
                    return true;
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        // Reached only when an exception was swallowed above.
        return false;
    }

    @Override
    public void onBackClicked(View view) {
        // Toolbar close button: logs both close events and finishes the screen.
        Analytics.getInstance().logEvent("vip_close");
        Analytics.getInstance().logEvent("vip_close" + eventSuffix);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back path finishes through super first, then logs the same two close events
        // as the toolbar button.
        super.onBackPressed();
        String key = "vip_close";
        Analytics.getInstance().logEvent(key);

        key += eventSuffix;
        Analytics.getInstance().logEvent(key);
    }

    @Override
    public void onRightClicked(View view) {
        // The toast and the restore event happen on every tap, but the queries only run when more
        // than 4000 ms have passed since the last query.
        if (!isFinishing()) {
            Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
            Analytics.getInstance().logEvent("adfree_restore");
            long current = System.currentTimeMillis();
            if (current - lastRestoreTime <= 4000) {
                return;
            }
            lastRestoreTime = current;
            // Subscription products are queried at once and in-app products two seconds later.
            // Each run checks the network and logs a failure reason instead of querying when
            // offline.
            App.instance.handler.post(new Runnable() {
                @Override
                public void run() {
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
                public void run() {
                    if (billingManager != null) {
                        if (CommonUtils.isNetworkAvailable()) {
                            billingManager.queryInAppProducts();
                        } else {
                            Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                        }
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the item views and the buy button are registered in initView, so these three ids
        // are the only ones that reach here.
        switch (v.getId()) {
            case R.id.vip_year1:
            case R.id.vip_all1:
                selectPlan(v.getId());
                break;
            case R.id.vip_btn:
                // With no plan selected, a buy tap only logs the continue events.
                if (billingManager != null && selectedPlan != -1) {
                    billingManager.setPendingPurchase(selectedPlan, fromSource, extraInfo, null);
                }
                String key = "vip_continue";
                Analytics.getInstance().logEvent(key);
                key += eventSuffix;
                Analytics.getInstance().logEvent(key);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the billing connection and detaches the animation listener so nothing calls back
        // into a destroyed screen.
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
    public void onEvent(EventMessage message) {
        // Codes 102 and 103 both redraw prices on the UI thread; all other codes are ignored.
        switch (message.code) {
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

    @Override
    public final void onResume() {
        super.onResume();
        // Draws the countdown once right away so the digits are correct before the first timer
        // tick.
        updateCountdown();
        PeriodicTaskScheduler.TaskHolder tickerTask = new PeriodicTaskScheduler.TaskHolder(refreshRunnable);
        countdownTimer.start(tickerTask);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses the countdown while the screen is not visible; onResume starts it again.
        countdownTimer.stop();
    }
}
