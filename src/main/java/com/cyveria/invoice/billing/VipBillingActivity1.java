/*
 * Shows a paywall screen with two copies of the month, year and "all" price cards, a rolling
 * feature banner and a continue button. initView binds both card sets, logs show events, picks
 * which card carries a top title, fills prices through updatePriceViews and starts the banner at
 * the page getFrom chooses from the "from" intent extra. Prices come from
 * App.instance.preferences, and updatePriceViews runs again on the UI thread when an event with
 * code 102 or 103 arrives. selectSku keeps selectedSku and both card copies in step, the continue
 * button hands selectedSku, vipFrom, vipInfo and offerType to BillingManager, and onDestroy ends
 * its connection.
 */
package com.cyveria.invoice.billing;

import androidx.core.content.ContextCompat;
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

import app.billing.Activity1HideTask;
import app.billing.Activity1PageListener;
import app.billing.Activity1ShowTask;
import app.billing.BillingManager;
import app.billing.VipBillingHelper;

import app.util.ViewUtils;

import analytics.Analytics;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import app.dialog3.CommonUtils;
import app.dialog3.StatusBarHelper;

import event.EventMessage;

/**
 * Handles its own card, feature-row and continue-button clicks as the View.OnClickListener, and
 * the close and restore toolbar buttons as the toolbar listener.
 */
public class VipBillingActivity1 extends BaseActivity implements View.OnClickListener, ToolbarView.OnToolbarClick {

    /**
     * Banner page images, one page per entry; index i here pairs with bannerStr[i], and both
     * arrays hold ten entries so any getFrom result from 0 to 9 is valid for each.
     */
    public final int[] mImgs = {
            R.drawable.vip_0517_top_banner_1,
            R.drawable.vip_0517_top_banner_2,
            R.drawable.vip_0517_top_banner_3,
            R.drawable.vip_0517_top_banner_4,
            R.drawable.vip_0517_top_banner_5,
            R.drawable.vip_0517_top_banner_6,
            R.drawable.vip_0517_top_banner_7,
            R.drawable.vip_0517_top_banner_8,
            R.drawable.vip_0517_top_banner_9,
            R.drawable.vip_0517_top_banner_10};

    /**
     * Caption shown under the banner, in the same order as mImgs; initView sets bannerText from
     * the entry at the starting page index.
     */
    public final int[] bannerStr = {
    		R.string.vip_professional_templates_0,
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

    public View vipBtn;
    public TextView vipBtnText;
    public LottieAnimationView arrowAnimation;
    /**
     * Fields ending in 1 come from the vip_sku1 container and fields ending in 2 from vip_sku2;
     * each pair gets the same text, visibility and enabled state.
     */
    public TextView monthPrice1, monthRealPrice1, yearPrice1, yearRealPrice1, allPrice1;
    public View month1, year1, all1, monthLoading1, yearLoading1, year12Loading1, allLoading1;
    public TextView monthPrice2, monthRealPrice2, yearPrice2, yearRealPrice2, allPrice2;
    public View month2, year2, all2, monthLoading2, yearLoading2, year12Loading2, allLoading2;
    public View monthTitleTop1, monthTitleTop2, yearTitleTop1, yearTitleTop2, allTitleTop1, allTitleTop2;
    public TextView bottomText, bannerText;

    public static final int zero = 0;
    /**
     * Selected plan: -1 means none, 0 month, 1 year, 2 all; only selectSku changes it, and the
     * continue button does nothing while it is -1.
     */
    public int selectedSku = -1;
    public BillingManager billingManager;
    /**
     * Time in milliseconds of the last restore query, used to ignore restore taps that come within
     * 4 seconds.
     */
    public long lastRestoreTime;
    public String vipFrom = "";
    public int fromCode = -1;

    /**
     * Optional "info" string extra; it is added to analytics and passed on with a purchase or to
     * the first-month dialog.
     */
    public String vipInfo = "";
    /**
     * Either "normal" or "first", set by updatePriceViews from whether the discounted month offer
     * is shown, and sent along with the pending purchase.
     */
    public String offerType = "normal";

    /**
     * Dialog returned by VipBillingHelper when the screen is closed; kept so it can be referred to
     * after it is shown.
     */
    public CustomDialog firstMonthDialog;

    @Override
    public int getResID() {
        // Chooses the short layout when the screen is at most 1.78 times taller than wide:
        // 1080x1920 gives 1.777 and uses the short layout, while 1080x2340 gives 2.17 and uses the
        // regular one. If the WindowManager is null the regular layout is used.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            if ((height * 1.0f) / width <= 1.78) {
                return R.layout.activity_vip_billing1_short;
            }
        }
        return R.layout.activity_vip_billing1;
    }

    /**
     * Resets all six cards to the unselected background, then highlights both copies of the chosen
     * type; an id that matches no card leaves every card unselected and selectedSku unchanged.
     */
    public final void selectSku(int id) {
        if (this.monthPrice1 != null) {
            if (this.yearRealPrice1 != null) {
                if (this.allPrice1 != null) {
                    this.month1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
                    this.month2.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
                    this.year1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
                    this.year2.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
                    this.all1.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
                    this.all2.setBackgroundResource(R.drawable.shape_vip_item_bg_v2);
                    if (id == R.id.vip_month1 || id == R.id.vip_month2) {
                        this.month1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
                        this.month2.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
                        // The month card shows bottomText only when it has text, which
                        // updatePriceViews sets only for the discounted first-month offer.
                        if (!(this.bottomText == null || this.bottomText.getText() == null || this.bottomText.getText().length() <= 0)) {
                            this.bottomText.setVisibility(View.VISIBLE);
                        }
                        this.selectedSku = 0;
                    } else if (id == R.id.vip_year1 || id == R.id.vip_year2) {
                        this.year1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
                        this.year2.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
                        // Year and all cards hide the month offer description.
                        if (!(this.bottomText == null || this.bottomText.getVisibility() == View.GONE)) {
                            this.bottomText.setVisibility(View.GONE);
                        }
                        this.selectedSku = 1;
                    } else if (id == R.id.vip_all1 || id == R.id.vip_all2) {
                        this.all1.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
                        this.all2.setBackgroundResource(R.drawable.shape_vip_item_bg_select_v3);
                        if (!(this.bottomText == null || this.bottomText.getVisibility() == View.GONE)) {
                            this.bottomText.setVisibility(View.GONE);
                        }
                        this.selectedSku = 2;
                    }
                }
            }
        }
    }

    /**
     * Refreshes the three price cards independently from the cached preference prices: a card
     * whose price is missing shows its loading view and is disabled so it cannot be selected,
     * otherwise it shows the price and is enabled. It then picks a default plan and sets the
     * continue button for VIP or non-VIP users.
     */
    public final void updatePriceViews() {
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice())) {
            this.monthLoading1.setVisibility(View.VISIBLE);
            this.monthPrice1.setVisibility(View.INVISIBLE);
            this.monthRealPrice1.setVisibility(View.INVISIBLE);
            this.month1.setEnabled(false);
            this.monthLoading2.setVisibility(View.VISIBLE);
            this.monthPrice2.setVisibility(View.INVISIBLE);
            this.monthRealPrice2.setVisibility(View.INVISIBLE);
            this.month2.setEnabled(false);
        } else {
            this.monthLoading1.setVisibility(View.GONE);
            this.monthRealPrice1.setVisibility(View.VISIBLE);
            this.month1.setEnabled(true);
            this.monthLoading2.setVisibility(View.GONE);
            this.monthRealPrice2.setVisibility(View.VISIBLE);
            this.month2.setEnabled(true);
            String price = App.instance.preferences.getMonthOfferPrice();
            String priceIntro = App.instance.preferences.getMonthOfferDiscountPrice();
            this.monthPrice1.setText(price);
            this.monthPrice2.setText(price);
            // With no discount price the struck-through view is hidden and the full price is shown
            // as the real price.
            if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferDiscountPrice())) {
                this.monthPrice1.setVisibility(View.INVISIBLE);
                this.monthPrice2.setVisibility(View.INVISIBLE);
                this.monthRealPrice1.setText(price);
                this.monthRealPrice2.setText(price);
            } else {
                // The intro price is offered only after the first-month sale dialog has been
                // shown: the struck-through full price sits beside the intro price, offerType
                // becomes "first", and bottomText gets the description that selectSku reveals on
                // the month card.
                if (App.instance.preferences.getMonthFirstSaleDialogShowed()) {
                    offerType = "first";
                    this.monthPrice1.setVisibility(View.VISIBLE);
                    this.monthPrice2.setVisibility(View.VISIBLE);
                    this.monthPrice1.setText(price);
                    this.monthPrice2.setText(price);
                    this.monthRealPrice1.setText(priceIntro);
                    this.monthRealPrice2.setText(priceIntro);
                    this.bottomText.setText(App.instance.getResources().getString(R.string.vip_offer_month_des, priceIntro, price));
                } else {
                    offerType = "normal";
                    this.monthPrice1.setVisibility(View.INVISIBLE);
                    this.monthPrice2.setVisibility(View.INVISIBLE);
                    this.monthRealPrice1.setText(price);
                    this.monthRealPrice2.setText(price);
                }
            }
        }
        // The year card needs both the yearly price and the old yearly price before it is enabled.
        if (TextUtils.isEmpty(App.instance.preferences.getYearlyPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            this.yearLoading1.setVisibility(View.VISIBLE);
            this.yearPrice1.setVisibility(View.INVISIBLE);
            this.yearRealPrice1.setVisibility(View.INVISIBLE);
            this.year1.setEnabled(false);
            this.yearLoading2.setVisibility(View.VISIBLE);
            this.yearPrice2.setVisibility(View.INVISIBLE);
            this.yearRealPrice2.setVisibility(View.INVISIBLE);
            this.year2.setEnabled(false);
        } else {
            this.yearLoading1.setVisibility(View.GONE);
            this.yearPrice1.setVisibility(View.VISIBLE);
            this.yearRealPrice1.setVisibility(View.VISIBLE);
            this.year1.setEnabled(true);
            this.yearLoading2.setVisibility(View.GONE);
            this.yearPrice2.setVisibility(View.VISIBLE);
            this.yearRealPrice2.setVisibility(View.VISIBLE);
            this.year2.setEnabled(true);
            String y_price2 = App.instance.preferences.getYearlyPrice();
            String price_currency_code2 = App.instance.preferences.getYearlyPriceSymbol();
            // Monthly equivalent of the yearly price in micro-units by integer division: 59990000
            // / 12 gives 4999166, shown as 4.999166 through formatCurrency. A result of 0, from a
            // stored value below 12, shows the loading view and an empty text instead.
            long year_price_amount_micros2 = App.instance.preferences.getYearlyPrice1000000() / 12;
            if(year_price_amount_micros2 == 0){
                this.year12Loading1.setVisibility(View.VISIBLE);
                this.year12Loading2.setVisibility(View.VISIBLE);
                this.yearPrice1.setText("");
                this.yearPrice2.setText("");
            } else{
                this.year12Loading1.setVisibility(View.GONE);
                this.year12Loading2.setVisibility(View.GONE);
                String y_price3 = ViewUtils.formatCurrency(price_currency_code2, year_price_amount_micros2 * 1.0 / 1000000);
                this.yearPrice1.setText(y_price3);
                this.yearPrice2.setText(y_price3);
            }
            this.yearRealPrice1.setText(y_price2);
            this.yearRealPrice2.setText(y_price2);
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            this.allLoading1.setVisibility(View.VISIBLE);
            this.allPrice1.setVisibility(View.INVISIBLE);
            this.all1.setEnabled(false);
            this.allLoading2.setVisibility(View.VISIBLE);
            this.allPrice2.setVisibility(View.INVISIBLE);
            this.all2.setEnabled(false);
        } else {
            this.allLoading1.setVisibility(View.GONE);
            this.allPrice1.setVisibility(View.VISIBLE);
            this.all1.setEnabled(true);
            this.allLoading2.setVisibility(View.GONE);
            this.allPrice2.setVisibility(View.VISIBLE);
            this.all2.setEnabled(true);
            String a_price = App.instance.preferences.getInAppPrice();
            this.allPrice1.setText(a_price);
            this.allPrice2.setText(a_price);
        }
        // Selects the year card by default only for a non-VIP user with nothing selected yet, so a
        // choice the user made survives later refreshes.
        if (!(App.instance.isVip() || this.selectedSku != -1)) {
            selectSku(R.id.vip_year1);
        }
        // A VIP user gets the already-bought label and a disabled button; everyone else gets the
        // enabled continue button.
        if (App.instance.isVip()) {
            this.vipBtnText.setText(R.string.vip_btn_alreadybuy);
            this.vipBtn.setEnabled(false);
            return;
        }
        this.vipBtnText.setText(R.string.vip_continue);
        this.vipBtn.setEnabled(true);
    }

    @Override
    public void initView(View root) {
        // Created first because onClick, the restore handler, the close dialog and onDestroy all
        // use it.
        this.billingManager = new BillingManager(this);
        this.vipBtn = root.findViewById(R.id.vip_btn);
        this.vipBtnText = root.findViewById(R.id.vip_btn_text);
        this.arrowAnimation = root.findViewById(R.id.arrow_animation);
        View vip_sku1 = root.findViewById(R.id.vip_sku1);
        View vip_sku2 = root.findViewById(R.id.vip_sku2);
        // Both containers use the same child ids, so each lookup is scoped to its container to get
        // the right copy.
        this.monthPrice1 = vip_sku1.findViewById(R.id.vip_month_price1);
        this.monthRealPrice1 = vip_sku1.findViewById(R.id.vip_month_realprice1);
        this.yearPrice1 = vip_sku1.findViewById(R.id.vip_year_price1);
        this.yearRealPrice1 = vip_sku1.findViewById(R.id.vip_year_realprice1);
        this.allPrice1 = vip_sku1.findViewById(R.id.vip_all_price1);
        this.month1 = vip_sku1.findViewById(R.id.vip_month1);
        this.year1 = vip_sku1.findViewById(R.id.vip_year1);
        this.all1 = vip_sku1.findViewById(R.id.vip_all1);
        this.monthLoading1 = vip_sku1.findViewById(R.id.vip_month_loading1);
        this.yearLoading1 = vip_sku1.findViewById(R.id.vip_year_loading1);
        this.year12Loading1 = vip_sku1.findViewById(R.id.vip_year_12_loading1);
        this.allLoading1 = vip_sku1.findViewById(R.id.vip_all_loading1);

        this.monthPrice2 = vip_sku2.findViewById(R.id.vip_month_price1);
        this.monthRealPrice2 = vip_sku2.findViewById(R.id.vip_month_realprice1);
        this.yearPrice2 = vip_sku2.findViewById(R.id.vip_year_price1);
        this.yearRealPrice2 = vip_sku2.findViewById(R.id.vip_year_realprice1);
        this.allPrice2 = vip_sku2.findViewById(R.id.vip_all_price1);
        this.month2 = vip_sku2.findViewById(R.id.vip_month1);
        this.year2 = vip_sku2.findViewById(R.id.vip_year1);
        this.all2 = vip_sku2.findViewById(R.id.vip_all1);
        this.monthLoading2 = vip_sku2.findViewById(R.id.vip_month_loading1);
        this.yearLoading2 = vip_sku2.findViewById(R.id.vip_year_loading1);
        this.year12Loading2 = vip_sku2.findViewById(R.id.vip_year_12_loading1);
        this.allLoading2 = vip_sku2.findViewById(R.id.vip_all_loading1);

        this.monthTitleTop1 = vip_sku1.findViewById(R.id.vip_month_title_top1);
        this.monthTitleTop2 = vip_sku2.findViewById(R.id.vip_month_title_top1);
        this.yearTitleTop1 = vip_sku1.findViewById(R.id.vip_year_title_top1);
        this.yearTitleTop2 = vip_sku2.findViewById(R.id.vip_year_title_top1);
        this.allTitleTop1 = vip_sku1.findViewById(R.id.vip_all_title_top1);
        this.allTitleTop2 = vip_sku2.findViewById(R.id.vip_all_title_top1);

        // Playback starts only once the arrow composition has loaded; the listener is removed
        // again in onDestroy.
        this.arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });
        // A missing "from" extra gives -1, which getFrom maps to banner page 0.
        this.fromCode = getIntent().getIntExtra("from", -1);
        this.vipInfo = getIntent().getStringExtra("info");
        this.vipFrom = VipBillingHelper.getVipFromSource(this.fromCode, "1");
        int guide_style = App.instance.preferences.getVipShowCount();
        Analytics analytics = Analytics.getInstance();
        String str = "key_vip_show";
        // Show events carry the source and the show count joined by "#", for example "x#3".
        analytics.logEvent("vip_show", str, this.vipFrom + "#" + guide_style);
        Analytics.getInstance().logEvent("vip_show1", str, this.vipFrom + "#" + guide_style);
        if (!TextUtils.isEmpty(this.vipInfo)) {
            // The template show event is sent one second later and only when an info string was
            // passed in.
            App.instance.handler.postDelayed( new Runnable(){
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", vipFrom + "#" + vipInfo);
                }
            },1000);

        }
        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");
        vipBtn.setOnClickListener(this);
        month1.setOnClickListener(this);
        year1.setOnClickListener(this);
        all1.setOnClickListener(this);
        month2.setOnClickListener(this);
        year2.setOnClickListener(this);
        all2.setOnClickListener(this);
        TextView comment = root.findViewById(R.id.vip_detail);
        comment.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Bound before updatePriceViews runs, since that method writes the month offer description
        // into it.
        bottomText = root.findViewById(R.id.bottom_text);
        // The original month price is shown struck through next to the intro price
        monthPrice1.setPaintFlags(monthPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        monthPrice2.setPaintFlags(monthPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ToolbarView toolb = root.findViewById(R.id.toolbar);
        toolb.setToolbarLayoutBackGround(R.color.transparent);
        toolb.setToolbarLeftResources(R.drawable.ic_close_half_bg);
        toolb.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolb.setToolbarRightBtnShow(true);
        toolb.setToolbarRightBtnBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_button_half_transparent_1_8dp));
        toolb.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolb.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolb.setOnToolbarClickListener(this);
        // Sizes the spacer to the status bar height so the content starts below it.
        View statusBarHolder = root.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams statusBarParam = statusBarHolder.getLayoutParams();
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(App.instance);
        statusBarParam.height = statusBarHeight;
        statusBarHolder.setLayoutParams(statusBarParam);

        View temvip = root.findViewById(R.id.vip_template);
        View customvip = root.findViewById(R.id.vip_custom);
        View invvip = root.findViewById(R.id.vip_inv);
        View estvip = root.findViewById(R.id.vip_est);
        View clientvip = root.findViewById(R.id.vip_client);
        View tiemvip = root.findViewById(R.id.vip_items);
        View taxvip = root.findViewById(R.id.vip_tax);
        View businessvip = root.findViewById(R.id.vip_business);
        View signvip = root.findViewById(R.id.vip_sign);
        View payvip = root.findViewById(R.id.vip_pay);
        View reportvip = root.findViewById(R.id.vip_report);

        // Each feature row opens VipBillingActivitySecond through onClick.
        temvip.setOnClickListener(this);
        customvip.setOnClickListener(this);
        invvip.setOnClickListener(this);
        estvip.setOnClickListener(this);
        clientvip.setOnClickListener(this);
        tiemvip.setOnClickListener(this);
        taxvip.setOnClickListener(this);
        businessvip.setOnClickListener(this);
        signvip.setOnClickListener(this);
        payvip.setOnClickListener(this);
        reportvip.setOnClickListener(this);

        String priceIntro = App.instance.preferences.getMonthOfferDiscountPrice();
        boolean isFirst = App.instance.preferences.getMonthFirstSaleDialogShowed();
        // The month title is shown only when an intro price exists and the first-month dialog has
        // been shown, the same test that sets offerType to "first"; otherwise the year and all
        // titles are shown.
        if (!(TextUtils.isEmpty(priceIntro) || !isFirst)) {
            this.monthTitleTop1.setVisibility(View.VISIBLE);
            this.monthTitleTop2.setVisibility(View.VISIBLE);
            this.yearTitleTop1.setVisibility(View.GONE);
            this.yearTitleTop2.setVisibility(View.GONE);
            this.allTitleTop1.setVisibility(View.GONE);
            this.allTitleTop2.setVisibility(View.GONE);
        } else {
            this.monthTitleTop1.setVisibility(View.GONE);
            this.monthTitleTop2.setVisibility(View.GONE);
            this.yearTitleTop1.setVisibility(View.VISIBLE);
            this.yearTitleTop2.setVisibility(View.VISIBLE);
            this.allTitleTop1.setVisibility(View.VISIBLE);
            this.allTitleTop2.setVisibility(View.VISIBLE);
        }
        // Runs after every view it touches is bound, and selects the year card by default for
        // non-VIP users.
        updatePriceViews();
        int index = getFrom(this.fromCode);
        AutoRollViewPager autoRollViewPager = root.findViewById(R.id.vip_feature_banner);
        bannerText = root.findViewById(R.id.vip_banner_text);
        InfiniteLoopPagerAdapter mAdapter = new InfiniteLoopPagerAdapter();
        ArrayList<View> viewList = new ArrayList<>();
        // Inflates one page per banner image without attaching it to a parent; the adapter owns
        // the pages.
        for (int i = 0; i < this.mImgs.length; i++) {
            View layout = LayoutInflater.from(this).inflate(R.layout.vip_feature_layout_0419, null, false);
            ((ImageView) layout.findViewById(R.id.feature_pic)).setImageResource(this.mImgs[i]);
            viewList.add(layout);
        }
        mAdapter.setPages(viewList);
        autoRollViewPager.setAdapter(mAdapter);
        // Starts the pager on the page chosen by the entry source and shows the matching caption
        // from bannerStr.
        autoRollViewPager.setCurrentItem(index);
        autoRollViewPager.start();
        bannerText.setText(bannerStr[index]);
        autoRollViewPager.addOnPageChangeListener(new Activity1PageListener(this));
        // When any month or year price is still missing, Activity1ShowTask is posted to the main
        // handler right away.
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyPrice()) || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())) {
            App.instance.handler.post(new Activity1ShowTask(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppPrice())) {
            // When the all price is missing, Activity1HideTask is posted to run after 2 seconds.
            App.instance.handler.postDelayed(new Activity1HideTask(this), 2000);
        }
    }

    // Maps the entry source code to the banner page shown first
    public int getFrom(int value) {
        // Any code not listed, including the -1 default for a missing extra, starts on page 0;
        // every returned value lies in 0 to 9.
        int index = 0;
        switch (value) {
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
                return index;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        // Feature rows open the second paywall, price cards change the selection and the continue
        // button starts a purchase; other ids are ignored.
        switch (view.getId()) {
            case R.id.vip_custom:
            case R.id.vip_template:
            case R.id.vip_inv:
            case R.id.vip_est:
            case R.id.vip_client:
            case R.id.vip_items:
            case R.id.vip_tax:
            case R.id.vip_business:
            case R.id.vip_sign:
            case R.id.vip_pay:
            case R.id.vip_report:
                // Feature indexes run from 1 to 10, one higher than the banner page indexes; the
                // invoice and estimate rows both use 3.
                int index = 0;
                switch (view.getId()) {
                    case R.id.vip_custom:
                        index = 2;
                        break;
                    case R.id.vip_template:
                        index = 1;
                        break;
                    case R.id.vip_inv:
                    case R.id.vip_est:
                        index = 3;
                        break;
                    case R.id.vip_client:
                        index = 4;
                        break;
                    case R.id.vip_items:
                        index = 5;
                        break;
                    case R.id.vip_tax:
                        index = 6;
                        break;
                    case R.id.vip_business:
                        index = 7;
                        break;
                    case R.id.vip_sign:
                        index = 8;
                        break;
                    case R.id.vip_pay:
                        index = 9;
                        break;
                    case R.id.vip_report:
                        index = 10;
                        break;
                }
                Intent intent = new Intent(this, VipBillingActivitySecond.class);
                // "from" is sent as the source string vipFrom while "info" is sent as an int,
                // unlike the int "from" and string "info" extras this screen reads.
                intent.putExtra("from", this.vipFrom);
                intent.putExtra("info", index);
                startActivity(intent);
                return;
            case R.id.vip_month1:
            case R.id.vip_month2:
            case R.id.vip_year1:
            case R.id.vip_year2:
            case R.id.vip_all1:
            case R.id.vip_all2:
                selectSku(view.getId());
                return;
            case R.id.vip_btn:
                // A purchase is set up only when a card is selected; the continue events are
                // logged on every tap.
                if (!(billingManager == null || selectedSku == -1)) {
                    billingManager.setPendingPurchase(selectedSku, vipFrom, vipInfo, offerType);
                }
                Analytics.getInstance().logEvent("vip_continue");
                Analytics.getInstance().logEvent("vip_continue1");
                return;
            default:
                return;
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        int id = event.code;
        // Events 102 and 103 both refresh the price cards, posted to the UI thread because
        // updatePriceViews changes views.
        if (id == 102) {
            runOnUiThread(new Runnable() {
                public void run() {
                    updatePriceViews();
                }
            });
        } else if (id == 103) {
            runOnUiThread(new Runnable() {
                public void run() {
                    updatePriceViews();
                }
            });
        } else if (id == 103) {
            if (firstMonthDialog != null && firstMonthDialog.isVisible()) {
                firstMonthDialog.dismiss();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Ends the billing connection and stops the arrow animation so neither outlives the
        // screen.
        super.onDestroy();
        if (billingManager != null) {
            billingManager.endConnection();
        }
        if (arrowAnimation != null) {
            // Removes the load listener so a composition finishing later cannot start playback.
            arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if (arrowAnimation.isAnimating()) {
                arrowAnimation.cancelAnimation();
            }
        }
    }

    @Override
    public void onBackClicked(View v) {
        // Closing logs the event and shows the first-month offer dialog instead of finishing the
        // screen here.
        Analytics.getInstance().logEvent("vip_close");
        firstMonthDialog = VipBillingHelper.showFirstMonthDialog(this, this.vipFrom, this.vipInfo, billingManager);
    }

    @Override
    public void onRightClicked(View v) {
        // The toast and the restore event are logged on every tap, but the queries run at most
        // once every 4 seconds.
        if (!isFinishing()) {
            Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();
            Analytics.getInstance().logEvent("adfree_restore");
            long time = System.currentTimeMillis();
            // Taps at 0 ms and 3000 ms send queries only for the first; a tap at 4001 ms sends
            // them again and resets the time.
            if (time - this.lastRestoreTime <= 4000) {
                return;
            }
            this.lastRestoreTime = time;
            // The subscription query runs right away and the in-app query 2 seconds later; each is
            // skipped with a failure event when no network is available.
            App.instance.handler.post(new Runnable() {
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
    public final int getAccentColor() {
        return R.color.black;
    }

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key shows the first-month dialog and logs the close
        // event instead of finishing the screen.
        firstMonthDialog = VipBillingHelper.showFirstMonthDialog(this, this.vipFrom, this.vipInfo, billingManager);
        Analytics.getInstance().logEvent("vip_close");
    }
}
