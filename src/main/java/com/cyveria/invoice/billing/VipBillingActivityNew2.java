/*
 * Runs a subscription purchase screen that shows three plan cards (month, year, all), lets the
 * user pick one and hands that choice to BillingManager when the main button is pressed. Prices
 * come from App.instance.preferences; refreshPrices redraws the cards from them, both at start-up
 * and whenever an event with code 102 or 103 arrives. selectedPlan is shared by the card clicks,
 * refreshPrices and the purchase button, and -1 means nothing is chosen yet. The toolbar's right
 * button re-queries products to restore purchases. A one-day countdown is measured from a saved
 * start time, which is redrawn about every 100 ms by ticker while the screen is resumed.
 */
package com.cyveria.invoice.billing;

import android.graphics.Paint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.ScrollingMovementMethod;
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
import app.billing.NewTwoTaskD;
import app.billing.NewTwoTaskE;
import app.billing.TextAppender;
import app.billing.VipBillingHelper;

import app.util.ViewUtils;

import app.dialog3.CommonUtils;
import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;

import androidx.core.content.ContextCompat;

import analytics.Analytics;

import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * initView must run before refreshPrices or selectPlan touch the view fields, because those fields
 * are only filled in by its findViewById calls.
 */
public class VipBillingActivityNew2 extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    public View vipButton;
    public TextView vipButtonText;
    public com.airbnb.lottie.LottieAnimationView arrowAnimation;

    public View vipMonth1;
    public View vipYear1;
    public View vipAll1;
    public View vipMonthLoading1;
    public View vipYearLoading1;
    public View vipAllLoading1;

    public View vipMonthTitle1;
    public View vipMonthTitleUnit1;
    public View vipYearTitle1;
    public View vipYearTitleUnit1;
    public View vipAllTitle1;
    public View vipAllTitleUnit1;

    public TextView vipMonthPrice1;
    public TextView vipMonthRealPrice1;
    public TextView vipYearPrice1;
    public TextView vipYearRealPrice1;
    public TextView vipYearOriginPrice1;
    public TextView vipAllPrice1;
    public TextView vipAllRealPrice1;
    public TextView vipAllOriginPrice1;

    public BillingManager billingHelper;
    /**
     * Time in milliseconds of the last restore request that actually ran, used by onRightClicked
     * to drop repeated taps within 4000 ms.
     */
    public long lastRestoreTime;

    /**
     * Plan code later passed to setPendingPurchase: 5 for month, 6 for year, 7 for all, or -1
     * while no card is chosen.
     */
    public int selectedPlan = -1;
    public String sourceTag = "";

    public int fromType = -1;
    public String extraInfo = "";

    public TextView vipHour1;
    public TextView vipHour2;
    public TextView vipMinute1;
    public TextView vipMinute2;
    public TextView vipSecond1;
    public TextView vipSecond2;

    /**
     * Appended to analytics event names so that events from this screen can be told apart from the
     * same events logged elsewhere.
     */
    public final String keySuffix = "_n2";

    /**
     * Holds the dialog returned by VipBillingHelper.showFirstMonthDialog on close or back, so that
     * later code can check and dismiss it.
     */
    public CustomDialog dialog;

    /**
     * Resets all three cards to the unselected background and dimmed alpha, then lights up only
     * the card that matches id; ids ending in 2 count as the same card. An id that matches no card
     * leaves every card dimmed and selectedPlan as it was.
     */
    public final void selectPlan(int id) {
        // Only the three card containers are checked; the title and price views are assumed to
        // have been found along with them in initView.
        if (vipMonth1 == null || vipYear1 == null || vipAll1 == null) {
            return;
        }
        vipMonth1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        vipYear1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        vipAll1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);

        vipMonth1.setAlpha(0.8F);
        vipYear1.setAlpha(0.8F);
        vipAll1.setAlpha(0.8F);
        vipMonthTitle1.setAlpha(0.5F);
        vipMonthTitleUnit1.setAlpha(0.5F);
        vipMonthPrice1.setAlpha(0.5F);
        vipMonthRealPrice1.setAlpha(0.5F);

        vipYearTitle1.setAlpha(0.5F);
        vipYearTitleUnit1.setAlpha(0.5F);
        vipYearPrice1.setAlpha(0.5F);
        vipYearRealPrice1.setAlpha(0.5F);
        vipYearOriginPrice1.setAlpha(0.5F);

        vipAllTitle1.setAlpha(0.5F);
        vipAllTitleUnit1.setAlpha(0.5F);
        vipAllPrice1.setAlpha(0.5F);
        vipAllRealPrice1.setAlpha(0.5F);
        vipAllOriginPrice1.setAlpha(0.5F);

        if (id == R.id.vip_month1 || id == R.id.vip_month2) {
            vipMonth1.setAlpha(1F);
            vipMonthTitle1.setAlpha(1F);
            vipMonthTitleUnit1.setAlpha(1F);
            vipMonthPrice1.setAlpha(1F);
            vipMonthRealPrice1.setAlpha(1F);
            vipMonth1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
            selectedPlan = 5;
        } else if (id == R.id.vip_year1 || id == R.id.vip_year2) {
            vipYear1.setAlpha(1F);
            vipYearTitle1.setAlpha(1F);
            vipYearTitleUnit1.setAlpha(1F);
            vipYearPrice1.setAlpha(1F);
            vipYearRealPrice1.setAlpha(1F);
            vipYearOriginPrice1.setAlpha(1F);

            vipYear1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
            selectedPlan = 6;
        } else if (id == R.id.vip_all1 || id == R.id.vip_all2) {
            vipAll1.setAlpha(1F);
            vipAllTitle1.setAlpha(1F);
            vipAllTitleUnit1.setAlpha(1F);
            vipAllPrice1.setAlpha(1F);
            vipAllRealPrice1.setAlpha(1F);
            vipAllOriginPrice1.setAlpha(1F);
            vipAll1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
            selectedPlan = 7;
        }
    }

    /**
     * A card shows its spinner and stays disabled until its price string is stored. The yearly
     * card needs both its sale price and its old price before it shows.
     */
    public final void refreshPrices() {
        if (!TextUtils.isEmpty(App.instance.preferences.getMonthSalePrice())) {
            vipMonthLoading1.setVisibility(View.GONE);
            vipMonthRealPrice1.setVisibility(View.VISIBLE);
            vipMonth1.setEnabled(true);
            String price = App.instance.preferences.getMonthSalePrice();
            vipMonthRealPrice1.setText(price);
            // Auto-sizing between 10 and 16 sp keeps long localized price strings inside the card.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vipMonthRealPrice1, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        } else {
            vipMonthLoading1.setVisibility(View.VISIBLE);
            vipMonthRealPrice1.setVisibility(View.INVISIBLE);
            vipMonth1.setEnabled(false);
        }

        if (!TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())
                && !TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            vipYearLoading1.setVisibility(View.GONE);
            vipYearPrice1.setVisibility(View.VISIBLE);
            vipYearRealPrice1.setVisibility(View.VISIBLE);
            vipYearOriginPrice1.setVisibility(View.VISIBLE);
            vipYear1.setEnabled(true);

            String price0 = App.instance.preferences.getYearlyOldPrice();
            String price1 = App.instance.preferences.getYearlySalePrice();
            String currency = App.instance.preferences.getYearlySalePriceSymbol();
            // Example of the per-month figure: a stored value of 59,990,000 micros divided by 12
            // gives 4,999,166 with long division, which is 4.999166 once divided by 1,000,000.
            // That number is then formatted with the stored currency symbol into the
            // vip_price_month string.
            long price = App.instance.preferences.getYearlySalePrice1000000();
            long monthPrice = price / 12;
            // A stored value below 12 micros, including 0 when nothing is stored, makes monthPrice
            // 0, so the per-month line is left blank instead of showing a zero price.
            if (monthPrice == 0) {
                vipYearPrice1.setText("");
            } else {
                // price is stored in micros
                double monthPriceDouble = monthPrice * 1.0 / 1000000;
                String monthPriceStr = ViewUtils.formatCurrency(currency, monthPriceDouble);
                vipYearPrice1.setText(getResources().getString(R.string.vip_price_month, monthPriceStr));
            }
            vipYearRealPrice1.setText(price1);
            vipYearOriginPrice1.setText(price0);
            // setFlags replaces every paint flag with just strike-through and anti-alias, so the
            // old price is shown struck out.
            vipYearOriginPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vipYearRealPrice1, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vipYearOriginPrice1, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        } else {
            vipYearLoading1.setVisibility(View.VISIBLE);
            vipYearPrice1.setVisibility(View.INVISIBLE);
            vipYearRealPrice1.setVisibility(View.INVISIBLE);
            vipYearOriginPrice1.setVisibility(View.INVISIBLE);
            vipYear1.setEnabled(false);
        }

        if (!TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            vipAllLoading1.setVisibility(View.GONE);
            vipAllRealPrice1.setVisibility(View.VISIBLE);
            vipAllOriginPrice1.setVisibility(View.VISIBLE);
            vipAll1.setEnabled(true);

            String price1 = App.instance.preferences.getInAppSalePrice();

            // The old in-app price is shown without checking it, so an empty value gives a blank
            // struck-out text.
            String price2 = App.instance.preferences.getInAppOldPrice();

            vipAllRealPrice1.setText(price1);
            vipAllOriginPrice1.setText(price2);
            vipAllOriginPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vipAllRealPrice1, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vipAllOriginPrice1, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);

        } else {
            vipAllLoading1.setVisibility(View.VISIBLE);
            vipAllRealPrice1.setVisibility(View.INVISIBLE);
            vipAllOriginPrice1.setVisibility(View.INVISIBLE);
            vipAll1.setEnabled(false);
        }
        // The yearly card becomes the default only for non-VIP users who have not picked a plan,
        // so a later refresh keeps the user's own choice.
        if (!App.instance.isVip() && selectedPlan == -1) {
            selectPlan(R.id.vip_year1);
        }

        if (App.instance.isVip()) {
            vipButtonText.setText(R.string.vip_btn_alreadybuy);
            vipButton.setEnabled(false);
        } else {
            // The discount text is a fixed string put into vip_get_x_off; it is not computed from
            // the prices above.
            String discount = "30%";
            vipButtonText.setText(getResources().getString(R.string.vip_get_x_off, discount));
            vipButton.setEnabled(true);
        }
    }

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public int getResID() {
        // Locales for which CommonUtils.isCjkLocale is true get the separate _cn layout, so both
        // layouts must have every view id looked up in initView.
        if (CommonUtils.isCjkLocale()) {
            return R.layout.activity_vip_billing_new2_cn;
        } else {
            return R.layout.activity_vip_billing_new2;
        }
    }

    @Override
    public void initView(View view) {
        billingHelper = new BillingManager(this);

        vipButton = view.findViewById(R.id.vip_btn);
        vipButtonText = view.findViewById(R.id.vip_btn_text);
        arrowAnimation = view.findViewById(R.id.arrow_animation);

        vipMonthTitle1 = view.findViewById(R.id.vip_month_title1);
        vipMonthTitleUnit1 = view.findViewById(R.id.vip_month_title_unit1);
        vipYearTitle1 = view.findViewById(R.id.vip_year_title1);
        vipYearTitleUnit1 = view.findViewById(R.id.vip_year_title_unit1);
        vipAllTitle1 = view.findViewById(R.id.vip_all_title1);
        vipAllTitleUnit1 = view.findViewById(R.id.vip_all_title_unit1);

        vipMonthPrice1 = view.findViewById(R.id.vip_month_price1);
        vipMonthRealPrice1 = view.findViewById(R.id.vip_month_realprice1);
        vipYearPrice1 = view.findViewById(R.id.vip_year_price1);
        vipYearRealPrice1 = view.findViewById(R.id.vip_year_realprice1);
        vipYearOriginPrice1 = view.findViewById(R.id.vip_year_origin_price1);
        vipAllPrice1 = view.findViewById(R.id.vip_all_price1);
        vipAllRealPrice1 = view.findViewById(R.id.vip_all_realprice1);
        vipAllOriginPrice1 = view.findViewById(R.id.vip_all_origin_price1);

        vipMonth1 = view.findViewById(R.id.vip_month1);
        vipYear1 = view.findViewById(R.id.vip_year1);
        vipAll1 = view.findViewById(R.id.vip_all1);

        vipMonthLoading1 = view.findViewById(R.id.vip_month_loading1);
        vipYearLoading1 = view.findViewById(R.id.vip_year_loading1);
        vipAllLoading1 = view.findViewById(R.id.vip_all_loading1);

        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                LottieAnimationView view = arrowAnimation;
                if (view != null) {
                    view.playAnimation();
                }
            }
        });

        // The "from" extra is turned into sourceTag; together with extraInfo it goes into the
        // analytics events and the purchase and dialog calls below.
        fromType = getIntent().getIntExtra("from", -1);
        extraInfo = getIntent().getStringExtra("info");
        sourceTag = VipBillingHelper.getVipFromSource(fromType, keySuffix);

        int count = App.instance.preferences.getVipShowCount();
        // The same show event is logged twice, once plainly and once with keySuffix, each tagged
        // with sourceTag and the stored show count joined by '#'.
        Analytics.getInstance().logEvent("vip_show", "key_vip_show", sourceTag + "#" + count);
        Analytics.getInstance().logEvent("vip_show" + keySuffix, "key_vip_show", sourceTag + "#" + count);
        if (!TextUtils.isEmpty(extraInfo)) {
            // The event carrying extraInfo is sent 1000 ms later on the app handler, and only when
            // that extra is non-empty.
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
        vipMonth1.setOnClickListener(this);
        vipYear1.setOnClickListener(this);
        vipAll1.setOnClickListener(this);

        TextView vipDetail = view.findViewById(R.id.vip_detail);
        vipDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
        ToolbarView toolbar = view.findViewById(R.id.toolbar);
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbar.setToolbarRightBtnShow(true);
        toolbar.setToolbarRightBtnBackground(null);
        App app = App.instance;
        int i = R.drawable.shape_button_transparent_1_8dp;
        // The earlier null background is replaced straight away by this drawable.
        toolbar.setToolbarRightBtnBackground(ContextCompat.getDrawable(app, i));
        toolbar.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbar.setOnToolbarClickListener(this);

        View topHolder = view.findViewById(R.id.statusbar_holder);
        // The status-bar spacer is resized at runtime to the real status-bar height, since the
        // layout cannot know it.
        ViewGroup.LayoutParams params = topHolder.getLayoutParams();
        params.height = StatusBarHelper.getStatusBarHeight(App.instance);
        topHolder.setLayoutParams(params);

        vipHour1 = view.findViewById(R.id.vip_hour1);
        vipHour2 = view.findViewById(R.id.vip_hour2);
        vipMinute1 = view.findViewById(R.id.vip_minute1);
        vipMinute2 = view.findViewById(R.id.vip_minute2);
        vipSecond1 = view.findViewById(R.id.vip_second1);
        vipSecond2 = view.findViewById(R.id.vip_second2);

        // Must run after every price, loader and card view above has been found.
        refreshPrices();

        // When the yearly or in-app price is not stored yet, helper tasks are queued on the app
        // handler, the in-app one 2000 ms later. Whatever they do, refreshPrices only redraws when
        // an event arrives.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            App.instance.handler.post(new NewTwoTaskE(this));
        }

        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            App.instance.handler.postDelayed(new NewTwoTaskD(this), 2000);
        }

        // The countdown start is saved the first time the screen opens and is never reset here, so
        // the one-day window spans later visits too.
        if (App.instance.preferences.getVipNewUserTime() == 0) {
            App.instance.preferences.setVipNewUserTime(System.currentTimeMillis());
        }
    }

    /**
     * Shows the last two decimal digits of num in two views. For example 37 gives "3" and "7", and
     * 125 gives "2" and "5", because only the tens and units digits are taken.
     */
    public final void showDigits(TextView digitTextOne, TextView digitTextTwo, long num) {
        if (digitTextOne != null && digitTextTwo != null) {
            digitTextOne.setText(num / 10 % 10 + "");
            digitTextTwo.setText(num / 1 % 10 + "");
        }
    }

    // Counts down one day from the saved start time; returns false once it has run out
    public final boolean updateCountdown() {
        try {
            long savedTime = App.instance.preferences.getVipNewUserTime();
            if (savedTime == 0) {
                savedTime = System.currentTimeMillis();
                App.instance.preferences.setVipNewUserTime(savedTime);
            }
            long endTime = savedTime + DateUtils.DAY_IN_MILLIS;
            long leftTime = endTime - System.currentTimeMillis();
            android.util.Log.e("VipSpecial", "updateCountTime leftTime = " + leftTime);
            // Example: 3,725,000 ms left is 3725 s, which gives second 5, minute 2 and hour 1,
            // shown as 01:02:05. Any time outside (0, one day) shows all zeros and stops the
            // ticker.
            if (leftTime > 0 && leftTime < DateUtils.DAY_IN_MILLIS) {
                long leftTimeSeconds = leftTime / 1000;
                long leftSecond = leftTimeSeconds % 60;
                long leftMinute = (leftTimeSeconds / 60) % 60;
                long leftHour = (leftTimeSeconds / 3600) % 60;
                showDigits(vipHour1, vipHour2, leftHour);
                showDigits(vipMinute1, vipMinute2, leftMinute);
                showDigits(vipSecond1, vipSecond2, leftSecond);
                return true;
            } else {
                showDigits(vipHour1, vipHour2, 0);
                showDigits(vipMinute1, vipMinute2, 0);
                showDigits(vipSecond1, vipSecond2, 0);
                ticker.stop();
                return false;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void onBackClicked(View v) {
        // The close event and the first-month dialog happen in the opposite order to
        // onBackPressed; either way both run.
        Analytics analytics = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), keySuffix, analytics);
        dialog = VipBillingHelper.showFirstMonthDialog(this, sourceTag, extraInfo, billingHelper);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the framework's default back handling, which would
        // finish the activity, does not run here.
        dialog = VipBillingHelper.showFirstMonthDialog(this, sourceTag, extraInfo, billingHelper);
        Analytics analytics = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), keySuffix, analytics);
    }

    @Override
    public void onRightClicked(View v) {
        if (isFinishing()) return;
        // The toast and the restore event fire on every tap, even when the 4000 ms check below
        // drops the request.
        Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
        Analytics.getInstance().logEvent("adfree_restore");
        long now = System.currentTimeMillis();
        if (now - lastRestoreTime <= 4000) {
            return;
        } else {
            lastRestoreTime = now;
        }
        // In-app products are queried at once and subscription products 2000 ms later, each only
        // when a network is available; otherwise a failure event is logged.
        App.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (billingHelper != null) {
                    if (CommonUtils.isNetworkAvailable()) {
                        billingHelper.queryInAppProducts();
                    } else {
                        Analytics.getInstance().logEvent("adfree_request_fail",
                                "reason", "none_network");
                    }
                }
            }
        });
        App.instance.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (billingHelper != null) {
                    if (CommonUtils.isNetworkAvailable()) {
                        billingHelper.querySubsProducts();
                    } else {
                        Analytics.getInstance().logEvent("adfree_request_fail",
                                "reason", "none_network");
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vip_btn: {
                // A purchase is only started once a plan has been chosen, but the continue event
                // is sent on every press.
                if (billingHelper != null && selectedPlan != -1) {
                    billingHelper.setPendingPurchase(selectedPlan, sourceTag, extraInfo, null);
                }
                Analytics analytics = ConfigHelper.configure("vip_continue");
                TextAppender.appendAndDispatch(new StringBuilder("vip_continue"), keySuffix, analytics);
            }
            break;
            // Only the ...1 card ids are wired to this listener in initView, even though
            // selectPlan also accepts the ...2 ids.
            case R.id.vip_month1:
            case R.id.vip_year1:
            case R.id.vip_all1: {
                selectPlan(view.getId());
            }
            break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Ends the billing connection and detaches the Lottie listener and animation so that
        // neither keeps working for a destroyed screen.
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.endConnection();
        }
        if (arrowAnimation != null) {
            arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if(arrowAnimation.isAnimating()) {
                arrowAnimation.cancelAnimation();
            }
        }
    }

    @Override
    public void onEvent(final EventMessage message) {
        // Codes 102 and 103 both redraw the prices on the UI thread, since the event may arrive on
        // another thread.
        if (message.code == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPrices();
                }
            });
        } else if (message.code == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPrices();
                }
            });
        } else if (message.code == 103) {
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Removing any pending tickTask before posting keeps at most one copy of it queued from this
     * runnable, so the countdown is redrawn 100 ms after each ticker callback.
     */
    public final Runnable scheduleTickTask = new Runnable() {
        @Override
        public void run() {
            try {
                App.instance.handler.removeCallbacks(tickTask);
                App.instance.handler.postDelayed(tickTask, 100);
            } catch (Exception ignore) {
            }
        }
    };

    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            updateCountdown();
        }
    };

    /**
     * Started in onResume and stopped in onStop, and also by updateCountdown once the day has run
     * out.
     */
    public final PeriodicTaskScheduler ticker = new PeriodicTaskScheduler();
    @Override
    public final void onResume() {
        super.onResume();
        // The countdown is drawn once right away so the digits are correct before the first tick
        // arrives.
        updateCountdown();

        PeriodicTaskScheduler.TaskHolder task = new PeriodicTaskScheduler.TaskHolder(scheduleTickTask);
        ticker.start(task);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping here pauses countdown updates while the screen is not visible; onResume starts
        // a new task when the user returns.
        ticker.stop();
    }

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }
}
