/*
 * Runs the invoice editing screen: it takes the invoice held by the InvoiceManager singleton, or
 * builds one from the primary business, and binds its header, parties, currency, discount,
 * signature and language. It also rebuilds five lists (items, terms, payments, taxes, attachments)
 * from the JSON strings stored on the invoice. Each section tap either opens a dialog whose
 * callback edits currentInvoice directly, or starts an editor screen with startActivityForResult;
 * editors and this screen pass values through slots on the manager, which onActivityResult reads
 * back by request code. After each change the handlers update the local list, write it to the
 * invoice as JSON, call recalculateTotals when amounts can change, and then call updateInvoice,
 * which points the manager at currentInvoice, saves it and syncs invoice naming onto the primary
 * business. Saving a status-0 invoice moves it to status 1 and opens a result screen, and pressing
 * back on a status-0 invoice first asks whether to leave.
 */
package com.cyveria.invoice.activity.input;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.InvoiceSaveTask;
import com.cyveria.invoice.activity.InvoicePreviewActivity;
import com.cyveria.invoice.activity.InvoiceResultActivity;
import com.cyveria.invoice.activity.InvoiceResultActivity2;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Attachment;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.CustomStyleConfig;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.Payment;
import com.cyveria.invoice.model.Signature;
import com.cyveria.invoice.model.Tax;
import com.cyveria.invoice.model.Terms;
import com.cyveria.invoice.view.ToolbarView;

import app.adapter.AttachmentListAdapter;
import app.adapter.ItemsInputAdapter;
import app.adapter.PaymentListAdapter;
import app.adapter.TaxListAdapter;
import app.adapter.TermsListAdapter;
import analytics.Analytics;
import app.config.FeatureFlags;
import app.touch.ItemTouchCallback;
import app.constants.AppConstants;
import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventMessage;
import app.util.ViewUtils;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;
import permission.PermissionRequester;
import event.EventLogger;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogHelper;
import app.dialog3.LanguageManager;
import app.dialog3.PermissionSelector;
import app.dialog3.ShareUtils;
import app.dialog3.DialogConfirmListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Screen state lives in public fields: the bound views, one adapter per list, the five raw lists,
 * and counters that the save branch reports.
 */
public class InvoiceInputActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    public TextView poText;
    public View businessEmptyView;
    public TextView businessNameText;
    public TextView businessAddress1Text;
    public TextView businessAddress2Text;
    public View clientEmptyView;
    public TextView clientNameText;
    public TextView clientAddress1Text;
    public TextView clientAddress2Text;
    public TextView itemsCountText;
    public TextView subtotalText;
    public TextView totalText;
    public TextView discountLabelText;
    public TextView discountTotalText;
    public TextView taxTotalText;
    public TextView shippingLabelText;
    public TextView shippingTotalText;
    public TextView currencyText;
    public TextView languageText;
    public View signatureEmptyView;
    public ImageView signatureImage;
    public RecyclerView itemsRecycler;
    public RecyclerView termsRecycler;
    public RecyclerView paymentsRecycler;
    public RecyclerView taxesRecycler;
    public RecyclerView attachmentsRecycler;
    public ItemsInputAdapter itemsAdapter;
    public TermsListAdapter termsAdapter;
    public PaymentListAdapter paymentsAdapter;
    public TaxListAdapter taxesAdapter;
    public AttachmentListAdapter attachmentsAdapter;
    /**
     * The invoice being edited. Result handlers swap in the manager's invoice when one is set, and
     * updateInvoice stores this reference back into the manager, so after either step both refer
     * to the same object.
     */
    public Invoice currentInvoice;
    public TextView nameText;
    public TextView dateText;
    public TextView dueDateText;
    /**
     * Raw lists holding, in field order, Items, Terms, Payment, Tax and Attachment objects; code
     * casts entries on read. These same list objects are given to the adapters, and both the
     * totals and the JSON written back to the invoice are built from them.
     */
    public final ArrayList items = new ArrayList();
    public final ArrayList terms = new ArrayList();
    public final ArrayList payments = new ArrayList();
    public final ArrayList taxes = new ArrayList();
    public final ArrayList attachments = new ArrayList();
    /**
     * Create time of the primary business; initView stores it as the business id of an invoice it
     * builds from scratch.
     */
    public long businessCreateTime = 0L;
    /**
     * Cache-file uri handed to the camera as EXTRA_OUTPUT. With that extra set, the capture result
     * need not carry the uri, so result 160 reads this field instead.
     */
    public Uri photoUri = null;
    /**
     * Last action chosen in the attachment dialog, -1 before any choice; result 160 only uploads
     * the photo while this equals cameraMode.
     */
    public int pendingMode = -1;
    public final int galleryMode = 2;
    public final int cameraMode = 1;
    /**
     * Nonzero only when initView ran in create mode; the save branch then reports the seconds
     * since this moment and logs the parameter event, which edit sessions skip.
     */
    public long createTime = 0L;
    /**
     * Counts preview taps during this screen's lifetime and is sent as field 2 of the parameter
     * string.
     */
    public int previewCount = 0;

    @Override
    public int getResID() {
        return R.layout.activity_input;
    }

    /**
     * Runs once to set up the screen. The order matters: mode is decided before currentInvoice can
     * be replaced, stale manager slots are cleared before any result can read them, currentInvoice
     * is made complete before the bind calls, and recalculateTotals runs last so it sees every
     * loaded list.
     */
    @Override
    public void initView(View rootView) {
        ToolbarView toolbarView = findViewById(R.id.input_invoice_toolbar);
        currentInvoice = InvoiceManager.getInstance().getInvoice();
        // Create mode means no invoice in the manager, or one with status 0, which is the status
        // the save branch turns into 1. Only this branch sets createTime.
        if (currentInvoice == null || currentInvoice.getStatus() == 0) {
            toolbarView.setToolbarTitle(R.string.create_invoice);
            Analytics.Companion.getInstance().logEvent("invoice_create_show_new");
            createTime = System.currentTimeMillis();
        } else {
            toolbarView.setToolbarTitle(R.string.edit_invoice);
            Analytics.Companion.getInstance().logEvent("invoice_create_show_edit");
        }
        toolbarView.setToolbarBackShow(true);
        toolbarView.setOnToolbarClickListener(new InvoiceInputBackClickListener(this));
        toolbarView.setToolbarRightBtn0Show(true);
        toolbarView.setToolbarRightBtn0Res(R.drawable.ic_preview);
        toolbarView.setOnToolbarRight0ClickListener(new InvoiceInputRight0Listener(this));
        View invoiceInfoView = findViewById(R.id.input_invoice_info);

        nameText = findViewById(R.id.input_invoice_name);
        dateText = findViewById(R.id.input_invoice_create_date);
        dueDateText = findViewById(R.id.input_invoice_due_date);
        poText = findViewById(R.id.input_invoice_po_name);
        // Hidden until bindHeader finds a PO on the invoice.
        poText.setVisibility(View.GONE);

        // Business Info View
        View businessInfoView = findViewById(R.id.input_invoice_business_info);
        businessEmptyView = findViewById(R.id.input_invoice_business_empty);
        businessNameText = findViewById(R.id.input_invoice_business_name);
        businessAddress1Text = findViewById(R.id.input_invoice_business_address1);
        businessAddress2Text = findViewById(R.id.input_invoice_business_address2);
        // The three business lines start hidden; bindBusinessInfo decides which ones show.
        businessNameText.setVisibility(View.GONE);
        businessAddress1Text.setVisibility(View.GONE);
        businessAddress2Text.setVisibility(View.GONE);
        // Client Info View
        View clientInfoView = findViewById(R.id.input_invoice_client_info);
        clientEmptyView = findViewById(R.id.input_invoice_client_empty);

        clientNameText = findViewById(R.id.input_invoice_client_name);
        clientAddress1Text = findViewById(R.id.input_invoice_client_address1);
        clientAddress2Text = findViewById(R.id.input_invoice_client_address2);
        clientNameText.setVisibility(View.GONE);
        clientAddress1Text.setVisibility(View.GONE);
        clientAddress2Text.setVisibility(View.GONE);
        // Items View
        itemsCountText = findViewById(R.id.input_invoice_items_count);
        View itemsContainerView = findViewById(R.id.input_invoice_items_add);

        itemsRecycler = findViewById(R.id.input_invoice_items_recycler);
        // Subtotal View
        subtotalText = findViewById(R.id.input_invoice_subtotal);

        totalText = findViewById(R.id.input_invoice_total);

        View discountContainerView = findViewById(R.id.input_invoice_discount);
        discountLabelText = findViewById(R.id.input_invoice_discount_text);
        discountTotalText = findViewById(R.id.input_invoice_discount_total);
        discountLabelText.setVisibility(View.GONE);

        View taxesContainerView = findViewById(R.id.input_invoice_tax);
        taxesRecycler = findViewById(R.id.input_invoice_taxes_recycler);

        taxTotalText = findViewById(R.id.input_invoice_tax_total);

        View shippingContainerView = findViewById(R.id.input_invoice_shipping);
        shippingLabelText = findViewById(R.id.input_invoice_shipping_text);
        shippingTotalText = findViewById(R.id.input_invoice_shipping_total);
        shippingLabelText.setVisibility(View.GONE);

        View currencyContainerView = findViewById(R.id.input_invoice_currency);
        currencyText = findViewById(R.id.input_invoice_currency_text);

        View signContainerView = findViewById(R.id.input_invoice_signature);
        signatureEmptyView = findViewById(R.id.input_invoice_signature_empty);
        signatureImage = findViewById(R.id.input_invoice_signature_iv);
        View termsContainerView = findViewById(R.id.input_invoice_terms);
        termsRecycler = findViewById(R.id.input_invoice_terms_recycler);

        View paymentContainerView = findViewById(R.id.input_invoice_payment);
        paymentsRecycler = findViewById(R.id.input_invoice_payments_recycler);


        View attachmentContainerView = findViewById(R.id.input_invoice_attachment_add);
        attachmentsRecycler = findViewById(R.id.input_invoice_attachment_recycler);

        View templateView = findViewById(R.id.input_invoice_template);
        View languageView = findViewById(R.id.input_invoice_language);
        View previewView = findViewById(R.id.input_invoice_preview);
        View saveView = findViewById(R.id.input_invoice_save);
        View feedbackView = findViewById(R.id.input_invoice_feedback);
        TextView labelText = findViewById(R.id.input_invoice_language_text);
        languageText = findViewById(R.id.input_invoice_language_import);
        labelText.setText(R.string.language);

        // Every section view shares this activity as its click listener, and onClick dispatches on
        // the view id, so a new section needs both a listener here and a branch there.
        invoiceInfoView.setOnClickListener(this);
        businessInfoView.setOnClickListener(this);
        clientInfoView.setOnClickListener(this);
        itemsContainerView.setOnClickListener(this);
        discountContainerView.setOnClickListener(this);
        taxesContainerView.setOnClickListener(this);
        shippingContainerView.setOnClickListener(this);
        currencyContainerView.setOnClickListener(this);
        signContainerView.setOnClickListener(this);
        termsContainerView.setOnClickListener(this);
        paymentContainerView.setOnClickListener(this);
        attachmentContainerView.setOnClickListener(this);
        templateView.setOnClickListener(this);
        languageView.setOnClickListener(this);
        previewView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);

        // Clears the manager's hand-off slots so that results read only values an editor left
        // during this screen's life: result 6 reads the client, results 9 and 10 the item slots,
        // and result 13 the signature.
        InvoiceManager.getInstance().setClient(null);
        InvoiceManager.getInstance().setEditClient(null);
        InvoiceManager.getInstance().setItem(null);
        InvoiceManager.getInstance().setEditItem(null);
        InvoiceManager.getInstance().setSignature(null);
        InvoiceManager.getInstance().setTaxes(null);

        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        InvoiceManager manager = InvoiceManager.getInstance();
        // Load the last saved invoice of the primary business once
        if (manager.lastInvoice == null && manager.getPrimaryBusiness() != null) {
            long businessTime = manager.getPrimaryBusiness().getCreateTime();
            // The lookup key is the business create time, the same value stored as an invoice's
            // business id. lastInvoice is also set on save, so later new invoices take their
            // defaults from the newest saved one.
            manager.lastInvoice = InvoiceRepositoryHolder.getInstance().repository.getLastInvoice(businessTime);
        }
        Invoice lastInvoice = manager.lastInvoice;

        businessCreateTime = business.getCreateTime();
        if (currentInvoice == null) {

            // No invoice in the manager: build one with a generated name, a create date at the
            // start of today, a due date from the business, carried-over sections and the business
            // style.
            currentInvoice = new Invoice();
            currentInvoice.setBusinessId(businessCreateTime);
            InvoiceManager.getInstance().generateInvoiceName(currentInvoice, business);
            currentInvoice.setCreateDate(InvoiceManager.getInstance().startOfDay(System.currentTimeMillis()));
            // Due days of -1 mean no due date, so 0 is stored, and bindHeader hides the due line
            // for 0. Otherwise, with due days 7, the due date is the start of the day that lies 7
            // × 86,400,000 ms after the create date.
            if (business.getDueDays() == -1) {
                currentInvoice.setDueDate(0);
            } else {
                currentInvoice.setDueDate(InvoiceManager.getInstance().startOfDay(currentInvoice.getCreateDate() + business.getDueDays() * 24L * 60L * 60L * 1000L));
            }
            // Signature, terms, payment and tax JSON are copied as strings from the last saved
            // invoice, so each new invoice starts with that invoice's sections.
            if (lastInvoice != null) {
                currentInvoice.setSignature(lastInvoice.getSignature());
                currentInvoice.setTermsInfo(lastInvoice.getTermsInfo());
                currentInvoice.setPaymentInfo(lastInvoice.getPaymentInfo());
                currentInvoice.setTaxInfo(lastInvoice.getTaxInfo());
            }
            // Theme color, background resource, background alignment and signature size come from
            // the business; result 20 can later change them on both the invoice and the business.
            currentInvoice.setBusinessThemeColor(business.getThemeColor());
            currentInvoice.setBusinessBackRes(business.getBackRes());
            currentInvoice.setBusinessBackAlign(business.getBackAlign());
            currentInvoice.setBusinessSignSize(business.getSignSize());
            String language = InvoiceManager.getInstance().getLanguageCode();
            currentInvoice.setLanguage(language);
            InvoiceManager.getInstance().setInvoice(currentInvoice);
            currentInvoice.copy(business);
        } else if (currentInvoice.getCreateTime() == 0) {
            InvoiceManager.getInstance().generateInvoiceName(currentInvoice, business);
            currentInvoice.setCreateDate(InvoiceManager.getInstance().startOfDay(System.currentTimeMillis()));
            if (currentInvoice.getBusinessDueDays() == -1) {
                currentInvoice.setDueDate(0);
            } else {
                currentInvoice.setDueDate(InvoiceManager.getInstance().startOfDay(currentInvoice.getCreateDate() + currentInvoice.getBusinessDueDays() * 24L * 60L * 60L * 1000L));
            }
            if (lastInvoice != null) {
                currentInvoice.setSignature(lastInvoice.getSignature());
                currentInvoice.setTermsInfo(lastInvoice.getTermsInfo());
                currentInvoice.setPaymentInfo(lastInvoice.getPaymentInfo());
                currentInvoice.setTaxInfo(lastInvoice.getTaxInfo());
            }
            currentInvoice.setBusinessThemeColor(business.getThemeColor());
            currentInvoice.setBusinessBackRes(business.getBackRes());
            currentInvoice.setBusinessBackAlign(business.getBackAlign());
            currentInvoice.setBusinessSignSize(business.getSignSize());
            InvoiceManager.getInstance().setInvoice(currentInvoice);
        }
        // Binding runs only after currentInvoice is complete, so each bind reads the final values.
        bindHeader(currentInvoice);
        bindBusinessInfo(currentInvoice);
        bindClientInfo(currentInvoice);
        bindCurrency(currentInvoice);
        // Items use their own callback object and an ItemTouchHelper built on an ItemTouchCallback
        // over the same adapter; the adapter also keeps a reference to the helper.
        itemsAdapter = new ItemsInputAdapter();
        itemsAdapter.listener = new InvoiceItemsCallback(this);
        LinearLayoutManager itemsLayoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        itemsRecycler.setNestedScrollingEnabled(false);
        itemsRecycler.setAdapter(itemsAdapter);
        itemsRecycler.setLayoutManager(itemsLayoutManager);
        ItemTouchCallback touchCallback = new ItemTouchCallback(itemsAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(touchCallback);
        mItemTouchHelper.attachToRecyclerView(itemsRecycler);
        itemsAdapter.touchHelper = mItemTouchHelper;
        try {
            // Each list is parsed from JSON with Gson inside its own try. A parse failure is
            // swallowed and leaves that list empty and its adapter unset. An empty JSON array ([])
            // parses to an empty list.
            String itemsInfo = currentInvoice.getItemsInfo();
            if (!TextUtils.isEmpty(itemsInfo)) {
                List items = new Gson().fromJson(itemsInfo, new TypeToken<List<Items>>() {
                }.getType());
                this.items.clear();
                this.items.addAll(items);
                itemsAdapter.setItems(this.items);
                // The count text is written only when item JSON exists; a fresh invoice keeps
                // whatever the layout shows.
                itemsCountText.setText("(" + this.items.size() + ")");
            }
        } catch (Exception e) {
        }
        bindDiscount(currentInvoice);
        bindSignature(currentInvoice);
        termsAdapter = new TermsListAdapter();
        LinearLayoutManager termsLayoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        termsRecycler.setNestedScrollingEnabled(false);
        termsRecycler.setAdapter(termsAdapter);
        termsRecycler.setLayoutManager(termsLayoutManager);
        // With no item animator, list changes appear without row animations.
        termsRecycler.setItemAnimator(null);
        try {
            String terms = currentInvoice.getTermsInfo();
            if (!TextUtils.isEmpty(terms)) {
                List terms_ = new Gson().fromJson(terms, new TypeToken<List<Terms>>() {
                }.getType());
                this.terms.clear();
                this.terms.addAll(terms_);
                termsAdapter.setTerms(this.terms);
            }
        } catch (Exception e) {
        }
        paymentsAdapter = new PaymentListAdapter();
        LinearLayoutManager paymentsLayoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        paymentsRecycler.setNestedScrollingEnabled(false);
        paymentsRecycler.setAdapter(paymentsAdapter);
        paymentsRecycler.setLayoutManager(paymentsLayoutManager);
        paymentsRecycler.setItemAnimator(null);
        try {
            String payments = currentInvoice.getPaymentInfo();
            if (!TextUtils.isEmpty(payments)) {
                List payments_ = new Gson().fromJson(payments, new TypeToken<List<Payment>>() {
                }.getType());
                this.payments.clear();
                this.payments.addAll(payments_);
                paymentsAdapter.setPayments(this.payments);
            }
        } catch (Exception e) {
        }
        taxesAdapter = new TaxListAdapter();
        LinearLayoutManager taxesLayoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        taxesRecycler.setNestedScrollingEnabled(false);
        taxesRecycler.setAdapter(taxesAdapter);
        taxesRecycler.setLayoutManager(taxesLayoutManager);
        taxesRecycler.setItemAnimator(null);
        try {
            String taxes = currentInvoice.getTaxInfo();
            if (!TextUtils.isEmpty(taxes)) {
                List taxes_ = new Gson().fromJson(taxes, new TypeToken<List<Tax>>() {
                }.getType());
                this.taxes.clear();
                this.taxes.addAll(taxes_);
            }
            // Move the single tax of older invoices into the tax list
            if (!TextUtils.isEmpty(currentInvoice.getTaxValue())) {
                Tax firstTax = new Tax();
                firstTax.setPercent(currentInvoice.getTaxValue());
                firstTax.setName(currentInvoice.getTaxName());
                this.taxes.add(firstTax);
                // Clearing the single-tax fields stops a later load from adding the same tax
                // again. initView does not save, so the cleared fields are passed to saveInvoice
                // only by a later updateInvoice. For example, a stored tax value of 8 becomes a
                // Tax with percent 8, appended after any listed taxes.
                currentInvoice.setTaxValue(null);
                currentInvoice.setTaxName(null);
            }
            // Unlike the other lists, the taxes adapter gets its list even when it is empty, since
            // the merge above may have added to it.
            taxesAdapter.setTaxes(this.taxes);
        } catch (Exception e) {
        }

        attachmentsAdapter = new AttachmentListAdapter();
        attachmentsAdapter.listener = new InvoiceAttachmentRemoveListener(this);

        LinearLayoutManager attachmentsLayoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        attachmentsRecycler.setNestedScrollingEnabled(false);
        attachmentsRecycler.setAdapter(attachmentsAdapter);
        attachmentsRecycler.setLayoutManager(attachmentsLayoutManager);
        attachmentsRecycler.setItemAnimator(null);

        try {
            String attachs = currentInvoice.getAttachInfo();
            if (!TextUtils.isEmpty(attachs)) {
                List attachs_ = new Gson().fromJson(attachs, new TypeToken<List<Attachment>>() {
                }.getType());
                this.attachments.clear();
                this.attachments.addAll(attachs_);
                attachmentsAdapter.setAttachments(this.attachments);
            }
        } catch (Exception e) {
        }
        bindLanguage(currentInvoice);
        // Totals are computed after all lists load; this writes the subtotal, discount, tax and
        // total strings onto the invoice but does not save it.
        recalculateTotals();
        Analytics.Companion.getInstance().logEvent("invoice_create_show");
        InvoiceManager.logLimitEvent("invoice_create_show");
        InvoiceManager.logGuideEvent("invoice_create_show");
        InvoiceManager.logHomeEvent("invoice_create_show");
        InvoiceManager.logSkipEvent("invoice_create_show");
    }

    /**
     * Fills the name, the create date and the optional lines. A due date of 0 hides the due line,
     * matching the -1 due-days rule in initView; an empty PO hides the PO line.
     */
    public final void bindHeader(Invoice invoice) {
        nameText.setText(invoice.getName());
        dateText.setText(String.format(App.instance.getResources().getString(R.string.invoice_create_date), InvoiceManager.getInstance().formatDate(invoice.getCreateDate())));
        if (invoice.getDueDate() != 0) {
            dueDateText.setVisibility(View.VISIBLE);
            dueDateText.setText(String.format(App.instance.getResources().getString(R.string.invoice_due_date), InvoiceManager.getInstance().formatDate(invoice.getDueDate())));
        } else {
            dueDateText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(invoice.getPo())) {
            poText.setVisibility(View.VISIBLE);
            poText.setText(String.format(App.instance.getResources().getString(R.string.input_invoice_po), invoice.getPo()));
        } else {
            poText.setVisibility(View.GONE);
        }
    }


    public final void bindBusinessInfo(Invoice invoice) {
        if (TextUtils.isEmpty(invoice.getBusinessName())) {
            businessEmptyView.setVisibility(View.VISIBLE);
            businessNameText.setVisibility(View.GONE);
            businessAddress1Text.setVisibility(View.GONE);
            businessAddress2Text.setVisibility(View.GONE);
        } else {
            businessEmptyView.setVisibility(View.GONE);
            businessNameText.setVisibility(View.VISIBLE);
            businessNameText.setText(invoice.getBusinessName());
            if (!TextUtils.isEmpty(invoice.getBusinessAddressLine1())) {
                businessAddress1Text.setText(invoice.getBusinessAddressLine1());
                businessAddress1Text.setVisibility(View.VISIBLE);
            } else {
                businessAddress1Text.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(invoice.getBusinessAddressLine2())) {
                if (businessAddress1Text.getVisibility() == View.GONE) {
                    businessAddress1Text.setText(invoice.getBusinessAddressLine2());
                    businessAddress1Text.setVisibility(View.VISIBLE);
                    businessAddress2Text.setVisibility(View.GONE);
                } else {
                    businessAddress2Text.setText(invoice.getBusinessAddressLine2());
                    businessAddress2Text.setVisibility(View.VISIBLE);
                }
            } else {
                businessAddress2Text.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the same layout rule as bindBusinessInfo to the client block; a null invoice also
     * shows the placeholder.
     */
    public final void bindClientInfo(Invoice invoice) {
        if (invoice == null || TextUtils.isEmpty(invoice.getClientName())) {
            clientEmptyView.setVisibility(View.VISIBLE);
            clientNameText.setVisibility(View.GONE);
            clientAddress1Text.setVisibility(View.GONE);
            clientAddress2Text.setVisibility(View.GONE);
        } else {
            clientEmptyView.setVisibility(View.GONE);
            clientNameText.setVisibility(View.VISIBLE);
            clientNameText.setText(invoice.getClientName());
            if (!TextUtils.isEmpty(invoice.getClientAddressLine1())) {
                clientAddress1Text.setText(invoice.getClientAddressLine1());
                clientAddress1Text.setVisibility(View.VISIBLE);
            } else {
                clientAddress1Text.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(invoice.getClientAddressLine2())) {
                if (clientAddress1Text.getVisibility() == View.GONE) {
                    clientAddress1Text.setText(invoice.getClientAddressLine2());
                    clientAddress1Text.setVisibility(View.VISIBLE);
                    clientAddress2Text.setVisibility(View.GONE);
                } else {
                    clientAddress2Text.setText(invoice.getClientAddressLine2());
                    clientAddress2Text.setVisibility(View.VISIBLE);
                }
            } else {
                clientAddress2Text.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the symbol alone when symbol and code are both set and equal, and otherwise the code
     * followed by the symbol: code USD with symbol $ gives "USD $".
     */
    public final void bindCurrency(Invoice invoice) {
        String currency;
        if (invoice.getBusinessCurrencySymbol() != null && invoice.getBusinessCurrencyCode() != null && TextUtils.equals(invoice.getBusinessCurrencySymbol(), invoice.getBusinessCurrencyCode())) {
            currency = invoice.getBusinessCurrencySymbol();
        } else {
            currency = invoice.getBusinessCurrencyCode() + " " + invoice.getBusinessCurrencySymbol();
        }
        currencyText.setText(currency);
    }

    /**
     * Loads the stored signature string with Glide. When the string is empty, the placeholder
     * shows and the old drawable is cleared, so a removed signature does not stay on screen.
     */
    public final void bindSignature(Invoice invoice) {
        if (!TextUtils.isEmpty(invoice.getSignature())) {
            signatureEmptyView.setVisibility(View.GONE);
            Glide.with(this).load(invoice.getSignature()).centerCrop().into(signatureImage);
        } else {
            signatureEmptyView.setVisibility(View.VISIBLE);
            signatureImage.setImageDrawable(null);
        }
    }

    /**
     * recalculateTotals treats type 1 as a fixed amount; for it the label is hidden and emptied.
     * Any other type is a percentage, and the label shows the rate in brackets. The discount
     * amount view itself is set by recalculateTotals.
     */
    public final void bindDiscount(Invoice invoice) {
        String discountText;
        if (!TextUtils.isEmpty(invoice.getDiscountValue())) {
            if (invoice.getDiscountType() == 1) {
                discountLabelText.setVisibility(View.GONE);
                discountText = "";
            } else {
                discountLabelText.setVisibility(View.VISIBLE);
                discountText = "(" + ViewUtils.formatAmount(3, null, invoice.getDiscountValue()) + ")";
            }
            discountLabelText.setText(discountText);
        } else {
            discountLabelText.setVisibility(View.GONE);
        }
    }

    /**
     * Rewrites the total views from the strings already stored on the invoice without recomputing,
     * which is enough after a currency change. A zero value leaves its view empty, and each view
     * is checked for null first.
     */
    public static void bindTotals(InvoiceInputActivity activity, Invoice invoice) {
        if (activity.subtotalText != null) {
            activity.subtotalText.setText(ViewUtils.formatAmount(1, null, invoice.getSubtotal()));
        }
        if (activity.totalText != null) {
            activity.totalText.setText(ViewUtils.formatAmount(1, null, invoice.getTotal()));
        }
        if (activity.discountTotalText != null) {
            if (!ViewUtils.isZeroValue(invoice.getDiscountTotalValue())) {
                activity.discountTotalText.setText(ViewUtils.formatAmount(2, null, invoice.getDiscountTotalValue()));
            } else {
                activity.discountTotalText.setText("");
            }
        }
        if (activity.taxTotalText != null) {
            if (!ViewUtils.isZeroValue(invoice.getTaxTotalValue())) {
                activity.taxTotalText.setText(ViewUtils.formatAmount(1, null, invoice.getTaxTotalValue()));
            } else {
                activity.taxTotalText.setText("");
            }
        }
        if (activity.shippingTotalText != null) {
            if (!ViewUtils.isZeroValue(invoice.getShippingValue())) {
                activity.shippingTotalText.setText(ViewUtils.formatAmount(1, null, invoice.getShippingValue()));
            } else {
                activity.shippingTotalText.setText("");
            }
        }
    }

    /**
     * Recomputes all amounts from the local lists and invoice fields, writes the text views, and
     * stores the subtotal, discount total, tax total and total on the invoice. The discount
     * applies to the item sum, the tax applies to the discounted amount, and shipping is added
     * untaxed at the end.
     */
    public final void recalculateTotals() {
        Invoice invoice = currentInvoice;
        // The subtotal is the sum of item amounts, skipping empty ones: items of 100 and 50 give
        // 150.
        Double subtotal = 0D;
        try {
            if (items.size() != 0) {
                for (int i = 0; i < items.size(); i++) {
                    Items item = (Items) items.get(i);
                    String amount = item.getAmount();
                    if (!TextUtils.isEmpty(amount)) {
                        subtotal += ViewUtils.parseDoubleSafe(amount);
                    }
                }
            }
        } catch (Exception e) {
        }
        String subtotalValue = ViewUtils.formatDecimal(subtotal);
        subtotalText.setText(ViewUtils.formatAmount(1, null, subtotalValue));
        // The stored subtotal is the pre-discount item sum; the local subtotal variable is then
        // reused below as the running amount.
        invoice.setSubtotal(subtotalValue);
        // Tax rates are added as plain percentages, not compounded: taxes of 10 and 5 give 15.
        Double taxTotal = 0D;
        try {
            if (taxes.size() != 0) {
                for (int i = 0; i < taxes.size(); i++) {
                    String taxPercent = ((Tax) taxes.get(i)).getPercent();
                    if (!TextUtils.isEmpty(taxPercent)) {
                        taxTotal += ViewUtils.parseDoubleSafe(taxPercent);
                    }
                }
            }
        } catch (Exception e) {
        }
        Double discount = 0D;
        try {
            if (!TextUtils.isEmpty(invoice.getDiscountValue())) {
                discount = ViewUtils.parseDoubleSafe(invoice.getDiscountValue());
            }
        } catch (Exception e) {
        }
        Double shipping = 0D;
        try {
            if (!TextUtils.isEmpty(invoice.getShippingValue())) {
                shipping = ViewUtils.parseDoubleSafe(invoice.getShippingValue());
            }
        } catch (Exception e) {
        }
        // A zero discount clears the stored discount total and its view.
        try {
            if (discount != 0) {
                Double discountValue;
                if (invoice.getDiscountType() == 1) {
                    // A fixed discount is capped at the item sum: 200 off 150 becomes 150, leaving
                    // 0. A fixed 20 off 150 leaves 130.
                    if (discount > subtotal) {
                        discount = subtotal;
                    }
                    subtotal = subtotal - discount;
                    discountValue = discount;
                } else {
                    // A percentage discount of 10 on 150 takes off 15, leaving 135.
                    discountValue = subtotal * discount / 100D;
                    subtotal = subtotal - discountValue;
                }
                String discountTotal = ViewUtils.formatDecimal(discountValue);
                invoice.setDiscountTotalValue(discountTotal);
                if (!ViewUtils.isZeroValue(discountTotal)) {
                    discountTotalText.setText(ViewUtils.formatAmount(2, null, discountTotal));
                } else {
                    discountTotalText.setText("");
                }
            } else {
                invoice.setDiscountTotalValue("");
                discountTotalText.setText("");
            }
        } catch (Exception e) {
        }
        try {
            // Tax is the summed rate applied once to the discounted amount: 15 percent of 130 is
            // 19.5, and the running amount becomes 1.15 × 130 = 149.5.
            if (taxTotal != 0) {
                Double taxValue = taxTotal / 100D * subtotal;
                subtotal = (taxTotal / 100D + 1D) * subtotal;
                String taxTotalValue = ViewUtils.formatDecimal(taxValue);
                if (!ViewUtils.isZeroValue(taxTotalValue)) {
                    taxTotalText.setText(ViewUtils.formatAmount(1, null, taxTotalValue));
                } else {
                    taxTotalText.setText("");
                }
                invoice.setTaxTotalValue(taxTotalValue);
            } else {
                taxTotalText.setText("");
                invoice.setTaxTotalValue("");
            }
        } catch (Exception e) {
        }
        try {
            // Shipping is added after tax and only shown; this method does not write a shipping
            // total back. With shipping of 10, 149.5 becomes 159.5.
            if (shipping != 0) {
                subtotal = subtotal + shipping;
                String shippingTotal = ViewUtils.formatDecimal(shipping);
                shippingTotalText.setText(ViewUtils.formatAmount(1, null, shippingTotal));
            } else {
                shippingTotalText.setText("");
            }
        } catch (Exception e) {
        }
        // The total is the running amount after discount, tax and shipping: items of 150, a fixed
        // discount of 20, taxes of 15 percent and shipping of 10 give 159.5.
        String total = ViewUtils.formatDecimal(subtotal);
        totalText.setText(ViewUtils.formatAmount(1, null, total));
        invoice.setTotal(total);
    }

    /**
     * Dispatches section taps. Editor screens use request codes 1 info, 2 business, 6 client, 9
     * new item, 11 terms, 12 payments, 19 taxes, 13 signature, 17 preview and 18 template, and
     * onActivityResult must match them. Discount, shipping, currency and language use dialogs
     * instead.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.input_invoice_info) {
            Analytics.Companion.getInstance().logEvent("invoice_create_info");
            InvoiceManager.logSkipEvent("invoice_create_info");
            Intent intent = new Intent(InvoiceInputActivity.this, InputInvoiceInfoActivity.class);
            startActivityForResult(intent, 1);
        } else if (id == R.id.input_invoice_business_info) {
            Analytics.Companion.getInstance().logEvent("invoice_create_from");
            InvoiceManager.logSkipEvent("invoice_create_from");
            Intent intent = new Intent(InvoiceInputActivity.this, InputBusinessInfoActivity.class);
            startActivityForResult(intent, 2);
        } else if (id == R.id.input_invoice_client_info) {
            Analytics.Companion.getInstance().logEvent("invoice_create_billto");
            InvoiceManager.logSkipEvent("invoice_create_billto");
            Intent intent = new Intent(InvoiceInputActivity.this, InputAddClientActivity.class);
            startActivityForResult(intent, 6);
        } else if (id == R.id.input_invoice_items_add) {
            Analytics.Companion.getInstance().logEvent("invoice_create_add_items");
            InvoiceManager.logSkipEvent("invoice_create_add_items");
            // Both item slots are cleared so that result 9 sees only an item the editor stored.
            InvoiceManager.getInstance().setItem(null);
            InvoiceManager.getInstance().setEditItem(null);
            Intent intent = new Intent(InvoiceInputActivity.this, InputAddItemsActivity.class);
            startActivityForResult(intent, 9);
        } else if (id == R.id.input_invoice_terms) {
            Analytics.Companion.getInstance().logEvent("invoice_create_terms");
            InvoiceManager.logSkipEvent("invoice_create_terms");
            // Terms, payments and taxes are handed to their editors as copies. A cancelled editor
            // therefore leaves this screen's lists untouched, and the result handler reads the
            // manager's lists back. Each editor reads and writes one of the manager's three lists:
            // terms the one named attachments, payments taxes, and taxes payments.
            ArrayList termsCopy = new ArrayList<>();
            for (int i = 0; i < terms.size(); i++) {
                Terms term = new Terms();
                term.copy((Terms) terms.get(i));
                termsCopy.add(term);
            }
            InvoiceManager.getInstance().setAttachments(termsCopy);
            Intent intent = new Intent(InvoiceInputActivity.this, InputAddTermsActivity.class);
            startActivityForResult(intent, 11);
        } else if (id == R.id.input_invoice_signature) {
            Analytics.Companion.getInstance().logEvent("invoice_create_signature");
            InvoiceManager.logSkipEvent("invoice_create_signature");
            Intent intent = new Intent(InvoiceInputActivity.this, InputAddSignatureActivity.class);
            startActivityForResult(intent, 13);
        } else if (id == R.id.input_invoice_payment) {
            Analytics.Companion.getInstance().logEvent("invoice_create_payment");
            InvoiceManager.logSkipEvent("invoice_create_payment");
            // The payment copies go into the manager's payments list, which result 12 reads back.
            ArrayList payments = new ArrayList<>();
            for (int i = 0; i < this.payments.size(); i++) {
                Payment payment = new Payment();
                payment.copy((Payment) this.payments.get(i));
                payments.add(payment);
            }
            InvoiceManager.getInstance().setPayments(payments);
            Intent intent = new Intent(InvoiceInputActivity.this, InputAddPaymentActivity.class);
            startActivityForResult(intent, 12);
        } else if (id == R.id.input_invoice_discount) {
            Analytics.Companion.getInstance().logEvent("invoice_create_discount");
            InvoiceManager.logSkipEvent("invoice_create_discount");
            Invoice invoice = currentInvoice;
            // The callback sets the type and value, rebinds the label and recomputes totals before
            // saving, so the stored totals match the new discount.
            DialogHelper.showDiscountDialog(this, invoice.getDiscountType(), invoice.getDiscountValue(), invoice.getSubtotal(), (type, value) -> {
                invoice.setDiscountValue(value);
                invoice.setDiscountType(type);
                bindDiscount(invoice);
                recalculateTotals();
                updateInvoice();
            });
        } else if (id == R.id.input_invoice_tax) {
            Analytics.Companion.getInstance().logEvent("invoice_create_tax");
            InvoiceManager.logSkipEvent("invoice_create_tax");
            // The tax copies go into the manager's taxes list, which result 19 reads back.
            ArrayList taxes = new ArrayList<>();
            for (int i = 0; i < this.taxes.size(); i++) {
                Tax tax = new Tax();
                tax.copy((Tax) this.taxes.get(i));
                taxes.add(tax);
            }
            InvoiceManager.getInstance().setTaxes(taxes);
            Intent intent = new Intent(InvoiceInputActivity.this, InputAddTaxActivity.class);
            startActivityForResult(intent, 19);
        } else if (id == R.id.input_invoice_shipping) {
            Analytics.Companion.getInstance().logEvent("invoice_create_shipping");
            InvoiceManager.logSkipEvent("invoice_create_shipping");
            Invoice invoice = currentInvoice;
            // Shipping stores the dialog text as its value; totals are recomputed before the save.
            DialogHelper.showShippingDialog(this, invoice.getShippingValue(), text -> {
                invoice.setShippingValue(text);
                recalculateTotals();
                updateInvoice();
            });
        } else if (id == R.id.input_invoice_currency) {
            Analytics.Companion.getInstance().logEvent("invoice_create_currency");
            InvoiceManager.logSkipEvent("invoice_create_currency");
            Invoice invoice = currentInvoice;
            // The dialog returns a position, as text, into the manager's currencyList. Country,
            // code, symbol and fraction digits are copied onto the invoice, the totals are redrawn
            // from stored values, and the items adapter rebinds its rows. Text that does not
            // parse, or a position out of range, is swallowed by the catch and leaves the invoice
            // unchanged.
            DialogHelper.showCurrencyDialog(this, (text) -> {
                try {
                    if (!TextUtils.isEmpty(text)) {
                        int position = Integer.parseInt(text);
                        CurrencyData currencyData = (CurrencyData) InvoiceManager.getInstance().currencyList.get(position);
                        invoice.setBusinessCountry(currencyData.country);
                        invoice.setBusinessCurrencyCode(currencyData.currenyCode);
                        invoice.setBusinessCurrencySymbol(currencyData.currenySymbol);
                        invoice.setBusinessFractionDigits(currencyData.fractionDigits);
                        bindCurrency(invoice);
                        updateInvoice();
                        bindTotals(InvoiceInputActivity.this, invoice);
                        if (itemsAdapter != null) {
                            itemsAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            });
        } else if (id == R.id.input_invoice_language) {
            Analytics.Companion.getInstance().logEvent("invoice_create_language");
            InvoiceManager.logSkipEvent("invoice_create_language");
            Invoice invoice = currentInvoice;
            // The dialog returns a position into AppConstants.emptyStrings.
            DialogHelper.showLanguageDialog(this, (text) -> {
                try {
                    if (!TextUtils.isEmpty(text)) {
                        // bindLanguage maps the stored code back to a display name through the
                        // same index, so emptyStrings and languageNames must stay parallel.
                        int position = Integer.parseInt(text);
                        String code = AppConstants.emptyStrings.get(position);
                        invoice.setLanguage(code);
                        bindLanguage(invoice);
                        updateInvoice();
                    }
                } catch (Exception e) {

                }
            });
        } else if (id == R.id.input_invoice_template) {
            Analytics.Companion.getInstance().logEvent("invoice_create_template");
            InvoiceManager.logSkipEvent("invoice_create_template");
            Invoice invoice = currentInvoice;
            Intent intent = new Intent(InvoiceInputActivity.this, InputTemplateActivity.class);
            if (invoice != null) {
                // The template screen receives the current template id under the extra "info";
                // result 18 reads the chosen id from the primary business.
                intent.putExtra("info", invoice.getBusinessTemplateId());
            }
            startActivityForResult(intent, 18);
        } else if (id == R.id.input_invoice_attachment_add) {
            Analytics.Companion.getInstance().logEvent("invoice_create_attachment");
            InvoiceManager.logSkipEvent("invoice_create_attachment");
            // The shared add-file dialog is relabelled for attachments: actions 1 to 3 become
            // gallery, camera and file, four containers are hidden, and actions 4 to 6 do nothing.
            DialogHelper.showAddFileDialog(this, new DialogHelper.AddFileListener() {
                @Override
                public void onDialogReady(View dialog, TextView textView, View addImageContainer, View addFileContainer, View addCameraContainer, View addActionContainer) {
                    ImageView action1Image = dialog.findViewById(R.id.dialog_action1_img);
                    ImageView action2Image = dialog.findViewById(R.id.dialog_action2_img);
                    ImageView action3Image = dialog.findViewById(R.id.dialog_action3_img);
                    TextView action1Text = dialog.findViewById(R.id.dialog_action1_text);
                    TextView action2Text = dialog.findViewById(R.id.dialog_action2_text);
                    TextView action3Text = dialog.findViewById(R.id.dialog_action3_text);
                    textView.setText(R.string.input_invoice_attachment);
                    action1Text.setText(R.string.file_choose_gallery);
                    action2Text.setText(R.string.file_take_photo);
                    action3Text.setText(R.string.file_file);
                    action1Image.setImageResource(R.drawable.ic_file_gallery);
                    action2Image.setImageResource(R.drawable.ic_file_take_photo);
                    action3Image.setImageResource(R.drawable.ic_file_file);
                    addImageContainer.setVisibility(View.GONE);
                    addFileContainer.setVisibility(View.GONE);
                    addCameraContainer.setVisibility(View.GONE);
                    addActionContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAction1() {
                    // Gallery: the permission request is issued first, then pendingMode is set;
                    // the pick comes back as request 161, which does not check pendingMode.
                    checkStoragePermission();
                    pendingMode = galleryMode;
                }

                @Override
                public void onAction2() {
                    // Camera: result 160 uploads only while pendingMode is cameraMode, so this
                    // assignment must stay.
                    checkCameraPermission();
                    pendingMode = cameraMode;
                }

                @Override
                public void onAction3() {
                    // File picking requests no permission here and comes back as request 163.
                    chooseFile();
                }

                @Override
                public void onAction4() {

                }

                @Override
                public void onAction5() {

                }

                @Override
                public void onAction6() {

                }
            });
        } else if (id == R.id.input_invoice_preview) {
            Analytics.Companion.getInstance().logEvent("invoice_create_preview");
            InvoiceManager.logSkipEvent("invoice_create_preview");
            // The invoice goes to the preview screen as Gson JSON under "code_bean_json"; a null
            // invoice is reported to Crashlytics, and the preview still opens. If serialising
            // throws, the preview opens without the extra. Both paths use request 17.
            Invoice invoice = currentInvoice;
            Intent intent = new Intent(InvoiceInputActivity.this, InvoicePreviewActivity.class);
            try {
                if (invoice == null) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice to preview null"));
                }
                intent.putExtra("code_bean_json", new Gson().toJson(invoice));
                startActivityForResult(intent, 17);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice to preview " + e.getMessage()));
                startActivityForResult(new Intent(InvoiceInputActivity.this, InvoicePreviewActivity.class), 17);
            }
            // Counted whether or not the JSON was attached.
            previewCount++;
        } else if (id == R.id.input_invoice_save) {
            // Save picks the result screen, marks a new invoice as saved, opens the result screen
            // with the invoice JSON and, in create-mode sessions, logs a parameter string.
            Invoice invoice = currentInvoice;
            Intent intent = new Intent(InvoiceInputActivity.this, InvoiceResultActivity.class);
            // When the feature flag reads 0 the second result screen is used, and otherwise the
            // first; the fallback below makes the same choice.
            if (FeatureFlags.getLong("RESULT0307") == 0) {
                intent = new Intent(InvoiceInputActivity.this, InvoiceResultActivity2.class);
            }
            if (invoice != null) {
                // Stored as lastInvoice so that the next invoice built in initView copies its
                // signature, terms, payments and taxes.
                InvoiceManager.getInstance().lastInvoice = invoice;
            }
            String from = "edit";
            // Status 0 becomes 1 and is saved before the result screen opens. The counter and the
            // first-create flag in preferences change only on this first save, and from is "new"
            // instead of "edit".
            if (invoice.getStatus() == 0) {
                invoice.setStatus(1);
                updateInvoice();
                if (!App.instance.preferences.getInvoiceFirstCreate()) {
                    App.instance.preferences.setInvoiceFirstCreate(true);
                }
                int invoiceTimes = App.instance.preferences.getInvoiceTimes();
                invoiceTimes++;
                App.instance.preferences.setInvoiceTimes(invoiceTimes);
                EventLogger.post(202, "invoice");
                Analytics.Companion.getInstance().logEvent("invoice_create_save_new");
                from = "new";
            } else {
                Analytics.Companion.getInstance().logEvent("invoice_create_save_edit");
            }
            // If Gson throws, the result screen still opens with from but without the invoice
            // JSON, and the error goes to Crashlytics.
            try {
                String invoiceJson = new Gson().toJson(invoice);
                intent.putExtra("from", from);
                intent.putExtra("code_bean_json", invoiceJson);
                startActivity(intent);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice to result " + e.getMessage()));
                Intent intent1 = new Intent(InvoiceInputActivity.this, InvoiceResultActivity.class);
                if (FeatureFlags.getLong("RESULT0307") == 0) {
                    intent1 = new Intent(InvoiceInputActivity.this, InvoiceResultActivity2.class);
                }
                intent1.putExtra("from", from);
                startActivity(intent1);
            }
            // Only create-mode sessions log the parameters; an edit session leaves createTime at
            // 0.
            if (createTime != 0) {
                // Whole seconds since initView: 95,400 ms gives 95.
                long useTime = (System.currentTimeMillis() - createTime) / 1000L;
                Invoice invoiceFinal = currentInvoice;
                if (invoiceFinal != null) {
                    String firstItemName = "";
                    if (items.size() > 0) {
                        firstItemName = ((Items) items.get(0)).getName();
                    }
                    // Each stored count string is sent as read, or as the text null when it is
                    // empty.
                    String taxesCount = InvoiceManager.getInstance().getStringPref("tax_count");
                    if (TextUtils.isEmpty(taxesCount)) {
                        taxesCount = "null";
                    }
                    // Sums the characters of all term contents, skipping null terms and null
                    // contents; payments below are measured the same way by their detail.
                    int termsLength = 0;
                    for (Terms term : (ArrayList<Terms>) terms) {
                        if (term != null) {
                            if (term.getContent() != null) {
                                termsLength += term.getContent().length();
                            }
                        }
                    }
                    String termsCount = InvoiceManager.getInstance().getStringPref("terms_count");
                    if (TextUtils.isEmpty(termsCount)) {
                        termsCount = "null";
                    }
                    int paymentsLength = 0;
                    for (Payment payment : (ArrayList<Payment>) payments) {
                        if (payment != null) {
                            if (payment.getDetail() != null) {
                                paymentsLength += payment.getDetail().length();
                            }
                        }
                    }
                    String paymentsCount = InvoiceManager.getInstance().getStringPref("pay_count");
                    if (TextUtils.isEmpty(paymentsCount)) {
                        paymentsCount = "null";
                    }
                    int hasSign = 0;
                    if (!TextUtils.isEmpty(invoiceFinal.getSignature())) {
                        hasSign = 1;
                    }
                    String signCount = InvoiceManager.getInstance().getStringPref("signature_count");
                    if (TextUtils.isEmpty(signCount)) {
                        signCount = "null";
                    }

                    // 0 means no discount, 1 means a discount of type 0, and 2 means any other
                    // type.
                    int discountNumber = 0;
                    if (!ViewUtils.isZeroValue(invoiceFinal.getDiscountValue())) {
                        if (invoiceFinal.getDiscountType() == 0) {
                            discountNumber = 1;
                        } else {
                            discountNumber = 2;
                        }
                    }
                    // Uses the tax total stored by the last recalculateTotals.
                    int taxNumber = 0;
                    if (!ViewUtils.isZeroValue(invoiceFinal.getTaxTotalValue())) {
                        taxNumber = 1;
                    }
                    // This is 1 while shipping is zero; field 17 sends 1 minus this value, so
                    // field 17 reads 1 when shipping is set.
                    int shippingNumber = 1;
                    if (!ViewUtils.isZeroValue(invoiceFinal.getShippingValue())) {
                        shippingNumber = 0;
                    }
                    // For a new invoice, this is the counter already incremented above.
                    int opens = App.instance.preferences.getInvoiceTimes();

                    // Whole days between the start of the first-use day and the start of today:
                    // first use three days ago gives 259,200,000 ms / 86,400,000 = 3.
                    long days = (InvoiceManager.getInstance().startOfDay(System.currentTimeMillis()) - InvoiceManager.getInstance().startOfDay(App.instance.preferences.getFirstTime())) / (24L * 3600L * 1000L);
                    String language = invoiceFinal.getLanguage();
                    String sysLanguage = LanguageManager.getCurrentLocale().getLanguage().toLowerCase();
                    StringBuilder createParams = new StringBuilder();
                    // Fields are joined by #, with an empty field 0 before the first separator;
                    // the invoice language and the system language are joined by &. A session of
                    // 95 seconds with 2 previews starts "#95#2#".
                    String curr = "#" //0
                            + useTime //1
                            + "#" + previewCount //2
                            + "#" + invoiceFinal.getBusinessDueDays() //3
                            + "#" + invoiceFinal.getBusinessCurrencyCode() //4
                            + "#" + items.size() //5
                            + "#" + taxes.size() //6
                            + "#" + taxesCount //7
                            + "#" + terms.size() //8
                            + "#" + termsLength //9
                            + "#" + termsCount //10
                            + "#" + payments.size() //11
                            + "#" + paymentsLength //12
                            + "#" + paymentsCount //13
                            + "#" + attachments.size() //14
                            + "#" + discountNumber //15
                            + "#" + taxNumber //16
                            + "#" + (1 - shippingNumber) //17
                            + "#" + hasSign //18
                            + "#" + signCount //19
                            + "#" + opens + "-" + days //20
                            + "#" + invoiceFinal.getBusinessTemplateId() //21
                            + "#" + invoiceFinal.getTotal() //22
                            + "#" + firstItemName //23
                            + "#" + language //24
                            + "&" + sysLanguage;
                    // The builder starts empty, so the logged value is exactly the string built
                    // above.
                    Analytics.Companion.getInstance().logEvent("invoice_create_params", "params", createParams.append(curr).toString());
                    InvoiceManager.logHomeEvent("invoice_create_params");
                    InvoiceManager.logSkipEvent("invoice_create_params");
                }
            }
            Analytics.Companion.getInstance().logEvent("invoice_create_save");
            InvoiceManager.logSkipEvent("invoice_create_save");
        } else if (id == R.id.input_invoice_feedback) {
            Analytics.Companion.getInstance().logEvent("invoice_create_feedback");
            InvoiceManager.logSkipEvent("invoice_create_feedback");
            ShareUtils.INSTANCE.sendEmail(this, null, "Input");
        }
    }

    /**
     * Reads what each editor left on the manager, by request code, and ignores any result other
     * than RESULT_OK. Most branches adopt the manager's invoice as currentInvoice when one is set,
     * apply the change, rebind the affected section and save through updateInvoice.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Info editor: only the header depends on the fields it changes, so only the
                // header is rebound.
                Invoice invoice = InvoiceManager.getInstance().getInvoice();
                if (invoice != null) {
                    currentInvoice = invoice;
                }
                bindHeader(currentInvoice);
                updateInvoice();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Invoice invoice = InvoiceManager.getInstance().getInvoice();
                if (invoice != null) {
                    currentInvoice = invoice;
                }
                // Business editor: the primary business is saved with its event flag, and its data
                // is copied onto the invoice through copyEdit; the business block is then rebound
                // and the invoice saved.
                Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                InvoiceManager.saveBusinessWithEvent(business, true);
                currentInvoice.copyEdit(business);
                bindBusinessInfo(currentInvoice);
                updateInvoice();
                business.toString();
            }
        } else if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                Invoice invoice = InvoiceManager.getInstance().getInvoice();
                if (invoice != null) {
                    currentInvoice = invoice;
                }
                // Client editor: a non-null client is saved to the client store, copied onto the
                // invoice and bound; a null client changes nothing.
                Client client = InvoiceManager.getInstance().getClient();
                if (client != null) {
                    InvoiceManager.getInstance().saveClient(client);
                    currentInvoice.copy(client);
                    bindClientInfo(currentInvoice);
                    updateInvoice();
                }
            }
        } else if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                // New item: it is appended, the adapter and count are updated, totals are
                // recomputed, and the whole list is stored on the invoice as JSON.
                Items item = InvoiceManager.getInstance().getItem();
                if (item != null) {
                    items.add(item);
                    if (itemsAdapter != null) {
                        itemsAdapter.setItems(items);
                        itemsCountText.setText("(" + items.size() + ")");
                    }
                    recalculateTotals();
                    String result = new Gson().toJson(items);
                    currentInvoice.setItemsInfo(result);
                    updateInvoice();
                }
            }
        } else if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // Item editor: both slots are read and then cleared. With an edit item set, the
                // list is left as it is and only the adapter rebinds; otherwise the item in the
                // item slot is removed from the list. Either way, totals and the items JSON are
                // rebuilt.
                Items editItem = InvoiceManager.getInstance().getEditItem();
                Items item = InvoiceManager.getInstance().getItem();
                InvoiceManager.getInstance().setItem(null);
                InvoiceManager.getInstance().setEditItem(null);
                if (editItem != null) {
                    if (itemsAdapter != null) {
                        itemsAdapter.notifyDataSetChanged();
                    }
                } else {
                    items.remove(item);
                    if (itemsAdapter != null) {
                        itemsAdapter.setItems(items);
                        itemsCountText.setText("(" + items.size() + ")");
                    }
                }
                recalculateTotals();
                String result = new Gson().toJson(items);
                currentInvoice.setItemsInfo(result);
                updateInvoice();
            }
        } else if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                // The local list is replaced by the manager list. A non-empty result is also saved
                // as the stored terms, while an empty one clears the list and stores the JSON [].
                ArrayList terms_ = InvoiceManager.getInstance().attachments;
                terms.clear();
                if (terms_.size() != 0) {
                    InvoiceManager.getInstance().saveTerms(terms_);
                    terms.addAll(terms_);
                }
                if (termsAdapter != null) {
                    termsAdapter.setTerms(terms);
                }
                String termsJson = new Gson().toJson(terms);
                currentInvoice.setTermsInfo(termsJson);
                updateInvoice();
            }
        } else if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                // Payments are replaced the same way from the manager's payments list.
                ArrayList payments_ = InvoiceManager.getInstance().payments;
                payments.clear();
                if (payments_.size() != 0) {
                    InvoiceManager.getInstance().savePayments(payments_);
                    payments.addAll(payments_);
                }
                if (paymentsAdapter != null) {
                    paymentsAdapter.setPayments(payments);
                }
                String paymentsJson = new Gson().toJson(payments);
                currentInvoice.setPaymentInfo(paymentsJson);
                updateInvoice();
            }
        } else if (requestCode == 19) {
            if (resultCode == Activity.RESULT_OK) {
                // Taxes are replaced the same way from the manager's taxes list, and totals are
                // recomputed because the tax rates changed.
                ArrayList taxes_ = InvoiceManager.getInstance().taxes;
                taxes.clear();
                if (taxes_.size() != 0) {
                    InvoiceManager.getInstance().saveTaxes(taxes_);
                    taxes.addAll(taxes_);
                }
                if (taxesAdapter != null) {
                    taxesAdapter.setTaxes(taxes);
                }
                recalculateTotals();
                String taxesJson = new Gson().toJson(taxes);
                currentInvoice.setTaxInfo(taxesJson);
                updateInvoice();
            }
        } else if (requestCode == 13) {
            if (resultCode == Activity.RESULT_OK) {
                // Signature: a returned signature is saved and its uri stored on the invoice; a
                // RESULT_OK with no signature removes the invoice's signature.
                Signature signature = InvoiceManager.getInstance().getSignature();
                if (signature != null) {
                    InvoiceManager.getInstance().saveSignature(signature);
                    currentInvoice.setSignature(signature.getUri());
                    bindSignature(currentInvoice);
                } else {
                    currentInvoice.setSignature(null);
                    bindSignature(currentInvoice);
                }
                updateInvoice();
            }
        } else if (requestCode == 160) {
            if (resultCode == Activity.RESULT_OK) {
                // Camera: the photo is in the file behind photoUri, and AttachmentUploadTask runs
                // on the app executor.
                Uri uri = photoUri;
                if (uri != null && pendingMode == cameraMode) {
                    Runnable moveTask = new AttachmentUploadTask(this, uri);
                    App.instance.executor.execute(moveTask);
                }
            }
        } else if (requestCode == 161) {
            if (resultCode == Activity.RESULT_OK && data.getData() != null) {
                // Gallery pick: the returned content uri goes to the same upload task.
                Uri selectedFileUri = data.getData();
                Runnable moveTask = new AttachmentUploadTask(this, selectedFileUri);
                App.instance.executor.execute(moveTask);
            }
        } else if (requestCode == 163) {
            // A picked file (chooseFile) is added the same way as a gallery pick.
            if (resultCode == Activity.RESULT_OK && data.getData() != null) {
                App.instance.executor.execute(new AttachmentUploadTask(this, data.getData()));
            }
        } else if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                // The preview may hand back a changed invoice through the manager; it is adopted
                // and saved.
                Invoice invoice = InvoiceManager.getInstance().getInvoice();
                if (invoice != null) {
                    currentInvoice = invoice;
                    updateInvoice();
                }
            }
        } else if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK) {
                // Template: the invoice takes the template id from the primary business, then
                // resetCustomStyleConfig is called before the rebind and the save.
                Invoice invoice = InvoiceManager.getInstance().getInvoice();
                if (invoice != null) {
                    currentInvoice = invoice;
                }
                Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                currentInvoice.setBusinessTemplateId(business.getTemplateId());
                currentInvoice.resetCustomStyleConfig();
                bindBusinessInfo(currentInvoice);
                updateInvoice();
                business.getTemplateId();
            }
        } else if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                // Style config: its id, theme color, background resource, background alignment and
                // signature size are written onto both the invoice and the primary business. The
                // invoice is saved, and the business is written through the repository, with
                // blockingGet waiting on this thread until that write finishes.
                CustomStyleConfig styleConfig = InvoiceManager.getInstance().styleConfig;
                if (styleConfig != null) {
                    Invoice invoice = InvoiceManager.getInstance().getInvoice();
                    Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                    if (invoice != null) {
                        currentInvoice = invoice;
                    }
                    currentInvoice.setBusinessTemplateId(styleConfig.id);
                    currentInvoice.setBusinessThemeColor(styleConfig.themeColor);
                    currentInvoice.setBusinessBackRes(styleConfig.backRes);
                    currentInvoice.setBusinessBackAlign(styleConfig.backAlign);
                    currentInvoice.setBusinessSignSize(styleConfig.signSize);
                    business.setTemplateId(styleConfig.id);
                    business.setThemeColor(styleConfig.themeColor);
                    business.setBackRes(styleConfig.backRes);
                    business.setBackAlign(styleConfig.backAlign);
                    business.setSignSize(styleConfig.signSize);
                    updateInvoice();
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(business).blockingGet();
                }
            }
        }
    }

    /**
     * Asks for the camera permission. On grant, it creates a uniquely named cache file from a
     * random UUID plus the current time, exposes it through FileProvider and starts the capture
     * with request 160. Denial does nothing.
     */
    public void checkCameraPermission() {
        PermissionRequester.request(this, new String[]{Manifest.permission.CAMERA}, new PermissionRequester.Callback() {
            @Override
            public final void onGranted() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                photoUri = FileProvider.getUriForFile(InvoiceInputActivity.this, "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider", new File(getCacheDir(),
                        UUID.randomUUID().toString() + System.currentTimeMillis()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                try {
                    // If no app handles the capture intent, the start throws and an error dialog
                    // shows instead.
                    startActivityForResult(intent, 160);
                } catch (Exception e) {
                    DialogBuilder.Builder builder = new DialogBuilder.Builder(InvoiceInputActivity.this);
                    builder.setTitle(R.string.app_name, null);
                    builder.setMessage(R.string.msg_intent_failed);
                    builder.setPositiveButton(android.R.string.ok, null, true, null);
                    builder.dialog.build();
                }
            }

            @Override
            public final void onDenied() {
            }

            @Override
            public final void onPermanentlyDenied() {
            }
        });
    }

    /**
     * Asks for one of the two permission sets chosen by PermissionSelector, image media or
     * external storage, and opens the gallery on grant; denial does nothing.
     */
    public void checkStoragePermission() {
        PermissionRequester.request(this,
                PermissionSelector.pickPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}), new PermissionRequester.Callback() {
                    @Override
                    public final void onGranted() {
                        chooseGallery();
                    }

                    @Override
                    public final void onDenied() {
                    }

                    @Override
                    public final void onPermanentlyDenied() {
                    }
                });
    }


    /**
     * Copies the invoice's name prefix, suffix and table name onto the business, and saves it,
     * when any of the three differs. TextUtils.equals counts two nulls as equal, so null on both
     * sides causes no write.
     */
    public void checkInvoiceName(Invoice invoice, Business business) {
        if (!(TextUtils.equals(business.getInvoicePrefix(), invoice.getNamePrefix()) && TextUtils.equals(business.getInvoiceSuffix(), invoice.getNameSuffix()) && TextUtils.equals(business.getInvoiceName(), invoice.getBusinessTableName()))) {
            business.setInvoicePrefix(invoice.getNamePrefix());
            business.setInvoiceSuffix(invoice.getNameSuffix());
            business.setInvoiceName(invoice.getBusinessTableName());

            InvoiceManager.getInstance().saveBusiness(business);
        }
    }

    /**
     * Called after every change: points the manager at currentInvoice, saves it, then copies any
     * changed naming onto the primary business.
     */
    public void updateInvoice() {
        Invoice invoice = currentInvoice;
        InvoiceManager.getInstance().setInvoice(invoice);
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        InvoiceManager.getInstance().saveInvoice(invoice);
        checkInvoiceName(invoice, business);
    }

    /**
     * Event code 304 closes this screen; other codes are ignored.
     */
    @Override
    public void onEvent(EventMessage event) {
        if (event.code == 304) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Opens a picker for any openable file of any MIME type; the pick returns as request 163.
     */
    public void chooseFile() {
        Intent filesIntent = new Intent(Intent.ACTION_GET_CONTENT);
        filesIntent.addCategory(Intent.CATEGORY_OPENABLE);
        filesIntent.setType("*/*");
        startActivityForResult(filesIntent, 163);
    }

    /**
     * Tries a pick on the external images collection first. If that start throws, it retries with
     * a chooser over a typed image pick; if that finds no activity, it shows the error dialog.
     * Both tries use request 161.
     */
    public void chooseGallery() {
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 161);
        } catch (Exception e) {
            try {
                Intent pickIntent = new Intent();
                pickIntent.setAction(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(pickIntent, ""), 161);
            } catch (ActivityNotFoundException e1) {
                DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
                builder.setTitle(R.string.app_name, null);
                builder.setMessage(R.string.msg_intent_failed);
                builder.setPositiveButton(android.R.string.ok, null, true, null);
                builder.dialog.build();
            }
        }
    }

    /**
     * Logs the back press and lets it through only when allowBackPress agrees.
     */
    @Override
    public void onBackPressed() {
        Analytics.getInstance().logEvent("invoice_create_back");
        if (allowBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * A status-0 invoice shows a leave dialog and blocks the back press. Confirming saves the
     * invoice through InvoiceSaveTask on the app executor and finishes; cancelling keeps the
     * screen open. Any other status allows back at once.
     */
    public boolean allowBackPress() {
        Invoice invoice = currentInvoice;
        if (invoice.getStatus() == 0) {
            Analytics.Companion.getInstance().logEvent("invoice_create_back_reminder_show");
            DialogHelper.TextCallback leaveCallback = (text -> {
                Analytics.Companion.getInstance().logEvent("invoice_create_back_reminder_leave");
                App.instance.executor.execute(new InvoiceSaveTask(invoice));
                finish();
            });
            DialogBuilder.Builder builder = new DialogBuilder.Builder(InvoiceInputActivity.this);
            builder.setTitle(R.string.dialog_leave_save, null);
            builder.setPositiveButton(R.string.dialog_leave_ok, null, true, new DialogConfirmListener(leaveCallback));
            builder.setNegativeButton(R.string.global_cancel, null, null);
            builder.dialog.build();
            return false;
        }
        return true;
    }

    /**
     * Finds the invoice language code in emptyStrings and shows the name at the same index of
     * languageNames; a code that is not found shows the first name.
     */
    public final void bindLanguage(Invoice invoice) {
        for (int i = 0; i < AppConstants.emptyStrings.size(); i++) {
            if (TextUtils.equals(AppConstants.emptyStrings.get(i), invoice.getLanguage())) {
                String languageName = AppConstants.languageNames.get(i);
                if (languageText != null) {
                    languageText.setText(languageName);
                }
                return;
            }
        }
        languageText.setText(AppConstants.languageNames.get(0));
    }
}
