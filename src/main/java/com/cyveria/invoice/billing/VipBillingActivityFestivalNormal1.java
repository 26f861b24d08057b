/*
 * Shows a paywall with three plans (monthly, yearly, one-time "all"), a looping feature banner and
 * a row of feature tiles. Each plan appears twice, in two identical price groups. initView binds
 * the views, logs show events, opens the banner on a page picked by getFrom from the "from" intent
 * code, and calls refreshPrices. refreshPrices reads cached prices from App preferences and shows
 * spinners for any that are empty, while handler tasks are posted for the missing prices and
 * onEvent refreshes again on codes 102 and 103. selectPlan stores the chosen plan in selectedPlan,
 * which the buy button hands to BillingManager.setPendingPurchase. Back and close show a
 * first-month dialog, and onDestroy ends the billing connection.
 */
package com.cyveria.invoice.billing;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.InfiniteLoopPagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.AutoRollViewPager;
import com.cyveria.invoice.view.CustomDialog;
import com.cyveria.invoice.view.ToolbarView;

import app.billing.BillingManager;
import app.billing.FestivalNormal1TaskD;
import app.billing.FestivalNormal1PageListener;
import app.billing.FestivalNormal1ShowTask;
import app.billing.VipBillingHelper;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.dialog3.CommonUtils;
import app.dialog3.StatusBarHelper;

import analytics.Analytics;

import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * Every field ending in 1 has a twin ending in 2 that holds the same view from the second price
 * group. Each method that changes one also changes the other, so both groups always show the same
 * prices and selection.
 */
public class VipBillingActivityFestivalNormal1 extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {
    public TextView yearTitle1;
    public TextView monthTitle1;
    public TextView allTitle1;
    public TextView monthRealPrice1;
    public TextView yearPrice1;
    public TextView yearRealPrice1;
    public TextView allPrice1;
    public TextView allRealPrice1;
    public View monthItem1;
    public View yearItem1;
    public View allItem1;
    public TextView yearTitleTop1;
    public TextView allTitleTop1;

    public ProgressBar monthLoading1;
    public ProgressBar yearLoading1;
    public ProgressBar allLoading1;

    public TextView yearTitle2;
    public TextView monthTitle2;
    public TextView allTitle2;
    public TextView monthRealPrice2;
    public TextView yearPrice2;
    public TextView yearRealPrice2;
    public TextView allPrice2;
    public TextView allRealPrice2;
    public View monthItem2;
    public View yearItem2;
    public View allItem2;
    public TextView yearTitleTop2;
    public TextView allTitleTop2;

    public ProgressBar monthLoading2;
    public ProgressBar yearLoading2;
    public ProgressBar allLoading2;

    public TextView buyButtonText;
    public TextView bannerText;
    /**
     * Created in initView and closed in onDestroy. It is used for the pending purchase, the
     * restore queries and the first-month dialog.
     */
    public BillingManager billingHelper;
    /**
     * -1 means no plan is chosen yet; selectPlan sets 0 for month, 1 for year and 2 for all.
     * refreshPrices preselects the yearly plan only while this is still -1, so later refreshes
     * never overwrite the user's choice.
     */
    public int selectedPlan = -1;

    public static final int initialIndex = 0;

    public String fromSource = "";
    /**
     * Stays -1 when the intent has no "from" extra; getFrom then falls to its default and returns
     * page 0.
     */
    public int fromCode = -1;
    public View buyButton;
    /**
     * Replaced in initView by getStringExtra, which returns null when the extra is absent. The
     * TextUtils.isEmpty check there treats null like an empty string.
     */
    public String info = "";
    /**
     * Time in milliseconds of the last restore request that passed the 4-second gate. It starts at
     * 0, so the first restore tap always passes.
     */
    public long lastRestoreTime;

    /**
     * Keeps the dialog returned by showFirstMonthDialog so that onEvent can dismiss it later.
     */
    public CustomDialog dialog;
    public LottieAnimationView arrowAnimation;
    /**
     * Suffix added to the analytics event names to tell this screen variant apart; it is also
     * passed to getVipFromSource.
     */
    public final String tag = "_bb1";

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
        return R.layout.activity_vip_billing_festival_normal1;
    }

    @Override
    public void initView(View view) {
        // The billing manager is created before any click handler or posted task can use it.
        billingHelper = new BillingManager(this);
        buyButton = view.findViewById(R.id.vip_btn);
        buyButtonText = view.findViewById(R.id.vip_btn_text);
        arrowAnimation = view.findViewById(R.id.arrow_animation);
        // Both price groups use the same inner ids, so each lookup is made inside its group rather
        // than on the root view, which would only find the first match.
        View group1 = view.findViewById(R.id.vip_price_group1);
        monthTitle1 = group1.findViewById(R.id.vip_month_title);
        yearTitle1 = group1.findViewById(R.id.vip_year_title);
        allTitle1 = group1.findViewById(R.id.vip_all_title);
        monthRealPrice1 = group1.findViewById(R.id.vip_month_realprice);
        yearPrice1 = group1.findViewById(R.id.vip_year_price);
        yearRealPrice1 = group1.findViewById(R.id.vip_year_realprice);
        allPrice1 = group1.findViewById(R.id.vip_all_price);
        allRealPrice1 = group1.findViewById(R.id.vip_all_realprice);
        monthItem1 = group1.findViewById(R.id.vip_month);
        yearItem1 = group1.findViewById(R.id.vip_year);
        allItem1 = group1.findViewById(R.id.vip_all);
        yearTitleTop1 = group1.findViewById(R.id.vip_year_title_top);
        allTitleTop1 = group1.findViewById(R.id.vip_all_title_top);

        monthLoading1 = group1.findViewById(R.id.vip_month_loading);
        yearLoading1 = group1.findViewById(R.id.vip_year_loading);
        allLoading1 = group1.findViewById(R.id.vip_all_loading);

        View group2 = view.findViewById(R.id.vip_price_group2);
        monthTitle2 = group2.findViewById(R.id.vip_month_title);
        yearTitle2 = group2.findViewById(R.id.vip_year_title);
        allTitle2 = group2.findViewById(R.id.vip_all_title);
        monthRealPrice2 = group2.findViewById(R.id.vip_month_realprice);
        yearPrice2 = group2.findViewById(R.id.vip_year_price);
        yearRealPrice2 = group2.findViewById(R.id.vip_year_realprice);
        allPrice2 = group2.findViewById(R.id.vip_all_price);
        allRealPrice2 = group2.findViewById(R.id.vip_all_realprice);
        monthItem2 = group2.findViewById(R.id.vip_month);
        yearItem2 = group2.findViewById(R.id.vip_year);
        allItem2 = group2.findViewById(R.id.vip_all);
        yearTitleTop2 = group2.findViewById(R.id.vip_year_title_top);
        allTitleTop2 = group2.findViewById(R.id.vip_all_title_top);

        monthLoading2 = group2.findViewById(R.id.vip_month_loading);
        yearLoading2 = group2.findViewById(R.id.vip_year_loading);
        allLoading2 = group2.findViewById(R.id.vip_all_loading);
        // Playback starts only once the Lottie composition has loaded. onDestroy removes this
        // listener and cancels any running animation.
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
        // fromSource is built from the entry code plus the tag, and it travels with every
        // purchase, dialog and analytics call from this screen.
        fromSource = VipBillingHelper.getVipFromSource(fromCode, tag);
        int vCode = App.instance.preferences.getVipShowCount();
        // The same payload, source and show count joined by "#" (for example source S and count 3
        // give "S#3"), is logged under the generic event name and again under the tag-suffixed
        // name.
        Analytics.getInstance().logEvent("vip_show", "key_vip_show", fromSource + "#" + vCode);
        Analytics.getInstance().logEvent("vip_show" + tag, "key_vip_show", fromSource + "#" + vCode);

        // The template event is logged only when an info string came with the intent, and it is
        // posted one second later on the app handler.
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
        // This activity is the single click listener for the buy button, all six plan items and
        // the eleven feature tiles; onClick tells them apart by view id.
        buyButton.setOnClickListener(this);

        monthItem1.setOnClickListener(this);
        yearItem1.setOnClickListener(this);
        allItem1.setOnClickListener(this);

        monthItem2.setOnClickListener(this);
        yearItem2.setOnClickListener(this);
        allItem2.setOnClickListener(this);

        TextView detail = view.findViewById(R.id.vip_detail);
        // ScrollingMovementMethod lets the detail text scroll inside its own bounds.
        detail.setMovementMethod(ScrollingMovementMethod.getInstance());

        ToolbarView toolbarView = view.findViewById(R.id.toolbar);
        toolbarView.setToolbarLayoutBackGround(R.color.transparent);
        toolbarView.setToolbarLeftResources(R.drawable.ic_close_half_bg);
        toolbarView.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        // The right toolbar button is set up as a Restore button; its clicks go to onRightClicked.
        toolbarView.setToolbarRightBtnShow(true);
        toolbarView.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_transparent_1_8dp));
        toolbarView.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbarView.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbarView.setOnToolbarClickListener(this);

        View statusbarHolder = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams lp = statusbarHolder.getLayoutParams();
        // The placeholder is sized to the status bar height so content begins below the status bar
        // behind the transparent toolbar.
        lp.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusbarHolder.setLayoutParams(lp);

        View vipTemplate = view.findViewById(R.id.vip_template);
        View vipCustom = view.findViewById(R.id.vip_custom);
        View vipInv = view.findViewById(R.id.vip_inv);
        View vipEst = view.findViewById(R.id.vip_est);
        View vipClient = view.findViewById(R.id.vip_client);
        View vipItems = view.findViewById(R.id.vip_items);
        View vipTax = view.findViewById(R.id.vip_tax);
        View vipBusiness = view.findViewById(R.id.vip_business);
        View vipSign = view.findViewById(R.id.vip_sign);
        View vipPay = view.findViewById(R.id.vip_pay);
        View vipReport = view.findViewById(R.id.vip_report);
        vipTemplate.setOnClickListener(this);
        vipCustom.setOnClickListener(this);
        vipInv.setOnClickListener(this);
        vipEst.setOnClickListener(this);
        vipClient.setOnClickListener(this);
        vipItems.setOnClickListener(this);
        vipTax.setOnClickListener(this);
        vipBusiness.setOnClickListener(this);
        vipSign.setOnClickListener(this);
        vipPay.setOnClickListener(this);
        vipReport.setOnClickListener(this);
        // This call has to come after every price view is bound, because refreshPrices touches all
        // of them and also preselects the yearly plan.
        refreshPrices();
        AutoRollViewPager viewPager = view.findViewById(R.id.vip_feature_banner);
        bannerText = view.findViewById(R.id.vip_banner_text);
        InfiniteLoopPagerAdapter infiniteLoopPagerAdapter = new InfiniteLoopPagerAdapter();
        ArrayList<View> list = new ArrayList<>();
        // One page is inflated per banner image. bannerImages and bannerTexts are parallel arrays
        // of ten entries, so page i matches text i.
        for (int i = 0; i < bannerImages.length; i++) {
            View ad = LayoutInflater.from(this).inflate(R.layout.vip_feature_layout, null, false);
            ImageView imageView = ad.findViewById(R.id.feature_pic);
            imageView.setImageResource(bannerImages[i]);
            list.add(ad);
        }
        infiniteLoopPagerAdapter.setPages(list);
        viewPager.setAdapter(infiniteLoopPagerAdapter);
        // Picks the first banner page from the entry code. For example, fromCode 23 makes getFrom
        // return 7, so the banner opens on its eighth image.
        int from = getFrom(fromCode);
        viewPager.setCurrentItem(from);
        viewPager.start();
        bannerText.setText(bannerTexts[0]);
        // Page changes are handed to FestivalNormal1PageListener, which receives this activity.
        viewPager.addOnPageChangeListener(new FestivalNormal1PageListener(this));
        // The yearly and all-plan badges in both groups get the highlight background with black
        // text.
        yearTitleTop1.setBackgroundResource(R.drawable.shape_vip_festival_normal1_item_highlight_bg);
        yearTitleTop1.setTextColor(Color.BLACK);
        yearTitleTop2.setBackgroundResource(R.drawable.shape_vip_festival_normal1_item_highlight_bg);
        yearTitleTop2.setTextColor(Color.BLACK);

        allTitleTop1.setBackgroundResource(R.drawable.shape_vip_festival_normal1_item_highlight_bg);
        allTitleTop1.setTextColor(Color.BLACK);
        allTitleTop2.setBackgroundResource(R.drawable.shape_vip_festival_normal1_item_highlight_bg);
        allTitleTop2.setTextColor(Color.BLACK);

        // This colour tints all six loading spinners.
        int themeColor = Color.parseColor("#FFDE2D");
        monthLoading1.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        yearLoading1.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        allLoading1.setIndeterminateTintList(ColorStateList.valueOf(themeColor));

        monthLoading2.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        yearLoading2.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        allLoading2.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        // When the monthly or yearly price is not cached, FestivalNormal1ShowTask is posted at
        // once. When the in-app price is missing, FestivalNormal1TaskD is posted after two
        // seconds.
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyPrice())) {
            App.instance.handler.post(new FestivalNormal1ShowTask(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            App.instance.handler.postDelayed(new FestivalNormal1TaskD(this), 2000L);
        }
    }

    /**
     * Ten banner drawables, indexed by banner page; getFrom returns only values from 0 to 9.
     */
    public final int[] bannerImages = new int[]{
            R.drawable.vip_0517_top_banner_1,
            R.drawable.vip_0517_top_banner_2,
            R.drawable.vip_0517_top_banner_3,
            R.drawable.vip_0517_top_banner_4,
            R.drawable.vip_0517_top_banner_5,
            R.drawable.vip_0517_top_banner_6,
            R.drawable.vip_0517_top_banner_7,
            R.drawable.vip_0517_top_banner_8,
            R.drawable.vip_0517_top_banner_9,
            R.drawable.vip_0517_top_banner_10
    };
    /**
     * Ten banner caption strings, in the same order and of the same length as bannerImages.
     */
    public final int[] bannerTexts = new int[]{
            R.string.vip_professional_templates_0,
            R.string.template_edit_guide,
            R.string.vip_professional_templates_1,
            R.string.vip_professional_templates_2,
            R.string.vip_professional_templates_3,
            R.string.vip_unlimited_tax,
            R.string.vip_professional_templates_4,
            R.string.vip_unlimited_sign,
            R.string.vip_unlimited_terms_payment,
            R.string.vip_unlimited_report
    };

    // Banner page to show first for the given entry point
    public int getFrom(int from) {
        // Maps an entry code to a banner page. Codes not listed, including -1, give 0. Every value
        // returned lies from 0 to 9, so each is a valid page; for example, codes 42 to 44 open the
        // last page, 9.
        switch (from) {
            case 1:
            case 2:
            case 3:
            case 16:
            case 17:
            case 18:
            case 19:
            case 26:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 48:
                return 2;

            case 4:
            case 5:
            case 6:
                return 6;

            case 9:
            case 10:
                return 3;

            case 11:
            case 12:
                return 4;

            case 21:
            case 22:
                return 8;

            case 23:
                return 7;

            case 24:
                return 5;

            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
                return 1;

            case 42:
            case 43:
            case 44:
                return 9;

            default:
                break;
        }
        return 0;
    }

    public final void refreshPrices() {
        // Each plan follows the same rule in both groups. If its cached price is empty, the
        // spinner shows, the price text goes INVISIBLE so the layout keeps its space, and the item
        // is disabled so it can't be tapped. Otherwise the spinner goes GONE, the price shows and
        // the item is enabled.
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice())) {
            monthLoading1.setVisibility(View.VISIBLE);
            monthRealPrice1.setVisibility(View.INVISIBLE);
            monthItem1.setEnabled(false);

            monthLoading2.setVisibility(View.VISIBLE);
            monthRealPrice2.setVisibility(View.INVISIBLE);
            monthItem2.setEnabled(false);
        } else {
            monthLoading1.setVisibility(View.GONE);
            monthRealPrice1.setVisibility(View.VISIBLE);
            monthItem1.setEnabled(true);

            monthLoading2.setVisibility(View.GONE);
            monthRealPrice2.setVisibility(View.VISIBLE);
            monthItem2.setEnabled(true);

            String priceReal = App.instance.preferences.getMonthOfferPrice();

            monthRealPrice1.setText(priceReal);
            monthRealPrice2.setText(priceReal);
        }
        if (TextUtils.isEmpty(App.instance.preferences.getYearlyPrice())) {
            yearLoading1.setVisibility(View.VISIBLE);
            yearPrice1.setVisibility(View.INVISIBLE);
            yearRealPrice1.setVisibility(View.INVISIBLE);
            yearItem1.setEnabled(false);

            yearLoading2.setVisibility(View.VISIBLE);
            yearPrice2.setVisibility(View.INVISIBLE);
            yearRealPrice2.setVisibility(View.INVISIBLE);
            yearItem2.setEnabled(false);
        } else {
            yearLoading1.setVisibility(View.GONE);
            yearPrice1.setVisibility(View.VISIBLE);
            yearRealPrice1.setVisibility(View.VISIBLE);
            yearItem1.setEnabled(true);

            yearLoading2.setVisibility(View.GONE);
            yearPrice2.setVisibility(View.VISIBLE);
            yearRealPrice2.setVisibility(View.VISIBLE);
            yearItem2.setEnabled(true);

            // The yearly plan fills two fields: the full yearly price string and a per-month
            // figure worked out from the price in micros.
            String priceReal = App.instance.preferences.getYearlyPrice();
            String currency = App.instance.preferences.getYearlyPriceSymbol();
            // Yearly price in micros spread over 12 months
            double fPrice = App.instance.preferences.getYearlyPrice1000000() / 12 * 1.0 / 1000000;
            // Worked example: 60,000,000 micros / 12 = 5,000,000, then / 1,000,000 = 5.0. That is
            // formatted with the currency symbol and put into vip_price_month. A zero result
            // leaves both per-month texts empty.
            if (fPrice == 0) {
                yearPrice1.setText("");
                yearPrice2.setText("");
            } else {
                String dd = ViewUtils.formatCurrency(currency, (double) fPrice);
                String p = dd;
                yearPrice1.setText(getResources().getString(R.string.vip_price_month, p));
                yearPrice2.setText(getResources().getString(R.string.vip_price_month, p));
            }

            yearRealPrice1.setText(priceReal);
            yearRealPrice2.setText(priceReal);
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            allLoading1.setVisibility(View.VISIBLE);
            allRealPrice1.setVisibility(View.INVISIBLE);
            allItem1.setEnabled(false);

            allLoading2.setVisibility(View.VISIBLE);
            allRealPrice2.setVisibility(View.INVISIBLE);
            allItem2.setEnabled(false);
        } else {
            allLoading1.setVisibility(View.GONE);
            allRealPrice1.setVisibility(View.VISIBLE);
            allItem1.setEnabled(true);

            allLoading2.setVisibility(View.GONE);
            allRealPrice2.setVisibility(View.VISIBLE);
            allItem2.setEnabled(true);

            String priceReal = App.instance.preferences.getInAppPrice();

            allRealPrice1.setText(priceReal);
            allRealPrice2.setText(priceReal);
        }
        // Yearly is the default choice, but only for a user who is not VIP and has picked nothing
        // yet.
        if (!App.instance.isVip() && selectedPlan == -1) {
            selectPlan(R.id.vip_year);
        }
        // For a VIP user the buy button is disabled and shows the already-bought text; otherwise
        // it reads continue and is enabled.
        if (App.instance.isVip()) {
            buyButtonText.setText(R.string.vip_btn_alreadybuy);
            buyButton.setEnabled(false);
        } else {
            buyButtonText.setText(R.string.vip_continue);
            buyButton.setEnabled(true);
        }
    }

    public final void selectPlan(int id) {
        // Returns when the price views are not bound yet, so a call made before initView changes
        // nothing.
        if (monthRealPrice1 == null || yearRealPrice1 == null || allRealPrice1 == null) {
            return;
        }
        // Every item in both groups is reset to the unselected look (normal background, half
        // alpha, white text) before one is highlighted, so at most one plan looks selected at a
        // time.
        monthItem1.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        monthItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);

        yearItem1.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        yearItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);

        allItem1.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        allItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);

        // This highlight colour is used only for the price of the chosen plan; the chosen titles
        // turn black.
        int color_select = Color.parseColor("#FF6B41");

        monthTitle1.setAlpha(0.5f);
        monthTitle2.setAlpha(0.5f);
        monthRealPrice1.setAlpha(0.5f);
        monthRealPrice2.setAlpha(0.5f);
        yearTitle1.setAlpha(0.5f);
        yearTitle2.setAlpha(0.5f);
        yearPrice1.setAlpha(0.5f);
        yearPrice2.setAlpha(0.5f);
        yearRealPrice1.setAlpha(0.5f);
        yearRealPrice2.setAlpha(0.5f);
        allTitle1.setAlpha(0.5f);
        allTitle2.setAlpha(0.5f);
        allPrice1.setAlpha(0.5f);
        allPrice2.setAlpha(0.5f);
        allRealPrice1.setAlpha(0.5f);
        allRealPrice2.setAlpha(0.5f);

        monthTitle1.setTextColor(Color.WHITE);
        monthTitle2.setTextColor(Color.WHITE);
        monthRealPrice1.setTextColor(Color.WHITE);
        monthRealPrice2.setTextColor(Color.WHITE);
        yearTitle1.setTextColor(Color.WHITE);
        yearTitle2.setTextColor(Color.WHITE);
        yearPrice1.setTextColor(Color.WHITE);
        yearPrice2.setTextColor(Color.WHITE);
        yearRealPrice1.setTextColor(Color.WHITE);
        yearRealPrice2.setTextColor(Color.WHITE);
        allTitle1.setTextColor(Color.WHITE);
        allTitle2.setTextColor(Color.WHITE);
        allPrice1.setTextColor(Color.WHITE);
        allPrice2.setTextColor(Color.WHITE);
        allRealPrice1.setTextColor(Color.WHITE);
        allRealPrice2.setTextColor(Color.WHITE);

        // An id that matches none of the three branches leaves every item dimmed and selectedPlan
        // unchanged. The monthly item has no separate per-month price field, so only its title and
        // price are raised.
        if (id == R.id.vip_month) {
            monthItem1.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            monthItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);

            monthTitle1.setAlpha(1.0f);
            monthTitle2.setAlpha(1.0f);
            monthRealPrice1.setAlpha(1.0f);
            monthRealPrice2.setAlpha(1.0f);

            monthTitle1.setTextColor(Color.BLACK);
            monthTitle2.setTextColor(Color.BLACK);
            monthRealPrice1.setTextColor(color_select);
            monthRealPrice2.setTextColor(color_select);

            selectedPlan = 0;
        } else if (id == R.id.vip_year) {
            yearItem1.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            yearItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);

            yearTitle1.setAlpha(1.0f);
            yearTitle2.setAlpha(1.0f);
            yearPrice1.setAlpha(1.0f);
            yearPrice2.setAlpha(1.0f);
            yearRealPrice1.setAlpha(1.0f);
            yearRealPrice2.setAlpha(1.0f);

            yearTitle1.setTextColor(Color.BLACK);
            yearTitle2.setTextColor(Color.BLACK);
            yearPrice1.setTextColor(Color.BLACK);
            yearPrice2.setTextColor(Color.BLACK);
            yearRealPrice1.setTextColor(color_select);
            yearRealPrice2.setTextColor(color_select);

            selectedPlan = 1;
        } else if (id == R.id.vip_all) {
            allItem1.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            allItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);

            allTitle1.setAlpha(1.0f);
            allTitle2.setAlpha(1.0f);
            allPrice1.setAlpha(1.0f);
            allPrice2.setAlpha(1.0f);
            allRealPrice1.setAlpha(1.0f);
            allRealPrice2.setAlpha(1.0f);

            allTitle1.setTextColor(Color.BLACK);
            allTitle2.setTextColor(Color.BLACK);
            allPrice1.setTextColor(Color.BLACK);
            allPrice2.setTextColor(Color.BLACK);
            allRealPrice1.setTextColor(color_select);
            allRealPrice2.setTextColor(color_select);

            selectedPlan = 2;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes the screen directly; it
        // opens the first-month dialog. The dialog is stored so that onEvent can dismiss it.
        dialog = VipBillingHelper.showFirstMonthDialog(this, fromSource, info, billingHelper);
        Analytics.getInstance().logEvent("vip_close");
        Analytics.getInstance().logEvent("vip_close" + tag);
    }

    @Override
    public void onBackClicked(View view) {
        // Does the same as the back key, but logs the close events before showing the dialog.
        Analytics.getInstance().logEvent("vip_close");
        Analytics.getInstance().logEvent("vip_close" + tag);
        dialog = VipBillingHelper.showFirstMonthDialog(this, fromSource, info, billingHelper);
    }

    @Override
    public void onRightClicked(View view) {
        // The toast and the analytics event happen on every tap, but the queries are sent at most
        // once every 4 seconds. For example, taps at 0 ms and 3000 ms send one set, and a tap at
        // 5000 ms sends the next.
        if (!isFinishing()) {
            Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
            Analytics.getInstance().logEvent("adfree_restore");
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastRestoreTime) > 4 * 1000) {
                lastRestoreTime = currentTime;
                // Subscription products are queried at once and in-app products two seconds later.
                // Each task checks the network when it runs and logs a none_network failure if
                // there is no connection.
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
        }
    }

    @Override
    public void onClick(View v) {
        // Plan items reselect the plan, the buy button starts a purchase, and the feature tiles
        // open the second billing screen.
        switch (v.getId()) {
            case R.id.vip_month:
            case R.id.vip_year:
            case R.id.vip_all:
                selectPlan(v.getId());
                break;
            case R.id.vip_btn:
                // With no plan selected, the tap only logs events. Otherwise the index from
                // selectPlan goes to the billing manager together with the source and info.
                if (billingHelper != null && selectedPlan != -1) {
                    billingHelper.setPendingPurchase(selectedPlan, fromSource, info, null);
                }
                Analytics.getInstance().logEvent("vip_continue");
                Analytics.getInstance().logEvent("vip_continue" + tag);
                break;
            case R.id.vip_template:
            case R.id.vip_custom:
            case R.id.vip_inv:
            case R.id.vip_est:
            case R.id.vip_client:
            case R.id.vip_items:
            case R.id.vip_tax:
            case R.id.vip_business:
            case R.id.vip_sign:
            case R.id.vip_pay:
            case R.id.vip_report:
                // Maps each feature tile to a number from 1 to 10; vip_inv and vip_est share 3.
                // The number is sent as the int extra "info", and the string extra "from" carries
                // fromSource.
                int fromItem = 0;
                switch (v.getId()) {
                    case R.id.vip_template:
                        fromItem = 1;
                        break;
                    case R.id.vip_custom:
                        fromItem = 2;
                        break;
                    case R.id.vip_inv:
                    case R.id.vip_est:
                        fromItem = 3;
                        break;
                    case R.id.vip_client:
                        fromItem = 4;
                        break;
                    case R.id.vip_items:
                        fromItem = 5;
                        break;
                    case R.id.vip_tax:
                        fromItem = 6;
                        break;
                    case R.id.vip_business:
                        fromItem = 7;
                        break;
                    case R.id.vip_sign:
                        fromItem = 8;
                        break;
                    case R.id.vip_pay:
                        fromItem = 9;
                        break;
                    case R.id.vip_report:
                        fromItem = 10;
                        break;
                }
                Intent intent = new Intent(this, VipBillingActivitySecond.class);
                intent.putExtra("from", fromSource);
                intent.putExtra("info", fromItem);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // The billing connection is closed when the screen is destroyed. The Lottie listeners are
        // removed so a composition that loads late does not start playback.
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

    @Override
    public void onEvent(EventMessage eventMessage) {
        // Prices may arrive on another thread, so refreshPrices runs through runOnUiThread, which
        // touches views only on the main thread. Codes 102 and 103 both refresh prices.
        if (eventMessage.code == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPrices();
                }
            });
        } else if (eventMessage.code == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPrices();
                }
            });
        } else if (eventMessage.code == 103) {
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
