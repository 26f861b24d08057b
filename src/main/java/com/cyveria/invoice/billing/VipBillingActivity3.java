/*
 * Shows a purchase screen with three plans (month, year and "all"), each drawn twice because two
 * identical plan frames are bound to parallel field sets. Prices are read from
 * App.instance.preferences by refreshPrices. A plan row shows a loading view and stays disabled
 * until its price is stored. refreshPrices runs once at the end of initView and again for events
 * 102 and 103. Tapping a plan sets selectedIndex through selectSku. The continue button passes
 * selectedIndex and priceType to BillingManager.setPendingPurchase. The toolbar's right button
 * starts product queries, back opens the exit dialog from VipBillingHelper, and feature tiles open
 * VipBillingActivitySecond.
 */
package com.cyveria.invoice.billing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import app.dialog3.CommonUtils;
import app.dialog3.StatusBarHelper;

import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.util.ViewUtils;

import app.billing.Activity3PageListener;
import app.billing.BillingManager;
import app.billing.VipBillingHelper;
import app.billing.Activity3TaskE;
import app.billing.Activity3TaskD;

import java.util.ArrayList;

public class VipBillingActivity3 extends BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener{

    public static final int defaultIndex = 0;

    /**
     * Views of the first plan frame (vip_sku1). Every refreshPrices and selectSku update writes
     * these and the matching skuTwo fields together, so both frames always show the same state.
     */
    public TextView skuOneMonthPrice;
    public TextView skuOneMonthRealPrice;
    public TextView skuOneYearPrice;
    public TextView skuOneYearRealPrice;
    public TextView skuOneAllPrice;
    public View skuOneMonthButton;
    public View skuOneYearButton;
    public View skuOneAllButton;
    public View skuOneMonthLoading;
    public View skuOneYearLoading;
    public View skuOneYear12Loading;
    public View skuOneAllLoading;

    /**
     * Looked up with the same ids as the skuOne set, but inside the vip_sku2 frame, so each id
     * resolves to that frame's own copy.
     */
    public TextView skuTwoMonthPrice;
    public TextView skuTwoMonthRealPrice;
    public TextView skuTwoYearPrice;
    public TextView skuTwoYearRealPrice;
    public TextView skuTwoAllPrice;
    public View skuTwoMonthButton;
    public View skuTwoYearButton;
    public View skuTwoAllButton;
    public View skuTwoMonthLoading;
    public View skuTwoYearLoading;
    public View skuTwoYear12Loading;
    public View skuTwoAllLoading;

    /**
     * Badges above each plan. initView sets their visibility once from the first-month offer
     * state, and refreshPrices never changes them.
     */
    public View skuOneMonthTitleTop;
    public View skuTwoMonthTitleTop;

    public View skuOneYearTitleTop;
    public View skuTwoYearTitleTop;

    public View skuOneAllTitleTop;
    public View skuTwoAllTitleTop;

    /**
     * -1 means no plan is chosen. selectSku sets 0 for month, 1 for year and 2 for all, and
     * onClick sends this value to setPendingPurchase only when it is not -1.
     */
    public int selectedIndex = -1;

    /**
     * Created at the start of initView and closed with endConnection in onDestroy. The restore
     * runnables check it for null before querying.
     */
    public BillingManager vipPurchaseHelper;

    /**
     * Time in milliseconds of the last restore tap that was acted on. It starts at 0, so the first
     * tap always passes the 4-second check in onRightClicked.
     */
    public long lastRestoreTime;

    /**
     * Built in initView from the "from" extra with VipBillingHelper.getVipFromSource. It goes into
     * analytics, the pending purchase, the exit dialog and the extras for
     * VipBillingActivitySecond.
     */
    public String sourceTag = "";
    /**
     * Raw "from" int extra, or -1 when the intent has none.
     */
    public int sourceCode = -1;
    /**
     * Replaced in initView by the "info" string extra, which is null when absent; the
     * TextUtils.isEmpty check there treats null and "" alike.
     */
    public String infoText = "";

    /**
     * Dialog returned by showFirstMonthDialog. Each back action replaces it, and onEvent dismisses
     * it if it is visible.
     */
    public CustomDialog exitDialog;
    /**
     * Sent with the pending purchase. refreshPrices sets it to "first" when the discounted
     * first-month price applies, and back to "normal" when a discount price exists but the
     * first-sale flag is false.
     */
    public String priceType = "normal";

    public TextView bannerText;

    /**
     * Ten images, each inflated into its own banner page after a fixed first page, so the banner
     * has eleven pages.
     */
    public final int[] bannerImageIds = new int[]{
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
     * Eleven entries, the same count as the banner pages built in initView. Entry 0 holds 0 rather
     * than a string resource.
     */
    public final int[] featureTitleIds = new int[]{
            0,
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


    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

    /**
     * Maps a source code to a group number by explicit case lists. For example, 21 and 22 give 8,
     * 42 to 44 give 9, and any unlisted code, such as 7 or -1, falls to 0.
     */
    public int getFrom(int from) {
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
                return 0;
        }
    }

    /**
     * Picks the layout from the height-to-width ratio of the default display's metrics. For
     * 1080x1920, 1920/1080 ≈ 1.778 ≤ 1.78, so the short layout is used; for 1080x2340, the ratio
     * 2.167 gives the regular layout. Without a WindowManager, the regular layout is returned.
     */
    @Override
    public int getResID() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // Screens with an aspect ratio up to 1.78 get the compact layout
            if (height * 1.0f / width <= 1.78) {
                return R.layout.activity_vip_billing3_short;
            }
            return R.layout.activity_vip_billing3;
        }
        return R.layout.activity_vip_billing3;
    }

    /**
     * Binds every view field before calling refreshPrices, because refreshPrices writes through
     * these fields without null checks (bottomText included). Then it builds the banner and posts
     * tasks for any price not yet stored.
     */
    @Override
    public void initView(View view) {
        vipPurchaseHelper = new BillingManager(this);

        // The continue button and its label are bound here, ahead of the refreshPrices call
        // further down, which sets the label text and the enabled state.
        continueButton = view.findViewById(R.id.vip_btn);
        continueButtonText = view.findViewById(R.id.vip_btn_text);
        arrowAnimation = view.findViewById(R.id.arrow_animation);
        View skuOneFrame = view.findViewById(R.id.vip_sku1);
        View skuTwoFrame = view.findViewById(R.id.vip_sku2);

        // Both frames use the same child ids, so the "1" ids are looked up inside each frame
        // rather than in the whole view.
        skuOneMonthPrice = skuOneFrame.findViewById(R.id.vip_month_price1);
        skuOneMonthRealPrice = skuOneFrame.findViewById(R.id.vip_month_realprice1);
        skuOneYearPrice = skuOneFrame.findViewById(R.id.vip_year_price1);
        skuOneYearRealPrice = skuOneFrame.findViewById(R.id.vip_year_realprice1);
        skuOneAllPrice = skuOneFrame.findViewById(R.id.vip_all_price1);
        skuOneMonthButton = skuOneFrame.findViewById(R.id.vip_month1);
        skuOneYearButton = skuOneFrame.findViewById(R.id.vip_year1);
        skuOneAllButton = skuOneFrame.findViewById(R.id.vip_all1);
        skuOneMonthLoading = skuOneFrame.findViewById(R.id.vip_month_loading1);
        skuOneYearLoading = skuOneFrame.findViewById(R.id.vip_year_loading1);
        skuOneYear12Loading = skuOneFrame.findViewById(R.id.vip_year_12_loading1);
        skuOneAllLoading = skuOneFrame.findViewById(R.id.vip_all_loading1);

        skuTwoMonthPrice = skuTwoFrame.findViewById(R.id.vip_month_price1);
        skuTwoMonthRealPrice = skuTwoFrame.findViewById(R.id.vip_month_realprice1);
        skuTwoYearPrice = skuTwoFrame.findViewById(R.id.vip_year_price1);
        skuTwoYearRealPrice = skuTwoFrame.findViewById(R.id.vip_year_realprice1);
        skuTwoAllPrice = skuTwoFrame.findViewById(R.id.vip_all_price1);
        skuTwoMonthButton = skuTwoFrame.findViewById(R.id.vip_month1);
        skuTwoYearButton = skuTwoFrame.findViewById(R.id.vip_year1);
        skuTwoAllButton = skuTwoFrame.findViewById(R.id.vip_all1);
        skuTwoMonthLoading = skuTwoFrame.findViewById(R.id.vip_month_loading1);
        skuTwoYearLoading = skuTwoFrame.findViewById(R.id.vip_year_loading1);
        skuTwoYear12Loading = skuTwoFrame.findViewById(R.id.vip_year_12_loading1);
        skuTwoAllLoading = skuTwoFrame.findViewById(R.id.vip_all_loading1);

        skuOneMonthTitleTop = skuOneFrame.findViewById(R.id.vip_month_title_top1);
        skuTwoMonthTitleTop = skuTwoFrame.findViewById(R.id.vip_month_title_top1);

        skuOneYearTitleTop = skuOneFrame.findViewById(R.id.vip_year_title_top1);
        skuTwoYearTitleTop = skuTwoFrame.findViewById(R.id.vip_year_title_top1);

        skuOneAllTitleTop = skuOneFrame.findViewById(R.id.vip_all_title_top1);
        skuTwoAllTitleTop = skuTwoFrame.findViewById(R.id.vip_all_title_top1);

        // The arrow animation starts only after its composition has loaded. The listener reads the
        // field again and checks for null before playing.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                LottieAnimationView lottie = arrowAnimation;
                if (lottie != null) {
                    lottie.playAnimation();
                }
            }
        });

        // The int "from" extra feeds sourceTag, and the plain code stays in sourceCode.
        sourceCode = getIntent().getIntExtra("from", -1);
        infoText = getIntent().getStringExtra("info");
        sourceTag = VipBillingHelper.getVipFromSource(sourceCode, "3");
        // The show count is appended after "#" to the source tag in both show events.
        int vipId = App.instance.preferences.getVipShowCount();

        Analytics.getInstance().logEvent("vip_show", "key_vip_show", sourceTag + "#" + vipId);
        Analytics.getInstance().logEvent("vip_show3", "key_vip_show", sourceTag + "#" + vipId);
        // When an info string came with the intent, one more show event carrying it is logged 1000
        // ms later on the app handler.
        if (!TextUtils.isEmpty(infoText)) {
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", sourceTag + "#" + infoText);
                }
            }, 1000);
        }

        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        // One shared onClick handles the plan rows of both frames, the continue button and the
        // feature tiles below.
        continueButton.setOnClickListener(this);
        skuOneMonthButton.setOnClickListener(this);
        skuOneYearButton.setOnClickListener(this);
        skuOneAllButton.setOnClickListener(this);
        skuTwoMonthButton.setOnClickListener(this);
        skuTwoYearButton.setOnClickListener(this);
        skuTwoAllButton.setOnClickListener(this);

        TextView detailText = view.findViewById(R.id.vip_detail);
        detailText.setMovementMethod(ScrollingMovementMethod.getInstance());

        bottomText = view.findViewById(R.id.bottom_text);

        // Strike-through marks the month row's original price. refreshPrices makes that view
        // visible only in the first-month discount case.
        skuOneMonthPrice.setPaintFlags(skuOneMonthPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        skuTwoMonthPrice.setPaintFlags(skuTwoMonthPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // The toolbar's left action reaches onBackClicked and its right "restore" action reaches
        // onRightClicked, both through setOnToolbarClickListener(this).
        ToolbarView toolbar = view.findViewById(R.id.toolbar);
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarLeftResources(R.drawable.ic_close_half_bg);
        toolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbar.setToolbarRightBtnShow(true);
        toolbar.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_half_transparent_1_8dp));
        toolbar.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbar.setOnToolbarClickListener(this);

        View statusbarHolder = view.findViewById(R.id.statusbar_holder);
        // Sizes the placeholder to the status bar height, so content under the transparent toolbar
        // starts below the system bar.
        ViewGroup.LayoutParams layoutParams = statusbarHolder.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusbarHolder.setLayoutParams(layoutParams);

        View featureTemp = view.findViewById(R.id.vip_template);
        View featureCustom = view.findViewById(R.id.vip_custom);
        View featureInv = view.findViewById(R.id.vip_inv);
        View featureItems = view.findViewById(R.id.vip_items);
        View featureClient = view.findViewById(R.id.vip_client);
        View featureEst = view.findViewById(R.id.vip_est);
        View featureTax = view.findViewById(R.id.vip_tax);
        View featureBusiness = view.findViewById(R.id.vip_business);
        View featureSign = view.findViewById(R.id.vip_sign);
        View featurePay = view.findViewById(R.id.vip_pay);
        View featureReport = view.findViewById(R.id.vip_report);

        // Each tile goes to the nested switch in onClick, which turns its id into an item number
        // for VipBillingActivitySecond.
        featureTemp.setOnClickListener(this);
        featureCustom.setOnClickListener(this);
        featureInv.setOnClickListener(this);
        featureEst.setOnClickListener(this);
        featureClient.setOnClickListener(this);
        featureItems.setOnClickListener(this);
        featureTax.setOnClickListener(this);
        featureBusiness.setOnClickListener(this);
        featureSign.setOnClickListener(this);
        featurePay.setOnClickListener(this);
        featureReport.setOnClickListener(this);

        String firstMonthPrice = App.instance.preferences.getMonthOfferDiscountPrice();
        boolean firstMonth = App.instance.preferences.getMonthFirstSaleDialogShowed();
        // The month badge is shown only when the first-month offer applies: the discount price is non-empty and
        // the first-sale flag is true. This is the same condition that sets priceType to "first" in refreshPrices.
        // Otherwise the year and all badges are shown instead.
        if (!TextUtils.isEmpty(firstMonthPrice) && firstMonth) {
            skuOneMonthTitleTop.setVisibility(View.VISIBLE);
            skuTwoMonthTitleTop.setVisibility(View.VISIBLE);

            skuOneYearTitleTop.setVisibility(View.GONE);
            skuTwoYearTitleTop.setVisibility(View.GONE);

            skuOneAllTitleTop.setVisibility(View.GONE);
            skuTwoAllTitleTop.setVisibility(View.GONE);
        } else {
            skuOneMonthTitleTop.setVisibility(View.GONE);
            skuTwoMonthTitleTop.setVisibility(View.GONE);

            skuOneYearTitleTop.setVisibility(View.VISIBLE);
            skuTwoYearTitleTop.setVisibility(View.VISIBLE);

            skuOneAllTitleTop.setVisibility(View.VISIBLE);
            skuTwoAllTitleTop.setVisibility(View.VISIBLE);
        }
        // Runs after the badges are set and all views are bound. With no plan chosen and
        // App.instance.isVip() false, it also preselects the year plan.
        refreshPrices();

        // Page 0 comes from its own layout. Pages 1 to 10 each show one bannerImageIds drawable
        // through a shared item layout.
        final AutoRollViewPager bannerPager = view.findViewById(R.id.vip_feature_banner);
        bannerText = view.findViewById(R.id.vip_banner_text);
        InfiniteLoopPagerAdapter bannerAdapter = new InfiniteLoopPagerAdapter();
        ArrayList<View> bannerPages = new ArrayList<View>();
        View view0 = LayoutInflater.from(this).inflate(R.layout.vip_feature_layout_0426_0, null, false);
        bannerPages.add(view0);

        for (int i = 0; i < bannerImageIds.length; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.vip_feature_layout_0419, null, false);
            ImageView picIv = itemView.findViewById(R.id.feature_pic);
            int resID = bannerImageIds[i];
            picIv.setImageResource(resID);
            bannerPages.add(itemView);
        }
        bannerAdapter.setPages(bannerPages);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.start();
        bannerText.setText("");
        // The page listener is given this activity. bannerText starts empty here.
        bannerPager.addOnPageChangeListener(new Activity3PageListener(this));
        // If any of the three values the month and year rows need is still empty, Activity3TaskD
        // is posted at once. For example, a stored yearly price with no yearly old price still
        // posts it.
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            App.instance.handler.post(new Activity3TaskD(this));
        }
        // The all row depends on one value only. When it is missing, Activity3TaskE is posted
        // after 2000 ms.
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            App.instance.handler.postDelayed(new Activity3TaskE(this), 2000);
        }
    }

    /**
     * Returns early when key price views are not bound yet. Otherwise it resets all six rows to
     * the plain background, then highlights both copies of the chosen plan. An id outside the
     * three pairs leaves every row plain and selectedIndex unchanged. For example, vip_year1
     * highlights both year rows, hides bottomText and sets 1.
     */
    public final void selectSku(int skuId) {
        if (skuOneMonthPrice == null || skuOneYearRealPrice == null || skuOneAllPrice == null) {
            return;
        }
        skuOneMonthButton.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        skuTwoMonthButton.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        skuOneYearButton.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        skuTwoYearButton.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        skuOneAllButton.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
        skuTwoAllButton.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);

        // Plan rows in both frames carry vip_month1, vip_year1 and vip_all1, so clicks arrive with
        // those ids; the "2" ids are accepted as well.
        if (skuId == R.id.vip_month1 || skuId == R.id.vip_month2) {
            skuOneMonthButton.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            skuTwoMonthButton.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            // bottomText only gets text in the first-month discount case of refreshPrices, so
            // choosing month shows it only then.
            if (bottomText != null && bottomText.getText() != null && bottomText.getText().length() > 0) {
                bottomText.setVisibility(View.VISIBLE);
            }
            selectedIndex = 0;
        } else if (skuId == R.id.vip_year1 || skuId == R.id.vip_year2) {
            skuOneYearButton.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            skuTwoYearButton.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            if (bottomText != null) {
                bottomText.setVisibility(View.GONE);
            }
            selectedIndex = 1;
        } else if (skuId == R.id.vip_all1 || skuId == R.id.vip_all2) {
            skuOneAllButton.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            skuTwoAllButton.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
            if (bottomText != null) {
                bottomText.setVisibility(View.GONE);
            }
            selectedIndex = 2;
        }
    }

    /**
     * Bound in initView; refreshPrices and selectSku use them.
     */
    public LottieAnimationView arrowAnimation;
    public TextView bottomText;
    public TextView continueButtonText;
    public View continueButton;

    /**
     * Reads every price from preferences on each call and sets each plan row either to a loading
     * view with a disabled button or to its prices with an enabled button. It is safe to repeat,
     * since each branch sets every view it owns. It runs from initView and from onEvent on the UI
     * thread.
     */
    public final void refreshPrices() {
        if (!TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice())) {
            skuOneMonthLoading.setVisibility(View.GONE);
            skuOneMonthRealPrice.setVisibility(View.VISIBLE);
            skuOneMonthButton.setEnabled(true);

            skuTwoMonthLoading.setVisibility(View.GONE);
            skuTwoMonthRealPrice.setVisibility(View.VISIBLE);
            skuTwoMonthButton.setEnabled(true);

            // The original month price goes into the struck-through view. The shown price comes
            // from monthPrice or, in the first-month case, firstMonthPrice.
            String monthPrice = App.instance.preferences.getMonthOfferPrice();
            String firstMonthPrice = App.instance.preferences.getMonthOfferDiscountPrice();
            skuOneMonthPrice.setText(monthPrice);
            skuTwoMonthPrice.setText(monthPrice);
            // With no discount price, only the plain price is shown and priceType is left unchanged.
            // priceType keeps whatever an earlier refresh set, and is "normal" at start.
            if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferDiscountPrice())) {
                skuOneMonthPrice.setVisibility(View.INVISIBLE);
                skuTwoMonthPrice.setVisibility(View.INVISIBLE);

                skuOneMonthRealPrice.setText(monthPrice);
                skuTwoMonthRealPrice.setText(monthPrice);
            } else {
                if (App.instance.preferences.getMonthFirstSaleDialogShowed()) {
                    priceType = "first";
                    skuOneMonthPrice.setVisibility(View.VISIBLE);
                    skuTwoMonthPrice.setVisibility(View.VISIBLE);

                    skuOneMonthPrice.setText(monthPrice);
                    skuTwoMonthPrice.setText(monthPrice);

                    skuOneMonthRealPrice.setText(firstMonthPrice);
                    skuTwoMonthRealPrice.setText(firstMonthPrice);

                    // Formats the offer text with the discounted first-month price first and the
                    // regular month price second.
                    bottomText.setText(App.instance.getResources().getString(R.string.vip_offer_month_des, firstMonthPrice, monthPrice));

                } else {
                    priceType = "normal";
                    skuOneMonthPrice.setVisibility(View.INVISIBLE);
                    skuTwoMonthPrice.setVisibility(View.INVISIBLE);

                    skuOneMonthRealPrice.setText(monthPrice);
                    skuTwoMonthRealPrice.setText(monthPrice);
                }

            }
        } else {
            // With no month price yet, both month rows show only the loading view and cannot be
            // tapped.
            skuOneMonthLoading.setVisibility(View.VISIBLE);
            skuOneMonthPrice.setVisibility(View.INVISIBLE);
            skuOneMonthRealPrice.setVisibility(View.INVISIBLE);
            skuOneMonthButton.setEnabled(false);

            skuTwoMonthLoading.setVisibility(View.VISIBLE);
            skuTwoMonthPrice.setVisibility(View.INVISIBLE);
            skuTwoMonthRealPrice.setVisibility(View.INVISIBLE);
            skuTwoMonthButton.setEnabled(false);
        }

        // The year row needs both the yearly and the original yearly price, not just the one it displays.
        if (!TextUtils.isEmpty(App.instance.preferences.getYearlyPrice()) && !TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            // The year row's price views, loading views and button state are set here, before the
            // price text below is filled in.
            skuOneYearLoading.setVisibility(View.GONE);
            skuOneYearPrice.setVisibility(View.VISIBLE);
            skuOneYearRealPrice.setVisibility(View.VISIBLE);
            skuOneYearButton.setEnabled(true);

            skuTwoYearLoading.setVisibility(View.GONE);
            skuTwoYearPrice.setVisibility(View.VISIBLE);
            skuTwoYearRealPrice.setVisibility(View.VISIBLE);
            skuTwoYearButton.setEnabled(true);

            String yearPrice = App.instance.preferences.getYearlyPrice();
            String currency = App.instance.preferences.getYearlyPriceSymbol();
            // Monthly share of the yearly price, still in micros
            long perPrice = App.instance.preferences.getYearlyPrice1000000() / 12;
            // Integer division can leave 0, for example when the stored micros value is below 12
            // or absent. Then the per-month line shows its own loading view instead of a price.
            if (perPrice == 0) {
                skuOneYear12Loading.setVisibility(View.VISIBLE);
                skuTwoYear12Loading.setVisibility(View.VISIBLE);
                skuOneYearPrice.setText("");
                skuTwoYearPrice.setText("");
            } else {
                skuOneYear12Loading.setVisibility(View.GONE);
                skuTwoYear12Loading.setVisibility(View.GONE);
                // Example: 59990000 micros / 12 = 4999166, and 4999166 / 1000000 = 4.999166, which
                // is passed to formatCurrency with the stored symbol.
                String price = ViewUtils.formatCurrency(currency, perPrice * 1.0d / 1000000);
                skuOneYearPrice.setText(price);
                skuTwoYearPrice.setText(price);
            }

            // The full yearly price is shown whether or not the per-month share could be computed.
            skuOneYearRealPrice.setText(yearPrice);
            skuTwoYearRealPrice.setText(yearPrice);
        } else {
            skuOneYearLoading.setVisibility(View.VISIBLE);
            skuOneYearPrice.setVisibility(View.INVISIBLE);
            skuOneYearRealPrice.setVisibility(View.INVISIBLE);
            skuOneYearButton.setEnabled(false);

            skuTwoYearLoading.setVisibility(View.VISIBLE);
            skuTwoYearPrice.setVisibility(View.INVISIBLE);
            skuTwoYearRealPrice.setVisibility(View.INVISIBLE);
            skuTwoYearButton.setEnabled(false);
        }

        // The all row shows a single price, taken from the in-app price, with no struck-through
        // original.
        if (!TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            skuOneAllLoading.setVisibility(View.GONE);
            skuOneAllPrice.setVisibility(View.VISIBLE);
            skuOneAllButton.setEnabled(true);

            skuTwoAllLoading.setVisibility(View.GONE);
            skuTwoAllPrice.setVisibility(View.VISIBLE);
            skuTwoAllButton.setEnabled(true);

            String allPrice = App.instance.preferences.getInAppPrice();
            skuOneAllPrice.setText(allPrice);
            skuTwoAllPrice.setText(allPrice);
        } else {
            skuOneAllLoading.setVisibility(View.VISIBLE);
            skuOneAllPrice.setVisibility(View.INVISIBLE);
            skuOneAllButton.setEnabled(false);

            skuTwoAllLoading.setVisibility(View.VISIBLE);
            skuTwoAllPrice.setVisibility(View.INVISIBLE);
            skuTwoAllButton.setEnabled(false);
        }

        // The year plan is preselected only while nothing has been chosen. Later refreshes keep
        // the user's choice, and no default is applied while App.instance.isVip() is true.
        if (!App.instance.isVip() && selectedIndex == -1) {
            selectSku(R.id.vip_year1);
        }

        // While App.instance.isVip() is true, the continue button is disabled and shows vip_btn_alreadybuy,
        // whatever plan is highlighted.
        if (App.instance.isVip()) {
            continueButtonText.setText(R.string.vip_btn_alreadybuy);
            continueButton.setEnabled(false);
        } else {
            continueButtonText.setText(R.string.vip_continue);
            continueButton.setEnabled(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        BillingManager vip = vipPurchaseHelper;
        if (vip != null) {
            vip.endConnection();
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

    @Override
    public void onBackClicked(View v) {
        Analytics.getInstance().logEvent("vip_close");
        exitDialog = VipBillingHelper.showFirstMonthDialog(this, sourceTag, infoText, vipPurchaseHelper);
    }

    @Override
    public void onBackPressed() {
        exitDialog = VipBillingHelper.showFirstMonthDialog(this, sourceTag, infoText, vipPurchaseHelper);
        Analytics.getInstance().logEvent("vip_close");
    }

    @Override
    public void onRightClicked(View v) {
        if (!isFinishing()) {
            Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
            Analytics.getInstance().logEvent("adfree_restore");
            long now = System.currentTimeMillis();
            // Repeated restore taps within 4 seconds are ignored
            if (now - lastRestoreTime > 4000) {
                lastRestoreTime = now;
                // The subscription query is posted at once and the in-app query 2000 ms later.
                // Each runnable checks the network when it runs and logs a failure event instead
                // of querying when there is none.
                App.instance.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (vipPurchaseHelper != null) {
                            if (CommonUtils.isNetworkAvailable()) {
                                vipPurchaseHelper.querySubsProducts();
                            } else {
                                Analytics.getInstance().logEvent("adfree_request_fail", "reason", "none_network");
                            }
                        }
                    }
                });
                App.instance.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (vipPurchaseHelper != null) {
                            if (CommonUtils.isNetworkAvailable()) {
                                vipPurchaseHelper.queryInAppProducts();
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
    public void onEvent(EventMessage event) {
        int what = event.code;
        if (what == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPrices();
                }
            });
        } else if (what == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPrices();
                }
            });
        } else if (what == 103) {
            if (exitDialog != null) {
                if (exitDialog.isVisible()) {
                    exitDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_month1:
            case R.id.vip_year1:
            case R.id.vip_all1:
            case R.id.vip_month2:
            case R.id.vip_year2:
            case R.id.vip_all2:
                selectSku(v.getId());
                break;
            case R.id.vip_btn: {
                // The pending purchase is set only when the helper exists and a plan is chosen,
                // but both continue events are logged in every case.
                if (vipPurchaseHelper != null && selectedIndex != -1) {
                    vipPurchaseHelper.setPendingPurchase(selectedIndex, sourceTag, infoText, priceType);
                }
                Analytics.getInstance().logEvent("vip_continue");
                Analytics.getInstance().logEvent("vip_continue3");
            }
            break;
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
            case R.id.vip_template:
                // Item numbers follow the feature order, with vip_template as 1. vip_inv and
                // vip_est both map to 3, and none of the tiles maps to 0.
                int item = 0;
                switch (v.getId()) {
                    case R.id.vip_custom:
                        item = 2;
                        break;
                    case R.id.vip_inv:
                        item = 3;
                        break;
                    case R.id.vip_est:
                        item = 3;
                        break;
                    case R.id.vip_client:
                        item = 4;
                        break;
                    case R.id.vip_items:
                        item = 5;
                        break;
                    case R.id.vip_tax:
                        item = 6;
                        break;
                    case R.id.vip_business:
                        item = 7;
                        break;
                    case R.id.vip_sign:
                        item = 8;
                        break;
                    case R.id.vip_pay:
                        item = 9;
                        break;
                    case R.id.vip_report:
                        item = 10;
                        break;
                    case R.id.vip_template:
                        item = 1;
                        break;
                }
                Intent intent = new Intent(this, VipBillingActivitySecond.class);
                // The detail screen gets sourceTag as a String "from" and the item number as an
                // int "info". These are the reverse of the types this activity reads from its own
                // intent.
                intent.putExtra("from", sourceTag);
                intent.putExtra("info", item);
                startActivity(intent);
                break;
        }
    }

}
