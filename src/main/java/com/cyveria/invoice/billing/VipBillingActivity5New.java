/*
 * A plan purchase screen that shows monthly, yearly and lifetime options, fills their prices from
 * stored preferences, and passes the chosen plan to BillingManager when continue is tapped.
 * initView binds two parallel sets of plan cards, logs show events and calls refreshPrices. When
 * the yearly or lifetime price is still empty, it posts tasks that receive this activity; onEvent
 * re-runs refreshPrices on the UI thread for event codes 102 and 103. A 24-hour countdown measured
 * from a stored start time is drawn by updateCountdown: the timer started in onResume and stopped
 * in onStop runs scheduleTickRunnable, which posts tickRunnable to the app handler. Closing shows
 * a dialog instead of finishing, and the restore button queries products with a 4-second
 * repeat-tap filter.
 */
package com.cyveria.invoice.billing;

import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.CustomDialog;
import com.cyveria.invoice.view.ToolbarView;

import app.billing.BillingManager;
import app.billing.Activity5NewTaskD;
import app.billing.VipBillingHelper;
import app.billing.Activity5NewTaskE;

import app.dialog3.CommonUtils;
import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;

import analytics.Analytics;
import androidx.core.content.ContextCompat;
import event.EventMessage;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * The activity is its own listener for the toolbar buttons and for the continue and plan-card
 * clicks, so onClick and the toolbar callbacks all dispatch on view ids or button position.
 */
public class VipBillingActivity5New extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    public View continueButton;
    public TextView continueText;

    /**
     * Each price is shown by four TextViews, one per card set (1 and 2) and per card state
     * (unselected and selected), and refreshPrices writes the same text to all four so switching
     * cards never reveals a different price.
     */
    public TextView monthRealPrice1;
    public TextView monthRealPrice1Selected;

    public TextView yearPrice1;
    public TextView yearPrice1Selected;
    public TextView yearRealPrice1;
    public TextView yearRealPrice1Selected;
    public TextView allPrice1;
    public TextView allPrice1Selected;
    public TextView allRealPrice1;
    public TextView allRealPrice1Selected;
    /**
     * Selected/unselected card pairs: selectPlan makes exactly one view of each pair visible,
     * using INVISIBLE rather than GONE so the hidden card keeps its space in the layout and
     * nothing shifts on a switch.
     */
    public View month1Unselected;
    public View month1Selected;
    public View year1Unselected;
    public View year1Selected;
    public View all1Unselected;
    public View all1Selected;
    /**
     * The yearly badge has its own selected/unselected pair, and it shows the selected form only
     * while the yearly plan is chosen.
     */
    public View yearTop1Unselected;
    public View yearTop1Selected;

    public TextView monthRealPrice2;
    public TextView monthRealPrice2Selected;

    public TextView yearPrice2;
    public TextView yearPrice2Selected;
    public TextView yearRealPrice2;
    public TextView yearRealPrice2Selected;
    public TextView allPrice2;
    public TextView allPrice2Selected;
    public TextView allRealPrice2;
    public TextView allRealPrice2Selected;
    public View month2Unselected;
    public View month2Selected;
    public View year2Unselected;
    public View year2Selected;
    public View all2Unselected;
    public View all2Selected;
    public View yearTop2Unselected;
    public View yearTop2Selected;

    /**
     * Created at the start of initView, used for purchase and restore queries, and told to end its
     * connection in onDestroy.
     */
    public BillingManager billingManager;
    /**
     * Holds the dialog returned by VipBillingHelper.showFirstMonthDialog; each back press or close
     * click replaces it with a new one.
     */
    public CustomDialog firstMonthDialog;
    /**
     * -1 means no plan chosen yet; otherwise it is 5, 6 or 7 as set by selectPlan and passed
     * unchanged to setPendingPurchase.
     */
    public int selectedPlan = -1;

    /**
     * Built in initView from fromIndex and the screen tag "5", then sent with purchase and dialog
     * calls and joined into analytics values.
     */
    public String source = "";
    public int fromIndex = -1;
    /**
     * Read from the intent's "info" extra, so it is null when the extra is absent; the
     * TextUtils.isEmpty check in initView covers both null and empty.
     */
    public String info = "";

    public LottieAnimationView arrowAnimation;

    public ImageView hourImage;
    public ImageView minuteImage;

    public TextView hourText;
    public TextView minuteText;
    public TextView secondText;

    public final PeriodicTaskScheduler timer = new PeriodicTaskScheduler();

    /**
     * Redraws the countdown on the thread of the handler it is posted to; the return value of
     * updateCountdown is ignored here.
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            updateCountdown();
        }
    };

    /**
     * Each timer tick removes any pending tickRunnable before posting a new one 100 ms later, so
     * at most one redraw is queued even when ticks arrive faster than redraws run; any exception
     * from the handler is swallowed.
     */
    public final Runnable scheduleTickRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                App.instance.handler.removeCallbacks(tickRunnable);
                App.instance.handler.postDelayed(tickRunnable, 100);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Time in ms of the last restore tap that passed the filter; it starts at 0, so the first tap
     * always passes.
     */
    public long lastRestoreTime;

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
        return R.layout.activity_vip_billing5;
    }

    /**
     * Maps any of the twelve card ids to one of three plans and flips both card sets together, so
     * tapping either the selected or the unselected view of a plan in set 1 or set 2 gives the
     * same state. Returns early while the views are unbound (null before initView), and ids
     * outside the three groups leave all views and selectedPlan as they were.
     */
    public final void selectPlan(int id) {
        if (yearRealPrice1 == null || allPrice1 == null) {
            return;
        }
        if (id == R.id.vip_month1_selected || id == R.id.vip_month1_unselected || id == R.id.vip_month2_selected || id == R.id.vip_month2_unselected) {
            month1Selected.setVisibility(View.VISIBLE);
            month2Selected.setVisibility(View.VISIBLE);
            month1Unselected.setVisibility(View.INVISIBLE);
            month2Unselected.setVisibility(View.INVISIBLE);

            year1Selected.setVisibility(View.INVISIBLE);
            year2Selected.setVisibility(View.INVISIBLE);
            year1Unselected.setVisibility(View.VISIBLE);
            year2Unselected.setVisibility(View.VISIBLE);

            all1Selected.setVisibility(View.INVISIBLE);
            all2Selected.setVisibility(View.INVISIBLE);
            all1Unselected.setVisibility(View.VISIBLE);
            all2Unselected.setVisibility(View.VISIBLE);

            yearTop1Selected.setVisibility(View.INVISIBLE);
            yearTop2Selected.setVisibility(View.INVISIBLE);
            yearTop1Unselected.setVisibility(View.VISIBLE);
            yearTop2Unselected.setVisibility(View.VISIBLE);

            // Monthly plan chosen; the value 5 is what continue passes to setPendingPurchase.
            selectedPlan = 5;
        } else if (id == R.id.vip_year1_selected || id == R.id.vip_year1_unselected || id == R.id.vip_year2_selected || id == R.id.vip_year2_unselected) {
            month1Selected.setVisibility(View.INVISIBLE);
            month2Selected.setVisibility(View.INVISIBLE);
            month1Unselected.setVisibility(View.VISIBLE);
            month2Unselected.setVisibility(View.VISIBLE);

            year1Selected.setVisibility(View.VISIBLE);
            year2Selected.setVisibility(View.VISIBLE);
            year1Unselected.setVisibility(View.INVISIBLE);
            year2Unselected.setVisibility(View.INVISIBLE);

            all1Selected.setVisibility(View.INVISIBLE);
            all2Selected.setVisibility(View.INVISIBLE);
            all1Unselected.setVisibility(View.VISIBLE);
            all2Unselected.setVisibility(View.VISIBLE);

            // The yearly badge switches to its selected form along with the yearly cards.
            yearTop1Selected.setVisibility(View.VISIBLE);
            yearTop2Selected.setVisibility(View.VISIBLE);
            yearTop1Unselected.setVisibility(View.INVISIBLE);
            yearTop2Unselected.setVisibility(View.INVISIBLE);

            // Yearly plan chosen; refreshPrices also lands here by default through
            // vip_year1_selected.
            selectedPlan = 6;
        } else if (id == R.id.vip_all1_selected || id == R.id.vip_all1_unselected || id == R.id.vip_all2_selected || id == R.id.vip_all2_unselected) {
            month1Selected.setVisibility(View.INVISIBLE);
            month2Selected.setVisibility(View.INVISIBLE);
            month1Unselected.setVisibility(View.VISIBLE);
            month2Unselected.setVisibility(View.VISIBLE);

            year1Selected.setVisibility(View.INVISIBLE);
            year2Selected.setVisibility(View.INVISIBLE);
            year1Unselected.setVisibility(View.VISIBLE);
            year2Unselected.setVisibility(View.VISIBLE);

            all1Selected.setVisibility(View.VISIBLE);
            all2Selected.setVisibility(View.VISIBLE);
            all1Unselected.setVisibility(View.INVISIBLE);
            all2Unselected.setVisibility(View.INVISIBLE);

            yearTop1Selected.setVisibility(View.INVISIBLE);
            yearTop2Selected.setVisibility(View.INVISIBLE);
            yearTop1Unselected.setVisibility(View.VISIBLE);
            yearTop2Unselected.setVisibility(View.VISIBLE);

            // Lifetime plan chosen; continue passes 7.
            selectedPlan = 7;
        }
    }

    /**
     * Each price block runs only when its stored sale price is non-empty, so until a price is
     * saved the views keep their layout text. It then sets a default plan and the continue button
     * state, and it is safe to call again after a price update.
     */
    public final void refreshPrices() {

        if (!TextUtils.isEmpty(App.instance.preferences.getMonthSalePrice())) {
            String month = App.instance.preferences.getMonthSalePrice();
            monthRealPrice1.setText(month);
            monthRealPrice1Selected.setText(month);

            monthRealPrice2.setText(month);
            monthRealPrice2Selected.setText(month);
        }

        // Yearly cards show the old price struck through beside the sale price; both sets get the
        // same text.
        if (!TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            String year = App.instance.preferences.getYearlySalePrice();
            String yearDiscount = App.instance.preferences.getYearlyOldPrice();
            App.instance.preferences.getYearlySalePriceSymbol();
            long perMonth = App.instance.preferences.getYearlySalePrice1000000() / 12;
            yearPrice1.setText(yearDiscount);
            yearPrice1Selected.setText(yearDiscount);
            yearRealPrice1.setText(year);
            yearRealPrice1Selected.setText(year);

            yearPrice2.setText(yearDiscount);
            yearPrice2Selected.setText(yearDiscount);
            yearRealPrice2.setText(year);
            yearRealPrice2Selected.setText(year);

            // setFlags replaces the whole flag set with strike-through plus anti-alias, so calling
            // refreshPrices again yields the same paint state rather than adding flags.
            yearPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            yearPrice1Selected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            yearPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            yearPrice2Selected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        if (!TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            String lifetime = App.instance.preferences.getInAppSalePrice();
            String lifetimeDiscount = App.instance.preferences.getInAppOldPrice();
            allPrice1.setText(lifetimeDiscount);
            allPrice1Selected.setText(lifetimeDiscount);
            allRealPrice1.setText(lifetime);
            allRealPrice1Selected.setText(lifetime);

            allPrice2.setText(lifetimeDiscount);
            allPrice2Selected.setText(lifetimeDiscount);
            allRealPrice2.setText(lifetime);
            allRealPrice2Selected.setText(lifetime);

            // Same strike-through treatment for the lifetime old price as for the yearly one.
            allPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            allPrice1Selected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            allPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            allPrice2Selected.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // The yearly plan is preselected only when nothing is chosen, so a refresh triggered by
        // onEvent keeps the user's choice.
        if (!App.instance.isVip() && selectedPlan == -1) {
            selectPlan(R.id.vip_year1_selected);
        }

        // Evaluated on every refresh, so once the app reports VIP the button switches to the
        // already-bought label and is disabled; otherwise it is re-enabled.
        if (App.instance.isVip()) {
            continueText.setText(R.string.vip_btn_alreadybuy);
            continueButton.setEnabled(false);
        } else {
            continueText.setText(R.string.vip_continue);
            continueButton.setEnabled(true);
        }
    }

    @Override
    public void initView(View rootView) {
        // Created before any view lookups, so continue and restore always have a manager once
        // initView has run.
        billingManager = new BillingManager(this);
        continueButton = rootView.findViewById(R.id.vip_btn);
        continueText = (TextView) rootView.findViewById(R.id.vip_btn_text);
        arrowAnimation = (LottieAnimationView) rootView.findViewById(R.id.arrow_animation);

        TextView monthPrice1 = (TextView) rootView.findViewById(R.id.vip_month_price1);
        TextView monthPrice1Selected = (TextView) rootView.findViewById(R.id.vip_month_price1_selected);
        monthRealPrice1 = (TextView) rootView.findViewById(R.id.vip_month_realprice1);
        monthRealPrice1Selected = (TextView) rootView.findViewById(R.id.vip_month_realprice1_selected);
        yearPrice1 = (TextView) rootView.findViewById(R.id.vip_year_price1);
        yearPrice1Selected = (TextView) rootView.findViewById(R.id.vip_year_price1_selected);
        yearRealPrice1 = (TextView) rootView.findViewById(R.id.vip_year_realprice1);
        yearRealPrice1Selected = (TextView) rootView.findViewById(R.id.vip_year_realprice1_selected);
        allPrice1 = (TextView) rootView.findViewById(R.id.vip_all_price1);
        allPrice1Selected = (TextView) rootView.findViewById(R.id.vip_all_price1_selected);
        allRealPrice1 = (TextView) rootView.findViewById(R.id.vip_all_realprice1);
        allRealPrice1Selected = (TextView) rootView.findViewById(R.id.vip_all_realprice1_selected);
        month1Unselected = rootView.findViewById(R.id.vip_month1_unselected);
        month1Selected = rootView.findViewById(R.id.vip_month1_selected);
        year1Unselected = rootView.findViewById(R.id.vip_year1_unselected);
        year1Selected = rootView.findViewById(R.id.vip_year1_selected);
        all1Unselected = rootView.findViewById(R.id.vip_all1_unselected);
        all1Selected = rootView.findViewById(R.id.vip_all1_selected);
        all1Selected = rootView.findViewById(R.id.vip_all1_selected);
        yearTop1Unselected = rootView.findViewById(R.id.vip_year_top1_unselected);
        yearTop1Selected = rootView.findViewById(R.id.vip_year_top1_selected);

        TextView monthPrice2 = (TextView) rootView.findViewById(R.id.vip_month_price2);
        TextView monthPrice2Selected = (TextView) rootView.findViewById(R.id.vip_month_price2_selected);
        monthRealPrice2 = (TextView) rootView.findViewById(R.id.vip_month_realprice2);
        monthRealPrice2Selected = (TextView) rootView.findViewById(R.id.vip_month_realprice2_selected);
        yearPrice2 = (TextView) rootView.findViewById(R.id.vip_year_price2);
        yearPrice2Selected = (TextView) rootView.findViewById(R.id.vip_year_price2_selected);
        yearRealPrice2 = (TextView) rootView.findViewById(R.id.vip_year_realprice2);
        yearRealPrice2Selected = (TextView) rootView.findViewById(R.id.vip_year_realprice2_selected);
        allPrice2 = (TextView) rootView.findViewById(R.id.vip_all_price2);
        allPrice2Selected = (TextView) rootView.findViewById(R.id.vip_all_price2_selected);
        allRealPrice2 = (TextView) rootView.findViewById(R.id.vip_all_realprice2);
        allRealPrice2Selected = (TextView) rootView.findViewById(R.id.vip_all_realprice2_selected);
        month2Unselected = rootView.findViewById(R.id.vip_month2_unselected);
        month2Selected = rootView.findViewById(R.id.vip_month2_selected);
        year2Unselected = rootView.findViewById(R.id.vip_year2_unselected);
        year2Selected = rootView.findViewById(R.id.vip_year2_selected);
        all2Unselected = rootView.findViewById(R.id.vip_all2_unselected);
        all2Selected = rootView.findViewById(R.id.vip_all2_selected);
        yearTop2Unselected = rootView.findViewById(R.id.vip_year_top2_unselected);
        yearTop2Selected = rootView.findViewById(R.id.vip_year_top2_selected);

        // Playback starts only after the Lottie composition has loaded; onDestroy removes this
        // listener.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {

            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });

        // A missing "from" extra gives -1, which VipBillingHelper turns into the source string
        // together with the screen tag "5".
        fromIndex = getIntent().getIntExtra("from", -1);
        info = getIntent().getStringExtra("info");
        source = VipBillingHelper.getVipFromSource(fromIndex, "5");
        int vipShow = App.instance.preferences.getVipShowCount();
        // Two events with the same value source#count, the generic one and the one for this
        // screen; for example source S with show count 3 logs "S#3".
        Analytics.Companion.getInstance().logEvent("vip_show", "key_vip_show", source + "#" + vipShow);
        Analytics.Companion.getInstance().logEvent("vip_show5", "key_vip_show", source + "#" + vipShow);
        // The info event is sent 1000 ms later and only when info is non-empty.
        if (!TextUtils.isEmpty(info)) {
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", source + "#" + info);
                }
            }, 1000);
        }

        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        // Every card view, in both states and both sets, routes to onClick; the yearly badges get
        // no listener.
        continueButton.setOnClickListener(this);
        month1Unselected.setOnClickListener(this);
        month1Selected.setOnClickListener(this);
        month2Unselected.setOnClickListener(this);
        month2Selected.setOnClickListener(this);
        year1Unselected.setOnClickListener(this);
        year1Selected.setOnClickListener(this);
        year2Unselected.setOnClickListener(this);
        year2Selected.setOnClickListener(this);
        all1Unselected.setOnClickListener(this);
        all1Selected.setOnClickListener(this);
        all2Unselected.setOnClickListener(this);
        all2Selected.setOnClickListener(this);

        TextView detail = (TextView) rootView.findViewById(R.id.vip_detail);
        // Makes the detail text scroll inside its own bounds.
        detail.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The left close icon triggers onBackClicked and the right "restore" text button triggers
        // onRightClicked through setOnToolbarClickListener.
        ToolbarView toolbar = (ToolbarView) rootView.findViewById(R.id.toolbar);
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbar.setToolbarRightBtnShow(true);
        toolbar.setToolbarRightBtnBackground(null);
        toolbar.setToolbarRightBtnForeground(ContextCompat.getDrawable(App.instance, R.drawable.ripple_cycle));
        toolbar.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbar.setOnToolbarClickListener(this);

        View placeHolder = rootView.findViewById(R.id.statusbar_holder);
        // The placeholder is resized to the status bar height, so the content below it starts
        // under the status bar.
        ViewGroup.LayoutParams layoutParams = placeHolder.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(App.instance);
        placeHolder.setLayoutParams(layoutParams);

        hourText = (TextView) rootView.findViewById(R.id.vip_new_hour);
        minuteText = (TextView) rootView.findViewById(R.id.vip_new_minute);
        secondText = (TextView) rootView.findViewById(R.id.vip_new_second);
        hourImage = (ImageView) rootView.findViewById(R.id.vip_off_top_hour);
        minuteImage = (ImageView) rootView.findViewById(R.id.vip_off_top_minute);
        Animation hourAnimation = AnimationUtils.loadAnimation(this, R.anim.anime_rotate_hour);
        // A linear interpolator keeps the clock-hand rotations at a constant speed instead of
        // easing in and out.
        hourAnimation.setInterpolator(new LinearInterpolator());
        hourImage.startAnimation(hourAnimation);
        Animation minuteAnimation = AnimationUtils.loadAnimation(this, R.anim.anime_rotate_minute);
        minuteAnimation.setInterpolator(new LinearInterpolator());
        minuteImage.startAnimation(minuteAnimation);

        // Runs after all price and card views are bound, because refreshPrices writes to them and
        // selectPlan returns early while they are null.
        refreshPrices();

        // reget year price
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            // When no yearly sale price is stored yet, a task that receives this activity is
            // posted at once.
            App.instance.handler.post(new Activity5NewTaskE(this));
        }

        // reget lifetime price
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            // The lifetime retry is posted only when no lifetime price is stored, and runs 2000 ms
            // after the yearly one.
            App.instance.handler.postDelayed(new Activity5NewTaskD(this), 2000);
        }

        // count down
        if (App.instance.preferences.getVipNewUserTime() == 0) {
            App.instance.preferences.setVipNewUserTime(System.currentTimeMillis());
        }

    }

    /**
     * Pads a single-character number with a leading zero: 7 gives "07", while 12 or 100 are
     * written as they are.
     */
    public static void setTwoDigitText(TextView textView, long time) {
        if (textView == null) {
            return;
        }
        String timeStr = "" + time;
        if (timeStr.length() == 1) {
            textView.setText("0" + time);
        } else {
            textView.setText("" + time);
        }
    }

    /**
     * Returns true while time remains and false when the window is over, when the start time is
     * not in the past, or when an exception occurs; the two false cases with a result also stop
     * the timer, and the exception case leaves the views as they were.
     */
    public final boolean updateCountdown() {
        try {
            long lastSaleTimeMills = App.instance.preferences.getVipNewUserTime();
            // 未记录开始时间时以当前时间为开始
            if (lastSaleTimeMills == 0) {
                lastSaleTimeMills = System.currentTimeMillis();
                App.instance.preferences.setVipNewUserTime(lastSaleTimeMills);
            }
            // The window is 86,400,000 ms (24 h) from the stored start.
            long endTime = lastSaleTimeMills + 1000 * 60 * 60 * 24;
            long leftTime = endTime - System.currentTimeMillis();
            Log.e("VipSpecial", "updateCountTime leftTime = " + leftTime);
            if (leftTime <= 0) {
                // 已经结束
                setTwoDigitText(hourText, 0);
                setTwoDigitText(minuteText, 0);
                setTwoDigitText(secondText, 0);
                timer.stop();
                return false;
            }
            // This is reached only when the start is now or later, for example a start set in this
            // same millisecond gives exactly 86,400,000 ms left, so it shows 24:00:00 and stops
            // the timer.
            if (leftTime >= 1000 * 60 * 60 * 24) {
                setTwoDigitText(hourText, 24);
                setTwoDigitText(minuteText, 0);
                setTwoDigitText(secondText, 0);
                timer.stop();
                return false;
            }
            // Example: 3,723,500 ms left gives 3723 s, so the second is 3, the minute is 62 % 60 =
            // 2 and the hour is 1, shown as 01:02:03; because fewer than 24 h remain, the hour
            // stays below 24.
            long leftTimeTemp = leftTime / 1000;
            long second = leftTimeTemp % 60;
            long minute = (leftTimeTemp / 60) % 60;
            long hour = (leftTimeTemp / 60 / 60) % 60;
            setTwoDigitText(hourText, hour);
            setTwoDigitText(minuteText, minute);
            setTwoDigitText(secondText, second);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_btn:
                // A purchase starts only when both a manager and a plan exist, but both continue
                // events are logged on every tap.
                if (billingManager != null && selectedPlan != -1) {
                    billingManager.setPendingPurchase(selectedPlan, source, info, null);
                }
                Analytics.Companion.getInstance().logEvent("vip_continue");
                Analytics.Companion.getInstance().logEvent("vip_continue5");
                break;
            case R.id.vip_month1_selected:
            case R.id.vip_month1_unselected:
            case R.id.vip_month2_selected:
            case R.id.vip_month2_unselected:
            case R.id.vip_year1_selected:
            case R.id.vip_year1_unselected:
            case R.id.vip_year2_selected:
            case R.id.vip_year2_unselected:
            case R.id.vip_all1_selected:
            case R.id.vip_all1_unselected:
            case R.id.vip_all2_selected:
            case R.id.vip_all2_unselected:
                // All twelve card ids share one path; selectPlan decides the plan from the id.
                selectPlan(v.getId());
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackClicked(View v) {
        Analytics.Companion.getInstance().logEvent("vip_close");
        firstMonthDialog = VipBillingHelper.showFirstMonthDialog(VipBillingActivity5New.this, source, info, billingManager);
    }

    @Override
    public void onRightClicked(View v) {
        // The toast and restore event fire on every tap, before the repeat-tap filter.
        if (!isFinishing()) {
            Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
            Analytics.getInstance().logEvent("adfree_restore");
            long currentTime = System.currentTimeMillis();
            long lastClickTime = lastRestoreTime;
            // Taps less than 4000 ms after the last accepted one are ignored: after an accepted
            // tap at time t, a tap at t+3000 returns here and a tap at t+4500 passes and becomes
            // the new reference.
            if (currentTime - lastClickTime > 4000) //过滤掉多次点击
            {
                lastRestoreTime = currentTime;
            } else {
                return;
            }
            // Subscriptions are queried at once and in-app products 2000 ms later; each run checks
            // the network and, when it is down, logs the reason instead of querying.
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
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key shows the dialog and leaves the
        // activity open.
        firstMonthDialog = VipBillingHelper.showFirstMonthDialog(VipBillingActivity5New.this, source, info, billingManager);
        Analytics.Companion.getInstance().logEvent("vip_close");
    }

    @Override
    public final void onDestroy() {
        // Ends the billing connection, then detaches and cancels the Lottie animation and clears
        // both clock-hand rotations so none of them keep running after destroy.
        super.onDestroy();
        if (billingManager != null) {
            billingManager.endConnection();
        }

        if (arrowAnimation != null) {
            arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if (arrowAnimation.isAnimating()) {
                arrowAnimation.cancelAnimation();
            }
        }

        if (hourImage != null && hourImage.getAnimation() != null) {
            hourImage.clearAnimation();
        }

        if (minuteImage != null && minuteImage.getAnimation() != null) {
            minuteImage.clearAnimation();
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // Codes 102 and 103 both reload prices through runOnUiThread, so the views are touched on
        // the main thread whichever thread delivers the event.
        if (event.code == 102) {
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
            if (firstMonthDialog != null && firstMonthDialog.isVisible()) {
                firstMonthDialog.dismiss();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Draws the countdown once right away, so the digits are current before the first timer
        // tick, then starts periodic ticks.
        updateCountdown();
        timer.start(new PeriodicTaskScheduler.TaskHolder(scheduleTickRunnable));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the ticks started in onResume, so no countdown redraws are scheduled while the
        // screen is not visible.
        timer.stop();
    }
}
