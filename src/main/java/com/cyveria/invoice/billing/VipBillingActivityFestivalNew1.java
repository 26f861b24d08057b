/*
 * Shows a purchase screen offering month, year and lifetime options, filling each option's prices
 * from `App.instance.preferences` and letting the user pick one before tapping buy. `initView`
 * binds every view, logs show analytics and wires the click and toolbar listeners. It then reads
 * the countdown deadline and calls `refreshPrices`, which shows a spinner for any option whose
 * price is still empty and otherwise fills in its texts. Event codes 102 and 103 re-run
 * `refreshPrices` on the UI thread so late-loading prices appear. Between `onResume` and `onStop`
 * the scheduler in `eventBus` runs `refreshTask`, which posts `countdownTask` to redraw the hour,
 * minute and second digits. The toolbar close button opens a dialog from `VipBillingHelper`, and
 * the restore button queries subscription products and then in-app products two seconds apart.
 */
package com.cyveria.invoice.billing;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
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
import app.billing.VipBillingHelper;
import app.billing.FestivalNew1ShowTask;
import app.billing.FestivalNew1HideTask;

import app.util.ViewUtils;

import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;
import app.dialog3.CommonUtils;

import androidx.core.content.ContextCompat;

import analytics.Analytics;
import event.EventMessage;

public class VipBillingActivityFestivalNew1 extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {
    public TextView monthTitle;
    public TextView monthTitleUnit;
    public TextView yearTitle;
    public TextView yearTitleUnit;
    public ImageView allTitle;
    public TextView allTitleUnit;
    public TextView monthPrice;
    public TextView monthRealPrice;
    public TextView yearPrice;
    public TextView yearRealPrice;
    public TextView yearOriginPrice;
    public TextView allPrice;
    public TextView allRealPrice;
    public TextView allOriginPrice;

    public View monthOption;
    public View yearOption;
    public View allOption;

    public TextView yearTop;
    public ProgressBar monthLoading;
    public ProgressBar yearLoading;
    public ProgressBar allLoading;
    // 弹窗
    public CustomDialog dialog;
    public BillingManager billingHelper;
    /**
     * Time in milliseconds of the last restore tap that actually started product queries. It
     * starts at 0, so the first tap always passes the 4000 ms check in `onRightClicked`.
     */
    public long lastRestoreTime;
    public View buyButton;
    public TextView buyButtonText;
    public LottieAnimationView arrowAnimation;

    /**
     * Holds -1 until a plan is chosen; `selectPlan` sets it to 5, 6 or 7. `onClick` only starts a
     * pending purchase when it is not -1, and `refreshPrices` preselects the year option only
     * while it is still -1, so a choice the user made survives later refreshes.
     */
    public int selectedPlan = -1;
    public String source = "";
    /**
     * Taken from the intent's "from" extra (default -1) and combined with `suffix` to build
     * `source`.
     */
    public int from = -1;
    /**
     * Replaced in `initView` by the intent's "info" extra, which is null when absent.
     * `TextUtils.isEmpty` treats null as empty, so the delayed "vip_show_tem" event is then
     * skipped.
     */
    public String info = "";

    // 倒计时
    public TextView hourTens, hourOnes, minuteTens, minuteOnes, secondTens, secondOnes;
    public View timeGroup;
    /**
     * Deadline compared against `System.currentTimeMillis()` in `updateCountdown`, so it is a
     * wall-clock time in milliseconds.
     */
    public long endTime;

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

    /**
     * Appended to the show, close and continue event names so each of those events is logged
     * twice, plain and suffixed. It is also passed to `getVipFromSource` when building `source`.
     */
    public final String suffix = "_cn1";

    @Override
    public int getResID() {
        // Both layouts must contain every id looked up in `initView`, since most of those lookups
        // are used without null checks.
        if (CommonUtils.isCjkLocale()) {
            return R.layout.activity_vip_billing_festival_new2_cn;
        } else {
            return R.layout.activity_vip_billing_festival_new2;
        }
    }


    /**
     * Resets all three options to the unselected look (alpha 0.5, black text, plain background)
     * and then highlights only the one matching `id`. An id that is none of the three leaves every
     * option dimmed and `selectedPlan` unchanged. The null guard covers calls made before
     * `initView` has bound the option views.
     */
    public final void selectPlan(int id) {
        if (monthOption == null || yearOption == null || allOption == null) {
            return;
        }
        monthOption.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        yearOption.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        allOption.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);

        // Accent colour applied only to the selected option's real-price text.
        int colorC = Color.parseColor("#DC7346");

        // alpha
        monthTitle.setAlpha(0.5f);
        monthTitleUnit.setAlpha(0.5f);
        monthPrice.setAlpha(0.5f);
        monthRealPrice.setAlpha(0.5f);

        yearTitle.setAlpha(0.5f);
        yearTitleUnit.setAlpha(0.5f);
        yearPrice.setAlpha(0.5f);
        yearOriginPrice.setAlpha(0.5f);
        yearRealPrice.setAlpha(0.5f);

        allTitle.setAlpha(0.5f);
        allTitleUnit.setAlpha(0.5f);
        allPrice.setAlpha(0.5f);
        allOriginPrice.setAlpha(0.5f);
        allRealPrice.setAlpha(0.5f);

        // color
        monthTitle.setTextColor(Color.BLACK);
        monthTitleUnit.setTextColor(Color.BLACK);
        monthPrice.setTextColor(Color.BLACK);
        monthRealPrice.setTextColor(Color.BLACK);

        yearTitle.setTextColor(Color.BLACK);
        yearTitleUnit.setTextColor(Color.BLACK);
        yearPrice.setTextColor(Color.BLACK);
        yearOriginPrice.setTextColor(Color.BLACK);
        yearRealPrice.setTextColor(Color.BLACK);

        allTitle.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        allTitleUnit.setTextColor(Color.BLACK);
        allPrice.setTextColor(Color.BLACK);
        allOriginPrice.setTextColor(Color.BLACK);
        allRealPrice.setTextColor(Color.BLACK);

        // Example: tapping `vip_all` first dims the month and year rows, then restores the
        // lifetime row to full alpha, swaps in the selected background and sets `selectedPlan` to
        // 7.
        if (id == R.id.vip_month) {
            monthTitle.setAlpha(1.0f);
            monthTitleUnit.setAlpha(1.0f);
            monthPrice.setAlpha(1.0f);
            monthRealPrice.setAlpha(1.0f);
            monthTitle.setTextColor(Color.BLACK);
            monthTitleUnit.setTextColor(Color.BLACK);
            monthPrice.setTextColor(Color.BLACK);
            monthRealPrice.setTextColor(colorC);
            monthOption.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            selectedPlan = 5;
        } else if (id == R.id.vip_year) {
            yearTitle.setAlpha(1.0f);
            yearTitleUnit.setAlpha(1.0f);

            yearPrice.setAlpha(1.0f);
            yearRealPrice.setAlpha(1.0f);
            yearTitle.setTextColor(Color.BLACK);
            yearTitleUnit.setTextColor(Color.BLACK);
            yearPrice.setTextColor(Color.BLACK);
            yearOriginPrice.setTextColor(Color.BLACK);
            yearRealPrice.setTextColor(colorC);

            yearOption.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            selectedPlan = 6;
        } else if (id == R.id.vip_all) {
            allTitle.setAlpha(1.0f);
            allTitleUnit.setAlpha(1.0f);

            allPrice.setAlpha(1.0f);
            allRealPrice.setAlpha(1.0f);
            allTitle.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            allTitleUnit.setTextColor(Color.BLACK);
            allPrice.setTextColor(Color.BLACK);
            allOriginPrice.setTextColor(Color.BLACK);
            allRealPrice.setTextColor(colorC);

            allOption.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            selectedPlan = 7;
        }
    }

    /**
     * Each of the three blocks switches its option between a loading state and a filled state,
     * based on whether the stored price string is empty. While loading, the option is disabled so
     * taps on it never reach `onClick`. It is called from `initView` and again on events 102 and
     * 103, so it must be safe to repeat.
     */
    public final void refreshPrices() {
        boolean isVip = App.instance.isVip();

        // 月付：初始化时显示加载状态
        if (TextUtils.isEmpty(App.instance.preferences.getMonthSalePrice())) {
            monthLoading.setVisibility(View.VISIBLE);
            monthRealPrice.setVisibility(View.INVISIBLE);
            monthOption.setEnabled(false);
        } else {
            monthLoading.setVisibility(View.GONE);
            monthRealPrice.setVisibility(View.VISIBLE);
            monthOption.setEnabled(true);

            String monthRealPriceText = App.instance.preferences.getMonthSalePrice();
            monthRealPrice.setText(monthRealPriceText);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(monthRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // 年付：初始化时显示加载状态
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            yearLoading.setVisibility(View.VISIBLE);
            yearPrice.setVisibility(View.INVISIBLE);
            yearRealPrice.setVisibility(View.INVISIBLE);
            yearOriginPrice.setVisibility(View.INVISIBLE);
            yearOption.setEnabled(false);
        } else {
            yearLoading.setVisibility(View.GONE);
            yearPrice.setVisibility(View.VISIBLE);
            yearRealPrice.setVisibility(View.VISIBLE);
            yearOriginPrice.setVisibility(View.VISIBLE);
            yearOption.setEnabled(true);

            String yearOriginPriceText = App.instance.preferences.getYearlyOldPrice();
            String yearRealPriceText = App.instance.preferences.getYearlySalePrice();
            String currencyCode = App.instance.preferences.getYearlySalePriceSymbol();
            // The stored yearly sale price is in millionths of the currency unit; dividing by 12
            // gives a per-month figure. Example: 59,990,000 / 12 = 4,999,166 (integer division),
            // which becomes 4.999166 before `formatCurrency`.
            long prememto = App.instance.preferences.getYearlySalePrice1000000() / 12;

            // A stored value of 0, or anything under 12, divides down to 0, and the per-month line
            // is then left blank.
            if (prememto == 0) {
                yearPrice.setText("");
            } else {
                double newPriceW = prememto * 1.0 / 1000000;
                String newPriceStr = ViewUtils.formatCurrency(currencyCode, newPriceW);
                yearPrice.setText(getResources().getString(R.string.vip_price_month, newPriceStr));
            }

            yearRealPrice.setText(yearRealPriceText);
            yearOriginPrice.setText(yearOriginPriceText);
            // `setFlags` replaces all paint flags with just strike-through and anti-aliasing,
            // drawing the old price crossed out.
            yearOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // 终身：初始化时显示加载状态
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            allLoading.setVisibility(View.VISIBLE);
            allRealPrice.setVisibility(View.INVISIBLE);
            allOriginPrice.setVisibility(View.INVISIBLE);
            allOption.setEnabled(false);
        } else {
            allLoading.setVisibility(View.GONE);
            allRealPrice.setVisibility(View.VISIBLE);
            allOriginPrice.setVisibility(View.VISIBLE);
            allOption.setEnabled(true);

            String allRealPriceText = App.instance.preferences.getInAppSalePrice();
            String allOriginPriceText = App.instance.preferences.getInAppOldPrice();

            allRealPrice.setText(allRealPriceText);
            allOriginPrice.setText(allOriginPriceText);
            allOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // Non-VIP users with nothing selected get the year plan as the default choice.
        if (!isVip) {
            if (selectedPlan == -1) {
                selectPlan(R.id.vip_year); // 默认选中年付
            }
        }

        // 按钮文案
        if (isVip) {
            buyButtonText.setText(R.string.vip_btn_alreadybuy);
            buyButton.setEnabled(false);
        } else {
            buyButtonText.setText(getResources().getString(R.string.vip_get_x_off, "30%"));
            buyButton.setEnabled(true);
        }
    }


    /**
     * Every view field must be bound before `refreshPrices` runs near the end, because it and
     * `selectPlan` dereference them directly. `billingHelper` is created first so the click and
     * restore handlers can use it.
     */
    @Override
    public void initView(View view) {
        // 初始化 billingHelper
        billingHelper = new BillingManager(this);
        buyButton = view.findViewById(R.id.vip_btn);
        buyButtonText = view.findViewById(R.id.vip_btn_text);
        arrowAnimation = view.findViewById(R.id.arrow_animation);
        monthTitle = view.findViewById(R.id.vip_month_title);
        monthTitleUnit = view.findViewById(R.id.vip_month_title_unit);

        yearTitle = view.findViewById(R.id.vip_year_title);
        yearTitleUnit = view.findViewById(R.id.vip_year_title_unit);

        allTitle = view.findViewById(R.id.vip_all_title);
        allTitleUnit = view.findViewById(R.id.vip_all_title_unit);

        monthPrice = view.findViewById(R.id.vip_month_price);
        monthRealPrice = view.findViewById(R.id.vip_month_realprice);
        yearPrice = view.findViewById(R.id.vip_year_price);
        yearRealPrice = view.findViewById(R.id.vip_year_realprice);
        yearOriginPrice = view.findViewById(R.id.vip_year_origin_price);
        allPrice = view.findViewById(R.id.vip_all_price);
        allRealPrice = view.findViewById(R.id.vip_all_realprice);
        allOriginPrice = view.findViewById(R.id.vip_all_origin_price);

        monthOption = view.findViewById(R.id.vip_month);
        yearOption = view.findViewById(R.id.vip_year);
        allOption = view.findViewById(R.id.vip_all);

        yearTop = view.findViewById(R.id.vip_year_top);
        monthLoading = view.findViewById(R.id.vip_month_loading);
        yearLoading = view.findViewById(R.id.vip_year_loading);
        allLoading = view.findViewById(R.id.vip_all_loading);

        // Playback starts only after the Lottie composition has loaded; `onDestroy` removes this
        // listener.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });

        from = getIntent().getIntExtra("from", -1);
        info = getIntent().getStringExtra("info");
        source = VipBillingHelper.getVipFromSource(from, suffix);
        int appStartCount = App.instance.preferences.getVipShowCount();
        // The parameter value joins `source` and the stored show count with "#". Example: a count
        // of 3 gives `source + "#3"`.
        Analytics.Companion.getInstance().logEvent("vip_show", "key_vip_show", source + "#" + appStartCount);
        Analytics.Companion.getInstance().logEvent("vip_show" + suffix, "key_vip_show", source + "#" + appStartCount);

        if (!TextUtils.isEmpty(info)) {
            // The extra show event is posted to run one second later on the app handler, and only
            // when `info` is non-empty.
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", source + "#" + info);
                }
            }, 1000);
        }
        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        buyButton.setOnClickListener(this);
        monthOption.setOnClickListener(this);
        yearOption.setOnClickListener(this);
        allOption.setOnClickListener(this);
        TextView termsTextView = view.findViewById(R.id.vip_detail);
        termsTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // title bar
        ToolbarView toolbarView = view.findViewById(R.id.toolbar);
        toolbarView.setToolbarLayoutBackGround(R.color.transparent);
        toolbarView.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbarView.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbarView.setToolbarRightBtnShow(true);
        toolbarView.setToolbarRightBtnBackground(null);
        toolbarView.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_transparent_1_8dp));
        toolbarView.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbarView.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbarView.setOnToolbarClickListener(this);
        View holder = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams lp = holder.getLayoutParams();
        lp.height = StatusBarHelper.getStatusBarHeight(App.instance);
        holder.setLayoutParams(lp);

        // 初始化倒计时视图
        hourTens = view.findViewById(R.id.vip_hour1);
        hourOnes = view.findViewById(R.id.vip_hour2);
        minuteTens = view.findViewById(R.id.vip_minute1);
        minuteOnes = view.findViewById(R.id.vip_minute2);
        secondTens = view.findViewById(R.id.vip_second1);
        secondOnes = view.findViewById(R.id.vip_second2);
        // Looked up through the activity rather than the inflated `view`; `updateCountdown` does
        // nothing while this is null.
        timeGroup = findViewById(R.id.vip_time_group); // 获取整个倒计时组

        endTime = VipBillingHelper.getFirstMonthDeadline();

        // Prices are filled before the loading spinners are tinted. Both steps act on views bound
        // above.
        refreshPrices();
        yearTop.setBackgroundResource(R.drawable.shape_vip_festival_new_item_highlight_bg);
        yearTop.setTextColor(Color.WHITE);
        int tintColor = Color.parseColor("#DC7346");
        monthLoading.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(tintColor));
        yearLoading.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(tintColor));
        allLoading.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(tintColor));

        // Year price not loaded yet
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            App.instance.handler.post(new FestivalNew1ShowTask(this));
        }

        // Lifetime price not loaded yet, handled after a delay
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            // When the lifetime price is still empty, `FestivalNew1HideTask` is posted to run
            // after 2000 ms.
            App.instance.handler.postDelayed(new FestivalNew1HideTask(this), 2000L);
        }
    }


    /**
     * Writes the last two decimal digits of `value` into two separate views. Example: 7 gives "0"
     * and "7"; 125 gives "2" and "5". Nothing is written if either view is null.
     */
    public final void setTwoDigits(TextView tensView, TextView onesView, long value) {
        if (tensView != null && onesView != null) {
            tensView.setText(String.valueOf((value / 10) % 10));
            onesView.setText(String.valueOf((value / 1) % 10));
        }
    }

    // 更新倒计时逻辑
    public final void updateCountdown() {
        // Hides the timer group unless the deadline lies between now and 24 hours ahead, and
        // otherwise splits the remaining time into two-digit fields. Exceptions are swallowed so
        // the repeating refresh keeps running.
        if (timeGroup == null) return;

        try {
            long currentTime = System.currentTimeMillis();
            long remainingTime = endTime - currentTime;

            // 检查是否过期或大于24小时
            if (remainingTime > 86400000L || remainingTime < 0) {
                timeGroup.setVisibility(View.GONE);
                return;
            }

            // Example: 3,723,500 ms left gives 3723 s, so seconds = 3, minutes = 62 % 60 = 2 and
            // hours = 1, shown as 01:02:03.
            long secondsLeft = remainingTime / 1000;

            long seconds = secondsLeft % 60;
            long minutes = (secondsLeft / 60) % 60;
            long hours = (secondsLeft / 3600) % 60;

            setTwoDigits(hourTens, hourOnes, hours);
            setTwoDigits(minuteTens, minuteOnes, minutes);
            setTwoDigits(secondTens, secondOnes, seconds);
            timeGroup.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Ignore exceptions during countdown update
        }
    }


    /**
     * The toolbar close button logs the close events and shows the first-month dialog instead of
     * finishing directly. The dialog is kept in `dialog`.
     */
    @Override
    public void onBackClicked(View backView) {
        Analytics.getInstance().logEvent("vip_close");
        Analytics.getInstance().logEvent("vip_close" + suffix);
        dialog = VipBillingHelper.showFirstMonthDialog(this, source, info, billingHelper);
    }


    /**
     * System back finishes through the superclass without the dialog, but still logs both close
     * events.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.getInstance().logEvent("vip_close");
        Analytics.getInstance().logEvent("vip_close" + suffix);
    }


    /**
     * The buy tap passes `selectedPlan`, `source` and `info` to `setPendingPurchase`. The continue
     * events are logged even when no plan is selected. Option taps only change the selection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_btn:
                if (billingHelper != null && selectedPlan != -1) {
                    billingHelper.setPendingPurchase(selectedPlan, source, info, null);
                }
                Analytics.getInstance().logEvent("vip_continue");
                Analytics.getInstance().logEvent("vip_continue" + suffix);
                break;

            case R.id.vip_month:
            case R.id.vip_year:
            case R.id.vip_all:
                selectPlan(v.getId());
                break;
        }
    }


    /**
     * Ends the billing connection and detaches and stops the arrow animation, so neither outlives
     * the activity.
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
     * Codes 102 and 103 both refresh the prices. The refresh is wrapped in `runOnUiThread` because
     * it touches views and the message may arrive on another thread.
     */
    @Override
    public void onEvent(EventMessage message) {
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
     * Every tap shows the toast and logs "adfree_restore", but the queries run only if more than
     * 4000 ms have passed since the last accepted tap. Example: taps at t and t+3 s query only
     * once.
     */
    @Override
    public void onRightClicked(View rightView) {
        if (!isFinishing()) {
            Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
            Analytics.getInstance().logEvent("adfree_restore");
            long current = System.currentTimeMillis();
            if (current - lastRestoreTime <= 4000) {
                return;
            }
            lastRestoreTime = current;
            // The subscription query is posted at once. Each query checks the network at run time
            // and logs "none_network" instead when offline.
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

            // The in-app query follows 2000 ms after the subscription query.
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
            }, 2000L);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Draws the countdown immediately, before the scheduler's first tick. The scheduler then
        // keeps it current until `onStop`.
        updateCountdown();
        eventBus.start(new PeriodicTaskScheduler.TaskHolder(refreshTask));
    }


    // 在 onStop() 方法里停止任务
    @Override
    public final void onStop() {
        super.onStop();
        // Stops the scheduler started in `onResume`, so no countdown refreshes are requested while
        // the screen is not visible.
        eventBus.stop();
    }


    // 周期性任务：延迟100ms刷新倒计时显示
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Removing pending callbacks first keeps at most one `countdownTask` queued,
                // however often this runs.
                App.instance.handler.removeCallbacks(countdownTask);
                App.instance.handler.postDelayed(countdownTask, 100);
            } catch (Exception ex) {
                // ignore
            }
        }
    };

    /**
     * Runs on the app handler's thread and redraws the countdown digits from the current time.
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            updateCountdown();
        }
    };


    /**
     * Shared scheduler: started with `refreshTask` in `onResume` and stopped in `onStop`.
     */
    public final PeriodicTaskScheduler eventBus = new PeriodicTaskScheduler();
}
