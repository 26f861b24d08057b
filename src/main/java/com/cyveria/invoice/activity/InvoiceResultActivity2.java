/*
 * Shows an invoice's summary and its rendered first page, and lets the user open preview, template
 * editing, editing, export, status change or deletion. The invoice lives in InvoiceManager and is
 * restored from the launching intent before any view reads it. initView wires the toolbar,
 * setupViews fills the summary and loadPreview posts a PreviewLoadTask onto the page container;
 * status changes and event 302 redraw through setupViews or refreshPaymentStatus, which posts a
 * PageLoadTask instead. Results from preview (17) and template editing (20) trigger a reload,
 * while isActive and pendingFiveStar decide when the rate dialog appears.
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
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.fragment.ExportDialogFragment;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.CustomStyleConfig;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;
import app.billing.VipBillingHelper;
import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventMessage;
import event.EventLogger;
import app.preferences.AppPreferences;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import app.dialog3.InvoicePageBuilder;
import app.util.ViewUtils;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class InvoiceResultActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * True from initView or onResume until onStop or onDestroy; onEvent uses it so that code 303
     * finishes only an instance that is not in the foreground.
     */
    public boolean isActive = false;
    /**
     * Raw base context captured in attachBaseContext and handed to ExportDialogFragment; set to
     * null in onDestroy.
     */
    public Context mContext;
    /**
     * Set in initView only when the stored rate-dialog count is 0, and checked by showFiveStar.
     */
    public boolean shouldShowFiveStar = false;
    /**
     * Request to show the rate dialog at the next onResume; it is set after launching preview or
     * template editing and on event 204.
     */
    public boolean pendingFiveStar = false;
    public PrintedPdfDocument mPdfDocument;

    /**
     * Holds the rendered first page. It stays null until loadPreview assigns it, which is why
     * refreshPaymentStatus and the status callback check it first.
     */
    public ViewGroup pageContainer;
    /**
     * Kept as a field so the status dialog callback can redraw the label after a change.
     */
    public TextView statusText;

    /**
     * Partly-paid row, shown only for status 3; these three views are assigned in setupViews.
     */
    public View partPaidGroup;
    public TextView partPaidText;
    public TextView partUnpaidText;

    /**
     * Hint about template editing. It is hidden when the preference says it was already shown, or
     * when the custom button is pressed.
     */
    public View templateBubble;

    public static final int RESULT_NONE = 0;

    @Override
    public final void attachBaseContext(Context base) {
        this.mContext = base;
        super.attachBaseContext(base);
    }

    @Override
    public int getResID() {
        return R.layout.activity_result_invoice2;
    }

    @Override
    public void initView(View contentView) {
        // Marked active before event 303 is posted below, so this instance does not finish itself
        // when it handles that code.
        isActive = true;
        Intent intent = getIntent();
        if (intent != null) {
            // The "from" extra picks the analytics event: "home" logs record, "new" logs new, and
            // any other value, including a missing extra, logs edit.
            String from = intent.getStringExtra("from");
            if (TextUtils.equals("home", from)) {
                Analytics.Companion.getInstance().logEvent("invoice_result_show_record");
            } else if (TextUtils.equals("new", from)) {
                Analytics.Companion.getInstance().logEvent("invoice_result_show_new");
            } else {
                Analytics.Companion.getInstance().logEvent("invoice_result_show_edit");
            }
            // Restores the invoice into InvoiceManager so that getInvoice below returns it.
            InvoiceManager.getInstance().restoreInvoiceFromIntent(intent);
        }

        Analytics.Companion.getInstance().logEvent("invoice_result_show");
        InvoiceManager.logLimitEvent("invoice_result_show");
        InvoiceManager.logGuideEvent("invoice_result_show");

        // Used without a null check: getName is called on it directly.
        Invoice invoice = InvoiceManager.getInstance().getInvoice();

        ToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(invoice.getName());
        toolbar.setToolbarRightBtn1Show(true);
        toolbar.setToolbarRightBtn1Res(R.drawable.ic_action_home);
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new InvoiceResultToolbarListener2(this));
        toolbar.setOnToolbarRight1ClickListener(new InvoiceResultHomeOnlyListener());

        toolbar.setToolbarRightBtn2Show(true);
        toolbar.setToolbarRightBtn2Res(R.drawable.ic_vip_new);
        toolbar.setOnToolbarRight2ClickListener(new Invoice2ResultRight2Listener(this));

        // On the first run pageContainer is still null, so refreshPaymentStatus inside setupViews
        // posts no page render. loadPreview then assigns the container and posts the render that
        // also hides the spinner.
        setupViews();
        loadPreview();

        templateBubble = findViewById(R.id.input_result_template_bubble);
        if (App.instance.preferences.getEditTemplateShowed()) {
            templateBubble.setVisibility(View.GONE);
        } else {
            templateBubble.setVisibility(View.VISIBLE);
        }

        // Code 303 is the one onEvent answers by finishing only when isActive is false, and this
        // instance has just set it true.
        EventLogger.post(303, null);

        // A count of 0 means the rate dialog has never appeared, so this screen may show it once.
        if (App.instance.preferences.getFivestarShowTimes() == 0) {
            shouldShowFiveStar = true;
        }
    }

    /**
     * Fills the summary from the current InvoiceManager invoice and routes every action button to
     * onClick; it is rerun on event 302 to refresh the fields.
     */
    public final void setupViews() {
        Invoice invoice = InvoiceManager.getInstance().getInvoice();

        TextView clientName = findViewById(R.id.result_client_name);

        // status
        statusText = (TextView) findViewById(R.id.result_status);

        // amount
        TextView value = (TextView) findViewById(R.id.result_value);

        // due date
        TextView date = (TextView) findViewById(R.id.result_date);

        partPaidGroup = findViewById(R.id.result_part_group);
        partPaidText = (TextView) findViewById(R.id.result_part_paid);
        partUnpaidText = (TextView) findViewById(R.id.result_part_unpaid);

        // buttons
        View customBtn = findViewById(R.id.result_custom);
        View editBtn = findViewById(R.id.result_edit);
        View exportBtn = findViewById(R.id.result_export);
        View deleteBtn = findViewById(R.id.result_delete);

        statusText.setOnClickListener(this);
        customBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        exportBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);

        InvoiceManager.showInvoiceStatus(statusText, null, invoice);

        // client
        clientName.setText(invoice.getClientName());
        // Replaces the text just set with a placeholder when the client name is null or empty.
        if (TextUtils.isEmpty(invoice.getClientName())) {
            clientName.setText(R.string.unknown_client);
        }
        // Uses mode 1 with null currency data, while refreshPaymentStatus passes the invoice's
        // currency symbol and fraction digits.
        value.setText(ViewUtils.formatAmount(1, null, invoice.getTotal()));

        // due date
        if (invoice.getBusinessDueDays() == -1) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);
            date.setText(String.format(App.instance.getResources()
                    .getString(R.string.input_invoice_info_due_pre), InvoiceManager.getInstance()
                    .formatDate(invoice.getDueDate())));
        }

        refreshPaymentStatus(invoice);
    }

    /**
     * Shows paid and unpaid amounts for status 3 and then re-renders the page. For example, a
     * total of "100" with a partly total of "40" shows 40 paid and 60 unpaid, in the invoice's
     * currency symbol and fraction digits.
     */
    public final void refreshPaymentStatus(Invoice invoice) {
        if (partPaidGroup != null) {
            if (invoice.getStatus() == 3) {
                partPaidGroup.setVisibility(View.VISIBLE);
                // Any parse or format failure is swallowed, and the row stays visible with
                // whatever text it held before.
                try {
                    double total = ViewUtils.parseDoubleSafe(invoice.getTotal());
                    double partPaid = ViewUtils.parseDoubleSafe(invoice.getPartlyTotal());

                    CurrencyData data = new CurrencyData();
                    data.fractionDigits = invoice.getBusinessFractionDigits();
                    data.currenySymbol = invoice.getBusinessCurrencySymbol();
                    data.fractionDigits = invoice.getBusinessFractionDigits();

                    partPaidText.setText(App.instance.getResources().getString(R.string.invoice_partially_paid, ViewUtils.formatAmount(1, data, ViewUtils.formatDecimal(partPaid))));
                    partUnpaidText.setText(App.instance.getResources().getString(R.string.invoice_partially_unpaid, ViewUtils.formatAmount(1, data, ViewUtils.formatDecimal(total - partPaid))));
                } catch (Exception e) {
                }
            } else {
                // INVISIBLE rather than GONE keeps the row's space in the layout.
                partPaidGroup.setVisibility(View.INVISIBLE);
            }
        }
        if (pageContainer != null) {
            // Unlike loadPreview, this posts PageLoadTask, which swaps the page without touching
            // the progress bar.
            pageContainer.post(new PageLoadTask(this, invoice));
        }
    }

    /**
     * Posting to pageContainer defers the width read until the current UI work has run, typically
     * after the container is laid out, so the page renders at its real width.
     */
    public final void loadPreview() {
        final Invoice invoice = InvoiceManager.getInstance().getInvoice();
        InvoiceManager.parseInvoiceInfo(invoice);
        final ProgressBar bar = findViewById(R.id.result_loading_bar);
        // Assigns pageContainer, which refreshPaymentStatus and the status callback test for null
        // before using it.
        pageContainer = (ViewGroup) findViewById(R.id.result_page);
        View preview = findViewById(R.id.result_preview);

        pageContainer.setOnClickListener(this);
        preview.setOnClickListener(this);

        invoice.getBusinessTemplateId();

        pageContainer.post(new PreviewLoadTask(this, invoice, bar));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 17 is the request code used to open InvoicePreviewActivity; an OK result reloads the
        // preview if an invoice is still loaded.
        if (requestCode == 17) {
            if (resultCode == RESULT_OK) {
                if (InvoiceManager.getInstance().getInvoice() != null) {
                    loadPreview();
                }
            }
        } else if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                CustomStyleConfig config = InvoiceManager.getInstance().styleConfig;
                if (config != null) {
                    Invoice invoice = InvoiceManager.getInstance().getInvoice();
                    Business business = InvoiceManager.getInstance().getPrimaryBusiness();

                    // The same five style values are written to both the invoice and the primary
                    // business, so the two records match.
                    invoice.setBusinessTemplateId(config.id);
                    invoice.setBusinessThemeColor(config.themeColor);
                    invoice.setBusinessBackRes(config.backRes);
                    invoice.setBusinessBackAlign(config.backAlign);
                    invoice.setBusinessSignSize(config.signSize);

                    business.setTemplateId(config.id);
                    business.setThemeColor(config.themeColor);
                    business.setBackRes(config.backRes);
                    business.setBackAlign(config.backAlign);
                    business.setSignSize(config.signSize);

                    // blockingGet waits for each save to finish, so both records are stored before
                    // loadPreview renders with the new template.
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(invoice).blockingGet();
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(business).blockingGet();
                    // refresh
                    loadPreview();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.getInstance().logEvent("invoice_result_back");
    }

    /**
     * 303 finishes only an inactive instance, 304 always finishes, 302 rebuilds the summary, 204
     * defers the rate dialog to the next onResume, and 104 shows it at once.
     */
    @Override
    public void onEvent(EventMessage msg) {
        if (msg.code == 303) {
            if (!isActive) {
                finish();
            }
        } else if (msg.code == 304) {
            finish();
        } else if (msg.code == 302) {
            setupViews();
        } else if (msg.code == 204) {
            pendingFiveStar = true;
        } else if (msg.code == 104) {
            // Wrapped in runOnUiThread so the dialog is created on the UI thread, whichever thread
            // delivers the event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFiveStar();
                }
            });
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cleared so that a later code 303 finishes this instance while it is stopped.
        isActive = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActive = true;

        // Shows a rate dialog requested while the screen was away. The flag is cleared first, so
        // it fires once per request.
        if (pendingFiveStar) {
            pendingFiveStar = false;
            showFiveStar();
        }
    }

    /**
     * Shows the rate dialog at most once across launches. It needs shouldShowFiveStar and a stored
     * count of 0, and it raises the count to 1 before showing, so every later call finds 1 and
     * does nothing.
     */
    public void showFiveStar() {
        if (shouldShowFiveStar) {
            int showTimes = App.instance.preferences.getFivestarShowTimes();
            if (showTimes == 0) {
                App.instance.preferences.setFivestarShowTimes(++showTimes);
                String title = App.instance.getResources().getString(R.string.five_star_dialog_title_invoice);
                DialogHelper.showRateUsDialog(InvoiceResultActivity2.this, title);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Read once for the status, custom, edit and export branches; the preview branch reads the
        // invoice again itself.
        final Invoice invoice = InvoiceManager.getInstance().getInvoice();
        switch (v.getId()) {
            // The page area and the preview button both fall through to the same preview launch.
            case R.id.result_page:
                // preview
            case R.id.result_preview:
                Invoice model = InvoiceManager.getInstance().getInvoice();
                Intent intentMe = new Intent(this, InvoicePreviewActivity.class);
                try {
                    // A null invoice is only recorded to Crashlytics; the launch still goes ahead.
                    if (model == null) {
                        IllegalStateException exception = new IllegalStateException("Invoice to preview null");
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                    // The invoice travels as JSON under code_bean_json. If serializing or
                    // launching throws, the catch starts the preview again without that extra.
                    String json = new Gson().toJson(model);
                    intentMe.putExtra("code_bean_json", json);
                    intentMe.putExtra("from", "result");
                    startActivityForResult(intentMe, 17);
                } catch (Exception e) {
                    IllegalStateException exception = new IllegalStateException("Invoice to preview " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    intentMe = new Intent(this, InvoicePreviewActivity.class);
                    intentMe.putExtra("from", "result");
                    startActivityForResult(intentMe, 17);
                }
                // Requests the rate dialog for when the user returns from the preview.
                pendingFiveStar = true;
                Analytics.Companion.getInstance().logEvent("invoice_result_preview_click");
                break;
            case R.id.result_status:
                // status
                Analytics.Companion.getInstance().logEvent("invoice_result_change_status");
                // Maps the invoice status to the dialog index: 2 becomes 1, 3 becomes 2, anything
                // else becomes 0. onStatusSelected maps back: type 1 to 2, type 2 to 3, and any
                // other type to 1.
                int curStatus = 0;
                switch (invoice.getStatus()) {
                    case 2:
                        curStatus = 1;
                        break;
                    case 3:
                        curStatus = 2;
                        break;
                    default:
                        break;
                }
                DialogHelper.showInvoiceStatusDialog(this, curStatus, invoice,
                        new DialogHelper.StatusCallback() {
                            @Override
                            public void onStatusSelected(int type, String partPaidValue) {
                                try {
                                    int newStatus;
                                    if (type == 1) {
                                        newStatus = 2;
                                    } else if (type == 2) {
                                        newStatus = 3;
                                    } else {
                                        newStatus = 1;
                                    }
                                    // Saves only when the status or the partly paid value changed;
                                    // choosing the same status and amount again does nothing.
                                    if (newStatus != invoice.getStatus() || !TextUtils.equals(invoice.getPartlyTotal(), partPaidValue)) {
                                        invoice.setStatus(newStatus);
                                        // Only status 3 keeps a partly paid value, and an empty
                                        // entry is stored as null.
                                        if (invoice.getStatus() == 3) {
                                            // part paid value
                                            if (!TextUtils.isEmpty(partPaidValue)) {
                                                invoice.setPartlyTotal(partPaidValue);
                                            } else {
                                                invoice.setPartlyTotal(null);
                                            }
                                        } else {
                                            invoice.setPartlyTotal(null);
                                        }
                                        InvoiceManager.showInvoiceStatus(statusText, null, invoice);
                                        InvoiceManager.getInstance().saveInvoice(invoice);
                                        // Updates the status label inside the rendered page
                                        // directly, if the page has one, before
                                        // refreshPaymentStatus re-renders the page.
                                        if (pageContainer != null) {
                                            View pay = pageContainer.findViewById(R.id.page_pay);
                                            if (pay != null) {
                                                InvoicePageBuilder.applyStatusLabel((TextView) pay, invoice);
                                            }
                                        }

                                        refreshPaymentStatus(invoice);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                break;
            case R.id.result_custom:
                // This hides the bubble only for the current screen; the preference is not changed
                // here.
                if (templateBubble != null) {
                    templateBubble.setVisibility(View.GONE);
                }
                Analytics.Companion.getInstance().logEvent("invoice_result_custom");
                Intent intent = new Intent(this, TemplateEditActivity.class);

                try {
                    if (invoice == null) {
                        IllegalStateException exception = new IllegalStateException("Invoice to custom null");
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                    String json = new Gson().toJson(invoice);
                    intent.putExtra("code_bean_json", json);
                    startActivityForResult(intent, 20);
                    // Unlike the preview path, the rate request is set only when this first launch
                    // succeeds, not in the catch.
                    pendingFiveStar = true;
                } catch (Exception e) {
                    IllegalStateException exception = new IllegalStateException("Invoice to custom " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    intent = new Intent(this, TemplateEditActivity.class);
                    startActivityForResult(intent, 20);
                }
                break;
            case R.id.result_edit:
                boolean isPro = App.instance.isVip();

                AppPreferences preferences = App.instance.preferences;
                long overtimeTimestamp = preferences.getInvoiceOvertime();
                // Non-VIP users go to billing instead of the editor when a non-zero overtime
                // timestamp is stored and the invoice was created after it. For example, with
                // overtime 1000, create time 2000 opens billing and create time 500 opens the
                // editor.
                if (!isPro && overtimeTimestamp != 0 && invoice.getCreateTime() > overtimeTimestamp) {
                    // overtime
                    VipBillingHelper.startVipBilling(3, this, null);
                } else {
                    Intent me = new Intent(this, InvoiceInputActivity.class);
                    // Started without a request code, so onActivityResult receives nothing from
                    // the editor.
                    startActivity(me);
                }
                break;
            case R.id.result_export:
                if (invoice != null) {
                    // Export needs both the invoice and mContext, and mContext becomes null after
                    // onDestroy.
                    new ExportDialogFragment(mContext, invoice).show(this);
                }
                break;
            case R.id.result_delete:
                // delete item
                Analytics.Companion.getInstance().logEvent("invoice_result_delete");
                // The delete action is attached to the positive button through
                // DialogConfirmListener; the cancel button gets no listener.
                InvoiceResultDeleteCallback builder = new InvoiceResultDeleteCallback();
                DialogBuilder.Builder builder2 = new DialogBuilder.Builder(this);
                builder2.setTitle(R.string.delete_items_title, null);
                builder2.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(builder));
                builder2.setNegativeButton(R.string.global_cancel, null, null);
                builder2.dialog.build();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Drops the stored base context so the finished activity no longer holds it.
        mContext = null;
    }
}
