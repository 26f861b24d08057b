/*
 * Runs a paywall screen offering a monthly, a yearly and a lifetime plan, each drawn twice in two
 * parallel sets of views (suffix 1 and 2) that are always changed together. initView binds every
 * view, logs show analytics, wires the click listeners, calls refreshPrices and starts an
 * auto-rolling feature banner. refreshPrices reads cached prices from App.instance.preferences and
 * shows either a loading placeholder or the price per plan, then selects the yearly plan by
 * default. selectPlan stores the user's choice in selectedPlan, and the continue button hands that
 * choice to BillingManager.setPendingPurchase. Events with code 102 or 103 re-run refreshPrices on
 * the UI thread, and onDestroy ends the billing connection and stops the arrow animation.
 */
package com.cyveria.invoice.billing;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.util.TypedValue;

import androidx.core.widget.TextViewCompat;

import app.adapter.InfiniteLoopPagerAdapter;
import analytics.Analytics;
import app.billing.Activity2HideTask;
import app.billing.Activity2PageListener;
import app.billing.Activity2ShowTask;
import app.billing.BillingManager;
import app.billing.VipBillingHelper;
import app.dialog3.CommonUtils;
import app.dialog3.StatusBarHelper;
import event.EventMessage;
import app.util.ViewUtils;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.AutoRollViewPager;
import com.cyveria.invoice.view.CustomDialog;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own toolbar callback and as the single click listener for the continue button, all
 * six plan cards and the eleven feature rows, so onClick branches on the view id.
 */
public class VipBillingActivity2 extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    /**
     * Created in initView and closed in onDestroy; the click and restore paths null-check it
     * because they can run outside that window.
     */
    public BillingManager billingController;
    public View vipButton;
    public TextView vipButtonText;
    public LottieAnimationView arrowAnimation;
    /**
     * Every plan has two copies of its card, labels and spinner, all found in the same inflated
     * root; selectPlan and refreshPrices update both copies side by side so they always show the
     * same state.
     */
    public TextView monthRealPrice1, yearRealPrice1, allRealPrice1, monthPrice1, yearPrice1, allPrice1;
    public View monthCard1, yearCard1, allCard1, monthLoading1, yearLoading1, allLoading1;
    public View yearTitle1, yearTitleUnit1, monthTitle1, monthTitleUnit1, allTitle1, allTitleUnit1;
    public TextView monthRealPrice2, yearRealPrice2, allRealPrice2, monthPrice2, yearPrice2, allPrice2;
    public View monthCard2, yearCard2, allCard2, monthLoading2, yearLoading2, allLoading2;
    public View yearTitle2, yearTitleUnit2, monthTitle2, monthTitleUnit2, allTitle2, allTitleUnit2;
    /**
     * Time of the last restore that was allowed through; starting at 0 means the first tap always
     * passes the 4000 ms throttle in onRightClicked.
     */
    public long lastRestoreTime;
    /**
     * Holds the dialog last returned by VipBillingHelper.showFirstMonthDialog when the user closes
     * the screen.
     */
    public CustomDialog dialog;
    /**
     * Read from the "from" intent extra in initView, staying -1 when the extra is absent.
     */
    public int fromType = -1;
    /**
     * Overwritten in initView by getStringExtra, which returns null when the extra is absent;
     * TextUtils.isEmpty treats null and "" alike, so the later check covers both.
     */
    public String info = "";
    /**
     * Built from fromType and "2" in initView; it prefixes show analytics and is passed both to
     * purchases and to the feature detail screen.
     */
    public String sourceTag = "";
    // 0 = month, 1 = year, 2 = lifetime, -1 = nothing selected yet
    public int selectedPlan = -1;
    /**
     * Label under the feature banner; initView sets it to the first feature title.
     */
    public TextView bannerText;

    /**
     * One banner page is inflated per entry, ten in all; featureTitles also has ten entries, and
     * initView pairs its first title with the first page.
     */
    public final int[] bannerImages = new int[]{R.drawable.vip_0517_top_banner_1,
            R.drawable.vip_0517_top_banner_2,
            R.drawable.vip_0517_top_banner_3,
            R.drawable.vip_0517_top_banner_4,
            R.drawable.vip_0517_top_banner_5,
            R.drawable.vip_0517_top_banner_6,
            R.drawable.vip_0517_top_banner_7,
            R.drawable.vip_0517_top_banner_8,
            R.drawable.vip_0517_top_banner_9,
            R.drawable.vip_0517_top_banner_10};

    public final int[] featureTitles = new int[]{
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

    /**
     * The CJK layout must carry the same view ids as the default one, because initView
     * dereferences every lookup without a null check.
     */
    @Override
    public int getResID() {
        if (CommonUtils.isCjkLocale()) {
            return R.layout.activity_vip_billing2_cn;
        }
        return R.layout.activity_vip_billing2;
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
     * Dims everything first, then lights up one plan: all six cards get the unselected background
     * and all 24 labels alpha 0.5, then the chosen plan's two cards and eight labels are restored.
     * For example vip_month2 highlights both month copies and sets selectedPlan to 0. An id
     * matching no plan leaves every plan dimmed and selectedPlan unchanged.
     */
    public final void selectPlan(int viewId) {
        // Returns before touching any view when the fields have not been bound yet, that is before
        // initView has run.
        if (monthPrice1 == null || yearRealPrice1 == null || allPrice1 == null) {
            return;
        }
        monthCard1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        monthCard2.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        yearCard1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        yearCard2.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        allCard1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        allCard2.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);

        monthTitle1.setAlpha(0.5f);
        monthTitle2.setAlpha(0.5f);
        monthTitleUnit1.setAlpha(0.5f);
        monthTitleUnit2.setAlpha(0.5f);
        monthPrice1.setAlpha(0.5f);
        monthPrice2.setAlpha(0.5f);
        monthRealPrice1.setAlpha(0.5f);
        monthRealPrice2.setAlpha(0.5f);

        yearTitle1.setAlpha(0.5f);
        yearTitle2.setAlpha(0.5f);
        yearTitleUnit1.setAlpha(0.5f);
        yearTitleUnit2.setAlpha(0.5f);
        yearPrice1.setAlpha(0.5f);
        yearPrice2.setAlpha(0.5f);
        yearRealPrice1.setAlpha(0.5f);
        yearRealPrice2.setAlpha(0.5f);

        allTitle1.setAlpha(0.5f);
        allTitle2.setAlpha(0.5f);
        allTitleUnit1.setAlpha(0.5f);
        allTitleUnit2.setAlpha(0.5f);
        allPrice1.setAlpha(0.5f);
        allPrice2.setAlpha(0.5f);
        allRealPrice1.setAlpha(0.5f);
        allRealPrice2.setAlpha(0.5f);

        // Either copy's id selects the same plan, so tapping the card in set 1 or set 2 gives one
        // result.
        if (viewId == R.id.vip_month1 || viewId == R.id.vip_month2) {
            monthTitle1.setAlpha(1.0f);
            monthTitle2.setAlpha(1.0f);
            monthTitleUnit1.setAlpha(1.0f);
            monthTitleUnit2.setAlpha(1.0f);
            monthPrice1.setAlpha(1.0f);
            monthPrice2.setAlpha(1.0f);
            monthRealPrice1.setAlpha(1.0f);
            monthRealPrice2.setAlpha(1.0f);
            monthCard1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            monthCard2.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            selectedPlan = 0;
        } else if (viewId == R.id.vip_year1 || viewId == R.id.vip_year2) {
            yearTitle1.setAlpha(1.0f);
            yearTitleUnit1.setAlpha(1.0f);
            yearTitle2.setAlpha(1.0f);
            yearTitleUnit2.setAlpha(1.0f);
            yearPrice1.setAlpha(1.0f);
            yearPrice2.setAlpha(1.0f);
            yearRealPrice1.setAlpha(1.0f);
            yearRealPrice2.setAlpha(1.0f);
            yearCard1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            yearCard2.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            selectedPlan = 1;
        } else if (viewId == R.id.vip_all1 || viewId == R.id.vip_all2) {
            allTitle1.setAlpha(1.0f);
            allTitle2.setAlpha(1.0f);
            allTitleUnit1.setAlpha(1.0f);
            allTitleUnit2.setAlpha(1.0f);
            allPrice1.setAlpha(1.0f);
            allPrice2.setAlpha(1.0f);
            allRealPrice1.setAlpha(1.0f);
            allRealPrice2.setAlpha(1.0f);
            allCard1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            allCard2.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            selectedPlan = 2;
        }
    }


    /**
     * Handles each plan on its own: an empty cached price shows the spinner, hides the price with
     * INVISIBLE so the card keeps its size, and disables the card so a plan with no price cannot
     * be selected; a non-empty price reverses all three. Runs from initView and again on each
     * price event, so it must stay safe to repeat.
     */
    public final void refreshPrices() {
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice())) {
            monthLoading1.setVisibility(View.VISIBLE);
            monthRealPrice1.setVisibility(View.INVISIBLE);
            monthCard1.setEnabled(false);

            monthLoading2.setVisibility(View.VISIBLE);
            monthRealPrice2.setVisibility(View.INVISIBLE);
            monthCard2.setEnabled(false);

        } else {
            monthLoading1.setVisibility(View.GONE);
            monthRealPrice1.setVisibility(View.VISIBLE);
            monthCard1.setEnabled(true);

            monthLoading2.setVisibility(View.GONE);
            monthRealPrice2.setVisibility(View.VISIBLE);
            monthCard2.setEnabled(true);
            String monthPrice = App.instance.preferences.getMonthOfferPrice();
            String monthRealPrice = App.instance.preferences.getMonthOfferDiscountPrice();
            // Shows the discount price when one is cached and falls back to the full month offer
            // price when it is empty.
            if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferDiscountPrice())) {
                monthRealPrice1.setText(monthPrice);
                monthRealPrice2.setText(monthPrice);
            } else {
                monthRealPrice1.setText(monthRealPrice);
                monthRealPrice2.setText(monthRealPrice);
            }
            // Lets the month price shrink from 16sp down to 10sp in 1sp steps so long localized
            // prices still fit the card.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(monthRealPrice1, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(monthRealPrice2, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        if (TextUtils.isEmpty(App.instance.preferences.getYearlyPrice())) {
            yearLoading1.setVisibility(View.VISIBLE);
            yearPrice1.setVisibility(View.INVISIBLE);
            yearRealPrice1.setVisibility(View.INVISIBLE);
            yearCard1.setEnabled(false);

            yearLoading2.setVisibility(View.VISIBLE);
            yearPrice2.setVisibility(View.INVISIBLE);
            yearRealPrice2.setVisibility(View.INVISIBLE);
            yearCard2.setEnabled(false);
        } else {
            yearLoading1.setVisibility(View.GONE);
            yearPrice1.setVisibility(View.VISIBLE);
            yearRealPrice1.setVisibility(View.VISIBLE);
            yearCard1.setEnabled(true);

            yearLoading2.setVisibility(View.GONE);
            yearPrice2.setVisibility(View.VISIBLE);
            yearRealPrice2.setVisibility(View.VISIBLE);
            yearCard2.setEnabled(true);

            String yearPrice = App.instance.preferences.getYearlyPrice();

            // Despite its name this holds the currency symbol, which formatCurrency uses to format
            // the per-month figure.
            String yearRealPrice = App.instance.preferences.getYearlyPriceSymbol();
            // The yearly price in micro-units; integer division by 12 drops the remainder. For
            // example 59,990,000 / 12 = 4,999,166, which is passed to formatCurrency as 4.999166.
            long yearPriceMicros = App.instance.preferences.getYearlyPrice1000000();
            long monthPriceMicros = yearPriceMicros / 12;
            // A yearly price below 12 micros divides down to 0, and the per-month label is then
            // left blank instead of showing a zero price.
            if (monthPriceMicros == 0) {
                yearPrice1.setText("");
                yearPrice2.setText("");
            } else {
                // the yearly price shown per month
                String realPrice = ViewUtils.formatCurrency(yearRealPrice, monthPriceMicros * 1.0d / 1000000);
                yearPrice1.setText(getResources().getString(R.string.vip_price_month, realPrice));
                yearPrice2.setText(getResources().getString(R.string.vip_price_month, realPrice));
            }
            // The full yearly price string goes into the larger label, which auto-sizes between
            // 14sp and 22sp.
            yearRealPrice1.setText(yearPrice);
            yearRealPrice2.setText(yearPrice);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPrice1, 14, 22, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(yearRealPrice2, 14, 22, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            allLoading1.setVisibility(View.VISIBLE);
            allRealPrice1.setVisibility(View.INVISIBLE);
            allCard1.setEnabled(false);

            allLoading2.setVisibility(View.VISIBLE);
            allRealPrice2.setVisibility(View.INVISIBLE);
            allCard2.setEnabled(false);
        } else {
            allLoading1.setVisibility(View.GONE);
            allRealPrice1.setVisibility(View.VISIBLE);
            allCard1.setEnabled(true);

            allLoading2.setVisibility(View.GONE);
            allRealPrice2.setVisibility(View.VISIBLE);
            allCard2.setEnabled(true);
            // Only the in-app price is displayed for the lifetime plan; allPrice1 and allPrice2 are not
            // set here.
            String allRealPrice = App.instance.preferences.getInAppPrice();
            allRealPrice1.setText(allRealPrice);
            allRealPrice2.setText(allRealPrice);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice1, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(allRealPrice2, 10, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        }

        // Defaults to the yearly plan only while nothing has been chosen, so a plan the user
        // picked survives later refreshes triggered by events.
        if (!App.instance.isVip() && (selectedPlan == -1)) {
            selectPlan(R.id.vip_year1);
        }
        // A user who is already VIP sees the already-bought text on a disabled button, so onClick
        // never receives the continue tap for them.
        if (App.instance.isVip()) {
            vipButtonText.setText(R.string.vip_btn_alreadybuy);
            vipButton.setEnabled(false);
        } else {
            vipButtonText.setText(R.string.vip_continue);
            vipButton.setEnabled(true);
        }
    }

    /**
     * Order matters here: every view must be bound and every listener set before refreshPrices
     * runs, because refreshPrices and selectPlan dereference those fields.
     */
    @Override
    public void initView(View view) {
        // Created first so the click and restore handlers wired below can reach it.
        billingController = new BillingManager(this);

        vipButton = view.findViewById(R.id.vip_btn);
        vipButtonText = view.findViewById(R.id.vip_btn_text);
        arrowAnimation = view.findViewById(R.id.arrow_animation);

        monthTitle1 = view.findViewById(R.id.vip_month_title1);
        monthTitleUnit1 = view.findViewById(R.id.vip_month_title_unit1);

        yearTitle1 = view.findViewById(R.id.vip_year_title1);
        yearTitleUnit1 = view.findViewById(R.id.vip_year_title_unit1);

        allTitle1 = view.findViewById(R.id.vip_all_title1);
        allTitleUnit1 = view.findViewById(R.id.vip_all_title_unit1);

        monthPrice1 = view.findViewById(R.id.vip_month_price1);
        monthRealPrice1 = view.findViewById(R.id.vip_month_realprice1);

        yearPrice1 = view.findViewById(R.id.vip_year_price1);
        yearRealPrice1 = view.findViewById(R.id.vip_year_realprice1);

        allPrice1 = view.findViewById(R.id.vip_all_price1);
        allRealPrice1 = view.findViewById(R.id.vip_all_realprice1);

        monthCard1 = view.findViewById(R.id.vip_month1);
        yearCard1 = view.findViewById(R.id.vip_year1);
        allCard1 = view.findViewById(R.id.vip_all1);

        monthLoading1 = view.findViewById(R.id.vip_month_loading1);
        yearLoading1 = view.findViewById(R.id.vip_year_loading1);
        allLoading1 = view.findViewById(R.id.vip_all_loading1);

        monthTitle2 = view.findViewById(R.id.vip_month_title2);
        monthTitleUnit2 = view.findViewById(R.id.vip_month_title_unit2);

        yearTitle2 = view.findViewById(R.id.vip_year_title2);
        yearTitleUnit2 = view.findViewById(R.id.vip_year_title_unit2);

        allTitle2 = view.findViewById(R.id.vip_all_title2);
        allTitleUnit2 = view.findViewById(R.id.vip_all_title_unit2);

        monthPrice2 = view.findViewById(R.id.vip_month_price2);
        monthRealPrice2 = view.findViewById(R.id.vip_month_realprice2);

        yearPrice2 = view.findViewById(R.id.vip_year_price2);
        yearRealPrice2 = view.findViewById(R.id.vip_year_realprice2);

        allPrice2 = view.findViewById(R.id.vip_all_price2);
        allRealPrice2 = view.findViewById(R.id.vip_all_realprice2);

        monthCard2 = view.findViewById(R.id.vip_month2);
        yearCard2 = view.findViewById(R.id.vip_year2);
        allCard2 = view.findViewById(R.id.vip_all2);

        monthLoading2 = view.findViewById(R.id.vip_month_loading2);
        yearLoading2 = view.findViewById(R.id.vip_year_loading2);
        allLoading2 = view.findViewById(R.id.vip_all_loading2);

        // Plays the arrow animation only once its composition has loaded; onDestroy removes this
        // listener so it cannot fire afterwards.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });

        // The intent extras feed sourceTag, which every analytics event and purchase call below
        // relies on.
        fromType = getIntent().getIntExtra("from", -1);
        info = getIntent().getStringExtra("info");
        sourceTag = VipBillingHelper.getVipFromSource(fromType, "2");
        // The show count is appended to the source tag, giving values such as "<source>#3" for
        // both show events.
        int status = App.instance.preferences.getVipShowCount();
        Analytics.getInstance().logEvent("vip_show", "key_vip_show", sourceTag + "#" + status);
        Analytics.getInstance().logEvent("vip_show2", "key_vip_show", sourceTag + "#" + status);


        // The template event goes out one second later and only when info is non-empty; the
        // runnable reads sourceTag and info when it runs, not when it is posted.
        if (!TextUtils.isEmpty(info)) {
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", sourceTag + "#" + info);
                }
            }, 1000);
        }

        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        vipButton.setOnClickListener(this);
        monthCard1.setOnClickListener(this);
        yearCard1.setOnClickListener(this);
        allCard1.setOnClickListener(this);
        monthCard2.setOnClickListener(this);
        yearCard2.setOnClickListener(this);
        allCard2.setOnClickListener(this);
        TextView detail = view.findViewById(R.id.vip_detail);
        // Makes the long detail text scroll inside its own TextView.
        detail.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Registers this activity as the toolbar's OnToolbarClick, whose callbacks here are
        // onBackClicked for the close icon and onRightClicked for the restore button.
        ToolbarView toolbarView = view.findViewById(R.id.toolbar);
        toolbarView.setToolbarLayoutBackGround(R.color.transparent);
        toolbarView.setToolbarLeftResources(R.drawable.ic_close_half_bg);
        toolbarView.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbarView.setToolbarRightBtnShow(true);
        toolbarView.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_half_transparent_1_8dp));
        toolbarView.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbarView.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbarView.setOnToolbarClickListener(this);

        // Sizes the placeholder to the real status bar height so content below it starts under the
        // status bar.
        View statusBarHolder = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams layoutParams = statusBarHolder.getLayoutParams();
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(App.instance);
        layoutParams.height = statusBarHeight;
        statusBarHolder.setLayoutParams(layoutParams);

        // Each feature row opens the detail screen through onClick, which maps the row id to a
        // feature index.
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

        // Called only after every view it touches has been bound above.
        refreshPrices();


        AutoRollViewPager viewpager = view.findViewById(R.id.vip_feature_banner);
        bannerText = view.findViewById(R.id.vip_banner_text);
        // Every page is inflated with no parent and handed to the infinite-loop adapter, and the
        // pager then rolls through them on its own after start.
        InfiniteLoopPagerAdapter loopPagerAdapter = new InfiniteLoopPagerAdapter();
        final ArrayList<View> featureViews = new ArrayList<>();
        for (int i = 0; i < bannerImages.length; i++) {
            View featureView = LayoutInflater.from(this).inflate(R.layout.vip_feature_layout, null, false);
            ImageView featurePic = featureView.findViewById(R.id.feature_pic);
            featurePic.setImageResource(bannerImages[i]);
            featureViews.add(featureView);
        }
        loopPagerAdapter.setPages(featureViews);
        viewpager.setAdapter(loopPagerAdapter);
        viewpager.start();
        bannerText.setText(featureTitles[0]);

        // The page listener receives this activity so it can reach the banner label and title
        // array.
        viewpager.addOnPageChangeListener(new Activity2PageListener(this));

        // Posts Activity2ShowTask when any of the month offer, yearly or yearly-old prices is
        // still missing from the cache.
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            App.instance.handler.post(new Activity2ShowTask(this));
        }
        // A missing lifetime price posts Activity2HideTask instead, delayed by 2000 ms.
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            App.instance.handler.postDelayed(new Activity2HideTask(this), 2000);
        }

    }

    @Override
    public void onBackClicked(View view) {
        Analytics.getInstance().logEvent("vip_close");
        dialog = VipBillingHelper.showFirstMonthDialog(this, sourceTag, info, billingController);
    }

    /**
     * The toast and analytics fire on every tap, even ones the throttle then drops. A restore that
     * passes runs the subscription query at once and the in-app query 2000 ms later, and each one
     * checks the network when it runs and logs a failure event when offline.
     */
    @Override
    public void onRightClicked(View view) {
        if (isFinishing()) {
            return;
        }
        Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
        Analytics.getInstance().logEvent("adfree_restore");
        // For example, a tap at 10,000 ms is allowed and stored; a tap at 13,500 is 3,500 ms later
        // and dropped; a tap at 14,500 is 4,500 ms later and runs.
        long currentTime = System.currentTimeMillis();
        // ignore repeated restore requests within 4 seconds
        if (currentTime - lastRestoreTime <= 4000) {
            return;
        }
        lastRestoreTime = currentTime;
        App.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (billingController != null) {
                    if (CommonUtils.isNetworkAvailable()) {
                        billingController.querySubsProducts();
                    } else {
                        Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                    }
                }
            }
        });
        // The in-app query is spaced 2000 ms after the subscription query instead of running at
        // the same moment.
        App.instance.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (billingController != null) {
                    if (CommonUtils.isNetworkAvailable()) {
                        billingController.queryInAppProducts();
                    } else {
                        Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                    }
                }
            }
        }, 2000);
    }

    /**
     * Adds nothing beyond the superclass; prices are refreshed through events, not on resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Event codes 102 and 103 both trigger refreshPrices, posted through runOnUiThread because
     * refreshPrices changes views and the event may not arrive on the main thread.
     */
    @Override
    public void onEvent(EventMessage event) {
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
            if (dialog != null) {
                if (dialog.isVisible()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Does not call super.onBackPressed, so the back key shows the first-month dialog instead of
     * closing the screen itself; the event is logged after the dialog is shown, the reverse of
     * onBackClicked.
     */
    @Override
    public void onBackPressed() {
        dialog = VipBillingHelper.showFirstMonthDialog(this, sourceTag, info, billingController);
        Analytics.getInstance().logEvent("vip_close");
    }

    /**
     * Ends the billing connection and releases the animation once the superclass has torn down.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingController != null) {
            billingController.endConnection();
        }
        if (arrowAnimation != null) {
            // Removes the composition listener first so a composition loading late cannot start
            // playback on a destroyed screen.
            arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if (arrowAnimation.isAnimating()) {
                arrowAnimation.cancelAnimation();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_btn:
                if (billingController != null) {
                    // A purchase is queued only when a plan is chosen, but both continue analytics
                    // events are logged even when selectedPlan is still -1.
                    if (selectedPlan != -1) {
                        billingController.setPendingPurchase(selectedPlan, sourceTag, info, null);
                    }
                }
                Analytics.getInstance().logEvent("vip_continue");
                Analytics.getInstance().logEvent("vip_continue2");

                break;
            case R.id.vip_month1:
            case R.id.vip_month2:
            case R.id.vip_year1:
            case R.id.vip_year2:
            case R.id.vip_all1:
            case R.id.vip_all2:
                selectPlan(v.getId());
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
                // index of the feature to show on the detail page
                int info = 0;
                // Turns the row into a feature index from 1 to 10; vip_inv and vip_est both map to
                // 3, so eleven rows share ten values. For example tapping vip_tax gives 6.
                switch (v.getId()) {
                    case R.id.vip_template:
                        info = 1;
                        break;
                    case R.id.vip_custom:
                        info = 2;
                        break;
                    case R.id.vip_inv:
                    case R.id.vip_est:
                        info = 3;
                        break;
                    case R.id.vip_client:
                        info = 4;
                        break;
                    case R.id.vip_items:
                        info = 5;
                        break;
                    case R.id.vip_tax:
                        info = 6;
                        break;
                    case R.id.vip_business:
                        info = 7;
                        break;
                    case R.id.vip_sign:
                        info = 8;
                        break;
                    case R.id.vip_pay:
                        info = 9;
                        break;
                    case R.id.vip_report:
                        info = 10;
                        break;
                    default:
                        break;
                }
                // The detail screen gets sourceTag as a string under "from" and the feature index
                // as an int under "info", unlike the string "info" extra this activity reads
                // itself.
                Intent intent = new Intent(this, VipBillingActivitySecond.class);
                intent.putExtra("from", sourceTag);
                intent.putExtra("info", info);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
