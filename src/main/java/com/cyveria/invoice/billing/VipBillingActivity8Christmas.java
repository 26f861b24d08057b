/*
 * Runs a purchase screen that offers a monthly plan, a yearly plan and a one-time "all" purchase,
 * reading every price string from App.instance.preferences. Each plan card exists in two copies,
 * and every update writes both copies so they always look the same. refreshPriceViews shows
 * loading placeholders until prices are stored, and the field selectedPlan records the chosen plan
 * for onClick to hand to BillingManager.setPendingPurchase. Price refreshes come from initView,
 * from posted Christmas8TaskE and Christmas8TaskD runnables, and from event codes 102 and 103. The
 * toolbar's right button runs a throttled product query, and feature tiles open
 * VipBillingActivity8Second with a numeric info code.
 */
package com.cyveria.invoice.billing;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.Locale;

import app.billing.Christmas8TaskD;
import app.billing.VipBillingHelper;
import app.billing.BillingManager;
import app.billing.Christmas8TaskE;

import app.dialog3.CommonUtils;
import app.dialog3.StatusBarHelper;

import analytics.Analytics;

import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import androidx.core.content.ContextCompat;

/**
 * Screen activity that binds its views in initView, reacts to card, button and toolbar clicks, and
 * releases billing and animation resources in onDestroy.
 */
public class VipBillingActivity8Christmas extends
        BaseActivity implements ToolbarView.OnToolbarClick, View.OnClickListener {

    /**
     * Created in initView and ended in onDestroy; the click and restore paths still null-check it
     * before use.
     */
    public BillingManager billingController;

    public View continueButton;
    public TextView continueButtonText;

    public LottieAnimationView arrowAnimation;

    /**
     * Views whose names end in 1 and 2 are parallel copies of the same plan cards, and each method
     * below updates both copies together.
     */
    public TextView monthCount1;
    public TextView monthTitle1;
    public TextView monthPrice1;
    public TextView yearCount1;
    public TextView yearTitle1;
    public TextView yearRealPrice1;
    public TextView allTitle1;
    public TextView allPrice1;
    public View month1Card;
    public View year1Card;
    public View all1Card;
    /**
     * Loading placeholders that refreshPriceViews shows in place of a price until the matching
     * preference value is non-empty.
     */
    public View monthLoading1;
    public View yearLoading1;
    public View year12Loading1;
    public View allLoading1;
    public TextView monthCount2;
    public TextView monthTitle2;
    public TextView monthPrice2;
    public TextView yearCount2;
    public TextView yearTitle2;
    public TextView yearRealPrice2;
    public TextView allTitle2;
    public TextView allPrice2;
    public View month2Card;
    public View year2Card;
    public View all2Card;
    public View monthLoading2;
    public View yearLoading2;
    public View year12Loading2;
    public View allLoading2;

    /**
     * Plan code passed to setPendingPurchase: -1 means nothing is chosen, and updatePlanSelection
     * sets 0 for month, 6 for year and 7 for the all card; while it is -1 the continue button
     * starts no purchase.
     */
    public int selectedPlan = -1;

    /**
     * Hold the old prices, which refreshPriceViews draws with a strike-through next to the sale
     * price.
     */
    public TextView yearUnit1;
    public TextView yearUnit2;
    public TextView allUnit1;
    public TextView allUnit2;

    public static final int defaultZero = 0;
    /**
     * Epoch milliseconds of the last restore tap that was accepted; it starts at 0, so the first
     * tap always passes the 4-second check.
     */
    public long lastRestoreTime;

    /**
     * Built in initView from fromType and the screen number "8", then used in analytics labels and
     * passed on to purchases and the next screen.
     */
    public String sourceTag = "";
    public int fromType = -1;
    /**
     * Set from the "info" intent extra, which can be null when absent; the checks on it go through
     * TextUtils.isEmpty, which accepts null.
     */
    public String infoText = "";

    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public int getResID() {
        // Layout whose view ids initView looks up.
        return R.layout.activity_vip_billing8;
    }

    @Override
    public final int getAccentColor() {
        return R.color.black;
    }

    /**
     * Highlights one plan: it first dims both copies of all three cards to alpha 0.6 with the
     * plain background and unbolded text, then restores the chosen pair. For example, id vip_year2
     * sets both year cards to alpha 1 with the bold background and sets selectedPlan to 6. An id
     * that matches no card leaves every card dimmed and selectedPlan unchanged.
     */
    public final void updatePlanSelection(int id) {
        // Returns before initView has bound the price views, so an early call changes nothing.
        if (monthPrice1 == null || yearRealPrice1 == null) {
            return;
        }
        if (allPrice1 == null) {
            return;
        }
        // These Paint objects belong to the TextViews, so setFakeBoldText changes them in place
        // without going through setText.
        Paint monthCount1Pt = monthCount1.getPaint();
        Paint monthTitleP1 = monthTitle1.getPaint();
        Paint yearCount1Pt = yearCount1.getPaint();
        Paint yearTitle1Pt = yearTitle1.getPaint();
        Paint allTitle1Pt = allTitle1.getPaint();

        Paint monthCount2Pt = monthCount2.getPaint();
        Paint monthTitleP2 = monthTitle2.getPaint();
        Paint yearCount2Pt = yearCount2.getPaint();
        Paint yearTitle2Pt = yearTitle2.getPaint();
        Paint allTitle2Pt = allTitle2.getPaint();

        monthCount1Pt.setFakeBoldText(false);
        monthTitleP1.setFakeBoldText(false);
        yearCount1Pt.setFakeBoldText(false);
        yearTitle1Pt.setFakeBoldText(false);
        allTitle1Pt.setFakeBoldText(false);

        monthCount2Pt.setFakeBoldText(false);
        monthTitleP2.setFakeBoldText(false);
        yearCount2Pt.setFakeBoldText(false);
        yearTitle2Pt.setFakeBoldText(false);
        allTitle2Pt.setFakeBoldText(false);

        // Resetting every card first means that only one plan stays highlighted after the branch
        // below runs.
        month1Card.setAlpha(0.6f);
        month2Card.setAlpha(0.6f);
        year1Card.setAlpha(0.6f);
        year2Card.setAlpha(0.6f);
        all1Card.setAlpha(0.6f);
        all2Card.setAlpha(0.6f);
        month1Card.setBackgroundResource(R.drawable.shape_vip_item_bg);
        month2Card.setBackgroundResource(R.drawable.shape_vip_item_bg);
        year1Card.setBackgroundResource(R.drawable.shape_vip_item_bg);
        year2Card.setBackgroundResource(R.drawable.shape_vip_item_bg);
        all1Card.setBackgroundResource(R.drawable.shape_vip_item_bg);
        all2Card.setBackgroundResource(R.drawable.shape_vip_item_bg);

        // Both copies of a card map to the same plan, so tapping either copy gives the same
        // result.
        if (id == R.id.vip_month1 || id == R.id.vip_month2) {
            month1Card.setAlpha(1f);
            month2Card.setAlpha(1f);
            month1Card.setBackgroundResource(R.drawable.shape_vip_item_bold_bg_v2);
            month2Card.setBackgroundResource(R.drawable.shape_vip_item_bold_bg_v2);
            monthCount1Pt.setFakeBoldText(true);
            monthTitleP1.setFakeBoldText(true);
            monthCount2Pt.setFakeBoldText(true);
            monthTitleP2.setFakeBoldText(true);
            selectedPlan = 0;
        } else if (id == R.id.vip_year1 || id == R.id.vip_year2) {
            year1Card.setAlpha(1f);
            year2Card.setAlpha(1f);
            year1Card.setBackgroundResource(R.drawable.shape_vip_item_bold_bg_v2);
            year2Card.setBackgroundResource(R.drawable.shape_vip_item_bold_bg_v2);
            yearCount1Pt.setFakeBoldText(true);
            yearTitle1Pt.setFakeBoldText(true);
            yearCount2Pt.setFakeBoldText(true);
            yearTitle2Pt.setFakeBoldText(true);
            selectedPlan = 6;
        } else if (id == R.id.vip_all1 || id == R.id.vip_all2) {
            all1Card.setAlpha(1f);
            all2Card.setAlpha(1f);
            all1Card.setBackgroundResource(R.drawable.shape_vip_item_bold_bg_v2);
            all2Card.setBackgroundResource(R.drawable.shape_vip_item_bold_bg_v2);
            allTitle1Pt.setFakeBoldText(true);
            allTitle2Pt.setFakeBoldText(true);
            selectedPlan = 7;
        }
        // A paint change does not schedule a redraw by itself, so each affected text view is
        // invalidated; postInvalidate can be called from any thread.
        monthCount1.postInvalidate();
        monthCount1.postInvalidate();
        monthTitle1.postInvalidate();
        yearCount1.postInvalidate();
        yearTitle1.postInvalidate();
        allTitle1.postInvalidate();

        monthCount2.postInvalidate();
        monthTitle2.postInvalidate();
        yearCount2.postInvalidate();
        yearTitle2.postInvalidate();
        allTitle2.postInvalidate();
    }

    /**
     * Syncs the price cards with the stored prices in two independent groups. The month and year
     * cards need the month offer price, the old yearly price and the yearly sale price; the all
     * cards need the old and sale in-app prices. A group with any empty value shows its loading
     * views, hides its prices and disables its cards so they cannot be selected. Last, the
     * continue button is set from the VIP status.
     */
    public final void refreshPriceViews() {
        if (TextUtils.isEmpty(App.instance.preferences.getMonthOfferPrice())
                || TextUtils.isEmpty(App.instance.preferences.getYearlyOldPrice())
                || TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            monthLoading1.setVisibility(View.VISIBLE);
            yearLoading1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the price's layout space, so the card does not
            // change size when the price arrives.
            monthPrice1.setVisibility(View.INVISIBLE);
            yearRealPrice1.setVisibility(View.INVISIBLE);
            month1Card.setEnabled(false);
            year1Card.setEnabled(false);

            monthLoading2.setVisibility(View.VISIBLE);
            yearLoading2.setVisibility(View.VISIBLE);
            monthPrice2.setVisibility(View.INVISIBLE);
            yearRealPrice2.setVisibility(View.INVISIBLE);
            month2Card.setEnabled(false);
            year2Card.setEnabled(false);
        } else {
            monthLoading1.setVisibility(View.GONE);
            yearLoading1.setVisibility(View.GONE);
            monthPrice1.setVisibility(View.VISIBLE);
            yearRealPrice1.setVisibility(View.VISIBLE);
            month1Card.setEnabled(true);
            year1Card.setEnabled(true);

            monthLoading2.setVisibility(View.GONE);
            yearLoading2.setVisibility(View.GONE);
            monthPrice2.setVisibility(View.VISIBLE);
            yearRealPrice2.setVisibility(View.VISIBLE);
            month2Card.setEnabled(true);
            year2Card.setEnabled(true);

            String month = App.instance.preferences.getMonthOfferPrice();
            String yearOPrice = App.instance.preferences.getYearlyOldPrice();
            String yearReal = App.instance.preferences.getYearlySalePrice();

            // The 12-month loading views are only ever hidden here and are never made visible
            // again in this method.
            year12Loading1.setVisibility(View.GONE);
            year12Loading2.setVisibility(View.GONE);

            monthPrice1.setText(month);
            yearRealPrice1.setText(yearReal);

            monthPrice2.setText(month);
            yearRealPrice2.setText(yearReal);

            yearUnit1.setText(yearOPrice);
            yearUnit2.setText(yearOPrice);

            // setFlags replaces the paint's whole flag set, so anti-aliasing is passed again
            // together with the strike-through.
            yearUnit1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            yearUnit2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Selects the yearly plan by default, only for a non-VIP user who has not picked a
            // plan yet; after that selectedPlan is no longer -1, so later refreshes keep the
            // user's choice.
            if (!App.instance.isVip() && selectedPlan == -1) {
                updatePlanSelection(R.id.vip_year1);
            }
        }

        if (TextUtils.isEmpty(App.instance.preferences.getInAppOldPrice())
                || TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            allLoading1.setVisibility(View.VISIBLE);
            allPrice1.setVisibility(View.INVISIBLE);
            all1Card.setEnabled(false);
            allLoading2.setVisibility(View.VISIBLE);

            allPrice2.setVisibility(View.INVISIBLE);
            all2Card.setEnabled(false);
        } else {
            allLoading1.setVisibility(View.GONE);
            allPrice1.setVisibility(View.VISIBLE);
            all1Card.setEnabled(true);
            allLoading2.setVisibility(View.GONE);

            allPrice2.setVisibility(View.VISIBLE);
            all2Card.setEnabled(true);

            String allOriginPrice = App.instance.preferences.getInAppOldPrice();
            String allPrice = App.instance.preferences.getInAppSalePrice();

            allPrice1.setText(allPrice);
            allPrice2.setText(allPrice);
            allUnit1.setText(allOriginPrice);
            allUnit2.setText(allOriginPrice);

            allUnit1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            allUnit2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // For a VIP user the button shows the already-bought text and is disabled, so onClick
        // never receives a vip_btn tap.
        if (App.instance.isVip()) {
            continueButtonText.setText(R.string.vip_btn_alreadybuy);
            continueButton.setEnabled(false);
        } else {
            continueButtonText.setText(R.string.vip_continue);
            continueButton.setEnabled(true);
        }
    }

    @Override
    public void initView(View view) {
        // Each screen instance owns its own BillingManager, which onDestroy ends.
        billingController = new BillingManager(this);

        continueButton = view.findViewById(R.id.vip_btn);
        continueButtonText = view.findViewById(R.id.vip_btn_text);

        arrowAnimation = view.findViewById(R.id.arrow_animation);

        monthCount1 = view.findViewById(R.id.vip_month_count1);
        monthTitle1 = view.findViewById(R.id.vip_month_title1);
        monthPrice1 = view.findViewById(R.id.vip_month_price1);
        yearCount1 = view.findViewById(R.id.vip_year_count1);
        yearTitle1 = view.findViewById(R.id.vip_year_title1);
        yearRealPrice1 = view.findViewById(R.id.vip_year_realprice1);
        allTitle1 = view.findViewById(R.id.vip_all_title1);
        allPrice1 = view.findViewById(R.id.vip_all_price1);
        month1Card = view.findViewById(R.id.vip_month1);
        year1Card = view.findViewById(R.id.vip_year1);
        all1Card = view.findViewById(R.id.vip_all1);
        monthLoading1 = view.findViewById(R.id.vip_month_loading1);
        yearLoading1 = view.findViewById(R.id.vip_year_loading1);
        year12Loading1 = view.findViewById(R.id.vip_year_12_loading1);
        allLoading1 = view.findViewById(R.id.vip_all_loading1);

        monthCount2 = view.findViewById(R.id.vip_month_count2);
        monthTitle2 = view.findViewById(R.id.vip_month_title2);
        monthPrice2 = view.findViewById(R.id.vip_month_price2);
        yearCount2 = view.findViewById(R.id.vip_year_count2);
        yearTitle2 = view.findViewById(R.id.vip_year_title2);
        yearRealPrice2 = view.findViewById(R.id.vip_year_realprice2);
        allTitle2 = view.findViewById(R.id.vip_all_title2);
        allPrice2 = view.findViewById(R.id.vip_all_price2);
        month2Card = view.findViewById(R.id.vip_month2);
        year2Card = view.findViewById(R.id.vip_year2);
        all2Card = view.findViewById(R.id.vip_all2);
        monthLoading2 = view.findViewById(R.id.vip_month_loading2);
        yearLoading2 = view.findViewById(R.id.vip_year_loading2);
        year12Loading2 = view.findViewById(R.id.vip_year_12_loading2);
        allLoading2 = view.findViewById(R.id.vip_all_loading2);

        yearUnit1 = view.findViewById(R.id.vip_year_unit1);
        yearUnit2 = view.findViewById(R.id.vip_year_unit2);

        allUnit1 = view.findViewById(R.id.vip_all_unit1);
        allUnit2 = view.findViewById(R.id.vip_all_unit2);

        // The arrow plays once its animation has loaded, only while arrowAnimation is non-null.
        arrowAnimation.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public final void onCompositionLoaded(LottieComposition composition) {
                if (arrowAnimation != null) {
                    arrowAnimation.playAnimation();
                }
            }
        });

        // fromType falls back to -1 when the caller passed no "from" extra.
        fromType = getIntent().getIntExtra("from", -1);
        infoText = getIntent().getStringExtra("info");
        sourceTag = VipBillingHelper.getVipFromSource(fromType, "8");
        // Both show events use the label sourceTag + "#" + the show count; with a count of 3 the
        // label ends in "#3".
        int vipLevel = App.instance.preferences.getVipShowCount();
        Analytics.Companion.getInstance().logEvent("vip_show", "key_vip_show", sourceTag + "#" + vipLevel);
        Analytics.Companion.getInstance().logEvent("vip_show8", "key_vip_show", sourceTag + "#" + vipLevel);
        // The extra show event is logged one second later, and only when an info text was passed
        // in.
        if (!TextUtils.isEmpty(infoText)) {
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.getInstance().logEvent("vip_show_tem", "key_vip_show", sourceTag + "#" + infoText);
                }
            }, 1000L);
        }
        InvoiceManager.logLimitEvent("vip_show");
        InvoiceManager.logGuideEvent("vip_show");

        continueButton.setOnClickListener(this);
        month1Card.setOnClickListener(this);
        year1Card.setOnClickListener(this);
        all1Card.setOnClickListener(this);
        month2Card.setOnClickListener(this);
        year2Card.setOnClickListener(this);
        all2Card.setOnClickListener(this);

        // Lets the detail text scroll inside its own bounds.
        TextView textView = view.findViewById(R.id.vip_detail);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());

        ToolbarView toolbar = view.findViewById(R.id.toolbar);
        toolbar.setToolbarLayoutBackGround(R.color.transparent);
        toolbar.setToolbarLeftResources(R.drawable.ic_close_white);
        toolbar.setToolbarLeftBackground(R.drawable.ripple_cycle_20dp);
        toolbar.setToolbarRightBtnShow(true);
        toolbar.setToolbarRightBtnBackground(null);
        toolbar.setToolbarRightBtnForeground(ContextCompat.getDrawable(App.instance, R.drawable.ripple_cycle));
        toolbar.setToolbarRightBtnTextSize(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_12dp));
        toolbar.setToolbarRightBtnText(App.instance.getResources().getString(R.string.restore));
        toolbar.setOnToolbarClickListener(this);

        // Sizes the placeholder view to the status bar height, so the content below it starts
        // under the status bar.
        View statusHolder = view.findViewById(R.id.statusbar_holder);
        ViewGroup.LayoutParams lp = statusHolder.getLayoutParams();
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(App.instance);
        lp.height = statusBarHeight;
        statusHolder.setLayoutParams(lp);

        // Feature tiles that onClick turns into a numeric info code for the detail screen.
        View template = view.findViewById(R.id.vip_template);
        View custom = view.findViewById(R.id.vip_custom);
        View invEst = view.findViewById(R.id.vip_inv_est);
        View client = view.findViewById(R.id.vip_client);
        View items = view.findViewById(R.id.vip_items);
        View sign = view.findViewById(R.id.vip_sign);
        View pay = view.findViewById(R.id.vip_pay);
        View business = view.findViewById(R.id.vip_business);
        View tax = view.findViewById(R.id.vip_tax);

        template.setOnClickListener(this);
        custom.setOnClickListener(this);
        invEst.setOnClickListener(this);
        client.setOnClickListener(this);
        items.setOnClickListener(this);
        sign.setOnClickListener(this);
        pay.setOnClickListener(this);
        business.setOnClickListener(this);
        tax.setOnClickListener(this);

        // Localized top banner, falling back to the English one
        ImageView topImg = findViewById(R.id.vip_top_img);
        // Locale.toString gives names such as en_US, so the lookup tries
        // "vip_christmas_top_en_US"; if no drawable has that name, getDrawableResource returns
        // null and the English image is used.
        Locale locale = getResources().getConfiguration().locale;
        Drawable drawable = getDrawableResource(this, "vip_christmas_top_" + locale);
        if (drawable != null) {
            topImg.setImageDrawable(drawable);
        } else {
            topImg.setImageResource(R.drawable.vip_christmas_top_en);
        }

        // Draws the cards from whatever prices are already stored. If the yearly sale price is
        // still empty, Christmas8TaskE is posted at once; if the in-app sale price is empty,
        // Christmas8TaskD is posted two seconds later. Each task is given this activity.
        refreshPriceViews();
        if (TextUtils.isEmpty(App.instance.preferences.getYearlySalePrice())) {
            App.instance.handler.post(new Christmas8TaskE(this));
        }
        if (TextUtils.isEmpty(App.instance.preferences.getInAppSalePrice())) {
            App.instance.handler.postDelayed(new Christmas8TaskD(this), 2000L);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does not call super, so the screen does not close here; it shows the
        // helper's dialog instead, and the dialog is kept in the field that onEvent checks.
        dialog = VipBillingHelper.showFirstMonthDialog(this, sourceTag, infoText, billingController);
        Analytics.Companion.getInstance().logEvent("vip_close");
    }

    @Override
    public void onBackClicked(View v) {
        Analytics.Companion.getInstance().logEvent("vip_close");
        // The toolbar close button takes the same path as the back key: it logs vip_close and
        // shows the same dialog.
        dialog = VipBillingHelper.showFirstMonthDialog(this, sourceTag, infoText, billingController);
    }

    /**
     * The last dialog returned by showFirstMonthDialog; it stays null until back or close has been
     * pressed.
     */
    public CustomDialog dialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A purchase starts only when the controller exists and a plan is selected, but both
            // continue events are logged on every tap.
            case R.id.vip_btn:
                if (billingController != null) {
                    if (selectedPlan != -1) {
                        billingController.setPendingPurchase(selectedPlan, sourceTag, infoText, null);
                    }
                }
                Analytics.Companion.getInstance().logEvent("vip_continue");
                Analytics.Companion.getInstance().logEvent("vip_continue3");
                break;
            case R.id.vip_month1:
            case R.id.vip_year1:
            case R.id.vip_all1:
            case R.id.vip_month2:
            case R.id.vip_year2:
            case R.id.vip_all2:
                updatePlanSelection(view.getId());
                break;
            case R.id.vip_template:
            case R.id.vip_custom:
            case R.id.vip_inv_est:
            case R.id.vip_client:
            case R.id.vip_items:
            case R.id.vip_sign:
            case R.id.vip_pay:
            case R.id.vip_business:
            case R.id.vip_tax:
                // Each tile gets a fixed code from 1 to 9; the codes do not follow the order of
                // the case labels: tax is 6, business 7, sign 8 and pay 9. The code goes into the
                // "info" extra as an int, next to the sourceTag string in "from".
                int info = 0;
                switch (view.getId()) {
                    case R.id.vip_template:
                        info = 1;
                        break;
                    case R.id.vip_custom:
                        info = 2;
                        break;
                    case R.id.vip_inv_est:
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
                }
                Intent i = new Intent(VipBillingActivity8Christmas.this, VipBillingActivity8Second.class);
                i.putExtra("from", sourceTag);
                i.putExtra("info", info);
                startActivity(i);
                break;
        }
    }

    @Override
    public final void onResume() {
        // Adds nothing beyond the base class.
        super.onResume();
    }

    @Override
    public void onEvent(EventMessage event) {
        // Codes 102 and 103 both redraw the prices on the UI thread, because the event may arrive
        // on another thread; all other codes are ignored.
        if (event.code == 102) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPriceViews();
                }
            });
        } else if (event.code == 103) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPriceViews();
                }
            });
        } else if (event.code == 103) {
            // never reached: 103 is handled by the branch above
            if (dialog != null) {
                // Dismisses the dialog only while it is shown.
                if (dialog.isVisible()) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Ends the billing connection and detaches the animation listener, so a composition that
        // finishes loading after destruction does not start playback.
        super.onDestroy();
        if (billingController != null) {
            billingController.endConnection();
        }
        // While arrowAnimation is non-null, its listeners are removed, and a running animation is
        // cancelled.
        if (arrowAnimation != null) {
            arrowAnimation.removeAllLottieOnCompositionLoadedListener();
            if (arrowAnimation.isAnimating()) {
                arrowAnimation.cancelAnimation();
            }
        }
    }

    @Override
    public void onRightClicked(View v) {
        // Does nothing once the activity is finishing.
        if (!isFinishing()) {
            // The toast and the restore event appear on every tap, including taps that the time
            // check below then drops.
            Toast.makeText(this, R.string.vip_restore, Toast.LENGTH_SHORT).show();

            Analytics.getInstance().logEvent("adfree_restore");

            // Ignore restore taps within 4 seconds of the previous one
            long now = System.currentTimeMillis();
            // A tap 3000 ms after the last accepted one is dropped and does not move
            // lastRestoreTime; a tap 4001 ms after it runs the queries and becomes the new
            // reference time.
            long gap = now - lastRestoreTime;
            if (gap <= 4000L) {
                return;
            }
            lastRestoreTime = now;
            // The subscription query runs first and the in-app query two seconds later; each one
            // checks the network on its own and logs a failure event when there is none.
            App.instance.handler.post(new Runnable() {
                @Override
                public void run() {
                        if (billingController != null) {
                            if (CommonUtils.isNetworkAvailable()) {
                                billingController.querySubsProducts();
                            } else {
                                Analytics.getInstance().logEvent("adfree_request_fail"
                                        , "reason", "none_network");
                            }
                        }
                }
            });
            App.instance.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (billingController != null) {
                        if (CommonUtils.isNetworkAvailable()) {
                            billingController.queryInAppProducts();
                        } else {
                            Analytics.getInstance().logEvent("adfree_request_fail"
                                    , "reason", "none_network");
                        }
                    }
                }
            }, 2000L);
        }
    }

    /**
     * Looks up a drawable by resource name in this app's package. It returns null for an empty or
     * null name, or when getIdentifier finds no match and returns 0, so the caller must supply a
     * fallback.
     */
    public static Drawable getDrawableResource(Context context, String imageName) {
        if (!TextUtils.isEmpty(imageName)) {
            Resources resources = context.getResources();
            final int resourceId = resources.getIdentifier(imageName, "drawable", context.getPackageName());
            if (resourceId != 0) {
                return resources.getDrawable(resourceId);
            }
        }
        return null;
    }
}
