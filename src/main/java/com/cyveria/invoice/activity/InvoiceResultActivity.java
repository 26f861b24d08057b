/*
 * Displays one invoice from the shared InvoiceManager: a header with client, total, due date,
 * status and paid/unpaid split, a rendered first-page preview, and buttons for send, print,
 * export, share, template editing and full preview. initView restores the invoice from the intent,
 * fills the toolbar and header, then loadPreview posts a chain of tasks that reads previewPage's
 * width on the UI thread, renders on the app executor and attaches the view back on the UI thread.
 * Status changes and results from the template editor or full preview write to that shared invoice
 * and re-render. The flags isActive, canShowFiveStar and pendingFiveStar decide when events close
 * the screen and when the rate dialog appears.
 */
package com.cyveria.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.CustomStyleConfig;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;
import app.dialog3.DialogHelper;
import app.dialog3.InvoicePageBuilder;
import app.dialog3.DataManager;
import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;
import event.EventMessage;
import app.util.ViewUtils;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class InvoiceResultActivity extends BaseActivity implements View.OnClickListener {

    public TextView statusText;
    public TextView partPaidText;
    public TextView partUnpaidText;
    /**
     * Wraps the paid and unpaid texts; updatePaymentInfo skips the whole split while this is null,
     * which it is until setupHeader runs.
     */
    public View partPaidGroup;

    public PrintedPdfDocument mPdfDocument;
    /**
     * Base context captured in attachBaseContext and passed to printing; onDestroy sets it back to
     * null.
     */
    public Context mContext;
    public View templateBubble;

    /**
     * True from initView or onResume until onStop or onDestroy; onEvent code 303 finishes the
     * screen only while it is false.
     */
    public boolean isActive = false;
    /**
     * Assigned in loadPreview; the render tasks read its width and context, and updatePaymentInfo
     * schedules a re-render only once it is set.
     */
    public ViewGroup previewPage;
    /**
     * True unless the intent's "from" extra is exactly "home"; it chooses the home icon over the
     * edit icon for toolbar button 1.
     */
    public boolean fromExternal = false;

    @Override
    public final void attachBaseContext(Context newBase) {
        mContext = newBase;
        super.attachBaseContext(newBase);
    }

    @Override
    public int getResID() {
        return R.layout.activity_result_invoice;
    }

    @Override
    public void initView(View view) {
        isActive = true;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, which is not "home", so the screen counts as external
            // and logs the edit event.
            String from = intent.getStringExtra("from");
            if (!TextUtils.equals("home", from)) {
                fromExternal = true;
                if (TextUtils.equals("new", from)) {
                    Analytics.getInstance().logEvent("invoice_result_show_new");
                } else {
                    Analytics.getInstance().logEvent("invoice_result_show_edit");
                }
            } else {
                Analytics.getInstance().logEvent("invoice_result_show_record");
            }
            // Loads the invoice into InvoiceManager before anything below reads it back through
            // getInvoice.
            InvoiceManager.getInstance().restoreInvoiceFromIntent(intent);
        }

        Analytics.getInstance().logEvent("invoice_result_show");
        InvoiceManager.logLimitEvent("invoice_result_show");
        InvoiceManager.logGuideEvent("invoice_result_show");
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        final ToolbarView toolbarView = findViewById(R.id.toolbar);
        toolbarView.setToolbarTitle(invoice.getName());
        toolbarView.setToolbarRightBtn1Show(true);
        if (fromExternal) {
            toolbarView.setToolbarRightBtn1Res(R.drawable.ic_action_home);
        } else {
            toolbarView.setToolbarRightBtn1Res(R.drawable.ic_action_edit);
        }

        toolbarView.setToolbarRightBtn0Show(true);
        toolbarView.setToolbarRightBtn0Res(R.drawable.ic_action_delete_white);
        toolbarView.setToolbarBackShow(true);
        // Button 1 shows either the home or the edit icon but gets the same
        // InvoiceResultHomeClickListener in both cases.
        toolbarView.setOnToolbarClickListener(new InvoiceResultToolbarListener(this));
        toolbarView.setOnToolbarRight1ClickListener(new InvoiceResultHomeClickListener(this, invoice));
        toolbarView.setOnToolbarRight0ClickListener(new InvoiceResultDeleteListener(this));
        toolbarView.setToolbarRightBtn2Show(true);
        toolbarView.setToolbarRightBtn2Res(R.drawable.ic_vip_new);
        toolbarView.setOnToolbarRight2ClickListener(new InvoiceResultRight2Listener(this));
        // setupHeader runs first and calls updatePaymentInfo while previewPage is still null, so
        // the first render comes only from the task that loadPreview posts.
        setupHeader();
        loadPreview();
        templateBubble = findViewById(R.id.input_result_template_bubble);
        // The template bubble stays visible until the edit-template preference is set; tapping the
        // custom button also hides it on this screen.
        if (App.instance.preferences.getEditTemplateShowed()) {
            templateBubble.setVisibility(View.GONE);
        } else {
            templateBubble.setVisibility(View.VISIBLE);
        }
        // Code 303 is handled in onEvent by finishing a result screen whose isActive is false;
        // this one has just set it true.
        EventLogger.post(303, null);
        // The rate dialog is armed only when the stored show count is still 0.
        if (App.instance.preferences.getFivestarShowTimes() == 0) {
            canShowFiveStar = true;
        }
    }

    /**
     * Binds the header views and click handlers and fills them from the current invoice; event 302
     * calls it again, replacing the cached views and listeners.
     */
    public final void setupHeader() {
        final Invoice invoice = InvoiceManager.getInstance().getInvoice();

        TextView clientName = findViewById(R.id.result_client_name);
        statusText = findViewById(R.id.result_status);
        TextView value = findViewById(R.id.result_value);
        TextView date = findViewById(R.id.result_date);
        partPaidGroup = findViewById(R.id.result_part_group);
        partPaidText = findViewById(R.id.result_part_paid);
        partUnpaidText = findViewById(R.id.result_part_unpaid);
        View customBtn = findViewById(R.id.result_custom);
        View sendBtn = findViewById(R.id.result_send);
        View printBtn = findViewById(R.id.result_print);
        View exportBtn = findViewById(R.id.result_export);
        View moreBtn = findViewById(R.id.result_more);

        statusText.setOnClickListener(this);
        customBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        printBtn.setOnClickListener(this);
        exportBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);

        InvoiceManager.showInvoiceStatus(statusText, null, invoice);

        clientName.setText(invoice.getClientName());
        // A null or empty client name falls back to the unknown-client string.
        if (TextUtils.isEmpty(invoice.getClientName())) {
            clientName.setText(R.string.unknown_client);
        }
        // The total is formatted with null currency data, unlike the payment split, which builds
        // its currency data from the invoice's business settings.
        value.setText(ViewUtils.formatAmount(1, null, invoice.getTotal()));
        // A due-day value of -1 hides the due-date row.
        if (invoice.getBusinessDueDays() == -1) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);
            date.setText(String.format(App.instance.getResources().getString(R.string.input_invoice_info_due_pre),
                    InvoiceManager.getInstance().formatDate(invoice.getDueDate())));
        }
        updatePaymentInfo(invoice);
    }

    /**
     * post() queues the loading task on the page's message queue, so the width is read after the
     * current UI work instead of during initView.
     */
    public final void loadPreview() {
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        InvoiceManager.parseInvoiceInfo(invoice);
        ProgressBar progressbar = findViewById(R.id.result_loading_bar);
        previewPage = findViewById(R.id.result_page);
        View preview = findViewById(R.id.result_preview);
        // Both the page and its wrapper open the full preview with request 17.
        previewPage.setOnClickListener(this);
        preview.setOnClickListener(this);
        invoice.getBusinessTemplateId();
        previewPage.post(new LoadPreviewWithBarTask(this, invoice, progressbar));
    }

    /**
     * Shows the paid/unpaid split only for status 3, the one status that keeps a paid amount in
     * the status dialog; any other status makes it INVISIBLE, so it keeps its space. For example,
     * a total of 100 with 40 paid shows 40 paid and 60 unpaid in the business currency.
     */
    public final void updatePaymentInfo(Invoice invoice) {
        if (partPaidGroup != null) {
            if (invoice.getStatus() == 3) {
                partPaidGroup.setVisibility(View.VISIBLE);

                // Any parse or format failure is swallowed, leaving the texts unchanged while the
                // group is visible.
                try {


                    double totalValue = ViewUtils.parseDoubleSafe(invoice
                            .getTotal());
                    double paidValue = ViewUtils.parseDoubleSafe(invoice
                            .getPartlyTotal());
                    CurrencyData data = new CurrencyData();
                    data.fractionDigits = invoice.getBusinessFractionDigits();
                    data.currenySymbol = invoice.getBusinessCurrencySymbol();
                    data.fractionDigits = invoice.getBusinessFractionDigits();

                    partPaidText.setText((App.instance.getResources().getString(R.string.invoice_partially_paid, ViewUtils
                            .formatAmount(1, data, ViewUtils.formatDecimal(paidValue)))));
                    partUnpaidText.setText((App.instance.getResources().getString(R.string.invoice_partially_unpaid, ViewUtils
                            .formatAmount(1, data, ViewUtils.formatDecimal(totalValue - paidValue)))));
                } catch (Exception e) {
                }
            } else {
                partPaidGroup.setVisibility(View.INVISIBLE);
            }
        }
        // Re-renders through LoadPreviewTask, whose last step clears previewPage before adding the
        // new page, so repeated calls replace the page rather than stack.
        if (previewPage != null) {
            previewPage.post(new LoadPreviewTask(this, invoice));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17) {
            if (resultCode == RESULT_OK && InvoiceManager.getInstance().getInvoice() != null) {
                loadPreview();
            }
        } else if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                // The chosen style is read from InvoiceManager, not from the result intent; if
                // none is stored, the result is dropped.
                CustomStyleConfig styleConfig = InvoiceManager.getInstance().styleConfig;
                if (styleConfig == null) {
                    return;
                }
                Invoice invoice = InvoiceManager.getInstance().getInvoice();
                Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                invoice.setBusinessTemplateId(styleConfig.id);
                invoice.setBusinessThemeColor(styleConfig.themeColor);
                invoice.setBusinessBackRes(styleConfig.backRes);
                invoice.setBusinessBackAlign(styleConfig.backAlign);
                invoice.setBusinessSignSize(styleConfig.signSize);
                // blockingGet waits on this thread until the write finishes, so the invoice is
                // stored before the preview is rebuilt.
                InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(invoice)
                        .blockingGet();
                // The same style is also written to the primary business when one exists.
                if (business != null) {
                    business.setTemplateId(styleConfig.id);
                    business.setThemeColor(styleConfig.themeColor);
                    business.setBackRes(styleConfig.backRes);
                    business.setBackAlign(styleConfig.backAlign);
                    business.setSignSize(styleConfig.signSize);
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(business)
                            .blockingGet();
                }
                loadPreview();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.getInstance().logEvent("invoice_result_back");
    }

    @Override
    public void onClick(View v) {
        final Invoice invoice = InvoiceManager.getInstance().getInvoice();
        switch (v.getId()) {
            case R.id.result_send:
                Analytics.getInstance().logEvent("invoice_result_send");
                DataManager.getInstance().exportInBackground(this, invoice, invoice.getBusinessTemplateId());
                break;
            case R.id.result_status:
                Analytics.getInstance().logEvent("invoice_result_change_status");
                // The dialog uses view status values while the invoice stores database values;
                // convertViewStatus and convertDBStatus map between them.
                int current = InvoiceManager.getInstance().convertViewStatus(invoice.getStatus());
                DialogHelper.showInvoiceStatusDialog(this, current, invoice, new DialogHelper.StatusCallback() {

                    @Override
                    public void onStatusSelected(int status, String paidAmout) {
                        try {
                            int i = InvoiceManager.getInstance().convertDBStatus(status);
                            // Nothing is saved or redrawn unless the status or the paid amount
                            // actually changed.
                            if (invoice.getStatus() != i || !TextUtils.equals(invoice.getPartlyTotal(), paidAmout)) {
                                invoice.setStatus(i);
                                // The paid amount is kept only for status 3 with a non-empty
                                // amount; any other choice sets it to null.
                                if (i == 3 && !TextUtils.isEmpty(paidAmout)) {
                                    invoice.setPartlyTotal(paidAmout);
                                } else {
                                    invoice.setPartlyTotal(null);
                                }
                                InvoiceManager.showInvoiceStatus(statusText, null, invoice);
                                InvoiceManager.getInstance().saveInvoice(invoice);
                                // Updates the status label already drawn on the preview page in
                                // place; updatePaymentInfo below then re-renders the page as well.
                                if (previewPage != null) {
                                    TextView pageStatus = previewPage.findViewById(R.id.page_pay);
                                    if (pageStatus != null) {
                                        InvoicePageBuilder.applyStatusLabel(pageStatus, invoice);
                                    }
                                }
                                updatePaymentInfo(invoice);
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });
                break;
            case R.id.result_custom:
                if (templateBubble != null) {
                    templateBubble.setVisibility(View.GONE);
                }
                Analytics.getInstance().logEvent("invoice_result_custom");
                Intent i = new Intent(this, TemplateEditActivity.class);
                try {
                    // A null invoice is only logged; Gson serialises null as the string "null",
                    // and the editor still opens.
                    if (invoice == null) {
                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice to custom null"));
                    }
                    Gson gson = new Gson();
                    i.putExtra("code_bean_json", gson.toJson(invoice));
                    startActivityForResult(i, 20);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice to custom " + e.getMessage()));
                    i = new Intent(this, TemplateEditActivity.class);
                    startActivityForResult(i, 20);
                }
                // Queues the rate dialog for onResume, after the user returns from the editor.
                pendingFiveStar = true;
                break;
            case R.id.result_more:
                Analytics.getInstance().logEvent("invoice_result_share");
                DataManager.getInstance().exportPdfAsync(this, invoice, invoice.getBusinessTemplateId());
                break;
            case R.id.result_page:
            case R.id.result_preview:
                // Reads the shared invoice again at click time rather than using the one read
                // above.
                Invoice updatedInvoice = InvoiceManager.getInstance().getInvoice();
                i = new Intent(this, InvoicePreviewActivity.class);
                try {
                    if (updatedInvoice == null) {
                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice to preview null"));
                    }
                    Gson gsonPreview = new Gson();
                    i.putExtra("code_bean_json", gsonPreview.toJson(updatedInvoice));
                    i.putExtra("from", "result");
                    // Request 17: a RESULT_OK return with an invoice present reloads the preview.
                    startActivityForResult(i, 17);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice to preview " + e.getMessage()));
                    i = new Intent(this, InvoicePreviewActivity.class);
                    i.putExtra("from", "result");
                    startActivityForResult(i, 17);

                }
                pendingFiveStar = true;
                Analytics.getInstance().logEvent("invoice_result_preview_click");
                break;
            case R.id.result_print:
                Analytics.getInstance().logEvent("invoice_result_print");
                // Printing uses the base context captured in attachBaseContext.
                DataManager.getInstance().printInvoice(invoice.getBusinessTemplateId(), mContext, invoice);
                break;
            case R.id.result_export:
                Analytics.getInstance().logEvent("invoice_result_export");
                DataManager.getInstance().exportWithPermission(this, invoice, invoice.getBusinessTemplateId(), null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Drops the stored context so it is not referenced after the activity is destroyed.
        mContext = null;
    }

    @Override
    public void onEvent(EventMessage msg) {
        if (msg.code == 303) {
            if (!isActive) {
                finish();
            }
        } else if (msg.code == 304) {
            finish();
        } else if (msg.code == 302) {
            setupHeader();
        } else if (msg.code == 204) {
            pendingFiveStar = true;
        } else if (msg.code == 104) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showFiveStar();
                }
            });
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActive = true;
        // Clears the request before showing, so each click or event 204 gives at most one attempt.
        if (pendingFiveStar) {
            pendingFiveStar = false;
            showFiveStar();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        isActive = false;
    }

    /**
     * Set in initView only when the stored show count is 0.
     */
    public boolean canShowFiveStar = false;
    public boolean pendingFiveStar = false;

    /**
     * Shows the rate dialog at most once overall: the stored count goes from 0 to 1 before the
     * dialog opens, and any later call sees 1 and does nothing.
     */
    public void showFiveStar() {
        if (canShowFiveStar) {
            int rateCount = App.instance.preferences.getFivestarShowTimes();
            if (rateCount == 0) {
                rateCount++;
                App.instance.preferences.setFivestarShowTimes(rateCount);
                String title = App.instance.getResources().getString(R.string.five_star_dialog_title_invoice);
                DialogHelper.showRateUsDialog(this, title);
            }
        }
    }
}
