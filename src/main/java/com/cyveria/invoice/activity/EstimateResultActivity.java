/*
 * Shows one estimate after it is created, edited or opened from the list: a summary (client,
 * status, total, due date), a rendered first-page preview, and actions to change status, send,
 * print, share, export, duplicate, delete, convert to an invoice, or open the full preview and the
 * template editor. The estimate lives in the InvoiceManager singleton, which initView fills from
 * the launching intent, and bindEstimate and loadPreview read it from there each time they run.
 * loadPreview starts a three-step chain: PreviewMeasureTask reads the page width after layout,
 * PreviewRenderTask builds the page view on the App executor, and PreviewAttachTask swaps that
 * view into the page on the UI thread. Event codes 302, 303 and 304 coordinate this screen with
 * others: rebind the summary, close hidden result screens, and close this screen.
 */
package com.cyveria.invoice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.EstimateInputActivity;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.CustomStyleConfig;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;
import app.billing.VipBillingHelper;
import app.constants.AppConstants;
import event.EventMessage;
import event.EventLogger;
import app.invoice.dao.InvoiceRepositoryHolder;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import app.dialog3.DataManager;
import app.util.ViewUtils;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class EstimateResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in attachBaseContext and cleared in onDestroy; only the print action reads it, so
     * printing is given the base context rather than the activity.
     */
    public Context mContext;

    public PrintedPdfDocument mPdfDocument;

    /**
     * True from initView or onResume until onStop or onDestroy; a 303 event closes this screen
     * only while this flag is false, that is, while it is in the background.
     */
    public boolean visible = false;
    /**
     * Kept as a field so the status dialog's callback can redraw the status label after the user
     * picks a new value.
     */
    public TextView statusView;
    /**
     * True when an intent exists and its "from" extra is anything but "home", including a missing
     * extra; it picks the home icon instead of the edit icon for the first toolbar button.
     */
    public boolean fromInput = false;

    /**
     * Hint bubble near the template button, hidden once the edit-template preference is set or
     * when the template button is tapped.
     */
    public View templateBubble;

    /**
     * Captures the base context as it is attached, before onCreate, so mContext is already set
     * when any click can reach the print action.
     */
    @Override
    public final void attachBaseContext(Context context) {
        mContext = context;
        super.attachBaseContext(context);
    }

    @Override
    public int getResID() {
        return R.layout.activity_result_estimate;
    }

    /**
     * Code 303 closes this screen only if it is not visible and returns early so it never reaches
     * the later checks; 304 closes it whatever its visibility; 302 rebinds the summary views
     * without re-rendering the preview.
     */
    @Override
    public void onEvent(EventMessage event) {
        if (event.code == 303) {
            if (!visible) {
                finish();
            }
            return;
        }
        // 304 is posted by the convert-to-invoice and duplicate actions below, just before they
        // open the next input screen.
        if (event.code == 304) {
            finish();
        }
        if (event.code == 302) {
            bindEstimate();
        }
    }

    /**
     * The "from" extra decides what gets logged: "home" counts as opening a saved record, "new" as
     * a fresh estimate, and any other value, including null, as an edit; only the last two set
     * fromInput.
     */
    @Override
    public void initView(View view) {
        visible = true;
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("from");
            if (TextUtils.equals("home", from)) {
                Analytics.getInstance().logEvent("est_result_show_record");
            } else {
                fromInput = true;
                if (TextUtils.equals("new", from)) {
                    Analytics.getInstance().logEvent("est_result_show_new");
                } else {
                    Analytics.getInstance().logEvent("est_result_show_edit");
                }
            }
            // Loads the estimate carried in the intent into InvoiceManager before anything below
            // reads it with getEstimate().
            InvoiceManager.getInstance().restoreEstimateFromIntent(intent);
        }
        Analytics.getInstance().logEvent("est_result_show");

        // The estimate must be non-null here, since getName() is called on it straight away.
        Estimate estimate = InvoiceManager.getInstance().getEstimate();
        ToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(estimate.getName());
        toolbar.setToolbarRightBtn1Show(true);
        if (fromInput) {
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_action_home);
        } else {
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_action_edit);
        }
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new EstimateResultBackListener(this));
        // The home/edit listener receives the estimate captured at this moment, not whatever
        // InvoiceManager holds later.
        toolbar.setOnToolbarRight1ClickListener(new EstimateResultHomeListener(this, estimate));

        toolbar.setToolbarRightBtn2Show(true);
        toolbar.setToolbarRightBtn2Res(R.drawable.ic_vip_new);
        toolbar.setOnToolbarRight2ClickListener(new EstimateResultRight2Listener(this));

        // estimate bind
        bindEstimate();
        // render
        loadPreview();

        templateBubble = findViewById(R.id.input_result_template_bubble);
        // The bubble stays visible until the preference records that the edit-template hint was
        // already shown.
        if (App.instance.preferences.getEditTemplateShowed()) {
            templateBubble.setVisibility(View.GONE);
        } else {
            templateBubble.setVisibility(View.VISIBLE);
        }

        // Posted after visible is set to true, so other result screens in the background close,
        // while this one stays open even if it receives its own event.
        EventLogger.post(303, null);
    }

    /**
     * Also called on a 302 event, so it looks up every view again and reattaches the same click
     * listener each time; repeated calls only overwrite earlier state.
     */
    public final void bindEstimate() {
        Estimate estimate = InvoiceManager.getInstance().getEstimate();

        TextView clientName = findViewById(R.id.result_client_name);
        statusView = findViewById(R.id.result_status);
        TextView value = findViewById(R.id.result_value);
        TextView date = findViewById(R.id.result_date);
        View custom = findViewById(R.id.result_custom);
        View send = findViewById(R.id.result_send);
        View print = findViewById(R.id.result_print);
        View export = findViewById(R.id.result_export);
        View more = findViewById(R.id.result_more);
        // view bind
        ImageView exportImg = findViewById(R.id.result_export_img);
        TextView exportTv = findViewById(R.id.result_export_tv);
        // The export slot is relabelled as Invoice because its click converts the estimate into an
        // invoice.
        exportImg.setImageResource(R.drawable.ic_input_invoice);
        exportTv.setText(R.string.invoice);

        statusView.setOnClickListener(this);
        custom.setOnClickListener(this);
        send.setOnClickListener(this);
        print.setOnClickListener(this);
        export.setOnClickListener(this);
        more.setOnClickListener(this);

        InvoiceManager.getInstance().showEstimateStatus(statusView, null, estimate);

        clientName.setText(estimate.getClientName());
        // An empty or null client name falls back to the unknown-client text, replacing the text
        // set just above.
        if (TextUtils.isEmpty(estimate.getClientName())) {
            clientName.setText(R.string.unknown_client);
        }

        value.setText(ViewUtils.formatAmount(1, null, estimate.getTotal()));

        // A due-days value of -1 hides the due line; any other value shows the due date formatted
        // into the due-prefix string.
        if (estimate.getBusinessDueDays() == -1) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);
            date.setText(String.format(App.instance.getResources().getString(R.string.input_invoice_info_due_pre), InvoiceManager.getInstance().formatDate(estimate.getDueDate())));
        }
    }

    /**
     * Reads the estimate once and hands that object to the measure task; page.post defers
     * measuring until the page is laid out, so getWidth() returns the real width rather than 0. If
     * InvoiceManager later holds a different estimate, the preview shows the old one until
     * loadPreview runs again.
     */
    public final void loadPreview() {
        final Estimate estimate = InvoiceManager.getInstance().getEstimate();
        final ProgressBar progressBar = findViewById(R.id.result_loading_bar);
        final ViewGroup page = findViewById(R.id.result_page);
        View preview = findViewById(R.id.result_preview);
        // Tapping the page or the preview area opens the full preview (see onClick).
        page.setOnClickListener(this);
        preview.setOnClickListener(this);
        int templateId = estimate.getBusinessTemplateId();

        // measure
        page.post(new PreviewMeasureTask(this, page, estimate, progressBar));
    }

    /**
     * Marks the screen visible again on its return to the foreground, so a later 303 no longer
     * closes it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        visible = false;
        mContext = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.getInstance().logEvent("est_result_back");
    }

    /**
     * Going to the background makes this screen eligible to close when another result screen posts
     * 303.
     */
    @Override
    public final void onStop() {
        super.onStop();
        visible = false;
    }

    /**
     * Every click first builds a fresh Invoice copied from the current estimate, set to source 1
     * and filled by parseInvoiceInfo; send, print, convert and the template editor use this copy,
     * while the estimate itself changes only through status, convert and the dialog actions.
     */
    @Override
    public void onClick(View v) {
        final Estimate estimate = InvoiceManager.getInstance().getEstimate();
        final Invoice invoice = new Invoice();
        invoice.copy(estimate);
        invoice.setSource(1);
        // data bind
        InvoiceManager.getInstance().parseInvoiceInfo(invoice);
        switch (v.getId()) {
            case R.id.result_status:
                Analytics.getInstance().logEvent("est_result_change_status");
                int status = estimate.getStatus();
                // Stored statuses map to dialog indexes as 2 to 1, 3 to 2 and anything else to 0;
                // the callback inverts this, so index 1 saves 2, index 2 saves 3 and any other
                // index saves 1. Example: a status of 3 opens the dialog at index 2, and picking
                // index 1 stores 2.
                DialogHelper.showStatusMarkDialog(this, status == 2 ? 1 : status == 3 ? 2 : 0, AppConstants.estimateStatusLabels, new DialogHelper.TextCallback() {
                    @Override
                    public void onTextConfirmed(String text) {
                        try {
                            // Empty text leaves the status untouched, and non-numeric text throws
                            // inside the try and is ignored.
                            if (!TextUtils.isEmpty(text)) {
                                int temp = Integer.parseInt(text);
                                int newSatatus = temp == 1 ? 2 : temp == 2 ? 3 : 1;
                                // Redraws and saves only when the status really changed, so
                                // confirming the same choice writes nothing.
                                if (estimate.getStatus() != newSatatus) {
                                    estimate.setStatus(newSatatus);
                                    InvoiceManager.getInstance().showEstimateStatus(statusView, null, estimate);
                                    InvoiceManager.getInstance().saveEstimate(estimate);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            case R.id.result_send:
                Analytics.getInstance().logEvent("est_result_send");
                DataManager.getInstance().exportInBackground(this, invoice, invoice.getBusinessTemplateId());
                break;
            case R.id.result_print:
                Analytics.getInstance().logEvent("est_result_print");
                DataManager.getInstance().printInvoice(invoice.getBusinessTemplateId(), mContext, invoice);
                break;
            case R.id.result_export:
                Analytics.getInstance().logEvent("est_result_made_invoice");
                // Non-VIP users whose invoice count has reached the VipBillingHelper limit are
                // sent to billing instead, and the return skips the conversion below.
                if (!App.instance.isVip() && App.instance.preferences.getInvoiceTimes() >= VipBillingHelper.getVipStyle()) {
                    VipBillingHelper.startVipBilling(18, this, null);
                    return;
                }
                EventLogger.post(304, null);
                // Flags the estimate as converted and saves it before InvoiceManager drops it
                // below.
                estimate.setMadeInvoice(true);
                InvoiceManager.getInstance().saveEstimate(estimate);
                // Source 0 replaces the 1 set at the top of onClick, so this copy leaves with
                // source 0 while every other action keeps 1.
                invoice.setSource(0);

                // The copy takes the primary business's invoice name when one exists and otherwise
                // keeps what copy() gave it.
                Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                if (business != null) {
                    invoice.setBusinessTableName(business.getInvoiceName());
                }
                // From here InvoiceManager holds the invoice and no estimate, which is why
                // onActivityResult checks getEstimate() for null before reloading.
                InvoiceManager.getInstance().setInvoice(invoice);
                InvoiceManager.getInstance().setEstimate(null);

                Intent intent = new Intent(this, InvoiceInputActivity.class);
                intent.putExtra("from", "result_copy");
                startActivity(intent);
                break;
            case R.id.result_more:
                Analytics.getInstance().logEvent("est_result_more");
                DialogHelper.showAddFileDialog(this, new DialogHelper.AddFileListener() {
                    @Override
                    public void onAction1() {
                        Analytics.getInstance().logEvent("est_result_share");
                        // data bind
                        Estimate estimate = InvoiceManager.getInstance().getEstimate();
                        Invoice invoice = new Invoice();
                        invoice.copy(estimate);
                        invoice.setSource(1);
                        InvoiceManager.getInstance().parseInvoiceInfo(invoice);
                        // Share takes the template id from the estimate; the other actions take it
                        // from the copied invoice.
                        DataManager.getInstance().exportPdfAsync(EstimateResultActivity.this, invoice, estimate.getBusinessTemplateId());

                    }

                    @Override
                    public void onAction2() {
                        Analytics.getInstance().logEvent("est_result_export");
                        // data bind
                        Estimate estimate = InvoiceManager.getInstance().getEstimate();
                        Invoice invoice = new Invoice();
                        invoice.copy(estimate);
                        invoice.setSource(1);
                        // data bind
                        InvoiceManager.getInstance().parseInvoiceInfo(invoice);
                        DataManager.getInstance().exportWithPermission(EstimateResultActivity.this, invoice, invoice.getBusinessTemplateId(), null, null);
                    }

                    @Override
                    public void onAction3() {
                        Analytics.getInstance().logEvent("est_result_duplicate");
                        // Duplicating is gated like converting, but on the estimate count and with
                        // billing code 17.
                        if (!App.instance.isVip() && App.instance.preferences.getEstimateTimes() >= VipBillingHelper.getVipStyle()) {
                            VipBillingHelper.startVipBilling(17, EstimateResultActivity.this, null);
                        } else {
                            EventLogger.post(304, null);
                            Estimate estimate = InvoiceManager.getInstance().getEstimate();
                            // The duplicate replaces the current estimate in InvoiceManager, so
                            // the input screen opened next edits the copy, not the original.
                            Estimate duplicate = new Estimate();
                            duplicate.dulipcate(estimate);
                            InvoiceManager.getInstance().setEstimate(duplicate);
                            Intent intent = new Intent(EstimateResultActivity.this, EstimateInputActivity.class);
                            intent.putExtra("from", "result_copy");
                            EstimateResultActivity.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onAction6() {
                    }

                    @Override
                    public void onAction5() {
                    }

                    @Override
                    public void onAction4() {
                        Analytics.getInstance().logEvent("est_result_delete");
                        // Deletion runs only when the positive button is confirmed, through the
                        // DialogConfirmListener wrapping the callback; cancel does nothing.
                        EstimateUpdateCallback deleteAction = new EstimateUpdateCallback();
                        EstimateResultActivity activity = EstimateResultActivity.this;
                        DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
                        builder.setTitle(R.string.delete_items_title, null);
                        builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(deleteAction));
                        builder.setNegativeButton(R.string.global_cancel, null, null);
                        builder.dialog.build();
                    }

                    @Override
                    public void onDialogReady(View dialogView, TextView title, View dialogCustomView,
                                              View divierView, View divier2, View divier3) {
                        // Relabels the dialog's first four action slots as share, export,
                        // duplicate and delete, matching onAction1 to onAction4, and hides the
                        // second and third dividers.
                        ImageView action1Img = dialogView.findViewById(R.id.dialog_action1_img);
                        ImageView action2Img = dialogView.findViewById(R.id.dialog_action2_img);
                        ImageView action3Img = dialogView.findViewById(R.id.dialog_action3_img);
                        ImageView action4Img = dialogView.findViewById(R.id.dialog_action4_img);
                        TextView action1TV = dialogView.findViewById(R.id.dialog_action1_text);
                        TextView action2TV = dialogView.findViewById(R.id.dialog_action2_text);
                        TextView action3TV = dialogView.findViewById(R.id.dialog_action3_text);
                        TextView action4TV = dialogView.findViewById(R.id.dialog_action4_text);

                        action1Img.setImageResource(R.drawable.ic_share_black_dialog);
                        action2Img.setImageResource(R.drawable.ic_action_export);
                        action3Img.setImageResource(R.drawable.ic_action_duplicate);
                        action4Img.setImageResource(R.drawable.ic_action_delete);

                        action1TV.setText(R.string.global_share);
                        action2TV.setText(R.string.action_export);
                        action3TV.setText(R.string.duplicate);
                        action4TV.setText(R.string.global_delete);

                        title.setText(R.string.action_more);
                        divier2.setVisibility(View.GONE);
                        divier3.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.result_page:
            case R.id.result_preview:
                // The full preview gets the estimate as JSON under code_bean_json; a null estimate
                // is only recorded to Crashlytics and is still passed. If serialization throws,
                // the failure is recorded and the preview starts without the JSON extra. Request
                // code 17 makes onActivityResult reload the preview on RESULT_OK.
                Estimate passEst = InvoiceManager.getInstance().getEstimate();
                Intent previewIntent = new Intent(this, EstimatePreviewActivity.class);
                try {
                    if (passEst == null) {
                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice to preview null"));
                    }
                    previewIntent.putExtra("code_bean_json", new Gson().toJson(passEst));
                    previewIntent.putExtra("from", "result");
                    startActivityForResult(previewIntent, 17);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice to preview " + e.getMessage()));
                    previewIntent = new Intent(this, EstimatePreviewActivity.class);
                    previewIntent.putExtra("from", "result");
                    startActivityForResult(previewIntent, 17);
                }
                Analytics.getInstance().logEvent("est_result_preview_click");
                break;
            case R.id.result_custom:
                // Tapping the template button dismisses the hint bubble for this screen.
                if (templateBubble != null) {
                    templateBubble.setVisibility(View.GONE);
                }
                Analytics.getInstance().logEvent("est_result_custom");
                // The template editor receives the invoice copy, not the estimate, as JSON, and
                // starts with no data if serialization fails; request code 20 triggers the style
                // update in onActivityResult.
                Intent intent1 = new Intent(this, TemplateEditActivity.class);
                try {
                    intent1.putExtra("code_bean_json", new Gson().toJson(invoice));
                    startActivityForResult(intent1, 20);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice to custom " + e.getMessage()));
                    intent1 = new Intent(this, TemplateEditActivity.class);
                    startActivityForResult(intent1, 20);
                }
                break;
        }
    }

    /**
     * Request 17 (full preview) reloads the preview on RESULT_OK if InvoiceManager still holds an
     * estimate; request 20 (template editor) applies InvoiceManager.styleConfig on RESULT_OK when
     * it is set.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                if (InvoiceManager.getInstance().getEstimate() != null) {
                    loadPreview();
                }
            }
        } else if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                if (InvoiceManager.getInstance().styleConfig != null) {
                    Estimate estimate = InvoiceManager.getInstance().getEstimate();
                    Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                    CustomStyleConfig config = InvoiceManager.getInstance().styleConfig;
                    // estimate, overwrite
                    estimate.setBusinessTemplateId(config.id);
                    estimate.setBusinessThemeColor(config.themeColor);
                    estimate.setBusinessBackRes(config.backRes);
                    estimate.setBusinessBackAlign(config.backAlign);
                    estimate.setBusinessSignSize(config.signSize);
                    // The writes run synchronously before the re-render, so the preview uses the
                    // saved style.
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceEstimate(estimate).blockingGet();
                    // business,overwrite
                    if (business != null) {
                        business.setTemplateId(config.id);
                        business.setThemeColor(config.themeColor);
                        business.setBackRes(config.backRes);
                        business.setBackAlign(config.backAlign);
                        business.setSignSize(config.signSize);
                        InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(business).blockingGet();
                    }
                    // Re-renders with the new template now that both blocking writes have
                    // completed.
                    loadPreview();
                }
            }
        }
    }
}
