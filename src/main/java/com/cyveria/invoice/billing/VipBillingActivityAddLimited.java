/*
 * Shows a purchase screen with two mirrored groups of plan cards (month, year and a one-time "all"
 * plan), fills their prices from stored preferences, and lets the user pick one plan to buy.
 * initView wires the views, logs the show events and calls updatePrices. updatePrices picks one of
 * four price sets according to which stored offer window contains the current time, and stores the
 * matching plan position values. selectPlan later copies one of those values into selectedPlan,
 * and the continue button hands it to BillingManager as a pending purchase. Price events re-run
 * updatePrices on the UI thread, and closing may first start an offer window and show a
 * limited-offer dialog.
 */
package com.cyveria.invoice.billing;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;
import app.config.FeatureFlags;

import app.billing.BillingManager;
import app.billing.VipBillingHelper;
import app.billing.VipLimitedHideRunnable;
import app.billing.VipLimitedLoadRunnable;

import app.util.ViewUtils;

import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.preferences.AppPreferences;

import app.dialog3.CommonUtils;
import app.dialog3.DialogHelper;
import app.dialog3.StatusBarHelper;

public class VipBillingActivityAddLimited extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    /**
     * Fields ending in 1 belong to the vip_sku1 group and fields ending in 2 to vip_sku2. Both
     * groups are found with the same child ids, and every update in this class writes both groups
     * together so they always show the same state.
     */
    public TextView month1Price;
    public TextView year1Price;
    public TextView all1Price;
    public TextView month1RealPrice;
    public TextView year1RealPrice;
    public View month1Card;
    public View year1Card;
    public View all1Card;
    public View month1Loading;
    public View year1Loading;
    /**
     * Shown in place of the per-month yearly price while the yearly micros amount divided by 12 is
     * zero.
     */
    public View year12Loading1;
    public View all1Loading;

    public TextView month2Price;
    public TextView year2Price;
    public TextView all2Price;
    public TextView month2RealPrice;
    public TextView year2RealPrice;
    public View month2Card;
    public View year2Card;
    public View all2Card;
    public View month2Loading;
    public View year2Loading;
    public View year12Loading2;
    public View all2Loading;

    /**
     * Badges above each card. updatePrices and resetTitles show either the two month badges or the
     * four year and all badges, never both sets at once.
     */
    public View month1TitleTop;
    public View month2TitleTop;

    public View year1TitleTop;
    public View year2TitleTop;

    public View all1TitleTop;
    public View all2TitleTop;

    /**
     * Plan position values handed to BillingManager. updatePrices replaces them with one of four
     * triples depending on the active offer window, and selectPlan copies one of them into
     * selectedPlan.
     */
    public int monthPosition = 0;
    public int yearPosition = 1;
    public int allPosition = 2;

    public BillingManager billingManager;
    public View vipBtn;
    public TextView vipBtnText;

    public LottieAnimationView arrowAnimation;
    /**
     * -1 means no plan is chosen yet; while it stays -1 the continue button records no pending
     * purchase.
     */
    public int selectedPlan = -1;
    public String fromSource = "";
    /**
     * Read from the "from" int extra, -1 when the extra is absent.
     */
    public int fromCode = -1;
    public TextView bottomText;
    /**
     * Time of the last restore tap that was let through; onRightClicked compares against it to
     * ignore repeats within four seconds.
     */
    public long lastClickTime;

    /**
     * Set to "first" when the regular month discount is shown after the first-sale dialog flag,
     * and to "normal" when it is not; sent along with the pending purchase.
     */
    public String offerType = "normal";

    /**
     * Appended to analytics event names and passed to getVipFromSource, so this screen's events
     * are logged under a suffixed name as well as the shared one.
     */
    public final String suffix = "_lp";
    /**
     * May become null, since getStringExtra returns null for a missing extra; every use either
     * goes through TextUtils.isEmpty or is passed on unchanged.
     */
    public String info = "";

    @Override
    public void initView(View view) {
        // Created before any price query can run; its connection is ended in onDestroy.
        this.billingManager = new BillingManager(this);
        this.vipBtn = view.findViewById(R.id.vip_btn);
        this.vipBtnText = view.findViewById(R.id.vip_btn_text);
        this.arrowAnimation = view.findViewById(R.id.arrow_animation);
        // Both card groups share one set of child ids, so each lookup below is repeated on vipSku1
        // and vipSku2.
        View vipSku1 = (View) view.findViewById(R.id.vip_sku1);
        View vipSku2 = (View) view.findViewById(R.id.vip_sku2);
        this.month1Price = (TextView) vipSku1.findViewById(R.id.vip_month_price1);
        this.month1RealPrice = (TextView) vipSku1.findViewById(R.id.vip_month_realprice1);
        this.year1Price = (TextView) vipSku1.findViewById(R.id.vip_year_price1);
        this.year1RealPrice = (TextView) vipSku1.findViewById(R.id.vip_year_realprice1);
        this.all1Price = (TextView) vipSku1.findViewById(R.id.vip_all_price1);
        this.month1Card = vipSku1.findViewById(R.id.vip_month1);
        this.year1Card = vipSku1.findViewById(R.id.vip_year1);
        this.all1Card = vipSku1.findViewById(R.id.vip_all1);
        this.month1Loading = vipSku1.findViewById(R.id.vip_month_loading1);
        this.year1Loading = vipSku1.findViewById(R.id.vip_year_loading1);
        this.year12Loading1 = vipSku1.findViewById(R.id.vip_year_12_loading1);
        this.all1Loading = vipSku1.findViewById(R.id.vip_all_loading1);
        this.month2Price = (TextView) vipSku2.findViewById(R.id.vip_month_price1);
        this.month2RealPrice = (TextView) vipSku2.findViewById(R.id.vip_month_realprice1);
        this.year2Price = (TextView) vipSku2.findViewById(R.id.vip_year_price1);
        this.year2RealPrice = (TextView) vipSku2.findViewById(R.id.vip_year_realprice1);
        this.all2Price = (TextView) vipSku2.findViewById(R.id.vip_all_price1);
        this.month2Card = vipSku2.findViewById(R.id.vip_month1);
        this.year2Card = vipSku2.findViewById(R.id.vip_year1);
        this.all2Card = vipSku2.findViewById(R.id.vip_all1);
        this.month2Loading = vipSku2.findViewById(R.id.vip_month_loading1);
        this.year2Loading = vipSku2.findViewById(R.id.vip_year_loading1);
        this.year12Loading2 = vipSku2.findViewById(R.id.vip_year_12_loading1);
        this.all2Loading = vipSku2.findViewById(R.id.vip_all_loading1);

        this.month1TitleTop = vipSku1.findViewById(R.id.vip_month_title_top1);
        this.month2TitleTop = vipSku2.findViewById(R.id.vip_month_title_top1);
        this.year1TitleTop = vipSku1.findViewById(R.id.vip_year_title_top1);
        this.year2TitleTop = vipSku2.findViewById(R.id.vip_year_title_top1);
        this.all1TitleTop = vipSku1.findViewById(R.id.vip_all_title_top1);
        this.all2TitleTop = vipSku2.findViewById(R.id.vip_all_title_top1);

        // The arrow animation starts only once its composition has loaded, and the listener is
        // removed again in onDestroy.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });
        fromCode = getIntent().getIntExtra("from", -1);
        info = getIntent().getStringExtra("info");
        // The source string is derived from the int code and the suffix, and is reused for
        // analytics, for the pending purchase, for the dialog and for the extras passed to the
        // second screen.
        fromSource = VipBillingHelper.getVipFromSource(fromCode, suffix);
        int vipShowCount = App.instance.preferences.getVipShowCount();
        // The same event is logged twice, under the shared name and the suffixed name. With a
        // source S and a show count of 3, the value is "S#3".
        Analytics.Companion.getInstance().logEvent("vip_show", "key_vip_show", fromSource + "#" + vipShowCount);
        Analytics.Companion.getInstance().logEvent("vip_show" + suffix, "key_vip_show", fromSource + "#" + vipShowCount);
        // The template event is logged only when an info extra came in, one second later on the
        // app handler.
        if (!TextUtils.isEmpty(info)) {
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", fromSource + "#" + info);
                }
            }, 1000L);
        }
        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        // Clicks on the continue button and on all six plan cards arrive in onClick.
        this.vipBtn.setOnClickListener(this);
        this.month1Card.setOnClickListener(this);
        this.year1Card.setOnClickListener(this);
        this.all1Card.setOnClickListener(this);
        this.month2Card.setOnClickListener(this);
        this.year2Card.setOnClickListener(this);
        this.all2Card.setOnClickListener(this);
        TextView vipDetail = (TextView) view.findViewById(R.id.vip_detail);
        vipDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.bottomText = (TextView) view.findViewById(R.id.bottom_text);
        // The month price view holds the original price, shown struck through beside the
        // discounted real price. The year price view holds a per-month amount and is not struck.
        this.month1Price.setPaintFlags(this.month1Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.month2Price.setPaintFlags(this.month2Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The right toolbar button acts as restore and routes to onRightClicked; the close icon on
        // the left routes to onBackClicked.
        ToolbarView toolbar = view.findViewById(R.id.toolbar);
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarLeftResources(R.drawable.ic_close_half_bg);
        toolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbar.setToolbarRightBtnShow(true);
        toolbar.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_half_transparent_1_8dp));
        toolbar.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbar.setOnToolbarClickListener(this);
        // Sizes the placeholder to the system status bar height so the content under the
        // transparent toolbar starts below the status bar.
        View statusBar = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusBar.setLayoutParams(params);
        // feature entries are looked up but not otherwise used here
        view.findViewById(R.id.vip_template);
        view.findViewById(R.id.vip_custom);
        view.findViewById(R.id.vip_inv);
        view.findViewById(R.id.vip_est);
        view.findViewById(R.id.vip_client);
        view.findViewById(R.id.vip_items);
        view.findViewById(R.id.vip_tax);
        view.findViewById(R.id.vip_business);
        view.findViewById(R.id.vip_sign);
        view.findViewById(R.id.vip_pay);
        view.findViewById(R.id.vip_report);

        // Prices are drawn from whatever is already stored before any loading starts. A
        // VipLimitedLoadRunnable is posted only when a regular month or yearly price is still
        // empty, and a VipLimitedHideRunnable only when the in-app price is empty, after two
        // seconds.
        updatePrices();
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            App.instance.handler.post(new VipLimitedLoadRunnable(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            App.instance.handler.postDelayed(new VipLimitedHideRunnable(this), 2000L);
        }
    }

    /**
     * Checks the offer windows in a fixed order: saved-old-user, then old-user, then new-user,
     * then regular prices. The first window that contains now wins. For example, at start +
     * 3,600,000 ms a window still matches, and at start + 86,400,001 ms it no longer does. An
     * unset start of 0 gives a window ending 86,400,000 ms after the epoch, so it never matches a
     * current clock.
     */
    public final void updatePrices() {
        long now = System.currentTimeMillis();
        App.instance.preferences.getVipLimitAddUserTime();
        long newUserTime = App.instance.preferences.getVipNewUserTime();
        long oldUserTime = App.instance.preferences.getVipOldUserTime();
        long oldUserSaveTime = App.instance.preferences.getVipOldUserSaveTime();
        // each limited offer stays valid for one day after it started
        if (now >= oldUserSaveTime && now <= oldUserSaveTime + 86400000L) {
            // These positions are what selectPlan hands out while this window is active.
            monthPosition = 11;
            yearPosition = 12;
            allPosition = 13;
            AppPreferences appPreferences = App.instance.preferences;
            String monthSalePriceProxy = appPreferences.getMonthSale3Price();
            String yearSalePriceProxy = App.instance.preferences.getYearlySale3Price();
            // The first argument is the yearly sale price in micros; bindPrices derives the
            // per-month figure from it.
            bindPrices(App.instance.preferences.getYearlySale3Price1000000(), monthSalePriceProxy, yearSalePriceProxy, App.instance.preferences.getInAppSale3Price());
            // Sale windows never show the month badge, so the titles fall back to the year and all
            // layout.
            resetTitles();
        } else if (now >= oldUserTime && now <= oldUserTime + 86400000L) {
            monthPosition = 16;
            yearPosition = 17;
            allPosition = 18;
            AppPreferences appPreferences = App.instance.preferences;
            String monthSalePriceProxy = appPreferences.getMonthSale6Price();
            String yearSalePriceProxy = App.instance.preferences.getYearlySale6Price();
            bindPrices(App.instance.preferences.getYearlySale6Price1000000(), monthSalePriceProxy, yearSalePriceProxy, App.instance.preferences.getInAppSale6Price());
            resetTitles();
        } else if (now >= newUserTime && now <= newUserTime + 86400000L) {
            monthPosition = 5;
            yearPosition = 6;
            allPosition = 7;
            String monthSalePriceProxy = App.instance.preferences.getMonthSalePrice();
            String yearSalePriceProxy = App.instance.preferences.getYearlySalePrice();
            bindPrices(App.instance.preferences.getYearlySalePrice1000000(), monthSalePriceProxy, yearSalePriceProxy, App.instance.preferences.getInAppSalePrice());
            resetTitles();
        } else {
            // Restoring the regular positions matters because an earlier call on the same screen
            // may have set a sale triple for a window that has since expired.
            monthPosition = 0;
            yearPosition = 1;
            allPosition = 2;
            // While the month price is empty, the card shows its spinner and is disabled, and
            // disabled views deliver no clicks, so the plan cannot be selected before it has a
            // price.
            if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice())) {
                this.month1Loading.setVisibility(View.VISIBLE);
                this.month1Price.setVisibility(View.INVISIBLE);
                this.month1RealPrice.setVisibility(View.INVISIBLE);
                this.month1Card.setEnabled(false);
                this.month2Loading.setVisibility(View.VISIBLE);
                this.month2Price.setVisibility(View.INVISIBLE);
                this.month2RealPrice.setVisibility(View.INVISIBLE);
                this.month2Card.setEnabled(false);
            } else {
                this.month1Loading.setVisibility(View.GONE);
                this.month1RealPrice.setVisibility(View.VISIBLE);
                this.month1Card.setEnabled(true);
                this.month2Loading.setVisibility(View.GONE);
                this.month2RealPrice.setVisibility(View.VISIBLE);
                this.month2Card.setEnabled(true);
                String monthPriceProxy = App.instance.preferences.getMonthOfferPrice();
                String monthDiscountPriceProxy = App.instance.preferences.getMonthOfferDiscountPrice();
                this.month1Price.setText(monthPriceProxy);
                this.month2Price.setText(monthPriceProxy);
                // Without a discount, only the full price is shown, in the real price view, and
                // the struck-through view is hidden.
                if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferDiscountPrice())) {
                    this.month1Price.setVisibility(View.INVISIBLE);
                    this.month2Price.setVisibility(View.INVISIBLE);
                    this.month1RealPrice.setText(monthPriceProxy);
                    this.month2RealPrice.setText(monthPriceProxy);
                } else {
                    boolean firstSaleDialogShowed = App.instance.preferences.getMonthFirstSaleDialogShowed();
                    // The discount is presented only after the first-sale dialog flag is set. Then
                    // the struck-through full price and the discounted real price are shown, and
                    // the bottom text is formatted with the discount first and the full price
                    // second.
                    if (firstSaleDialogShowed) {
                        this.offerType = "first";
                        this.month1Price.setVisibility(View.VISIBLE);
                        this.month2Price.setVisibility(View.VISIBLE);
                        this.month1Price.setText(monthPriceProxy);
                        this.month2Price.setText(monthPriceProxy);
                        this.month1RealPrice.setText(monthDiscountPriceProxy);
                        this.month2RealPrice.setText(monthDiscountPriceProxy);
                        this.bottomText.setText(App.instance.getResources().getString(R.string.vip_offer_month_des,
                                monthDiscountPriceProxy, monthPriceProxy));
                    } else {
                        this.offerType = "normal";
                        this.month1Price.setVisibility(View.INVISIBLE);
                        this.month2Price.setVisibility(View.INVISIBLE);
                        this.month1RealPrice.setText(monthPriceProxy);
                        this.month2RealPrice.setText(monthPriceProxy);
                    }
                }
            }
            // The yearly card needs both the current and the old yearly price; if either is empty,
            // both year cards stay in the loading, disabled state.
            if (TextUtils.isEmpty(App.instance.preferences.getYearlyPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
                this.year1Loading.setVisibility(View.VISIBLE);
                this.year1Price.setVisibility(View.INVISIBLE);
                this.year1RealPrice.setVisibility(View.INVISIBLE);
                this.year1Card.setEnabled(false);
                this.year2Loading.setVisibility(View.VISIBLE);
                this.year2Price.setVisibility(View.INVISIBLE);
                this.year2RealPrice.setVisibility(View.INVISIBLE);
                this.year2Card.setEnabled(false);
            } else {
                this.year1Loading.setVisibility(View.GONE);
                this.year1Price.setVisibility(View.VISIBLE);
                this.year1RealPrice.setVisibility(View.VISIBLE);
                this.year1Card.setEnabled(true);
                this.year2Loading.setVisibility(View.GONE);
                this.year2Price.setVisibility(View.VISIBLE);
                this.year2RealPrice.setVisibility(View.VISIBLE);
                this.year2Card.setEnabled(true);
                String yearlyPriceProxy = App.instance.preferences.getYearlyPrice();
                String yearlyPriceSymbolProxy = App.instance.preferences.getYearlyPriceSymbol();
                // Integer division by 12 drops the remainder. For example, 59,990,000 micros gives
                // 4,999,166, which is passed to formatCurrency as 4.999166 together with the
                // stored currency symbol.
                long yearlyPriceMicros = App.instance.preferences.getYearlyPrice1000000() / 12L;

                // Zero whenever the stored micros amount is below 12, including when it is unset,
                // so the per-month figure shows a spinner instead of a zero price.
                if (yearlyPriceMicros == 0) {
                    this.year12Loading1.setVisibility(View.VISIBLE);
                    this.year12Loading2.setVisibility(View.VISIBLE);
                    this.year1Price.setText("");
                    this.year2Price.setText("");
                } else {
                    this.year12Loading1.setVisibility(View.GONE);
                    this.year12Loading2.setVisibility(View.GONE);

                    String priceFormat = ViewUtils.formatCurrency(yearlyPriceSymbolProxy, yearlyPriceMicros * 1.0 / 1000000.0);
                    this.year1Price.setText(priceFormat);
                    this.year2Price.setText(priceFormat);
                }
                // The real price view holds the full yearly price, while the price view above it
                // holds the per-month figure.
                this.year1RealPrice.setText(yearlyPriceProxy);
                this.year2RealPrice.setText(yearlyPriceProxy);
            }
            if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
                this.all1Loading.setVisibility(View.VISIBLE);
                this.all1Price.setVisibility(View.INVISIBLE);
                this.all1Card.setEnabled(false);
                this.all2Loading.setVisibility(View.VISIBLE);
                this.all2Price.setVisibility(View.INVISIBLE);
                this.all2Card.setEnabled(false);
            } else {
                this.all1Loading.setVisibility(View.GONE);
                this.all1Price.setVisibility(View.VISIBLE);
                this.all1Card.setEnabled(true);
                this.all2Loading.setVisibility(View.GONE);
                this.all2Price.setVisibility(View.VISIBLE);
                this.all2Card.setEnabled(true);
                String inAppPriceProxy = App.instance.preferences.getInAppPrice();
                this.all1Price.setText(inAppPriceProxy);
                this.all2Price.setText(inAppPriceProxy);
            }
            // Uses the same two conditions as the month discount branch above. The month badge
            // appears exactly when the discounted month offer is shown; otherwise the year and all
            // badges appear.
            String monthDiscountPriceProxy = App.instance.preferences.getMonthOfferDiscountPrice();
            boolean firstSaleDialogShowed = App.instance.preferences.getMonthFirstSaleDialogShowed();
            if (TextUtils.isEmpty(monthDiscountPriceProxy) || !firstSaleDialogShowed) {
                this.month1TitleTop.setVisibility(View.GONE);
                this.month2TitleTop.setVisibility(View.GONE);
                this.year1TitleTop.setVisibility(View.VISIBLE);
                this.year2TitleTop.setVisibility(View.VISIBLE);
                this.all1TitleTop.setVisibility(View.VISIBLE);
                this.all2TitleTop.setVisibility(View.VISIBLE);
            } else {
                this.month1TitleTop.setVisibility(View.VISIBLE);
                this.month2TitleTop.setVisibility(View.VISIBLE);
                this.year1TitleTop.setVisibility(View.GONE);
                this.year2TitleTop.setVisibility(View.GONE);
                this.all1TitleTop.setVisibility(View.GONE);
                this.all2TitleTop.setVisibility(View.GONE);
            }
        }
        // Defaults to the year plan only when the user is not VIP and has made no choice yet, so
        // refreshes from events keep the user's earlier selection.
        if (!App.instance.isVip()) {
            if (selectedPlan == -1) {
                selectPlan(R.id.vip_year1);
            }
        }
        // For VIP users the button shows the already-bought text and is disabled, so no purchase
        // can start.
        if (App.instance.isVip()) {
            this.vipBtnText.setText(R.string.vip_btn_alreadybuy);
            this.vipBtn.setEnabled(false);
        } else {
            this.vipBtnText.setText(R.string.vip_continue);
            this.vipBtn.setEnabled(true);
        }
    }

    /**
     * Fills both groups from one sale price set. Unlike the regular path, the month card never
     * shows a struck-through price, and the year cards still stay in the loading state while the
     * stored regular yearly old price is empty. An empty string or null for any price keeps that
     * card disabled with its spinner.
     */
    public final void bindPrices(long yearlySalePriceAmount, String monthSalePrice, String yearlySalePrice, String inAppPrice) {
        if (TextUtils.isEmpty(monthSalePrice)) {
            this.month1Loading.setVisibility(View.VISIBLE);
            this.month1Price.setVisibility(View.INVISIBLE);
            this.month1RealPrice.setVisibility(View.INVISIBLE);
            this.month1Card.setEnabled(false);
            this.month2Loading.setVisibility(View.VISIBLE);
            this.month2Price.setVisibility(View.INVISIBLE);
            this.month2RealPrice.setVisibility(View.INVISIBLE);
            this.month2Card.setEnabled(false);
        } else {
            this.month1Loading.setVisibility(View.GONE);
            this.month1RealPrice.setVisibility(View.VISIBLE);
            this.month1Card.setEnabled(true);
            this.month2Loading.setVisibility(View.GONE);
            this.month2RealPrice.setVisibility(View.VISIBLE);
            this.month2Card.setEnabled(true);
            this.month1Price.setVisibility(View.INVISIBLE);
            this.month2Price.setVisibility(View.INVISIBLE);
            this.month1RealPrice.setText(monthSalePrice);
            this.month2RealPrice.setText(monthSalePrice);
        }
        if (TextUtils.isEmpty(yearlySalePrice) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            this.year1Loading.setVisibility(View.VISIBLE);
            this.year1Price.setVisibility(View.INVISIBLE);
            this.year1RealPrice.setVisibility(View.INVISIBLE);
            this.year1Card.setEnabled(false);
            this.year2Loading.setVisibility(View.VISIBLE);
            this.year2Price.setVisibility(View.INVISIBLE);
            this.year2RealPrice.setVisibility(View.INVISIBLE);
            this.year2Card.setEnabled(false);
        } else {
            this.year1Loading.setVisibility(View.GONE);
            this.year1Price.setVisibility(View.VISIBLE);
            this.year1RealPrice.setVisibility(View.VISIBLE);
            this.year1Card.setEnabled(true);
            this.year2Loading.setVisibility(View.GONE);
            this.year2Price.setVisibility(View.VISIBLE);
            this.year2RealPrice.setVisibility(View.VISIBLE);
            this.year2Card.setEnabled(true);
            String yearlyPriceSymbolProxy = App.instance.preferences.getYearlyPriceSymbol();
            // Same integer micros-per-month split as the regular path; a value below 12 gives 0
            // and shows the spinner.
            long yearlyPriceMicros = yearlySalePriceAmount / 12;
            if (yearlyPriceMicros == 0) {
                this.year12Loading1.setVisibility(View.VISIBLE);
                this.year12Loading2.setVisibility(View.VISIBLE);
                this.year1Price.setText("");
                this.year2Price.setText("");
            } else {
                this.year12Loading1.setVisibility(View.GONE);
                this.year12Loading2.setVisibility(View.GONE);
                String priceFormat = ViewUtils.formatCurrency(yearlyPriceSymbolProxy, yearlyPriceMicros * 1.0 / 1000000.0);
                this.year1Price.setText(priceFormat);
                this.year2Price.setText(priceFormat);
            }
            this.year1RealPrice.setText(yearlySalePrice);
            this.year2RealPrice.setText(yearlySalePrice);
        }
        if (TextUtils.isEmpty(inAppPrice)) {
            this.all1Loading.setVisibility(View.VISIBLE);
            this.all1Price.setVisibility(View.INVISIBLE);
            this.all1Card.setEnabled(false);
            this.all2Loading.setVisibility(View.VISIBLE);
            this.all2Price.setVisibility(View.INVISIBLE);
            this.all2Card.setEnabled(false);
        } else {
            this.all1Loading.setVisibility(View.GONE);
            this.all1Price.setVisibility(View.VISIBLE);
            this.all1Card.setEnabled(true);
            this.all2Loading.setVisibility(View.GONE);
            this.all2Price.setVisibility(View.VISIBLE);
            this.all2Card.setEnabled(true);
            this.all1Price.setText(inAppPrice);
            this.all2Price.setText(inAppPrice);
        }
    }

    /**
     * Badge layout used by all three sale windows: month badges hidden, year and all badges shown.
     */
    public final void resetTitles() {
        this.month1TitleTop.setVisibility(View.GONE);
        this.month2TitleTop.setVisibility(View.GONE);
        this.year1TitleTop.setVisibility(View.VISIBLE);
        this.year2TitleTop.setVisibility(View.VISIBLE);
        this.all1TitleTop.setVisibility(View.VISIBLE);
        this.all2TitleTop.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the layout from the display's height-to-width ratio. 1920x1080 gives 1.777..., at most
     * 1.78, so the short layout is used; 2340x1080 gives about 2.17, so the regular one is used.
     * If the window service is missing, the regular layout is returned.
     */
    @Override
    public int getResID() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            // shorter layout for screens with an aspect ratio up to 16:9
            double a = heightPixels * 1f / widthPixels;
            if (a <= 1.78) {
                return R.layout.activity_vip_billing_add_limited_short;
            }
        }
        return R.layout.activity_vip_billing_add_limited;
    }

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public void onBackClicked(View view) {
        // Closing from the toolbar logs the shared and suffixed close events and then lets
        // handleClose decide how to finish.
        Analytics.getInstance().logEvent("vip_close");
        Analytics.getInstance().logEvent("vip_close" + suffix);
        handleClose();
    }

    @Override
    public void onBackPressed() {
        handleClose();
        Analytics.getInstance().logEvent("vip_close");
        Analytics.getInstance().logEvent("vip_close" + suffix);
    }

    /**
     * Both handled codes lead to the same price refresh. runOnUiThread makes the view updates run
     * on the main thread whichever thread delivers the event; other codes are ignored.
     */
    @Override
    public void onEvent(EventMessage event) {
        if (event.code == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updatePrices();
                }
            });

        } else if (event.code == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updatePrices();
                }
            });
        }
    }

    @Override
    public void onRightClicked(View view) {
        // The toast and the restore event are shown for every tap. The product queries below only
        // run when more than four seconds have passed since the last accepted tap. lastClickTime
        // starts at 0, so the first tap always gets through.
        if (isFinishing()) {
            return;
        }
        Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
        Analytics.getInstance().logEvent("adfree_restore");
        long now = System.currentTimeMillis();
        if ((now - lastClickTime) <= 4000L) {
            return;
        }
        lastClickTime = now;

        // Subscriptions are queried right away and in-app products two seconds later. Each query
        // checks the network on its own and logs a failure reason instead of querying when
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
        }, 2000L);
    }

    /**
     * Plan cards change the selection, the continue button records the pending purchase, and each
     * feature entry opens VipBillingActivitySecond with the source string and an int info index
     * chosen by that entry.
     */
    @Override
    public void onClick(View view) {
        boolean isNeedStart = false;
        Intent intent = null;
        int id = view.getId();
        if (id == R.id.vip_month1 || id == R.id.vip_month2
                || id == R.id.vip_year1 || id == R.id.vip_year2
                || id == R.id.vip_all1 || id == R.id.vip_all2) {
            selectPlan(id);
        } else if (id == R.id.vip_custom) {
            isNeedStart = true;
            intent = new Intent(this, VipBillingActivitySecond.class);
            intent.putExtra("from", fromSource);
            intent.putExtra("info", 2);
        } else if (id == R.id.vip_inv || id == R.id.vip_est) {
            isNeedStart = true;
            intent = new Intent(this, VipBillingActivitySecond.class);
            intent.putExtra("from", fromSource);
            intent.putExtra("info", 3);
        } else if (id == R.id.vip_client) {
            isNeedStart = true;
            intent = new Intent(this, VipBillingActivitySecond.class);
            intent.putExtra("from", fromSource);
            intent.putExtra("info", 4);
        } else if (id == R.id.vip_items) {
            isNeedStart = true;
            intent = new Intent(this, VipBillingActivitySecond.class);
            intent.putExtra("from", fromSource);
            intent.putExtra("info", 5);
        } else if (id == R.id.vip_tax) {
            isNeedStart = true;
            intent = new Intent(this, VipBillingActivitySecond.class);
            intent.putExtra("from", fromSource);
            intent.putExtra("info", 6);
        } else if (id == R.id.vip_business) {
            isNeedStart = true;
            intent = new Intent(this, VipBillingActivitySecond.class);
            intent.putExtra("from", fromSource);
            intent.putExtra("info", 7);
        } else if (id == R.id.vip_template) {
            isNeedStart = true;
            intent = new Intent(this, VipBillingActivitySecond.class);
            intent.putExtra("from", fromSource);
            intent.putExtra("info", 1);
        } else if (id == R.id.vip_report) {
            isNeedStart = true;
            intent = new Intent(this, VipBillingActivitySecond.class);
            intent.putExtra("from", fromSource);
            intent.putExtra("info", 10);
        } else if (id == R.id.vip_sign) {
            isNeedStart = true;
            intent = new Intent(this, VipBillingActivitySecond.class);
            intent.putExtra("from", fromSource);
            intent.putExtra("info", 8);
        } else if (id == R.id.vip_pay) {
            isNeedStart = true;
            intent = new Intent(this, VipBillingActivitySecond.class);
            intent.putExtra("from", fromSource);
            intent.putExtra("info", 9);
        } else if (id == R.id.vip_btn) {
            // A pending purchase is recorded only once a plan is chosen, while the continue events
            // are logged on every tap.
            if (this.billingManager != null && selectedPlan != -1) {
                this.billingManager.setPendingPurchase(selectedPlan, fromSource, info, offerType);
            }
            Analytics.getInstance().logEvent("vip_continue");
            Analytics.getInstance().logEvent("vip_continue" + suffix);
        }

        // Only the feature entry branches set the flag, so card and button taps never start an
        // activity.
        if (isNeedStart && intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Finishes at once when the A/B value is 2, when the user is VIP, when the remote flag VIP0731
     * equals 2, or when a limit time was already stored. Otherwise it starts the first unset offer
     * window, in the order new-user, old-user, saved-old-user, and finishes only when the
     * limited-offer dialog is dismissed.
     */
    public final void handleClose() {
        if (App.instance.preferences.getABtestVipLimit() == 2) {
            finish();
        } else if (App.instance.isVip()) {
            finish();
        } else if (FeatureFlags.getLong("VIP0731") == 2L) {
            finish();
        } else if (App.instance.preferences.getVipLimitAddUserTime() == 0) {
            long now = System.currentTimeMillis();
            long newUserTime = App.instance.preferences.getVipNewUserTime();
            long oldUserTime = App.instance.preferences.getVipOldUserTime();
            long oldUserSaveTime = App.instance.preferences.getVipOldUserSaveTime();
            AppPreferences appPreferences = App.instance.preferences;
            // Stored before the dialog appears, so every later close on any screen of this kind
            // takes the plain finish branch.
            appPreferences.setVipLimitAddUserTime(now);
            // These defaults match the regular positions in updatePrices and stay in place when
            // all three offer windows have already been started.
            int configType = 0;
            int titleType = 1;
            int itemType = 2;
            // Each triple passed to the dialog equals the positions updatePrices assigns while
            // that window is active, for example 5, 6 and 7 for the new-user window.
            if (newUserTime == 0) {
                App.instance.preferences.setVipNewUserTime(now);
                configType = 5;
                titleType = 6;
                itemType = 7;
            } else if (oldUserTime == 0) {
                App.instance.preferences.setVipOldUserTime(now);
                configType = 16;
                titleType = 17;
                itemType = 18;
            } else if (oldUserSaveTime == 0) {
                appPreferences.setVipOldUserSaveTime(now);
                configType = 11;
                titleType = 12;
                itemType = 13;
            }
            // The dialog receives this screen's billing manager, source and info; the activity
            // finishes from the dismiss callback rather than here.
            DialogHelper.INSTANCE.showVipLimitDialog(this, billingManager, configType, titleType, itemType, fromSource, info, new DialogHelper.DismissCallback() {
                @Override
                public void onDismissCallback() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Returns early while the views are not bound. Otherwise it resets all six cards to the
     * unselected background before highlighting the chosen pair, so exactly one pair stays
     * highlighted. An id matching no plan leaves every card unselected and selectedPlan unchanged.
     */
    public final void selectPlan(int id) {
        if (this.month1Price == null || this.year1RealPrice == null || this.all1Price == null) {
            return;
        }

        this.month1Card.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        this.month2Card.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        this.year1Card.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        this.year2Card.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        this.all1Card.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        this.all2Card.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        if (id == R.id.vip_month1 || id == R.id.vip_month2) {
            this.month1Card.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            this.month2Card.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            // The bottom text only has content after the discounted month path has filled it, so
            // it is revealed for the month plan only in that case; the other plans hide it.
            if (bottomText != null && bottomText.getText() != null && bottomText.getText().length() > 0) {
                this.bottomText.setVisibility(View.VISIBLE);
            }
            // Stores the position of whichever window was active at the last updatePrices call,
            // not a fixed month id.
            selectedPlan = monthPosition;
        } else if (id == R.id.vip_year1 || id == R.id.vip_year2) {
            this.year1Card.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            this.year2Card.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            if (bottomText != null) {
                this.bottomText.setVisibility(View.GONE);
            }
            selectedPlan = yearPosition;
        } else if (id == R.id.vip_all1 || id == R.id.vip_all2) {
            this.all1Card.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            this.all2Card.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            if (bottomText != null) {
                this.bottomText.setVisibility(View.GONE);
            }
            selectedPlan = allPosition;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Ends the billing connection that initView opened, then removes the composition listener
        // so a late load cannot start the animation, and stops any animation still running.
        super.onDestroy();
        if (this.billingManager != null) {
            this.billingManager.endConnection();
        }
        if (arrowAnimation != null) {
            arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if (arrowAnimation.isAnimating()) {
                arrowAnimation.cancelAnimation();
            }
        }
    }

}
