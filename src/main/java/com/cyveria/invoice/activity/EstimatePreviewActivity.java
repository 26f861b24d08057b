/*
 * Previews the current estimate across a horizontal pager of templates and lets the user send,
 * print, export or share it. initView restores the estimate from the intent and renders an Invoice
 * copy with source 1 through TemplatePagerAdapter. It places the pager in the middle of a huge
 * virtual page range and attaches page-change and item-click listeners that get the same count and
 * id list. onClick rebuilds the copy and blocks a changed VIP template for non-VIP users by
 * starting billing. Otherwise it runs the action through DataManager and then calls markSent,
 * which moves a status-0 estimate to status 1 once.
 */
package com.cyveria.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.TemplateStyle;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.adapter.TemplatePagerAdapter;
import analytics.Analytics;
import app.billing.VipBillingHelper;
import event.EventMessage;
import event.EventLogger;
import app.dialog3.DataManager;
import app.preferences.AppPreferences;

import java.util.ArrayList;

public class EstimatePreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Template stored on the estimate when the screen opened. Only a selected template that
     * differs from it gets the VIP check, so an estimate already using a VIP template can be sent
     * without billing.
     */
    public int initialTemplateId;
    public int selectedTemplateId;
    public PrintedPdfDocument mPdfDocument;
    /**
     * True when the intent's from extra equals result. In that case onClick starts billing with
     * source 26 instead of 8.
     */
    public boolean mFromResult = false;
    /**
     * Base context captured in attachBaseContext for printInvoice, and cleared in onDestroy.
     */
    public Context mContext;

    @Override
    public final void attachBaseContext(Context base) {
        mContext = base;
        super.attachBaseContext(base);
    }

    @Override
    public int getResID() {
        return R.layout.activity_preview;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        if (intent != null) {
            InvoiceManager.getInstance().restoreEstimateFromIntent(intent);
            String from = intent.getStringExtra("from");
            if (TextUtils.equals(from, "result")) {
                mFromResult = true;
            }
        }
        ToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.global_preview);
        toolbar.setToolbarRightBtn1Show(true);
        toolbar.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new EstimatePreviewToolbarListener(this));
        toolbar.setOnToolbarRight1ClickListener(new EstimatePreviewApplyListener(this));
        Estimate estimate = InvoiceManager.getInstance().getEstimate();
        initialTemplateId = estimate.getBusinessTemplateId();
        selectedTemplateId = estimate.getBusinessTemplateId();
        // The clone is a copy of the list, so inserting the current template below leaves
        // DataManager's visibleStyleIds unchanged.
        ArrayList<Integer> templateIds = (ArrayList<Integer>) DataManager.getInstance().visibleStyleIds.clone();
        int index = templateIds.indexOf(initialTemplateId);
        // A template that is not among the visible styles is put first, so the pager can still
        // show it at index 0.
        if (index == -1) {
            templateIds.add(0, initialTemplateId);
            index = 0;
        }
        // count is at least one, because the list either already held the id or had it inserted,
        // so the divisions below never divide by zero.
        int count = templateIds.size();
        // Start in the middle of a very long virtual list so the pager can scroll both ways
        int totalCount = Integer.MAX_VALUE / count * count;
        ViewPager pager = findViewById(R.id.preview_viewpager);
        // The pager renders a new Invoice copied from the estimate, not the estimate object
        // itself.
        Invoice e = new Invoice();
        e.copy(estimate);
        e.setSource(1);
        InvoiceManager.parseInvoiceInfo(e);
        TemplatePagerAdapter adapter = new TemplatePagerAdapter(e, templateIds);
        pager.setAdapter(adapter);
        pager.setPageMargin(App.instance.getResources().getDimensionPixelOffset(R.dimen.size_8dp));
        // With 4 templates, totalCount is 2147483644 and totalCount / count / 2 * count is
        // 1073741820, so list index 1 starts at page 1073741821. The offset is a multiple of
        // count, so the page number modulo count equals the list index.
        pager.setCurrentItem(index + totalCount / count / 2 * count , false);
        pager.addOnPageChangeListener(new EstimatePreviewPageChangeListener(this, count, templateIds));
        adapter.listener = new EstimatePreviewItemClickListener(this, count, templateIds);

        View send = findViewById(R.id.preview_send);
        View print = findViewById(R.id.preview_print);
        View export = findViewById(R.id.preview_export);
        View more = findViewById(R.id.preview_more);
        send.setOnClickListener(this);
        print.setOnClickListener(this);
        export.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh copy is built on each click, so every action uses the estimate's current
        // contents.
        Estimate estimate = InvoiceManager.getInstance().getEstimate();
        Invoice e = new Invoice();
        e.copy(estimate);
        e.setSource(1);
        InvoiceManager.parseInvoiceInfo(e);
        switch (v.getId()) {
            case R.id.preview_send:
                // Only a template changed on this screen is checked. If it is a VIP style and the
                // app is not VIP, billing starts with the template id as text, and both the action
                // and markSent are skipped. The same check repeats in every case below.
                if (initialTemplateId != selectedTemplateId) {
                    TemplateStyle style = (TemplateStyle) DataManager.getInstance().styles.get(selectedTemplateId);
                    if (style != null && style.vip && !App.instance.isVip()) {
                        if (this.mFromResult) {
                            VipBillingHelper.startVipBilling(26, this,  "" + selectedTemplateId);
                        } else {
                            VipBillingHelper.startVipBilling(8, this, "" + selectedTemplateId);
                        }
                        return;
                    }
                }
                Analytics.Companion.getInstance().logEvent("est_preview_send");
                DataManager.getInstance().exportInBackground(this, e, selectedTemplateId);
                // markSent runs as soon as the DataManager call returns.
                markSent();
                break;

            case R.id.preview_print:
                if (initialTemplateId != selectedTemplateId) {
                    TemplateStyle templateStyle = (TemplateStyle) DataManager.getInstance().styles.get(selectedTemplateId);
                    if (templateStyle != null && templateStyle.vip && !App.instance.isVip()) {
                        if (this.mFromResult) {
                            VipBillingHelper.startVipBilling(26, this, "" + selectedTemplateId);
                        } else {
                            VipBillingHelper.startVipBilling(8, this, "" + selectedTemplateId);
                        }
                        return;
                    }
                }
                Analytics.Companion.getInstance().logEvent("est_preview_print");
                // Printing uses the base context captured in attachBaseContext rather than the
                // activity.
                DataManager.getInstance().printInvoice(this.selectedTemplateId, this.mContext, e);
                markSent();
                break;

            case R.id.preview_export:
                if (initialTemplateId != selectedTemplateId) {
                    TemplateStyle styleE = (TemplateStyle) DataManager.getInstance().styles.get(selectedTemplateId);
                    if (styleE != null && styleE.vip && !App.instance.isVip()) {
                        if (this.mFromResult) {
                            VipBillingHelper.startVipBilling(26, this, "" + selectedTemplateId);
                        } else {
                            VipBillingHelper.startVipBilling(8, this, "" + selectedTemplateId);
                        }
                        return;
                    }
                }
                Analytics.Companion.getInstance().logEvent("est_preview_export");
                DataManager.getInstance().exportWithPermission(this, e, selectedTemplateId, null, null);
                markSent();
                break;

            case R.id.preview_more:
                if (initialTemplateId != selectedTemplateId) {
                    TemplateStyle templateStyle = (TemplateStyle) DataManager.getInstance().styles.get(selectedTemplateId);
                    if (templateStyle != null && templateStyle.vip && !App.instance.isVip()) {
                        if (this.mFromResult) {
                            VipBillingHelper.startVipBilling(26, this, "" + selectedTemplateId);
                        } else {
                            VipBillingHelper.startVipBilling(8, this, "" + selectedTemplateId);
                        }
                        return;
                    }
                }
                Analytics.Companion.getInstance().logEvent("est_preview_share");
                DataManager.getInstance().exportPdfAsync(this, e, selectedTemplateId);
                markSent();
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.mContext = null;
    }

    @Override
    public void onEvent(EventMessage event) {

    }

    /**
     * Acts only on status 0. It sets status 1, saves the estimate, sets RESULT_OK, sets the
     * first-create flag if it is unset, adds one to the stored estimate count (3 becomes 4) and
     * posts event 202. Any other status does nothing, so repeated actions count once.
     */
    public final void markSent() {
        Estimate estimate = InvoiceManager.getInstance().getEstimate();
        if (estimate.getStatus() == 0) {
            estimate.setStatus(1);
            InvoiceManager.getInstance().saveEstimate(estimate);
            setResult(RESULT_OK);
            if (!App.instance.preferences.getEstimateFirstCreate()) {
                App.instance.preferences.setEstimateFirstCreate(true);
            }
            int times = App.instance.preferences.getEstimateTimes() + 1;
            AppPreferences prefs = App.instance.preferences;
            prefs.setEstimateTimes(times);
            EventLogger.post(202, "estimate");
        }
    }

}
