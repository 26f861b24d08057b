/*
 * Presents a paid-plan screen with three plans: monthly, yearly and a one-time in-app product.
 * Every plan widget exists twice, once in each of two price groups, and every update is applied to
 * both copies. initView binds the views, logs show events, wires all clicks to this activity and
 * calls refreshPrices. refreshPrices fills prices from cached preferences, shows spinners for
 * missing ones, and events 102 and 103 re-run it. selectPlan stores the chosen plan index, which
 * the buy button passes to BillingManager.setPendingPurchase, and onDestroy ends the billing
 * connection.
 */
package com.cyveria.invoice.billing;

import android.util.TypedValue;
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

import androidx.core.widget.TextViewCompat;
import androidx.core.content.ContextCompat;

import app.adapter.InfiniteLoopPagerAdapter;

import analytics.Analytics;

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
import app.billing.FestivalNormal2TaskD;
import app.billing.FestivalNormal2PageListener;
import app.billing.FestivalNormal2TaskE;
import app.billing.VipBillingHelper;

import app.util.ViewUtils;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import app.dialog3.CommonUtils;
import app.dialog3.StatusBarHelper;
import event.EventMessage;

/**
 * Acts as its own toolbar and click listener, so the close, restore, plan, feature and buy taps
 * all arrive at onBackClicked, onRightClicked or onClick and are dispatched by view id.
 */
public class VipBillingActivityFestivalNormal2 extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    /**
     * Index into bannerTexts for the caption set before any page change, matching the first banner
     * page.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Suffix added to each analytics event name, which is logged a second time with it, and passed
     * to VipBillingHelper.getVipFromSource so this screen's events can be told apart.
     */
    public final String tag = "_bb2";
    /**
     * Created in initView and released in onDestroy. The null checks below cover calls made before
     * initView has run.
     */
    public BillingManager billingHelper;
    /**
     * Time in milliseconds of the last restore tap that got past the throttle. It starts at 0, so
     * the first tap always passes the 4-second check.
     */
    public long lastRestoreTime;
    /**
     * Holds whatever showFirstMonthDialog returns on close or back, and is null until then.
     */
    public CustomDialog loadingDialog;

    public View buyButton;
    public LottieAnimationView arrowAnimation;

    /**
     * Ten drawables, and initView inflates one banner page for each. bannerTexts has the same
     * ten-entry count.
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
            R.drawable.vip_0517_top_banner_10,
    };

    /**
     * Caption strings for the text under the banner. Entry DEFAULT_INDEX is shown first.
     */
    public final int[] bannerTexts = new int[]{
            R.string.vip_professional_templates_0, // default banner text
            R.string.template_edit_guide,
            R.string.vip_professional_templates_1,
            R.string.vip_professional_templates_2,
            R.string.vip_professional_templates_3,
            R.string.vip_unlimited_tax,
            R.string.vip_professional_templates_4,
            R.string.vip_unlimited_sign,
            R.string.vip_unlimited_terms_payment,
            R.string.vip_unlimited_report,
    };

    public TextView buyButtonText;

    /**
     * The value -1 means no plan is chosen. selectPlan sets 0 for month, 1 for year and 2 for all.
     * The buy button only forwards a purchase when this is not -1, and refreshPrices preselects
     * year while it is still -1.
     */
    public int selectedPlan = -1;

    /**
     * Derived in initView from fromCode and tag, then reused for analytics, the purchase call and
     * the detail screen.
     */
    public String fromSource = "";
    /**
     * Intent extra "from", and -1 when it is absent.
     */
    public int fromCode = -1;
    /**
     * Replaced in initView by the "info" string extra, which can be null when absent.
     * TextUtils.isEmpty treats null as empty, so that case is handled.
     */
    public String info = "";

    public TextView bannerText;

    /**
     * Badge views on the yearly plan, one per price group, restyled as highlighted in initView.
     */
    public TextView yearTop, yearTop2;
    /**
     * Fields without a suffix come from vip_price_group1 and fields ending in 2 come from
     * vip_price_group2, found by the same child ids.
     */
    public TextView monthTitle, monthTitleUnit, yearTitle, yearTitleUnit, monthTitle2, monthTitleUnit2, yearTitle2, yearTitleUnit2, monthPrice, monthPrice2, monthRealPrice, monthRealPrice2,
            yearPrice, yearPrice2, yearRealPrice, yearRealPrice2, allPrice, allPrice2, allRealPrice, allRealPrice2;
    public ImageView allTitle, allTitle2;
    public TextView allTitleUnit, allTitleUnit2;
    public View monthItem, yearItem, allItem, monthItem2, yearItem2, allItem2;
    public ProgressBar monthLoading, yearLoading, allLoading, monthLoading2, yearLoading2, allLoading2;

    /**
     * Picks the layout by locale. Both layouts must contain every id that initView dereferences,
     * or binding fails.
     */
    @Override
    public int getResID() {
        if (CommonUtils.isCjkLocale()) {
            return R.layout.activity_vip_billing_festival_normal2_cn;
        }
        return R.layout.activity_vip_billing_festival_normal2;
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
     * Selects a plan by the clicked item id. It returns early if the views are not bound yet. It
     * then resets all three plans in both groups to the unselected look (half alpha, white text,
     * plain background) and restores full alpha, black text and the highlight only for the
     * matching plan. An unknown id leaves every plan dimmed and selectedPlan unchanged.
     */
    public final void selectPlan(int id) {
        if (monthPrice == null || yearRealPrice == null || allPrice == null) {
            return;
        }

        monthItem.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        monthItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        yearItem.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        yearItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        allItem.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);
        allItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg);

        // Applied only to the selected plan's real price, so that price stands out from its black
        // title.
        int priceColor = Color.parseColor("#FF6B41");

        monthTitle.setAlpha(0.5f);
        monthTitle2.setAlpha(0.5f);
        monthTitleUnit.setAlpha(0.5f);
        monthTitleUnit2.setAlpha(0.5f);
        monthPrice.setAlpha(0.5f);
        monthPrice2.setAlpha(0.5f);

        monthRealPrice.setAlpha(0.5f);
        monthRealPrice2.setAlpha(0.5f);
        yearTitle.setAlpha(0.5f);
        yearTitle2.setAlpha(0.5f);
        yearTitleUnit.setAlpha(0.5f);
        yearTitleUnit2.setAlpha(0.5f);
        yearPrice.setAlpha(0.5f);
        yearPrice2.setAlpha(0.5f);
        yearRealPrice.setAlpha(0.5f);
        yearRealPrice2.setAlpha(0.5f);
        allTitle.setAlpha(0.5f);
        allTitle2.setAlpha(0.5f);
        allTitleUnit.setAlpha(0.5f);
        allTitleUnit2.setAlpha(0.5f);
        allPrice.setAlpha(0.5f);
        allPrice2.setAlpha(0.5f);
        allRealPrice.setAlpha(0.5f);
        allRealPrice2.setAlpha(0.5f);

        int whiteColor = Color.WHITE;
        monthTitle.setTextColor(whiteColor);
        monthTitle2.setTextColor(whiteColor);
        monthTitleUnit.setTextColor(whiteColor);
        monthTitleUnit2.setTextColor(whiteColor);
        monthPrice.setTextColor(whiteColor);
        monthPrice2.setTextColor(whiteColor);

        monthRealPrice.setTextColor(whiteColor);
        monthRealPrice2.setTextColor(whiteColor);
        yearTitle.setTextColor(whiteColor);
        yearTitle2.setTextColor(whiteColor);
        yearTitleUnit.setTextColor(whiteColor);
        yearTitleUnit2.setTextColor(whiteColor);
        yearPrice.setTextColor(whiteColor);
        yearPrice2.setTextColor(whiteColor);
        yearRealPrice.setTextColor(whiteColor);
        yearRealPrice2.setTextColor(whiteColor);
        // allTitle is an ImageView, so it is tinted instead of given a text color, here and in the
        // selected branch.
        allTitle.setImageTintList(ColorStateList.valueOf(whiteColor));
        allTitle2.setImageTintList(ColorStateList.valueOf(whiteColor));
        allTitleUnit.setTextColor(whiteColor);
        allTitleUnit2.setTextColor(whiteColor);
        allPrice.setTextColor(whiteColor);
        allPrice2.setTextColor(whiteColor);
        allRealPrice.setTextColor(whiteColor);
        allRealPrice2.setTextColor(whiteColor);

        // Only one branch runs, so at most one plan ends up highlighted.
        if (id == R.id.vip_month) {
            monthTitle.setAlpha(1.0f);
            monthTitle2.setAlpha(1.0f);
            monthTitleUnit.setAlpha(1.0f);
            monthTitleUnit2.setAlpha(1.0f);
            monthPrice.setAlpha(1.0f);
            monthPrice2.setAlpha(1.0f);

            monthRealPrice.setAlpha(1.0f);
            monthRealPrice2.setAlpha(1.0f);

            int blackColor = Color.BLACK;
            monthTitle.setTextColor(blackColor);
            monthTitle2.setTextColor(blackColor);
            monthTitleUnit.setTextColor(blackColor);
            monthTitleUnit2.setTextColor(blackColor);
            monthPrice.setTextColor(blackColor);
            monthPrice2.setTextColor(blackColor);

            monthRealPrice.setTextColor(priceColor);
            monthRealPrice2.setTextColor(priceColor);


            monthItem.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            monthItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);

            // These index values 0, 1 and 2 are what the buy button hands to setPendingPurchase.
            selectedPlan = 0;
        } else if (id == R.id.vip_year) {
            yearTitle.setAlpha(1.0f);
            yearTitle2.setAlpha(1.0f);
            yearTitleUnit.setAlpha(1.0f);
            yearTitleUnit2.setAlpha(1.0f);
            yearPrice.setAlpha(1.0f);
            yearPrice2.setAlpha(1.0f);
            yearRealPrice.setAlpha(1.0f);
            yearRealPrice2.setAlpha(1.0f);


            int blackColor = Color.BLACK;
            yearTitle.setTextColor(blackColor);
            yearTitle2.setTextColor(blackColor);
            yearTitleUnit.setTextColor(blackColor);
            yearTitleUnit2.setTextColor(blackColor);
            yearPrice.setTextColor(blackColor);
            yearPrice2.setTextColor(blackColor);

            yearRealPrice.setTextColor(priceColor);
            yearRealPrice2.setTextColor(priceColor);

            yearItem.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            yearItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);

            selectedPlan = 1;
        } else if (id == R.id.vip_all) {
            allTitle.setAlpha(1.0f);
            allTitle2.setAlpha(1.0f);
            allTitleUnit.setAlpha(1.0f);
            allTitleUnit2.setAlpha(1.0f);
            allPrice.setAlpha(1.0f);
            allPrice2.setAlpha(1.0f);
            allRealPrice.setAlpha(1.0f);
            allRealPrice2.setAlpha(1.0f);

            int blackColor = Color.BLACK;
            allTitle.setImageTintList(ColorStateList.valueOf(blackColor));
            allTitle2.setImageTintList(ColorStateList.valueOf(blackColor));
            allTitleUnit.setTextColor(blackColor);
            allTitleUnit2.setTextColor(blackColor);
            allPrice.setTextColor(blackColor);
            allPrice2.setTextColor(blackColor);

            allRealPrice.setTextColor(priceColor);
            allRealPrice2.setTextColor(priceColor);

            allItem.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);
            allItem2.setBackgroundResource(R.drawable.shape_vip_festival_item_bg_select);

            selectedPlan = 2;
        }
    }

    /**
     * Repeats the same pattern for month, year and in-app. An empty cached price shows the
     * spinner, hides the price and disables the item so it cannot be selected. A cached price
     * hides the spinner, shows the price, enables the item and sets auto-size limits. The method
     * is safe to call repeatedly, and events call it again once prices arrive.
     */
    public final void refreshPrices() {
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice())) {
            monthLoading.setVisibility(View.VISIBLE);
            monthRealPrice.setVisibility(View.INVISIBLE);
            monthItem.setEnabled(false);
            monthLoading2.setVisibility(View.VISIBLE);
            monthRealPrice2.setVisibility(View.INVISIBLE);
            monthItem2.setEnabled(false);
        } else {
            monthLoading.setVisibility(View.GONE);
            monthRealPrice.setVisibility(View.VISIBLE);
            monthItem.setEnabled(true);
            monthLoading2.setVisibility(View.GONE);
            monthRealPrice2.setVisibility(View.VISIBLE);
            monthItem2.setEnabled(true);
            final String priceText = App.instance.preferences.getMonthOfferPrice();
            final String realPriceText = App.instance.preferences.getMonthOfferDiscountPrice();
            // The discount price wins when it is non-empty, otherwise the plain offer price is
            // shown. For example, an offer price with an empty discount price shows the offer
            // price.
            if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferDiscountPrice())) {
                monthRealPrice.setText(priceText);
                monthRealPrice2.setText(priceText);
            } else {
                monthRealPrice.setText(realPriceText);
                monthRealPrice2.setText(realPriceText);
            }
            // Lets the text shrink from 16 sp down to 10 sp in 1 sp steps so long localized prices
            // fit.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(monthRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(monthRealPrice2, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        // The yearly plan shows two values: a per-month equivalent in yearPrice and the yearly
        // total in yearRealPrice.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlyPrice())) {
            yearLoading.setVisibility(View.VISIBLE);
            yearPrice.setVisibility(View.INVISIBLE);
            yearRealPrice.setVisibility(View.INVISIBLE);
            yearItem.setEnabled(false);
            yearLoading2.setVisibility(View.VISIBLE);
            yearPrice2.setVisibility(View.INVISIBLE);
            yearRealPrice2.setVisibility(View.INVISIBLE);
            yearItem2.setEnabled(false);
        } else {
            yearLoading.setVisibility(View.GONE);
            yearPrice.setVisibility(View.VISIBLE);
            yearRealPrice.setVisibility(View.VISIBLE);
            yearItem.setEnabled(true);
            yearLoading2.setVisibility(View.GONE);
            yearPrice2.setVisibility(View.VISIBLE);
            yearRealPrice2.setVisibility(View.VISIBLE);
            yearItem2.setEnabled(true);
            final String priceText = App.instance.preferences.getYearlyPrice();
            final String priceCurrency = App.instance.preferences.getYearlyPriceSymbol();
            // yearly price in micros spread over twelve months
            final long priceMicro = App.instance.preferences.getYearlyPrice1000000() / 12L;
            // Integer division truncates. For example, 47,990,000 micros / 12 = 3,999,166, which
            // becomes 3.999166 units for formatCurrency. A result of 0 (fewer than 12 micros, or
            // none cached) leaves the per-month line blank instead of showing zero.
            String microPrice = "";
            if (priceMicro == 0) {
                yearPrice.setText("");
                yearPrice2.setText("");
            } else {
                // Dividing as a double by one million turns micros into currency units without
                // losing the fraction.
                microPrice = ViewUtils.formatCurrency(priceCurrency,
                        priceMicro * 1.0d / 1000000);
                yearPrice.setText(getResources().getString(R.string.vip_price_month, microPrice));
                yearPrice2.setText(getResources().getString(R.string.vip_price_month, microPrice));
            }
            yearRealPrice.setText(priceText);
            yearRealPrice2.setText(priceText);
            // The yearly total gets a larger auto-size range, 14 to 22 sp, than the other plans.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPrice, 14, 22, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPrice2, 14, 22, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            allLoading.setVisibility(View.VISIBLE);
            allRealPrice.setVisibility(View.INVISIBLE);
            allItem.setEnabled(false);
            allLoading2.setVisibility(View.VISIBLE);
            allRealPrice2.setVisibility(View.INVISIBLE);
            allItem2.setEnabled(false);
        } else {
            allLoading.setVisibility(View.GONE);
            allRealPrice.setVisibility(View.VISIBLE);
            allItem.setEnabled(true);
            allLoading2.setVisibility(View.GONE);
            allRealPrice2.setVisibility(View.VISIBLE);
            allItem2.setEnabled(true);
            final String lifetimePrice = App.instance.preferences.getInAppPrice();
            allRealPrice.setText(lifetimePrice);
            allRealPrice2.setText(lifetimePrice);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice2, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        // Preselects the yearly plan only when the user is not VIP and nothing is chosen yet, so
        // later refreshes keep the user's choice.
        if (!App.instance.isVip() && selectedPlan == -1) {
            selectPlan(R.id.vip_year);
        }
        // Checked on each refresh, so an event arriving after a purchase switches the button to
        // its already-bought text and disables it.
        if (App.instance.isVip()) {
            buyButtonText.setText(R.string.vip_btn_alreadybuy);
            buyButton.setEnabled(false);
        } else {
            buyButtonText.setText(R.string.vip_continue);
            buyButton.setEnabled(true);
        }
    }

    @Override
    public void initView(View root) {
        // Created before any listener or posted task that may use billingHelper.
        billingHelper = new BillingManager(this);
        buyButton = root.findViewById(R.id.vip_btn);
        buyButtonText = root.findViewById(R.id.vip_btn_text);
        arrowAnimation = root.findViewById(R.id.arrow_animation);

        // Both groups reuse the same child ids, so each lookup is scoped to its own parent.
        // Calling root.findViewById would return only one match per id.
        View priceParent = root.findViewById(R.id.vip_price_group1);
        View priceParent2 = root.findViewById(R.id.vip_price_group2);
        yearTop = priceParent.findViewById(R.id.vip_year_top);
        yearTop2 = priceParent2.findViewById(R.id.vip_year_top);
        monthTitle = priceParent.findViewById(R.id.vip_month_title);
        monthTitleUnit = priceParent.findViewById(R.id.vip_month_title_unit);
        yearTitle = priceParent.findViewById(R.id.vip_year_title);
        yearTitleUnit = priceParent.findViewById(R.id.vip_year_title_unit);
        allTitle = priceParent.findViewById(R.id.vip_all_title);
        allTitleUnit = priceParent.findViewById(R.id.vip_all_title_unit);

        monthPrice = priceParent.findViewById(R.id.vip_month_price);
        monthRealPrice = priceParent.findViewById(R.id.vip_month_realprice);
        yearPrice = priceParent.findViewById(R.id.vip_year_price);
        yearRealPrice = priceParent.findViewById(R.id.vip_year_realprice);
        allPrice = priceParent.findViewById(R.id.vip_all_price);
        allRealPrice = priceParent.findViewById(R.id.vip_all_realprice);
        monthItem = priceParent.findViewById(R.id.vip_month);
        yearItem = priceParent.findViewById(R.id.vip_year);
        allItem = priceParent.findViewById(R.id.vip_all);

        monthLoading = priceParent.findViewById(R.id.vip_month_loading);
        yearLoading = priceParent.findViewById(R.id.vip_year_loading);
        allLoading = priceParent.findViewById(R.id.vip_all_loading);

        monthTitle2 = priceParent2.findViewById(R.id.vip_month_title);
        monthTitleUnit2 = priceParent2.findViewById(R.id.vip_month_title_unit);
        yearTitle2 = priceParent2.findViewById(R.id.vip_year_title);
        yearTitleUnit2 = priceParent2.findViewById(R.id.vip_year_title_unit);
        allTitle2 = priceParent2.findViewById(R.id.vip_all_title);
        allTitleUnit2 = priceParent2.findViewById(R.id.vip_all_title_unit);

        monthPrice2 = priceParent2.findViewById(R.id.vip_month_price);
        monthRealPrice2 = priceParent2.findViewById(R.id.vip_month_realprice);
        yearPrice2 = priceParent2.findViewById(R.id.vip_year_price);
        yearRealPrice2 = priceParent2.findViewById(R.id.vip_year_realprice);
        allPrice2 = priceParent2.findViewById(R.id.vip_all_price);
        allRealPrice2 = priceParent2.findViewById(R.id.vip_all_realprice);
        monthItem2 = priceParent2.findViewById(R.id.vip_month);
        yearItem2 = priceParent2.findViewById(R.id.vip_year);
        allItem2 = priceParent2.findViewById(R.id.vip_all);

        monthLoading2 = priceParent2.findViewById(R.id.vip_month_loading);
        yearLoading2 = priceParent2.findViewById(R.id.vip_year_loading);
        allLoading2 = priceParent2.findViewById(R.id.vip_all_loading);

        // Starts the arrow animation as soon as its composition loads. onDestroy removes this
        // listener.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public final void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });

        // Read before fromSource is derived, because getVipFromSource needs fromCode.
        fromCode = getIntent().getIntExtra("from", -1);
        info = getIntent().getStringExtra("info");
        fromSource = VipBillingHelper.getVipFromSource(fromCode, tag);

        // The show count is appended after "#" to fromSource in both show events.
        int invCount = App.instance.preferences.getVipShowCount();

        // Each show is logged twice, once untagged and once with tag appended to the event name.
        Analytics.getInstance().logEvent("vip_show", "key_vip_show", fromSource + "#" + invCount);
        Analytics.getInstance().logEvent("vip_show" + tag, "key_vip_show", fromSource + "#" + invCount);

        // Logged one second later and only when info is non-empty. fromSource and info are read
        // when the runnable runs.
        if (!TextUtils.isEmpty(info)) {
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", fromSource + "#" + info);
                }
            }, 1000);
        }

        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        // The buy button and all six plan items in both groups go to onClick.
        buyButton.setOnClickListener(this);
        monthItem.setOnClickListener(this);
        yearItem.setOnClickListener(this);
        allItem.setOnClickListener(this);
        monthItem2.setOnClickListener(this);
        yearItem2.setOnClickListener(this);
        allItem2.setOnClickListener(this);

        TextView detailView = root.findViewById(R.id.vip_detail);
        // Lets long detail text scroll inside its own TextView.
        detailView.setMovementMethod(ScrollingMovementMethod.getInstance());

        ToolbarView toolbar = root.findViewById(R.id.toolbar);
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarLeftResources(R.drawable.ic_close_half_bg);
        toolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);

        // The right toolbar button is the restore action, handled in onRightClicked.
        toolbar.setToolbarRightBtnShow(true);
        toolbar.setToolbarRightBtnBackground(
                ContextCompat.getDrawable(App.instance,
                        R.drawable.shape_button_transparent_1_8dp));
        toolbar.setToolbarRightBtnTextSize(
                App.instance.getResources()
                        .getDimensionPixelOffset(R.dimen.size_12dp));
        toolbar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));

        toolbar.setOnToolbarClickListener(this);

        // Sizes the placeholder to the status bar height so content below the transparent toolbar
        // is not covered.
        View statusbar = root.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams lp = statusbar.getLayoutParams();
        lp.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusbar.setLayoutParams(lp);

        View vipTemplateView = root.findViewById(R.id.vip_template);
        View vipCustomView = root.findViewById(R.id.vip_custom);
        View vipInvView = root.findViewById(R.id.vip_inv);
        View vipEstView = root.findViewById(R.id.vip_est);
        View vipClientView = root.findViewById(R.id.vip_client);
        View vipItemsView = root.findViewById(R.id.vip_items);
        View vipTaxView = root.findViewById(R.id.vip_tax);
        View vipBusinessView = root.findViewById(R.id.vip_business);
        View vipSignView = root.findViewById(R.id.vip_sign);
        View vipPayView = root.findViewById(R.id.vip_pay);
        View vipReportView = root.findViewById(R.id.vip_report);

        // Feature rows open VipBillingActivitySecond with a row number, as mapped in onClick.
        vipTemplateView.setOnClickListener(this);
        vipCustomView.setOnClickListener(this);
        vipInvView.setOnClickListener(this);
        vipEstView.setOnClickListener(this);
        vipClientView.setOnClickListener(this);
        vipItemsView.setOnClickListener(this);
        vipTaxView.setOnClickListener(this);
        vipBusinessView.setOnClickListener(this);
        vipSignView.setOnClickListener(this);
        vipPayView.setOnClickListener(this);
        vipReportView.setOnClickListener(this);

        // Runs after every price view is bound and its listeners are set, because refreshPrices
        // and selectPlan dereference them.
        refreshPrices();

        AutoRollViewPager autoRollViewPager = root.findViewById(R.id.vip_feature_banner);
        bannerText = root.findViewById(R.id.vip_banner_text);

        // Inflates one page per bannerImages entry with a null parent, hands the list to the
        // looping adapter, then starts auto-rolling and sets the default caption before adding the
        // page listener.
        InfiniteLoopPagerAdapter adapter = new InfiniteLoopPagerAdapter();
        ArrayList<View> pagesList = new ArrayList<>();
        for (int i = 0; i < bannerImages.length; i++) {
            View page = LayoutInflater.from(this)
                    .inflate(R.layout.vip_feature_layout, null, false);
            ImageView imageView = page.findViewById(R.id.feature_pic);
            imageView.setImageResource(bannerImages[i]);
            pagesList.add(page);
        }
        adapter.setPages(pagesList);
        autoRollViewPager.setAdapter(adapter);
        autoRollViewPager.start();
        bannerText.setText(bannerTexts[DEFAULT_INDEX]);
        autoRollViewPager.addOnPageChangeListener(new FestivalNormal2PageListener(this));

        yearTop.setBackgroundResource(R.drawable.shape_vip_festival_normal2_item_highlight_bg);
        yearTop.setTextColor(Color.BLACK);
        yearTop2.setBackgroundResource(R.drawable.shape_vip_festival_normal2_item_highlight_bg);
        yearTop2.setTextColor(Color.BLACK);
        // Tints all six loading spinners with the same color.
        int yellowColor = Color.parseColor("#FFDE2D");
        monthLoading.setIndeterminateTintList(ColorStateList.valueOf(yellowColor));
        yearLoading.setIndeterminateTintList(ColorStateList.valueOf(yellowColor));
        allLoading.setIndeterminateTintList(ColorStateList.valueOf(yellowColor));
        monthLoading2.setIndeterminateTintList(ColorStateList.valueOf(yellowColor));
        yearLoading2.setIndeterminateTintList(ColorStateList.valueOf(yellowColor));
        allLoading2.setIndeterminateTintList(ColorStateList.valueOf(yellowColor));

        // If the month offer, yearly or yearly-old price is missing from preferences,
        // FestivalNormal2TaskE is posted right away. A missing in-app price posts
        // FestivalNormal2TaskD after 2 seconds instead.
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyPrice())
                || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            App.instance.handler.post(new FestivalNormal2TaskE(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            App.instance.handler.postDelayed(new FestivalNormal2TaskD(this), 2 * 1000);
        }
    }

    /**
     * Ends the billing connection and detaches the animation listener, then cancels the animation
     * if it is still running.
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

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Events 102 and 103 both re-run refreshPrices. runOnUiThread is used because refreshPrices
     * changes views, which must happen on the main thread.
     */
    @Override
    public void onEvent(EventMessage event) {
        int eventId = event.code;
        if (eventId == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    refreshPrices();
                }
            });
        } else if (eventId == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    refreshPrices();
                }
            });
        } else if (eventId == 103) {
            if (loadingDialog != null && loadingDialog.isVisible()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * The close button logs both close events and shows the first-month dialog instead of
     * finishing the activity, keeping the dialog in loadingDialog.
     */
    @Override
    public void onBackClicked(View v) {
        Analytics.getInstance().logEvent("vip_close");
        Analytics.getInstance().logEvent("vip_close" + tag);
        loadingDialog = VipBillingHelper.showFirstMonthDialog(this,
                fromSource, info, billingHelper);
    }

    /**
     * Shows the same dialog as the close button. super.onBackPressed is not called, so this method
     * never finishes the activity itself.
     */
    @Override
    public void onBackPressed() {
        loadingDialog = VipBillingHelper.showFirstMonthDialog(this,
                fromSource, info, billingHelper);
        Analytics.getInstance().logEvent("vip_close");
        Analytics.getInstance().logEvent("vip_close" + tag);
    }

    /**
     * The toast and the analytics event fire on every tap. Taps within 4000 ms of the last
     * accepted one then return. For example, after a tap accepted at 10,000 ms, a tap at 13,500 ms
     * (difference 3,500) is dropped and one at 14,001 ms is accepted. The subscription query is
     * posted now and the in-app query 2 seconds later, and each checks the network first, logging
     * a failure when there is none.
     */
    @Override
    public void onRightClicked(View v) {
        if (isFinishing())
            return;

        Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
        Analytics.getInstance().logEvent("adfree_restore");
        final long curTime = System.currentTimeMillis();
        if (curTime - lastRestoreTime <= 4 * 1000) {
            return;
        }
        lastRestoreTime = curTime;
        App.instance.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (billingHelper != null) {
                    if (CommonUtils.isNetworkAvailable()) {
                        billingHelper.querySubsProducts();
                    } else {
                        Analytics.getInstance().logEvent("adfree_request_fail", "reason",
                                "none_network");
                    }
                }
            }
        });
        App.instance.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (billingHelper != null) {
                    if (CommonUtils.isNetworkAvailable()) {
                        billingHelper.queryInAppProducts();
                    } else {
                        Analytics.getInstance().logEvent("adfree_request_fail", "reason",
                                "none_network");
                    }
                }
            }
        }, 2 * 1000);
    }

    /**
     * Feature rows map to numbers 1 to 10, with vip_inv and vip_est sharing 3. They start
     * VipBillingActivitySecond with fromSource as the "from" extra and the number as the int
     * "info" extra. Plan items go to selectPlan. The buy button forwards the chosen plan only when
     * one is selected, but logs its continue events on every tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                int flowInfo = 0;
                switch (v.getId()) {
                    case R.id.vip_template:
                        flowInfo = 1;
                        break;
                    case R.id.vip_custom:
                        flowInfo = 2;
                        break;
                    case R.id.vip_inv:
                    case R.id.vip_est:
                        flowInfo = 3;
                        break;
                    case R.id.vip_client:
                        flowInfo = 4;
                        break;
                    case R.id.vip_items:
                        flowInfo = 5;
                        break;
                    case R.id.vip_tax:
                        flowInfo = 6;
                        break;
                    case R.id.vip_business:
                        flowInfo = 7;
                        break;
                    case R.id.vip_sign:
                        flowInfo = 8;
                        break;
                    case R.id.vip_pay:
                        flowInfo = 9;
                        break;
                    case R.id.vip_report:
                        flowInfo = 10;
                        break;
                }
                Intent intent = new Intent(this, VipBillingActivitySecond.class);
                intent.putExtra("from", fromSource);
                intent.putExtra("info", flowInfo);
                startActivity(intent);
                break;
            case R.id.vip_month:
            case R.id.vip_year:
            case R.id.vip_all:
                selectPlan(v.getId());
                break;
            case R.id.vip_btn:
                if (billingHelper != null) {
                    if (selectedPlan != -1) {
                        // Passes the plan index 0, 1 or 2 from selectPlan, along with fromSource
                        // and info, and null as the last argument.
                        billingHelper.setPendingPurchase(selectedPlan, fromSource, info, null);
                    }
                }
                Analytics.getInstance().logEvent("vip_continue");
                Analytics.getInstance().logEvent("vip_continue" + tag);
                break;
        }
    }
}
