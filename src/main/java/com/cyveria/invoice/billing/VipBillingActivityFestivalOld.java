/*
 * Paywall screen that offers three plans (month, year and a one-time "all" plan) and hands the
 * chosen one to BillingManager. initView binds every view and wires listeners, then calls
 * refreshPrices, which fills each card from prices stored in App.instance.preferences or shows a
 * spinner while they are still empty. Tapping a card runs selectPlan, which restyles the cards and
 * records a plan code in selectedPlan; the main button passes that code to setPendingPurchase.
 * Events 102 and 103 re-run refreshPrices, and the toolbar's right button re-queries products.
 * While the screen is resumed, a PeriodicTaskScheduler drives restartCountdown, which redraws the
 * deadline countdown.
 */
package com.cyveria.invoice.billing;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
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

import event.EventMessage;

import app.billing.BillingManager;
import app.billing.ConfigHelper;
import app.billing.FestivalOldTaskD;
import app.billing.FestivalOldTaskE;
import app.billing.TextAppender;
import app.billing.VipBillingHelper;

import app.util.ViewUtils;

import analytics.Analytics;

import androidx.core.content.ContextCompat;

import app.dialog3.CommonUtils;
import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class VipBillingActivityFestivalOld extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    /**
     * Dialog returned by VipBillingHelper.showFirstMonthDialog when the toolbar close button is
     * tapped; onEvent checks it for null before using it.
     */
    public CustomDialog dialog;

    /**
     * Created in initView and closed with endConnection in onDestroy; the purchase and restore
     * paths check it for null before use.
     */
    public BillingManager payHelper;
    public View vipButton;
    public TextView btnText;
    /**
     * Time in milliseconds of the last restore that actually queried products. It starts at 0, so
     * the first restore tap always passes the 4000 ms throttle in onRightClicked.
     */
    public long lastRestoreTime;
    public LottieAnimationView arrowAnimation;
    public TextView monthTitle, monthTitleUnit, monthPrice, monthRealPrice;
    public TextView yearTitle, yearTitleUnit, yearPrice, yearOriginPrice, yearRealPrice;
    public ImageView allTitle;
    public TextView allTitleUnit, allPrice, allOriginPrice, allRealPrice;
    public View monthPlanView, yearPlanView, allPlanView, timeGroup;
    /**
     * Plan code for the selected card: 5 for month, 17 for year, 18 for all, and -1 while nothing
     * is selected. With -1, the main button logs its event but starts no purchase.
     */
    public int selectedPlan = -1;
    public TextView yearTop;
    public ProgressBar monthLoading;
    public ProgressBar yearLoading;
    public ProgressBar allLoading;
    /**
     * Source name built from the "from" extra and tag in initView. It is sent with analytics
     * events, the close dialog and the pending purchase.
     */
    public String entrySource = "";
    public int fromSource = -1;
    public String info = "";
    public static final int placeholder = 0;
    /**
     * Suffix added to the vip_show event name and passed to TextAppender with the close and
     * continue events, so this screen's events can be told apart.
     */
    public final String tag = "_co1";
    public TextView hour1, hour2, minute1, minute2, second1, second2;
    /**
     * Deadline in epoch milliseconds from VipBillingHelper.getFirstMonthDeadline; updateCountdown
     * measures the time left against it.
     */
    public long endTime;
    /**
     * Started in onResume with restartCountdown and stopped in onStop, so the countdown is only
     * driven while the screen is in the foreground.
     */
    public final PeriodicTaskScheduler listenerRegistry = new PeriodicTaskScheduler();
    /**
     * Removes any pending countdownTask from the shared App handler before posting it again 100 ms
     * later, so repeated triggers leave at most one pending copy. Exceptions are swallowed so that
     * a failing handler call cannot crash the scheduler.
     */
    public final Runnable restartCountdown = new Runnable() {
        @Override
        public final void run() {
            VipBillingActivityFestivalOld vipBillingActivityFestivalOld = VipBillingActivityFestivalOld.this;
            try {
                App.instance.handler.removeCallbacks(vipBillingActivityFestivalOld.countdownTask);
                App.instance.handler.postDelayed(vipBillingActivityFestivalOld.countdownTask, 100L);
            } catch (Exception e) {
            }
        }
    };
    /**
     * Posted by restartCountdown; it redraws the countdown digits on the App handler.
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            int i = VipBillingActivityFestivalOld.placeholder;
            VipBillingActivityFestivalOld.this.updateCountdown();
        }
    };

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    /**
     * CJK locales get their own layout. Both layouts must contain every id that initView looks up,
     * or the casts and later calls there will fail.
     */
    @Override
    public int getResID() {
        if (CommonUtils.isCjkLocale()) {
            return R.layout.activity_vip_billing_festival_old_cn;
        }
        return R.layout.activity_vip_billing_festival_old;
    }

    /**
     * Restyles all three cards in two passes. First every card is reset to the plain background,
     * half alpha and black text; then only the card matching id gets full alpha, the accent color
     * on its real price and the selected background. An id that matches no card leaves all three
     * dimmed and keeps selectedPlan unchanged. The early return only guards the card views, so the
     * text views must already be bound by initView.
     */
    public final void selectPlan(int id) {
        if (monthPlanView == null || yearPlanView == null || allPlanView == null) {
            return;
        }
        monthPlanView.setBackgroundResource(R.drawable.shape_vip_festival_old_item_bg);
        yearPlanView.setBackgroundResource(R.drawable.shape_vip_festival_old_item_bg);
        allPlanView.setBackgroundResource(R.drawable.shape_vip_festival_old_item_bg);
        // Accent color for the selected card's price; initView parses the same hex value for the
        // loading spinners.
        int blueColor = Color.parseColor("#DC7346");
        monthTitle.setAlpha(0.5f);
        monthTitleUnit.setAlpha(0.5f);
        monthRealPrice.setAlpha(0.5f);
        monthPrice.setAlpha(0.5f);
        yearTitle.setAlpha(0.5f);
        yearTitleUnit.setAlpha(0.5f);
        yearPrice.setAlpha(0.5f);
        // The origin (struck-through) price is dimmed here, but the selected branches below never
        // restore its alpha, so it stays at half alpha.
        yearOriginPrice.setAlpha(0.5f);
        yearRealPrice.setAlpha(0.5f);
        allTitle.setAlpha(0.5f);
        allTitleUnit.setAlpha(0.5f);
        allPrice.setAlpha(0.5f);
        allOriginPrice.setAlpha(0.5f);
        allRealPrice.setAlpha(0.5f);
        int blacklColor = Color.BLACK;
        monthTitle.setTextColor(blacklColor);
        monthTitleUnit.setTextColor(blacklColor);
        monthRealPrice.setTextColor(blacklColor);
        monthPrice.setTextColor(blacklColor);
        yearTitle.setTextColor(blacklColor);
        yearTitleUnit.setTextColor(blacklColor);
        yearPrice.setTextColor(blacklColor);
        yearOriginPrice.setTextColor(blacklColor);
        yearRealPrice.setTextColor(blacklColor);
        allTitle.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        allTitleUnit.setTextColor(blacklColor);
        allPrice.setTextColor(blacklColor);
        allOriginPrice.setTextColor(blacklColor);
        allRealPrice.setTextColor(blacklColor);
        if (id == R.id.vip_month) {
            monthTitle.setAlpha(1.0f);
            monthTitleUnit.setAlpha(1.0f);
            monthRealPrice.setAlpha(1.0f);
            monthPrice.setAlpha(1.0f);
            monthTitle.setTextColor(blacklColor);
            monthTitleUnit.setTextColor(blacklColor);
            monthRealPrice.setTextColor(blueColor);
            monthPrice.setTextColor(blacklColor);
            monthPlanView.setBackgroundResource(R.drawable.shape_vip_festival_old_item_bg_select);
            selectedPlan = 5;
        } else if (id == R.id.vip_year) {
            yearTitle.setAlpha(1.0f);
            yearTitleUnit.setAlpha(1.0f);
            yearPrice.setAlpha(1.0f);
            yearRealPrice.setAlpha(1.0f);
            yearTitle.setTextColor(blacklColor);
            yearTitleUnit.setTextColor(blacklColor);
            yearPrice.setTextColor(blacklColor);
            yearOriginPrice.setTextColor(blacklColor);
            yearRealPrice.setTextColor(blueColor);
            yearPlanView.setBackgroundResource(R.drawable.shape_vip_festival_old_item_bg_select);
            selectedPlan = 17;
        } else if (id == R.id.vip_all) {
            allTitle.setAlpha(1.0f);
            allTitleUnit.setAlpha(1.0f);
            allPrice.setAlpha(1.0f);
            allRealPrice.setAlpha(1.0f);
            allTitle.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            allTitleUnit.setTextColor(blacklColor);
            allPrice.setTextColor(blacklColor);
            allOriginPrice.setTextColor(blacklColor);
            allRealPrice.setTextColor(blueColor);
            allPlanView.setBackgroundResource(R.drawable.shape_vip_festival_old_item_bg_select);
            selectedPlan = 18;
        }
    }

    /**
     * Each card shows its prices only once the matching preference strings are non-empty; until
     * then it shows its spinner and is disabled, so it cannot be selected. The method can run
     * again at any time, for example from onEvent once prices arrive, and it always rewrites both
     * the cards and the main button.
     */
    public final void refreshPrices() {
        if (!TextUtils.isEmpty(App.instance.preferences.getMonthSalePrice())) {
            monthLoading.setVisibility(View.GONE);
            monthRealPrice.setVisibility(View.VISIBLE);
            monthRealPrice.setText(App.instance.preferences.getMonthSalePrice());
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(monthRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            monthPlanView.setEnabled(true);
        } else {
            monthLoading.setVisibility(View.VISIBLE);
            monthRealPrice.setVisibility(View.INVISIBLE);
            monthPlanView.setEnabled(false);
        }
        // The year card needs both the sale price and the old price; if either is empty, the card
        // stays in its loading state.
        if (!(TextUtils.isEmpty(App.instance.preferences.getYearlySale6Price()) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice()))) {
            yearLoading.setVisibility(View.GONE);
            yearPrice.setVisibility(View.VISIBLE);
            yearRealPrice.setVisibility(View.VISIBLE);
            yearOriginPrice.setVisibility(View.VISIBLE);
            yearPlanView.setEnabled(true);
            String yearOriPrice = App.instance.preferences.getYearlyOldPrice();
            String realYearPrice = App.instance.preferences.getYearlySale6Price();
            String currencyCode = App.instance.preferences.getYearlyPriceSymbol();
            // The yearly price comes in micro-units. It is divided by 12 with integer division:
            // 59,990,000 becomes 4,999,166, which is shown as about 4.999166 through
            // formatCurrency. Any amount below 12 gives 0, and the per-month line is then left
            // blank.
            long yearAmount = App.instance.preferences.getYearlySale6Price1000000();
            long perMonthPrice = yearAmount / 12;
            if (perMonthPrice == 0) {
                yearPrice.setText("");
            } else {
                double priceDouble = ((double) perMonthPrice) * 1.0D;
                yearPrice.setText(getResources().getString(R.string.vip_price_month, new Object[]{ViewUtils.formatCurrency(currencyCode, priceDouble / 1000000.0D)}));
            }
            yearRealPrice.setText(realYearPrice);
            yearOriginPrice.setText(yearOriPrice);
            // Flag value 17 combines Paint's STRIKE_THRU_TEXT_FLAG (16) and ANTI_ALIAS_FLAG (1),
            // so the old price is drawn struck through. setFlags replaces any other flags the
            // paint had.
            yearOriginPrice.getPaint().setFlags(17);
            // The real price shrinks between 16 and 10 sp in 1 sp steps to fit its box; the
            // struck-through price uses a smaller 12 to 8 sp range.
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
            String allRealPricesc = App.instance.preferences.getInAppSale6Price();
            String allOriginPricesc = App.instance.preferences.getInAppOldPrice();
            allRealPrice.setText(allRealPricesc);
            allOriginPrice.setText(allOriginPricesc);
            allOriginPrice.getPaint().setFlags(17);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allOriginPrice, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        // Non-VIP users get the year card preselected the first time through; later refreshes keep
        // whatever the user has chosen.
        if (!App.instance.isVip() && selectedPlan == -1) {
            selectPlan(R.id.vip_year);
        }
        // A VIP user sees the already-bought label and a disabled button, and the method returns
        // before the discount label is set.
        if (App.instance.isVip()) {
            btnText.setText(R.string.vip_btn_alreadybuy);
            vipButton.setEnabled(false);
            return;
        }
        // The discount shown on the button is fixed at 40% and does not depend on the loaded
        // prices.
        String[] objArr = {"40%"};
        btnText.setText(getResources().getString(R.string.vip_get_x_off, objArr));
        vipButton.setEnabled(true);
    }

    @Override
    public void initView(View view) {
        // Binds the views first and only calls refreshPrices after that, because refreshPrices and
        // selectPlan use the views without null checks.
        payHelper = new BillingManager(this);
        vipButton = view.findViewById(R.id.vip_btn);
        btnText = (TextView) view.findViewById(R.id.vip_btn_text);
        arrowAnimation = (LottieAnimationView) view.findViewById(R.id.arrow_animation);
        monthTitle = (TextView) view.findViewById(R.id.vip_month_title);
        monthTitleUnit = (TextView) view.findViewById(R.id.vip_month_title_unit);
        yearTitle = (TextView) view.findViewById(R.id.vip_year_title);
        yearTitleUnit = (TextView) view.findViewById(R.id.vip_year_title_unit);
        allTitle = (ImageView) view.findViewById(R.id.vip_all_title);
        allTitleUnit = (TextView) view.findViewById(R.id.vip_all_title_unit);
        monthPrice = (TextView) view.findViewById(R.id.vip_month_price);
        monthRealPrice = (TextView) view.findViewById(R.id.vip_month_realprice);
        yearPrice = (TextView) view.findViewById(R.id.vip_year_price);
        yearRealPrice = (TextView) view.findViewById(R.id.vip_year_realprice);
        yearOriginPrice = (TextView) view.findViewById(R.id.vip_year_origin_price);
        allPrice = (TextView) view.findViewById(R.id.vip_all_price);
        allRealPrice = (TextView) view.findViewById(R.id.vip_all_realprice);
        allOriginPrice = (TextView) view.findViewById(R.id.vip_all_origin_price);
        monthPlanView = view.findViewById(R.id.vip_month);
        yearPlanView = view.findViewById(R.id.vip_year);
        allPlanView = view.findViewById(R.id.vip_all);
        yearTop = (TextView) view.findViewById(R.id.vip_year_top);
        monthLoading = (ProgressBar) view.findViewById(R.id.vip_month_loading);
        yearLoading = (ProgressBar) view.findViewById(R.id.vip_year_loading);
        allLoading = (ProgressBar) view.findViewById(R.id.vip_all_loading);
        // The arrow animation starts as soon as its composition has loaded; onDestroy removes this
        // listener again.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public final void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });
        fromSource = getIntent().getIntExtra("from", -1);
        // The info extra can be null; TextUtils.isEmpty treats null as empty, so no delayed event
        // is posted in that case.
        info = getIntent().getStringExtra("info");
        String sourceName = VipBillingHelper.getVipFromSource(fromSource, tag);
        entrySource = sourceName;
        int flag = App.instance.preferences.getVipShowCount();
        // Logs the view under both the plain and the tagged event name. Each value is the source
        // name, '#' and the stored show count, for example "home#3".
        Analytics.Companion.getInstance().logEvent("vip_show", "key_vip_show", sourceName + '#' + flag);
        Analytics.Companion.getInstance().logEvent("vip_show" + tag, "key_vip_show", sourceName + '#' + flag);
        if (!TextUtils.isEmpty(info)) {
            // Logs the source and info one second after the screen opens, on the App handler.
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    VipBillingActivityFestivalOld vipBillingActivityFestivalOld = VipBillingActivityFestivalOld.this;
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", vipBillingActivityFestivalOld.entrySource + "#" + vipBillingActivityFestivalOld.info);
                }
            }, 1000);
        }
        InvoiceManager instance = InvoiceManager.getInstance();
        instance.getClass();
        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager instance2 = InvoiceManager.getInstance();
        instance2.getClass();
        InvoiceManager.logGuideEvent("vip_show");
        vipButton.setOnClickListener(this);
        monthPlanView.setOnClickListener(this);
        yearPlanView.setOnClickListener(this);
        allPlanView.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.vip_detail)).setMovementMethod(ScrollingMovementMethod.getInstance());
        ToolbarView toolBar = (ToolbarView) view.findViewById(R.id.toolbar);
        toolBar.setToolbarLayoutBackGround(R.color.transparent);
        toolBar.setToolbarLeftResources(R.drawable.ic_close_white);
        toolBar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolBar.setToolbarRightBtnShow(true);
        toolBar.setToolbarRightBtnBackground(null);
        toolBar.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_transparent_1_8dp));
        toolBar.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolBar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolBar.setOnToolbarClickListener(this);
        // The placeholder view is sized to the status bar height so the content below it starts
        // under the status bar.
        View statusbarHolder = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams lp = statusbarHolder.getLayoutParams();
        lp.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusbarHolder.setLayoutParams(lp);
        hour1 = view.findViewById(R.id.vip_hour1);
        hour2 = view.findViewById(R.id.vip_hour2);
        minute1 = view.findViewById(R.id.vip_minute1);
        minute2 = view.findViewById(R.id.vip_minute2);
        second1 = view.findViewById(R.id.vip_second1);
        second2 = view.findViewById(R.id.vip_second2);
        timeGroup = findViewById(R.id.vip_time_group);
        endTime = VipBillingHelper.getFirstMonthDeadline();
        refreshPrices();
        yearTop.setBackgroundResource(R.drawable.shape_vip_festival_old_item_highlight_bg);
        yearTop.setTextColor(Color.BLACK);
        int blueColor = Color.parseColor("#DC7346");
        monthLoading.setIndeterminateTintList(ColorStateList.valueOf(blueColor));
        yearLoading.setIndeterminateTintList(ColorStateList.valueOf(blueColor));
        allLoading.setIndeterminateTintList(ColorStateList.valueOf(blueColor));
        // A missing yearly sale price or in-app sale price hands this activity to a helper task:
        // the yearly one runs at once, the in-app one after 2000 ms.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySale6Price())) {
            App.instance.handler.post(new FestivalOldTaskE(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSale6Price())) {
            App.instance.handler.postDelayed(new FestivalOldTaskD(this), 2000L);
        }
    }

    /**
     * Shows the last two decimal digits of number, one per view. For 47 the views get "4" and "7";
     * for 123 they get "2" and "3". Nothing happens if either view is null.
     */
    public final void setDigits(TextView tens, TextView unit, long number) {
        if (!(tens == null || unit == null)) {
            tens.setText(String.valueOf(number / 10 % 10));
            unit.setText(String.valueOf(number / 1 % 10));
        }
    }

    /**
     * Shows the time left before endTime as HH:MM:SS and hides the group when more than a day
     * remains or the deadline has passed. For 5,025,000 ms left: hour = 1, minute = 83 % 60 = 23,
     * second = 5025 % 60 = 45, giving 01:23:45. Because diff is at most one day here, hour stays
     * at or below 24, which fits the two digit views.
     */
    public final void updateCountdown() {
        if (timeGroup != null) {
            try {
                long now = System.currentTimeMillis();
                long diff = endTime - now;
                // The countdown is only shown during the last day before the deadline
                if (diff > DateUtils.DAY_IN_MILLIS || diff < 0) {
                    timeGroup.setVisibility(View.GONE);
                    return;
                }
                long hour = (diff / 3600000) % 60;
                long minute = (diff / 60000) % 60;
                long second = (diff / 1000) % 60;
                setDigits(hour1, hour2, hour);
                setDigits(minute1, minute2, minute);
                setDigits(second1, second2, second);
                timeGroup.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onBackClicked(View backView) {
        // The toolbar close button does not finish the screen; it logs vip_close and shows the
        // first-month dialog, whose reference is kept in dialog.
        Analytics analytics = ConfigHelper.configure("vip_close");
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), tag, analytics);
        dialog = VipBillingHelper.showFirstMonthDialog(this, entrySource, info, payHelper);
    }

    @Override
    public void onBackPressed() {
        // The system back key calls the default back handling first and then logs the close event
        // twice: once on its own and once through TextAppender with the tag.
        super.onBackPressed();
        Analytics.getInstance().logEvent("vip_close");
        Analytics analytics = Analytics.getInstance();
        TextAppender.appendAndDispatch(new StringBuilder("vip_close"), tag, analytics);
    }

    @Override
    public void onEvent(EventMessage messageEvent) {
        int messageEventType = messageEvent.code;
        if (messageEventType == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    int i = VipBillingActivityFestivalOld.placeholder;
                    refreshPrices();
                }
            });
        } else if (messageEventType == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    int i = VipBillingActivityFestivalOld.placeholder;
                    VipBillingActivityFestivalOld.this.refreshPrices();
                }
            });
        } else if (messageEventType == 103 && dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        // The billing connection is ended, and the animation listener is removed and the animation
        // cancelled, so nothing calls back into this activity after it is destroyed.
        super.onDestroy();
        if (payHelper != null) {
            payHelper.endConnection();
        }
        if (arrowAnimation != null) {
            arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if (arrowAnimation.isAnimating()) {
                arrowAnimation.cancelAnimation();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three plan cards fall through to selectPlan with their own id.
            case R.id.vip_all:
            case R.id.vip_month:
            case R.id.vip_year:
                selectPlan(v.getId());
                return;
            case R.id.vip_btn:
                // With no plan selected, or before payHelper exists, only the continue event is
                // logged and no purchase is started.
                if (payHelper != null && selectedPlan != -1) {
                    payHelper.setPendingPurchase(selectedPlan, entrySource, info, null);
                }
                Analytics analytics = ConfigHelper.configure("vip_continue");
                TextAppender.appendAndDispatch(new StringBuilder("vip_continue"), tag, analytics);
                return;
            default:
                return;
        }
    }

    @Override
    public void onRightClicked(View rightClickedView) {
        // The restore toast shows on every tap. Product queries run only if more than 4000 ms have
        // passed since the last accepted tap: subscriptions are queried right away and in-app
        // products 2000 ms later, and each is skipped with a failure event when there is no
        // network.
        if (!isFinishing()) {
            Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
            Analytics.getInstance().logEvent("adfree_restore");
            long now = System.currentTimeMillis();
            if (now - lastRestoreTime > 4000) {
                lastRestoreTime = now;
                App.instance.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        BillingManager billingManager = payHelper;
                        if (billingManager != null) {
                            if (CommonUtils.isNetworkAvailable()) {
                                payHelper.querySubsProducts();
                            } else {
                                Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                            }
                        }
                    }
                });
                App.instance.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        BillingManager billingManager = payHelper;
                        if (billingManager != null) {
                            if (CommonUtils.isNetworkAvailable()) {
                                payHelper.queryInAppProducts();
                            } else {
                                Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                            }
                        }
                    }
                }, 2000);
            }
        }
    }

    @Override
    public final void onStop() {
        // Stops the countdown scheduler that onResume started, so no countdown updates run while
        // the screen is not visible.
        super.onStop();
        listenerRegistry.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Draws the countdown once right away so the digits are correct before the scheduler first
        // fires.
        updateCountdown();
        PeriodicTaskScheduler.TaskHolder taskHolder = new PeriodicTaskScheduler.TaskHolder(restartCountdown);
        listenerRegistry.start(taskHolder);
    }
}
