/*
 * Shows a discount offer screen for a yearly subscription and a one-time "all" purchase, with a
 * 24-hour countdown. initView binds the views, reads the launch extras, logs analytics, picks the
 * discount tier from preferences and fills both price cards through refreshPrices. When sale
 * prices are not yet cached it posts Special7TaskE and Special7TaskD. Card taps go through
 * selectVipItem, which stores a purchase code for the tier, and the buy button passes that code to
 * BillingManager. onResume starts the ticker, which reposts tickTask to run updateCountdown;
 * onStop stops it, and events 102 and 103 make refreshPrices run again on the UI thread.
 */
package com.cyveria.invoice.billing;

import android.util.TypedValue;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import app.billing.BillingManager;
import app.billing.Special7TaskD;
import app.billing.Special7TaskE;
import app.billing.VipBillingHelper;

import app.util.ViewUtils;

import app.dialog3.CommonUtils;
import app.dialog3.PeriodicTaskScheduler;
import app.dialog3.StatusBarHelper;

import analytics.Analytics;

import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * Implements the toolbar and click callbacks so the close and restore buttons, the two cards and
 * the buy button all route back to this activity.
 */
public class VipBillingActivity7Special extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    /**
     * Created in initView and ended in onDestroy; callers check it for null before using it.
     */
    public BillingManager billingManager;
    /**
     * Holds the dialog returned by showFirstMonthDialog when the screen is closed; onEvent reads
     * it.
     */
    public CustomDialog restoreDialog;
    /**
     * -1 means no card is chosen, and the buy button then starts no purchase. Otherwise
     * selectVipItem sets it to 12 or 13 under D3 and to 14 or 15 under D5.
     */
    public int selectedPosition = -1;

    /**
     * Each of the three pairs shows the tens and units digits of one countdown field: hours,
     * minutes or seconds.
     */
    public TextView hourView1;
    public TextView hourView2;
    public TextView minuteView1;
    public TextView minuteView2;
    public TextView secondView1;
    public TextView secondView2;

    public View buyButton;
    public TextView buyButtonText;
    public LottieAnimationView arrowAnimation;

    public View yearTitleView;
    public View yearTitleUnitView;
    public View allTitleView;
    public View allTitleUnitView;
    public TextView yearPriceView;
    public TextView yearRealPriceView;
    public TextView yearOriginPriceView;
    public TextView allPriceView;
    public TextView allRealPriceView;
    public TextView allOriginPriceView;
    public View yearCard;
    public View allCard;
    public View yearLoadingView;
    public View allLoadingView;

    /**
     * Built in initView from the "from" extra and used in analytics labels and in the purchase and
     * dialog calls.
     */
    public String vipSource = "";
    public int fromSource = -1;
    /**
     * getStringExtra returns null when the extra is absent, so this can become null;
     * TextUtils.isEmpty accepts null.
     */
    public String info = "";

    /**
     * Starts at 0, so the first restore tap always passes the 4-second check in onRightClicked.
     */
    public long lastRestoreTime;

    /**
     * Stays D5 until initView reads the preference; selectVipItem, refreshPrices and the badge
     * image all branch on it.
     */
    public DISCOUNT discount = DISCOUNT.D5;


    /**
     * Assigned in the static block, so by Java rules it is not a compile-time constant even though
     * its value is 0.
     */
    public static final int ZERO_INDEX;

    static {
        ZERO_INDEX = 0;
    }

    /**
     * Started in onResume and stopped in onStop, and also stopped by updateCountdown once the
     * offer window is over.
     */
    public final PeriodicTaskScheduler ticker = new PeriodicTaskScheduler();
    /**
     * Not run by the ticker directly: restartTickTask posts it on the app handler.
     */
    public final Runnable tickTask = new Runnable() {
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

    /**
     * Dims both cards to the unselected look (card alpha 0.8, texts 0.5) and then lights up the
     * card that matches id. An id that matches neither card leaves both dimmed and
     * selectedPosition unchanged.
     */
    public final void selectVipItem(int id) {

        // Guards against calls made before initView has bound the views.
        if (yearCard == null ||
                allCard == null) {
            return;
        }
        yearCard.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        allCard.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);

        yearCard.setAlpha(0.8f);
        allCard.setAlpha(0.8f);

        yearTitleView.setAlpha(0.5f);
        yearTitleUnitView.setAlpha(0.5f);
        yearPriceView.setAlpha(0.5f);
        yearRealPriceView.setAlpha(0.5f);
        yearOriginPriceView.setAlpha(0.5f);

        allTitleView.setAlpha(0.5f);
        allTitleUnitView.setAlpha(0.5f);
        allPriceView.setAlpha(0.5f);
        allRealPriceView.setAlpha(0.5f);
        allOriginPriceView.setAlpha(0.5f);

        // The purchase code depends on the card and the tier: year gives 12 under D3 and 14 under
        // D5, and all gives 13 or 15.
        if (id == R.id.vip_year1 || id == R.id.vip_year2) {
            yearCard.setAlpha(1f);
            yearTitleView.setAlpha(1f);
            yearTitleUnitView.setAlpha(1f);
            yearPriceView.setAlpha(1f);
            yearRealPriceView.setAlpha(1f);
            yearOriginPriceView.setAlpha(1f);
            yearCard.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
            if (discount == DISCOUNT.D3) {
                selectedPosition = 12;
            } else if (discount == DISCOUNT.D5) {
                selectedPosition = 14;
            }
        } else if (id == R.id.vip_all1 || id == R.id.vip_all2) {
            allCard.setAlpha(1f);
            allTitleView.setAlpha(1f);
            allTitleUnitView.setAlpha(1f);
            allPriceView.setAlpha(1f);
            allRealPriceView.setAlpha(1f);
            allOriginPriceView.setAlpha(1f);
            allCard.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v4);
            if (discount == DISCOUNT.D3) {
                selectedPosition = 13;
            } else if (discount == DISCOUNT.D5) {
                selectedPosition = 15;
            }
        }
    }

    /**
     * Fills both cards from price strings cached in preferences. A card shows its loading view and
     * is disabled while a price it needs is empty. The method runs again when billing events 102
     * or 103 arrive.
     */
    public final void refreshPrices() {

        String yearlyOldPrice = App.instance.preferences.getYearlyPrice();
        App.instance.preferences.getYearlyPrice1000000();
        String allOldPrice = App.instance.preferences.getInAppPrice();

        String yearlyNewPrice = null;
        long yearlyNewPriceLong = 0;
        String allNewPrice = null;
        if (discount == DISCOUNT.D3) {
            yearlyNewPrice = App.instance.preferences.getYearlySale3Price();
            yearlyNewPriceLong = App.instance.preferences.getYearlySale3Price1000000();
            allNewPrice = App.instance.preferences.getInAppSale3Price();
        } else if (discount == DISCOUNT.D5) {
            yearlyNewPrice = App.instance.preferences.getYearlySale5Price();
            yearlyNewPriceLong = App.instance.preferences.getYearlySale5Price1000000();
            allNewPrice = App.instance.preferences.getInAppSale5Price();
        }
        // The year card needs both the discounted and the regular yearly price before it leaves
        // the loading state.
        if (TextUtils.isEmpty(yearlyNewPrice) || TextUtils.isEmpty(yearlyOldPrice)) {
            yearLoadingView.setVisibility(View.VISIBLE);
            yearPriceView.setVisibility(View.INVISIBLE);
            yearRealPriceView.setVisibility(View.INVISIBLE);
            yearOriginPriceView.setVisibility(View.INVISIBLE);
            yearCard.setEnabled(false);
        } else {
            yearLoadingView.setVisibility(View.GONE);
            yearPriceView.setVisibility(View.VISIBLE);
            yearRealPriceView.setVisibility(View.VISIBLE);
            yearOriginPriceView.setVisibility(View.VISIBLE);
            yearCard.setEnabled(true);

            String symbol = App.instance.preferences.getYearlyPriceSymbol();
            // The long price is in millionths of the currency unit. For example, 29,990,000 / 12 =
            // 2,499,166, which is formatted as 2.499166 with the currency symbol. Integer division
            // drops the remainder, and any value below 12 gives 0, which leaves the per-month line
            // blank.
            long perPriceLong = yearlyNewPriceLong / 12;
            String perPriceStr = "";
            if (perPriceLong == 0) {
                perPriceStr = "";
            } else {
                perPriceStr = ViewUtils.formatCurrency(symbol, perPriceLong * 1.0 / 1000000);
                perPriceStr = getResources().getString(R.string.vip_price_month, perPriceStr);
            }

            yearPriceView.setText(perPriceStr);
            yearRealPriceView.setText(yearlyNewPrice);
            yearOriginPriceView.setText(yearlyOldPrice);
            // Paint.setFlags replaces every flag, so anti-aliasing is set again here together with
            // the strike-through.
            yearOriginPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Lets long localized prices shrink from 16sp down to 10sp in 1sp steps instead of
            // being cut off.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPriceView, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearOriginPriceView, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);

        }

        // Only the sale price is checked here, so the struck-through original price can show as
        // empty text if that preference is empty.
        if (TextUtils.isEmpty(allNewPrice)) {
            allLoadingView.setVisibility(View.VISIBLE);
            allRealPriceView.setVisibility(View.INVISIBLE);
            allOriginPriceView.setVisibility(View.INVISIBLE);
            allCard.setEnabled(false);
        } else {
            allLoadingView.setVisibility(View.GONE);
            allRealPriceView.setVisibility(View.VISIBLE);
            allOriginPriceView.setVisibility(View.VISIBLE);
            allCard.setEnabled(true);

            allRealPriceView.setText(allNewPrice);
            allOriginPriceView.setText(allOldPrice);
            allOriginPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPriceView, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allOriginPriceView, 8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // On the first refresh with nothing chosen, the "all" card is preselected so the buy
        // button already has a purchase code. VIP users get no default and a disabled button.
        if (!App.instance.isVip() && selectedPosition == -1) {
            selectVipItem(R.id.vip_all1);
        }
        if (App.instance.isVip()) {
            buyButtonText.setText(R.string.vip_btn_alreadybuy);
            buyButton.setEnabled(false);
        } else {
            // Under D3 the label shows "70%"; any other tier shows "50%".
            if (discount == DISCOUNT.D3) {
                buyButtonText.setText(getResources().getString(R.string.vip_get_x_off, "70%"));
            } else {
                buyButtonText.setText(getResources().getString(R.string.vip_get_x_off, "50%"));
            }
            buyButton.setEnabled(true);
        }
    }

    /**
     * Order matters here. Views are bound before any use, and the discount tier is read before the
     * badge image and refreshPrices, because both branch on it.
     */
    @Override
    public void initView(View root) {
        billingManager = new BillingManager(this);
        buyButton = root.findViewById(R.id.vip_btn);
        buyButtonText = root.findViewById(R.id.vip_btn_text);
        arrowAnimation = root.findViewById(R.id.arrow_animation);
        yearTitleView = root.findViewById(R.id.vip_year_title1);
        yearTitleUnitView = root.findViewById(R.id.vip_year_title_unit1);
        allTitleView = root.findViewById(R.id.vip_all_title1);
        allTitleUnitView = root.findViewById(R.id.vip_all_title_unit1);
        yearPriceView = root.findViewById(R.id.vip_year_price1);
        yearRealPriceView = root.findViewById(R.id.vip_year_realprice1);
        yearOriginPriceView = root.findViewById(R.id.vip_year_origin_price1);
        allPriceView = root.findViewById(R.id.vip_all_price1);
        allRealPriceView = root.findViewById(R.id.vip_all_realprice1);
        allOriginPriceView = root.findViewById(R.id.vip_all_origin_price1);
        yearCard = root.findViewById(R.id.vip_year1);
        allCard = root.findViewById(R.id.vip_all1);

        yearLoadingView = root.findViewById(R.id.vip_year_loading1);
        allLoadingView = root.findViewById(R.id.vip_all_loading1);

        // Plays the arrow animation only once its composition has loaded; onDestroy removes this
        // listener.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });

        // A missing "from" extra gives -1, which is passed to getVipFromSource together with "7".
        fromSource = getIntent().getIntExtra("from", -1);
        info = getIntent().getStringExtra("info");
        vipSource = VipBillingHelper.getVipFromSource(fromSource, "7");
        int count = App.instance.preferences.getVipShowCount();
        // The label joins the source and the show count with "#", giving "<source>#<count>".
        Analytics.getInstance().logEvent("vip_show", "key_vip_show", vipSource + "#" + count);
        Analytics.getInstance().logEvent("vip_show7", "key_vip_show", vipSource + "#" + count);
        if (!TextUtils.isEmpty(info)) {
            // Runs only when an info extra was passed, and logs it 1000 ms later on the app
            // handler.
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", vipSource + "#" + info);
                }
            }, 1000);
        }
        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        buyButton.setOnClickListener(this);
        yearCard.setOnClickListener(this);
        allCard.setOnClickListener(this);

        TextView customViewExt4 = root.findViewById(R.id.vip_detail);
        customViewExt4.setMovementMethod(ScrollingMovementMethod.getInstance());

        // A preference of 3 selects D3; 5 or any other value selects D5.
        int vipSpecialDiscount = App.instance.preferences.getVipSpecialDiscount();
        if (vipSpecialDiscount == 3) {
            discount = DISCOUNT.D3;
        } else if (vipSpecialDiscount == 5) {
            discount = DISCOUNT.D5;
        } else {
            discount = DISCOUNT.D5;
        }

        ToolbarView toolbarNew = root.findViewById(R.id.toolbar);
        toolbarNew.setToolbarLayoutBackGround(R.color.transparent);
        toolbarNew.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbarNew.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbarNew.setToolbarRightBtnShow(true);
        toolbarNew.setToolbarRightBtnBackground(null);
        toolbarNew.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_transparent_1_8dp));
        toolbarNew.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbarNew.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbarNew.setOnToolbarClickListener(this);
        // Sets the spacer's height to the status bar height so content under the transparent
        // toolbar is not covered.
        View statusbarHolder = root.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams lp = statusbarHolder.getLayoutParams();
        lp.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusbarHolder.setLayoutParams(lp);

        hourView1 = root.findViewById(R.id.vip_hour1);
        hourView2 = root.findViewById(R.id.vip_hour2);
        minuteView1 = root.findViewById(R.id.vip_minute1);
        minuteView2 = root.findViewById(R.id.vip_minute2);
        secondView1 = root.findViewById(R.id.vip_second1);
        secondView2 = root.findViewById(R.id.vip_second2);

        ImageView xOffImageView = root.findViewById(R.id.vip_x_off_img);
        if (discount == DISCOUNT.D3) {
            xOffImageView.setImageResource(R.drawable.ic_vip_70_off_sp_top);
        } else if (discount == DISCOUNT.D5) {
            xOffImageView.setImageResource(R.drawable.ic_vip_50_off_sp_top);
        } else {
            xOffImageView.setImageResource(R.drawable.ic_vip_50_off_sp_top);
        }
        refreshPrices();

        // Both checks read the sale-5 price keys whatever the tier. The first task is posted at
        // once and the second after 2000 ms.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySale5Price())) {
            App.instance.handler.post(new Special7TaskE(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSale5Price())) {
            App.instance.handler.postDelayed(new Special7TaskD(this), 2000);
        }
    }

    // Shows the tens digit of the value in tv1 and the units digit in tv2.
    public final void setCountDigits(TextView tv1, TextView tv2, long second) {
        // Only the last two digits are shown: 125 gives "2" and "5", so any hundreds digit is
        // lost.
        if (tv1 == null || tv2 == null) {
            return;
        }
        tv1.setText((second / 10 % 10) + "");
        tv2.setText((second / 1 % 10) + "");
    }

    // Updates the 24-hour offer countdown; returns false once it is over.
    public final boolean updateCountdown() {
        // The offer window starts when the screen is first shown, and it is kept in preferences
        // across launches. A stored 0 means it has not started yet.
        try {
            long specialStart = App.instance.preferences.getVipSpecialUserTime();
            if (specialStart == 0) {
                specialStart = System.currentTimeMillis();
                App.instance.preferences.setVipSpecialUserTime(specialStart);
            }
            // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int. For example, a start one
            // hour ago leaves 82,800,000 ms.
            long left = specialStart + 24 * 3600 * 1000 - System.currentTimeMillis();
            Log.e("VipSpecial", "updateCountTime leftTime = " + left);
            try {
                // Once the window is over, all digits show zero, the ticker stops and false is
                // returned.
                if (left <= 0) {
                    setCountDigits(hourView1, hourView2, 0);
                    setCountDigits(minuteView1, minuteView2, 0);
                    setCountDigits(secondView1, secondView2, 0);
                    ticker.stop();
                    return false;
                }
                // A stored start later than the current clock makes left larger than the full
                // window, and that case is shown as over as well.
                if (left >= 24 * 3600 * 1000) {
                    setCountDigits(hourView1, hourView2, 0);
                    setCountDigits(minuteView1, minuteView2, 0);
                    setCountDigits(secondView1, secondView2, 0);
                    ticker.stop();
                    return false;
                }
                // For example, left = 3,725,400 ms gives 3725 s, which is 1 h 2 min 5 s and shows
                // as 01:02:05.
                long totalSeconds = left / 1000;
                long seconds = totalSeconds % 60;
                long minutes = (totalSeconds / 60) % 60;
                long hours = (totalSeconds / 3600) % 60;
                setCountDigits(hourView1, hourView2, hours);
                setCountDigits(minuteView1, minuteView2, minutes);
                setCountDigits(secondView1, secondView2, seconds);
            } catch (Exception ignored) {
                return false;
            }
        } catch (Exception ignored) {
            return false;
        }
        return true;
    }

    /**
     * Removes any pending tickTask before posting a new one, so ticks cannot pile up. Each run of
     * the scheduler leads to one updateCountdown call 100 ms later.
     */
    public final Runnable restartTickTask = new Runnable() {
        @Override
        public void run() {
            try {
                App.instance.handler.removeCallbacks(tickTask);
                App.instance.handler.postDelayed(tickTask, 100);
            } catch (Exception ignored) {
            }
        }
    };


    /**
     * CJK locales get their own layout. initView looks up the same view ids in both layouts.
     */
    @Override
    public int getResID() {
        if (CommonUtils.isCjkLocale()) {
            return R.layout.activity_vip_billing7_cn;
        }
        return R.layout.activity_vip_billing7;
    }

    /**
     * Closing the screen does not finish the activity here. It logs the close and shows the
     * first-month dialog, keeping a reference to it.
     */
    @Override
    public void onBackClicked(View v) {
        Analytics.getInstance().logEvent("vip_close");
        restoreDialog = VipBillingHelper.showFirstMonthDialog(this, vipSource, info, billingManager);
    }


    /**
     * super.onBackPressed is not called, so back shows the same dialog instead of leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {
        restoreDialog = VipBillingHelper.showFirstMonthDialog(this, vipSource, info, billingManager);
        Analytics.getInstance().logEvent("vip_close");
    }

    /**
     * initView sets listeners only on vip_year1 and vip_all1; the other ids in selectVipItem are
     * never handled here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_year1:
                selectVipItem(v.getId());
                break;
            case R.id.vip_all1:
                selectVipItem(v.getId());
                break;
            case R.id.vip_btn:
                if (billingManager != null) {
                    // With nothing selected no purchase starts, but the two continue events below
                    // are still logged.
                    if (selectedPosition != -1) {
                        billingManager.setPendingPurchase(selectedPosition, vipSource, info, null);
                    }
                }
                Analytics.getInstance().logEvent("vip_continue");
                Analytics.getInstance().logEvent("vip_continue7");
                break;
        }
    }

    /**
     * The toast and the restore event appear on every tap. The queries themselves run at most once
     * every 4 seconds.
     */
    @Override
    public void onRightClicked(View v) {
        if (isFinishing()) {
            return;
        }
        Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
        Analytics.getInstance().logEvent("adfree_restore");
        long current = System.currentTimeMillis();
        if (current - lastRestoreTime <= 4 * 1000) {
            return;
        }
        lastRestoreTime = current;
        // Subscriptions are queried first and in-app products 2 seconds later. Network
        // availability is checked when each task runs, not when it is posted.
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
        }, 2 * 1000);
    }

    /**
     * Ends the billing connection, removes the load listener so a late composition cannot start
     * playback, and cancels any animation still running.
     */
    @Override
    public final void onDestroy() {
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
    }

    /**
     * Codes 102 and 103 both refresh prices on the UI thread and return right away. Other codes
     * fall through to the check below.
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
            return;
        } else if (message.code == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPrices();
                }
            });
            return;
        }
        if (message.code == 103) {
            if (restoreDialog != null && restoreDialog.isVisible()) {
                restoreDialog.dismiss();
            }
        }
    }

    /**
     * Updates the digits once right away so they are not stale before the first scheduled tick.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateCountdown();
        PeriodicTaskScheduler.TaskHolder task = new PeriodicTaskScheduler.TaskHolder(restartTickTask);
        ticker.start(task);
    }

    /**
     * Stopping here keeps the countdown from running while the screen is hidden; onResume starts
     * it again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        ticker.stop();
    }

    /**
     * D3 is the tier labelled 70% off and D5 the tier labelled 50% off.
     */
    public enum DISCOUNT {
        D3,
        D5
    }
}
