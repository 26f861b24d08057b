/*
 * Shows one invoice drawn in each visible template, in a pager that can be swiped in either
 * direction for a very long way, and lets the user send, print, export or share it in the chosen
 * template. initView loads the invoice from the launching intent into the InvoiceManager
 * singleton, builds the page list and wires the toolbar, pager and button listeners, passing this
 * activity to each. onClick reads selectedTemplateId, checks vip templates and, under a remote
 * flag, a per-invoice export limit, then hands the work to DataManager. Once an action is handed
 * off, updateInvoiceStatus moves an invoice from status 0 to 1. mContext is set in
 * attachBaseContext and cleared in onDestroy.
 */
package com.cyveria.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.adapter.TemplatePagerAdapter;
import app.billing.VipBillingHelper;
import app.dialog3.DataManager;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.TemplateStyle;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;
import app.config.FeatureFlags;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;
import event.EventMessage;
import event.EventLogger;

import java.util.ArrayList;

public class InvoicePreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Base context captured in attachBaseContext; the print action needs it non-null and does
     * nothing once onDestroy has cleared it.
     */
    public Context mContext;
    /**
     * True only when the intent extra "from" equals "result"; it makes a blocked vip template
     * start billing with code 26 instead of 8.
     */
    public boolean mFromResult = false;
    /**
     * Template used by every action in onClick; it starts equal to originalTemplateId, and the vip
     * check runs only while the two differ.
     */
    public int selectedTemplateId;
    public PrintedPdfDocument mPdfDocument;
    /**
     * Template stored on the invoice when the screen opened; output in this template is never
     * stopped by the vip check, even if its style is vip.
     */
    public int originalTemplateId;

    @Override
    public int getResID() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView(View view) {
        Intent i = getIntent();
        if (i != null) {
            InvoiceManager.getInstance().restoreInvoiceFromIntent(i);
            String from = i.getStringExtra("from");
            // TextUtils.equals accepts a null extra, so a missing "from" simply leaves mFromResult
            // false.
            if (TextUtils.equals(from, "result")) {
                mFromResult = true;
            }
        }

        ToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.global_preview);
        toolbar.setToolbarRightBtn1Show(true);
        toolbar.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new InvoicePreviewToolbarListener(this));
        toolbar.setOnToolbarRight1ClickListener(new InvoicePreviewRight1Listener(this));

        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        InvoiceManager.parseInvoiceInfo(invoice);

        originalTemplateId = invoice.getBusinessTemplateId();
        selectedTemplateId = invoice.getBusinessTemplateId();
        // Cloning gives a separate list, so the insert below leaves DataManager's shared
        // visibleStyleIds unchanged.
        @SuppressWarnings("unchecked")
        ArrayList<Integer> pageNumbers = (ArrayList<Integer>) DataManager.getInstance().visibleStyleIds.clone();

        // 开始点
        int startIndex = 0;
        int templateId = originalTemplateId;
        // If the invoice's template is not among the visible ones, it is put first so the pager
        // can still show it; for example, visible [3, 5, 7] and template 9 give [9, 3, 5, 7] with
        // startIndex 0.
        startIndex = pageNumbers.indexOf(templateId);
        if (startIndex == -1) {
            pageNumbers.add(0, templateId);
            startIndex = 0;
        }
        // size is at least 1, because the invoice's template is always in the list, so the
        // division below cannot divide by zero.
        int size = pageNumbers.size();
        // 充分大的倍数(尽可能接近Integer.MAX_VALUE)
        int multiplier = Integer.MAX_VALUE / size;
        // 选中中间一个
        startIndex += (multiplier / 2) * size;

        ViewPager viewPager = findViewById(R.id.preview_viewpager);

        TemplatePagerAdapter templatePagerAdapter = new TemplatePagerAdapter(invoice, pageNumbers);
        // The adapter is set before setCurrentItem, because ViewPager cannot move to a position
        // without one.
        viewPager.setAdapter(templatePagerAdapter);
        viewPager.setPageMargin(
                App.instance.getResources().getDimensionPixelOffset(R.dimen.size_8dp));
        // Passing false jumps straight to the middle position without a scroll animation.
        viewPager.setCurrentItem(startIndex, false);
        viewPager.addOnPageChangeListener(new InvoicePreviewPageListener(this, size,
                pageNumbers));
        templatePagerAdapter.listener = new InvoicePreviewItemClickListener(this, size, pageNumbers);

        // All four action buttons go to onClick, which tells them apart by view ID.
        View send = findViewById(R.id.preview_send);
        View print = findViewById(R.id.preview_print);
        View export = findViewById(R.id.preview_export);
        View more = findViewById(R.id.preview_more);

        send.setOnClickListener(this);
        print.setOnClickListener(this);
        export.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    /**
     * Only an invoice with status 0 is changed: it is set to 1 and saved, and the caller receives
     * RESULT_OK. Later calls do nothing, because the status is no longer 0, so the invoice counter
     * and event 202 fire once per invoice.
     */
    public final void updateInvoiceStatus() {
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        if (invoice.getStatus() == 0) {
            invoice.setStatus(1);
            InvoiceManager.getInstance().saveInvoice(invoice);
            setResult(RESULT_OK);

            // The first-create preference only goes from false to true here and is never reset.
            if (!App.instance.preferences.getInvoiceFirstCreate()) {
                App.instance.preferences.setInvoiceFirstCreate(true);
            }
            int times = App.instance.preferences.getInvoiceTimes();
            App.instance.preferences.setInvoiceTimes(times + 1);
            EventLogger.post(202, "invoice");
        }
    }


    /**
     * The four cases share one shape: a vip check on a changed template, an analytics event, an
     * optional export-count limit, then the action and the status update. A return from the vip
     * check skips both the analytics event and the action.
     */
    @Override
    public void onClick(View v) {
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        switch (v.getId()) {
            case R.id.preview_export: {
                if (originalTemplateId != selectedTemplateId) {
                    // A template ID with no entry in styles skips the vip check, and the action
                    // goes ahead.
                    TemplateStyle style = DataManager.getInstance().styles.get(selectedTemplateId);
                    if (style != null) {
                        if (style.vip) {
                            if (!App.instance.isVip()) {
                                if (mFromResult) {
                                    // The selected template ID is passed to billing as a string,
                                    // together with a code that depends on where the screen was
                                    // opened from.
                                    VipBillingHelper.startVipBilling(26, this, selectedTemplateId + "");
                                } else {
                                    VipBillingHelper.startVipBilling(8, this, selectedTemplateId + "");
                                }
                                return;
                            }
                        }
                    }
                }
                Analytics.Companion.getInstance().logEvent("invoice_preview_export");
                // When the flag "RESULT0307" is 0, a non-VIP user whose invoice has an export
                // count of 3 or more is sent to billing instead. For example, a count of 2
                // proceeds and a count of 3 does not. With any other flag value there is no count
                // limit.
                if (FeatureFlags.getLong("RESULT0307") == 0) {
                    final int count = invoice.getExportTimes();
                    if (!App.instance.isVip() && count >= 3) {
                        // Each action passes its own billing code here: 48 for export, 38 for
                        // send, 41 for print and 39 for more.
                        VipBillingHelper.startVipBilling(48, this, null);
                    } else {
                        DataManager.getInstance().exportWithPermission(this, invoice, selectedTemplateId,
                                null, null);
                        updateInvoiceStatus();
                    }
                } else {
                    DataManager.getInstance().exportWithPermission(this, invoice, selectedTemplateId,
                            null, null);
                    updateInvoiceStatus();
                }
                break;
            }
            case R.id.preview_send: {
                if (originalTemplateId != selectedTemplateId) {
                    TemplateStyle style = DataManager.getInstance().styles.get(selectedTemplateId);
                    if (style != null) {
                        if (style.vip) {
                            if (!App.instance.isVip()) {
                                if (mFromResult) {
                                    VipBillingHelper.startVipBilling(26, this, selectedTemplateId + "");
                                } else {
                                    VipBillingHelper.startVipBilling(8, this, selectedTemplateId + "");
                                }
                                return;
                            }
                        }
                    }
                }
                Analytics.Companion.getInstance().logEvent("invoice_preview_send");
                if (FeatureFlags.getLong("RESULT0307") == 0) {
                    final int count = invoice.getExportTimes();
                    if (!App.instance.isVip() && count >= 3) {
                        VipBillingHelper.startVipBilling(38, this, null);
                    } else {
                        // Send hands the invoice and selected template to exportInBackground and
                        // then updates the status straight away.
                        DataManager.getInstance().exportInBackground(this, invoice, selectedTemplateId);
                        updateInvoiceStatus();
                    }
                } else {
                    DataManager.getInstance().exportInBackground(this, invoice, selectedTemplateId);
                    updateInvoiceStatus();
                }
                break;
            }
            case R.id.preview_print: {
                if (originalTemplateId != selectedTemplateId) {
                    TemplateStyle style = DataManager.getInstance().styles.get(selectedTemplateId);
                    if (style != null) {
                        if (style.vip) {
                            if (!App.instance.isVip()) {
                                if (mFromResult) {
                                    VipBillingHelper.startVipBilling(26, this, selectedTemplateId + "");
                                } else {
                                    VipBillingHelper.startVipBilling(8, this, selectedTemplateId + "");
                                }
                                return;
                            }
                        }
                    }
                }
                Analytics.Companion.getInstance().logEvent("invoice_preview_print");
                if (FeatureFlags.getLong("RESULT0307") == 0) {
                    final int count = invoice.getExportTimes();
                    if (!App.instance.isVip() && count >= 3) {
                        VipBillingHelper.startVipBilling(41, this, null);
                    } else {
                        // With no context, the print is skipped and so is the status update, so
                        // the invoice keeps status 0.
                        if (mContext != null) {
                            DataManager.getInstance().printInvoice(selectedTemplateId, mContext, invoice);
                            updateInvoiceStatus();
                        }
                    }
                } else {
                    if (mContext != null) {
                        DataManager.getInstance().printInvoice(selectedTemplateId, mContext, invoice);
                        updateInvoiceStatus();
                    }
                }
                break;
            }
            case R.id.preview_more: {
                if (originalTemplateId != selectedTemplateId) {
                    TemplateStyle style = DataManager.getInstance().styles.get(selectedTemplateId);
                    if (style != null) {
                        if (style.vip) {
                            if (!App.instance.isVip()) {
                                if (mFromResult) {
                                    VipBillingHelper.startVipBilling(26, this, selectedTemplateId + "");
                                } else {
                                    VipBillingHelper.startVipBilling(8, this, selectedTemplateId + "");
                                }
                                return;
                            }
                        }
                    }
                }
                // The more button logs a share event and passes the invoice to exportPdfAsync.
                Analytics.Companion.getInstance().logEvent("invoice_preview_share");
                if (FeatureFlags.getLong("RESULT0307") == 0) {
                    final int count = invoice.getExportTimes();
                    if (!App.instance.isVip() && count >= 3) {
                        VipBillingHelper.startVipBilling(39, this, null);
                    } else {
                        DataManager.getInstance().exportPdfAsync(this, invoice, selectedTemplateId);
                        updateInvoiceStatus();
                    }
                } else {
                    DataManager.getInstance().exportPdfAsync(this, invoice, selectedTemplateId);
                    updateInvoiceStatus();
                }
                break;
            }
        }
    }


    @Override
    public void onEvent(EventMessage message) {
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is stored before the superclass attaches it, so mContext is set before
        // initView can run.
        mContext = base;
        super.attachBaseContext(base);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the context after destroy makes any later print click a no-op.
        mContext = null;
    }

}
