/*
 * Runs the screen that creates or edits one estimate. It takes the estimate held by
 * InvoiceManager, or builds a new one from the primary business and the last saved estimate, binds
 * its fields to views, and parses its JSON-encoded items, terms, payments, taxes and attachments
 * into in-memory lists. Each section opens either a dialog or a child activity. Child activities
 * exchange data through InvoiceManager's shared slots and report back by request code in
 * onActivityResult, which copies the result into the lists, re-encodes them as JSON on the
 * estimate and calls updateEstimate to persist it. recalculateTotals derives subtotal, discount,
 * tax and total from the lists and writes them both to the views and to the estimate. Status 0
 * marks an unsaved estimate: saving sets it to 1 and opens the result screen, and pressing back at
 * status 0 first asks whether to save.
 */
package com.cyveria.invoice.activity.input;

import android.Manifest;
import android.annotation.SuppressLint;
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

import app.adapter.AttachmentListAdapter;
import app.adapter.ItemsInputAdapter;
import app.adapter.PaymentListAdapter;
import app.adapter.TaxListAdapter;
import app.adapter.TermsListAdapter;
import analytics.Analytics;
import app.constants.AppConstants;
import app.invoice.dao.InvoiceRepositoryHolder;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import app.dialog3.PermissionSelector;
import app.dialog3.ShareUtils;
import event.EventMessage;
import permission.PermissionRequester;
import event.EventLogger;
import app.touch.ItemTouchCallback;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.App;
import com.cyveria.invoice.EstimateSaveTask;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.EstimatePreviewActivity;
import com.cyveria.invoice.activity.EstimateResultActivity;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Attachment;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.CustomStyleConfig;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.Payment;
import com.cyveria.invoice.model.Signature;
import com.cyveria.invoice.model.Tax;
import com.cyveria.invoice.model.Terms;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Views and lists are public fields because the static refreshTotals reads them through an
 * instance argument, and the toolbar, item and attachment listeners are built with this instance.
 */
public class EstimateInputActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView;
    public TextView createDateView;
    public TextView dueDateView;
    public TextView poView;
    public TextView discountContentView, discountValueView;
    public TextView shippingContentView, shippingValueView;

    /**
     * The working estimate. onActivityResult may replace it with InvoiceManager's copy after a
     * child screen returns, and every edit to it is followed by updateEstimate so the stored copy
     * and InvoiceManager stay in step.
     */
    public Estimate estimate;
    public View businessAddButton;
    public TextView businessInfo1View;
    public TextView businessInfo2View;
    public TextView businessInfo3View;
    public View clientAddButton;
    public TextView clientInfo1View;
    public TextView clientInfo2View;
    public TextView clientInfo3View;
    public TextView itemsCountView;
    public RecyclerView itemsRecyclerView;
    public RecyclerView termsRecyclerView;
    public RecyclerView paymentRecyclerView;
    public RecyclerView taxRecyclerView;
    public ItemsInputAdapter itemsAdapter;
    public TermsListAdapter termsAdapter;
    public PaymentListAdapter paymentAdapter;
    public TaxListAdapter taxAdapter;
    public RecyclerView attachmentRecyclerView;
    public AttachmentListAdapter attachmentAdapter;
    public TextView subtotalView;
    public TextView totalView;
    /**
     * In-memory lists decoded from the estimate's JSON fields. They are final and are only cleared
     * and refilled in place, so the adapters and recalculateTotals always see the current
     * contents. After each change a list is re-serialized back onto the estimate.
     */
    public final ArrayList<Items> items = new ArrayList<>();
    public final ArrayList<Terms> terms = new ArrayList<>();
    public final ArrayList<Payment> payments = new ArrayList<>();
    public final ArrayList<Tax> taxes = new ArrayList<>();
    public final ArrayList<Attachment> attachments = new ArrayList<>();
    public TextView currencyUnitView;
    public TextView taxValueView;
    public View signatureAddButton;
    public ImageView signatureView;
    /**
     * Creation time of the primary business. For a new estimate it is written as the business id,
     * which ties the estimate to that business.
     */
    public long businessCreateTime = 0;

    @Override
    public int getResID() {
        return R.layout.activity_input;
    }

    @Override
    public void initView(View contentView) {
        ToolbarView toolbarView = findViewById(R.id.toolbar);
        // A null estimate from InvoiceManager means a brand-new estimate is built below. A
        // non-null one is either resumed or edited.
        estimate = InvoiceManager.getInstance().getEstimate();
        // A non-zero status means the estimate was saved before, so it opens in edit mode. Only
        // the new-estimate path sets startTime, and the save handler logs the detailed parameter
        // event only when startTime is non-zero.
        if (estimate != null && estimate.getStatus() != 0) {
            toolbarView.setToolbarTitle(R.string.estimate_edit);
            Analytics.getInstance().logEvent("est_create_show_edit");
        } else {
            toolbarView.setToolbarTitle(R.string.estimate_new);
            Analytics.getInstance().logEvent("est_create_show_new");
            startTime = System.currentTimeMillis();
        }
        toolbarView.setToolbarBackShow(true);
        toolbarView.setOnToolbarClickListener(new EstimateInputBackClickListener(this));
        toolbarView.setToolbarRightBtn0Show(true);
        toolbarView.setToolbarRightBtn0Res(R.drawable.ic_vip_new);
        toolbarView.setOnToolbarRight0ClickListener(new EstimateInputRight0Listener(this));
        View infoInputView = findViewById(R.id.input_invoice_info);
        titleView = findViewById(R.id.input_invoice_info_title);
        createDateView = findViewById(R.id.input_invoice_info_createdate);
        dueDateView = findViewById(R.id.input_invoice_info_duedate);
        poView = findViewById(R.id.input_invoice_info_po);
        // Hidden until bindInvoiceInfo finds a non-empty PO value.
        poView.setVisibility(View.GONE);

        View businessInputView = findViewById(R.id.input_invoice_business_info);
        businessAddButton = findViewById(R.id.input_invoice_business_add);
        businessInfo1View = findViewById(R.id.input_invoice_business_info1);
        businessInfo2View = findViewById(R.id.input_invoice_business_info2);
        businessInfo3View = findViewById(R.id.input_invoice_business_info3);
        businessInfo1View.setVisibility(View.GONE);
        businessInfo2View.setVisibility(View.GONE);
        businessInfo3View.setVisibility(View.GONE);

        View clientInputView = findViewById(R.id.input_invoice_client_info);
        clientAddButton = findViewById(R.id.input_invoice_client_add);
        clientInfo1View = findViewById(R.id.input_invoice_client_info1);
        clientInfo2View = findViewById(R.id.input_invoice_client_info2);
        clientInfo3View = findViewById(R.id.input_invoice_client_info3);
        clientInfo1View.setVisibility(View.GONE);
        clientInfo2View.setVisibility(View.GONE);
        clientInfo3View.setVisibility(View.GONE);

        itemsCountView = findViewById(R.id.input_invoice_items_count);
        View itemsAddView = findViewById(R.id.input_invoice_items_add);
        itemsRecyclerView = findViewById(R.id.input_invoice_items_recyclerview);
        subtotalView = findViewById(R.id.input_invoice_items_subtotal_count);
        totalView = findViewById(R.id.input_invoice_items_total_count);

        View discountRow = findViewById(R.id.input_invoice_discount);
        discountContentView = findViewById(R.id.input_invoice_discount_content);
        discountValueView = findViewById(R.id.input_invoice_discount_value);
        discountContentView.setVisibility(View.GONE);

        View taxRow = findViewById(R.id.input_invoice_tax);
        taxRecyclerView = findViewById(R.id.input_invoice_tax_recyclerview);
        taxValueView = findViewById(R.id.input_invoice_tax_value);

        View shippingRow = findViewById(R.id.input_invoice_shipping);
        shippingContentView = findViewById(R.id.input_invoice_shipping_content);
        shippingValueView = findViewById(R.id.input_invoice_shipping_value);
        shippingContentView.setVisibility(View.GONE);

        View currencyInputView = findViewById(R.id.input_invoice_currency);
        currencyUnitView = findViewById(R.id.input_invoice_currency_unit);

        View signatureInputView = findViewById(R.id.input_invoice_signature);
        signatureAddButton = findViewById(R.id.input_invoice_signature_add);
        signatureView = findViewById(R.id.input_invoice_signature_sign);

        View termsInputView = findViewById(R.id.input_invoice_terms);
        termsRecyclerView = findViewById(R.id.input_invoice_terms_recyclerview);

        View paymentInputView = findViewById(R.id.input_invoice_payment);
        paymentRecyclerView = findViewById(R.id.input_invoice_payment_recyclerview);

        View attachmentAdd = findViewById(R.id.input_invoice_attachment_add);
        attachmentRecyclerView = findViewById(R.id.input_invoice_attachment_recyclerview);

        View feedbackView = findViewById(R.id.input_invoice_feedback);
        View previewView = findViewById(R.id.input_invoice_preview);
        View saveView = findViewById(R.id.input_invoice_save);
        View templateView = findViewById(R.id.input_invoice_template);
        View languageView = findViewById(R.id.input_invoice_language);
        TextView languageTitleView = findViewById(R.id.input_invoice_language_title);
        // this.languageView is the field that shows the chosen language name and is read by
        // bindLanguage. The local languageView declared two lines above is the clickable row and
        // is the one given the click listener below.
        this.languageView = findViewById(R.id.input_invoice_language_unit);
        languageTitleView.setText(R.string.input_estimate_language);

        infoInputView.setOnClickListener(this);
        businessInputView.setOnClickListener(this);
        clientInputView.setOnClickListener(this);
        itemsAddView.setOnClickListener(this);
        discountRow.setOnClickListener(this);
        taxRow.setOnClickListener(this);
        shippingRow.setOnClickListener(this);
        currencyInputView.setOnClickListener(this);
        signatureInputView.setOnClickListener(this);
        termsInputView.setOnClickListener(this);
        paymentInputView.setOnClickListener(this);
        attachmentAdd.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        previewView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        templateView.setOnClickListener(this);
        languageView.setOnClickListener(this);

        // Empties the InvoiceManager slots that child screens use to return a client, item,
        // signature and payments. A result handler then cannot pick up a value left over from an
        // earlier screen.
        InvoiceManager.getInstance().setClient(null);
        InvoiceManager.getInstance().setEditClient(null);
        InvoiceManager.getInstance().setItem(null);
        InvoiceManager.getInstance().setEditItem(null);
        InvoiceManager.getInstance().setSignature(null);
        InvoiceManager.getInstance().setPayments(null);

        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        InvoiceManager manager = InvoiceManager.getInstance();
        // Load the business's most recent estimate once, to prefill new estimates
        if (manager.lastEstimate == null && manager.getPrimaryBusiness() != null) {
            long createTime = manager.getPrimaryBusiness().getCreateTime();
            manager.lastEstimate = InvoiceRepositoryHolder.getInstance().repository.getLastEstimate(createTime);
        }
        final Estimate lastEstimate = manager.lastEstimate;
        // The primary business is dereferenced here without a check, so this screen relies on a
        // primary business already existing.
        businessCreateTime = business.getCreateTime();
        // New estimate: it gets a generated name, a create date at the start of today, a due date
        // from the business setting, values carried over from the last estimate, and the
        // business's style and details.
        if (estimate == null) {
            estimate = new Estimate();
            estimate.setBusinessId(businessCreateTime);
            InvoiceManager.getInstance().generateEstimateName(estimate, business);
            estimate.setCreateDate(InvoiceManager.getInstance().startOfDay(System.currentTimeMillis()));
            // A dueDays value of -1 means no due date. It is stored as 0, and bindInvoiceInfo
            // hides the due-date row when the value is 0.
            if (business.getDueDays() == -1) {
                estimate.setDueDate(0);
            } else {
                // The 24L forces long arithmetic. For example, 30 days gives 30 × 86,400,000 =
                // 2,592,000,000 ms, which would overflow a 32-bit int (maximum 2,147,483,647). The
                // sum is then snapped to the start of that day.
                long dueDays = estimate.getCreateDate() + business.getDueDays() * 24L * 60 * 60 * 1000;
                estimate.setDueDate(InvoiceManager.getInstance().startOfDay(dueDays));
            }
            // Copies the signature, terms, payment and tax JSON from the business's most recent
            // estimate, so a new estimate starts with the same entries.
            if (lastEstimate != null) {
                estimate.setSignature(lastEstimate.getSignature());
                estimate.setTermsInfo(lastEstimate.getTermsInfo());
                estimate.setPaymentInfo(lastEstimate.getPaymentInfo());
                estimate.setTaxInfo(lastEstimate.getTaxInfo());
            }
            estimate.setBusinessThemeColor(business.getThemeColor());
            estimate.setBusinessBackRes(business.getBackRes());
            estimate.setBusinessBackAlign(business.getBackAlign());
            estimate.setBusinessSignSize(business.getSignSize());
            // The language comes from InvoiceManager's current code. bindLanguage later maps that
            // code to a display name.
            String languageCode = InvoiceManager.getInstance().getLanguageCode();
            estimate.setLanguage(languageCode);
            // estimate.copy(business) runs after the explicit theme and style setters. The
            // business details it copies are what bindBusinessInfo shows.
            estimate.copy(business);
            // Publishing the new estimate to InvoiceManager lets child screens such as
            // InputEstimateInfoActivity work on the same object.
            InvoiceManager.getInstance().setEstimate(estimate);
        } else {
            // An existing estimate with createTime 0 has not been stored yet, so it gets the same
            // name, dates, carry-over and style defaults. Here the due days come from the
            // estimate's own business copy rather than the business record, and neither
            // copy(business) nor language is applied.
            if (estimate.getCreateTime() == 0) {
                InvoiceManager.getInstance().generateEstimateName(estimate, business);
                estimate.setCreateDate(InvoiceManager.getInstance().startOfDay(System.currentTimeMillis()));
                if (estimate.getBusinessDueDays() == -1) {
                    estimate.setDueDate(0);
                } else {
                    long dueDays = estimate.getCreateDate() + estimate.getBusinessDueDays() * 24L * 60 * 60 * 1000;
                    estimate.setDueDate(InvoiceManager.getInstance().startOfDay(dueDays));
                }
                if (lastEstimate != null) {
                    estimate.setSignature(lastEstimate.getSignature());
                    estimate.setTermsInfo(lastEstimate.getTermsInfo());
                    estimate.setPaymentInfo(lastEstimate.getPaymentInfo());
                    estimate.setTaxInfo(lastEstimate.getTaxInfo());
                }
                estimate.setBusinessThemeColor(business.getThemeColor());
                estimate.setBusinessBackRes(business.getBackRes());
                estimate.setBusinessBackAlign(business.getBackAlign());
                estimate.setBusinessSignSize(business.getSignSize());
                InvoiceManager.getInstance().setEstimate(estimate);
            }
        }

        // Each bind method reads only from the estimate and sets view text and visibility, so they
        // can be called again after any edit.
        bindInvoiceInfo(estimate);
        bindBusinessInfo(estimate);
        bindClientInfo(estimate);
        bindCurrency(estimate);
        itemsAdapter = new ItemsInputAdapter();
        itemsAdapter.listener = new EstimateItemsCallback(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        itemsRecyclerView.setNestedScrollingEnabled(false);
        itemsRecyclerView.setAdapter(itemsAdapter);
        itemsRecyclerView.setLayoutManager(layoutManager);
        // Attaches drag support through ItemTouchCallback and also gives the helper to the adapter
        // as touchHelper, which the adapter can use to start drags.
        ItemTouchCallback callback = new ItemTouchCallback(itemsAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(itemsRecyclerView);
        itemsAdapter.touchHelper = mItemTouchHelper;
        // Items are stored as a JSON array string. An empty string leaves the list empty, and a
        // parse failure is swallowed, leaving the items section blank instead of closing the
        // screen.
        try {
            String itemsInfo = estimate.getItemsInfo();
            if (!TextUtils.isEmpty(itemsInfo)) {
                Gson gson = new Gson();
                List<Items> listBeans = gson.fromJson(itemsInfo, new TypeToken<List<Items>>() {
                }.getType());
                items.clear();
                items.addAll(listBeans);
                itemsAdapter.setItems(items);
                // The count is shown in parentheses, for example three items give "(3)". It is set
                // again wherever items are added or removed.
                itemsCountView.setText("(" + items.size() + ")");
            }
        } catch (Exception e) {
        }

        bindDiscount(estimate);

        bindSignature(estimate);

        termsAdapter = new TermsListAdapter();
        LinearLayoutManager termsManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        termsRecyclerView.setNestedScrollingEnabled(false);
        termsRecyclerView.setAdapter(termsAdapter);
        termsRecyclerView.setLayoutManager(termsManager);
        termsRecyclerView.setItemAnimator(null);
        try {
            String terms = estimate.getTermsInfo();
            if (!TextUtils.isEmpty(terms)) {
                Gson gson = new Gson();
                List<Terms> listBeans = gson.fromJson(terms, new TypeToken<List<Terms>>() {
                }.getType());
                this.terms.clear();
                this.terms.addAll(listBeans);
                termsAdapter.setTerms(this.terms);
            }
        } catch (Exception e) {
        }

        paymentAdapter = new PaymentListAdapter();
        LinearLayoutManager paymentManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        paymentRecyclerView.setNestedScrollingEnabled(false);
        paymentRecyclerView.setAdapter(paymentAdapter);
        paymentRecyclerView.setLayoutManager(paymentManager);
        paymentRecyclerView.setItemAnimator(null);
        try {
            String paymentStr = estimate.getPaymentInfo();
            if (!TextUtils.isEmpty(paymentStr)) {
                Gson gson = new Gson();
                List<Payment> listBeans = gson.fromJson(paymentStr, new TypeToken<List<Payment>>() {
                }.getType());
                payments.clear();
                payments.addAll(listBeans);
                paymentAdapter.setPayments(payments);
            }
        } catch (Exception e) {
        }

        taxAdapter = new TaxListAdapter();
        LinearLayoutManager taxManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        taxRecyclerView.setNestedScrollingEnabled(false);
        taxRecyclerView.setAdapter(taxAdapter);
        taxRecyclerView.setLayoutManager(taxManager);
        taxRecyclerView.setItemAnimator(null);
        try {
            String taxStr = estimate.getTaxInfo();
            if (!TextUtils.isEmpty(taxStr)) {
                Gson gson = new Gson();
                List<Tax> listBeans = gson.fromJson(taxStr, new TypeToken<List<Tax>>() {
                }.getType());
                taxes.clear();
                taxes.addAll(listBeans);
            }
            // A single tax kept in the estimate's taxValue and taxName fields is appended to the
            // taxes list as a Tax entry, and those fields are then nulled. Afterwards only the
            // list carries the tax, which recalculateTotals sums.
            if (!TextUtils.isEmpty(estimate.getTaxValue())) {
                Tax tax = new Tax();
                tax.setPercent(estimate.getTaxValue());
                tax.setName(estimate.getTaxName());
                taxes.add(tax);
                estimate.setTaxValue(null);
                estimate.setTaxName(null);
            }
            // Placed after the merge so that the adapter shows both the decoded taxes and any
            // folded-in single tax.
            taxAdapter.setTaxes(taxes);
        } catch (Exception e) {
        }

        attachmentAdapter = new AttachmentListAdapter();
        attachmentAdapter.listener = new EstimateAttachmentRemoveListener(this);
        LinearLayoutManager attachmentManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        attachmentRecyclerView.setNestedScrollingEnabled(false);
        attachmentRecyclerView.setAdapter(attachmentAdapter);
        attachmentRecyclerView.setLayoutManager(attachmentManager);
        attachmentRecyclerView.setItemAnimator(null);
        try {
            String attachStr = estimate.getAttachInfo();
            if (!TextUtils.isEmpty(attachStr)) {
                Gson gson = new Gson();
                List<Attachment> listBeans = gson.fromJson(attachStr, new TypeToken<List<Attachment>>() {
                }.getType());
                attachments.clear();
                attachments.addAll(listBeans);
                attachmentAdapter.setAttachments(attachments);
            }
        } catch (Exception e) {
        }
        bindLanguage(estimate);
        // Runs only after every list is filled, so the first totals shown and stored on the
        // estimate reflect the loaded items, taxes, discount and shipping.
        recalculateTotals();
        Analytics.getInstance().logEvent("est_create_show");
        InvoiceManager.getInstance().logHomeEvent("est_create_show");
    }

    @Override
    public void onEvent(EventMessage msg) {
        // An event message with code 304 closes this screen. Any other code is ignored.
        if (msg.code == 304) {
            finish();
        }
    }

    public TextView languageView;

    /**
     * AppConstants.emptyStrings and AppConstants.languageNames are read as parallel lists. The
     * index of the estimate's language code in the first list selects the display name in the
     * second. If nothing matches, the name at index 0 is shown.
     */
    public final void bindLanguage(Estimate estimate) {
        for (int i = 0; i < AppConstants.emptyStrings.size(); i++) {
            if (TextUtils.equals(AppConstants.emptyStrings.get(i), estimate.getLanguage())) {
                String language = AppConstants.languageNames.get(i);
                if (languageView != null) {
                    languageView.setText(language);
                }
                return;
            }
        }
        languageView.setText(AppConstants.languageNames.get(0));
    }

    @Override
    public void onClick(View view) {
        // Dispatches each section's click. Child activities are started for a result with a
        // request code that onActivityResult matches: 1 info, 2 business, 6 client, 9 new item, 11
        // terms, 12 payments, 13 signature, 17 preview, 18 template, 19 tax. Currency, language,
        // discount and shipping are edited in dialogs instead.
        switch (view.getId()) {
            case R.id.input_invoice_info:
                startActivityForResult(new Intent(this, InputEstimateInfoActivity.class), 1);
                break;
            case R.id.input_invoice_business_info:
                startActivityForResult(new Intent(this, InputBusinessInfoActivity.class), 2);
                break;
            case R.id.input_invoice_client_info:
                startActivityForResult(new Intent(this, InputAddClientActivity.class), 6);
                break;
            case R.id.input_invoice_items_add:
                // Both item slots are cleared before the add screen opens. When request 9 returns,
                // any item found in the slot must therefore have come from this add.
                InvoiceManager.getInstance().setItem(null);
                InvoiceManager.getInstance().setEditItem(null);
                startActivityForResult(new Intent(this, InputAddItemsActivity.class), 9);
                break;
            case R.id.input_invoice_payment:
                // Each payment is copied into a fresh object and the copies are handed to the
                // payment editor through InvoiceManager. This screen's payments list is replaced
                // only when request 12 returns RESULT_OK.
                ArrayList<Payment> paymentsClone = new ArrayList<>();
                for (int i = 0; i < payments.size(); i++) {
                    Payment payment = new Payment();
                    payment.copy(payments.get(i));
                    paymentsClone.add(payment);
                }
                InvoiceManager.getInstance().setPayments(paymentsClone);
                startActivityForResult(new Intent(this, InputAddPaymentActivity.class), 12);
                break;
            case R.id.input_invoice_currency:
                final Estimate current = estimate;
                DialogHelper.showCurrencyDialog(this, new DialogHelper.TextCallback() {
                    @Override
                    public void onTextConfirmed(String text) {
                        try {
                            if (!TextUtils.isEmpty(text)) {
                                // The dialog returns the selected row as text. It is parsed as an
                                // index into InvoiceManager.currencyList. Empty text or a bad
                                // index ends in the swallowed catch, leaving the currency
                                // unchanged.
                                int index = Integer.parseInt(text);
                                CurrencyData currencyData = InvoiceManager.getInstance().currencyList.get(index);
                                current.setBusinessCountry(currencyData.country);
                                current.setBusinessCurrencyCode(currencyData.currenyCode);
                                current.setBusinessCurrencySymbol(currencyData.currenySymbol);
                                current.setBusinessFractionDigits(currencyData.fractionDigits);
                                bindCurrency(current);
                                // updateEstimate persists the new currency fields. refreshTotals
                                // then only reformats the totals already stored on the estimate,
                                // and the items adapter is redrawn so its amounts pick up the new
                                // currency.
                                updateEstimate();
                                refreshTotals(EstimateInputActivity.this, current);
                                if (itemsAdapter != null) {
                                    itemsAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            case R.id.input_invoice_language:
                final Estimate currentLanguage = estimate;
                DialogHelper.showLanguageDialog(this, new DialogHelper.TextCallback() {
                    @Override
                    public void onTextConfirmed(String text) {
                        try {
                            if (!TextUtils.isEmpty(text)) {
                                // The returned text is an index into AppConstants.emptyStrings.
                                int index = Integer.parseInt(text);
                                String language = AppConstants.emptyStrings.get(index);
                                currentLanguage.setLanguage(language);
                                bindLanguage(currentLanguage);
                                updateEstimate();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            case R.id.input_invoice_discount:
                // The dialog receives the current discount type, value and subtotal. On confirm
                // the discount is re-bound, the totals are recomputed so discountTotalValue and
                // total are updated, and only then is the estimate persisted.
                final Estimate discountEstimate = estimate;
                DialogHelper.showDiscountDialog(this, estimate.getDiscountType(), estimate.getDiscountValue(), estimate.getSubtotal(), new DialogHelper.DiscountCallback() {
                    @Override
                    public void onDiscountSelected(int discountType, String discountValue) {
                        discountEstimate.setDiscountValue(discountValue);
                        discountEstimate.setDiscountType(discountType);
                        bindDiscount(discountEstimate);
                        recalculateTotals();
                        updateEstimate();
                    }
                });
                break;
            case R.id.input_invoice_shipping:
                final Estimate shippingEstimate = estimate;
                DialogHelper.showShippingDialog(this, estimate.getShippingValue(), new DialogHelper.TextCallback() {
                    @Override
                    public void onTextConfirmed(String text) {
                        // Shipping text is stored as entered. recalculateTotals parses it with
                        // parseDoubleSafe and adds it to the total.
                        shippingEstimate.setShippingValue(text);
                        recalculateTotals();
                        updateEstimate();
                    }
                });
                break;
            case R.id.input_invoice_signature:
                startActivityForResult(new Intent(this, InputAddSignatureActivity.class), 13);
                break;
            case R.id.input_invoice_terms:
                ArrayList<Terms> termsClone = new ArrayList<>();
                for (int i = 0; i < terms.size(); i++) {
                    Terms term = new Terms();
                    term.copy(terms.get(i));
                    termsClone.add(term);
                }
                // Terms are handed to the terms editor through InvoiceManager's setAttachments
                // slot, and request 11 reads them back from InvoiceManager.attachments. Both sides
                // must keep using that same slot.
                InvoiceManager.getInstance().setAttachments(termsClone);
                startActivityForResult(new Intent(this, InputAddTermsActivity.class), 11);
                break;
            case R.id.input_invoice_tax:
                ArrayList<Tax> taxClone = new ArrayList<>();
                for (int i = 0; i < taxes.size(); i++) {
                    Tax tax = new Tax();
                    tax.copy(taxes.get(i));
                    taxClone.add(tax);
                }
                // Same copy-and-hand-off pattern as payments. Request 19 reads the edited list
                // back from InvoiceManager.taxes.
                InvoiceManager.getInstance().setTaxes(taxClone);
                startActivityForResult(new Intent(this, InputAddTaxActivity.class), 19);
                break;
            case R.id.input_invoice_template:
                final Estimate templateEstimate = estimate;
                Intent templateIntent = new Intent(this, InputTemplateActivity.class);
                if (templateEstimate != null) {
                    // The current template id is passed as the "info" extra so the template screen
                    // can start from it.
                    templateIntent.putExtra("info", templateEstimate.getBusinessTemplateId());
                }
                startActivityForResult(templateIntent, 18);
                break;
            case R.id.input_invoice_feedback:
                ShareUtils.INSTANCE.sendEmail(this, null, "Input");
                break;
            case R.id.input_invoice_save:
                final Estimate saveEstimate = estimate;
                Intent resultIntent = new Intent(this, EstimateResultActivity.class);
                InvoiceManager manager = InvoiceManager.getInstance();
                if (saveEstimate != null) {
                    // Remembering this estimate as lastEstimate makes the next new estimate in
                    // initView inherit its signature, terms, payments and taxes.
                    manager.lastEstimate = saveEstimate;
                }
                final String from;
                // Status 0 is an unsaved estimate. It is marked 1 and persisted, the first-create
                // flag and the creation counter in preferences are updated, and the "new" path is
                // logged. An estimate that was already saved only logs the edit.
                if (saveEstimate.getStatus() == 0) {
                    saveEstimate.setStatus(1);
                    updateEstimate();
                    if (!App.instance.preferences.getEstimateFirstCreate()) {
                        App.instance.preferences.setEstimateFirstCreate(true);
                    }
                    App.instance.preferences.setEstimateTimes(App.instance.preferences.getEstimateTimes() + 1);
                    EventLogger.post(202, "estimate");
                    Analytics.getInstance().logEvent("est_create_save_new");
                    from = "new";
                } else {
                    Analytics.getInstance().logEvent("est_create_save_edit");
                    from = "edit";
                }
                // The estimate travels to the result screen as Gson JSON under "code_bean_json",
                // with "from" set to "new" or "edit". If serialization throws, the error is
                // recorded and the result screen opens with only "from".
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(saveEstimate);
                    resultIntent.putExtra("from", from);
                    resultIntent.putExtra("code_bean_json", json);
                    startActivity(resultIntent);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Estimate to result " + e.getMessage()));
                    Intent failIntent = new Intent(this, EstimateResultActivity.class);
                    failIntent.putExtra("from", from);
                    startActivity(failIntent);
                }
                // Parameter analytics are sent only when startTime was set, that is, for an
                // estimate started as new on this screen. The duration is whole seconds since the
                // screen opened.
                if (startTime != 0) {
                    long duration = (System.currentTimeMillis() - startTime) / 1000;
                    Estimate estimateFlag = estimate;
                    if (estimateFlag != null) {
                        int termsLength = 0;
                        for (Terms terms1 : terms) {
                            if (terms1 != null && terms1.getContent() != null) {
                                termsLength = termsLength + terms1.getContent().length();
                            }
                        }
                        int paymentLength = 0;
                        for (Payment payment : payments) {
                            if (payment != null && payment.getDetail() != null) {
                                paymentLength = paymentLength + payment.getDetail().length();
                            }
                        }
                        boolean hasSignature = !TextUtils.isEmpty(estimateFlag.getSignature());
                        int hasDiscount = 0;
                        // hasDiscount is 0 for no discount, 1 when discountType is 0, and 2 for
                        // any other type.
                        if (!ViewUtils.isZeroValue(estimateFlag.getDiscountValue())) {
                            if (estimateFlag.getDiscountType() == 0) {
                                hasDiscount = 1;
                            } else {
                                hasDiscount = 2;
                            }
                        }
                        boolean hasTax = !ViewUtils.isZeroValue(estimateFlag.getTaxTotalValue());
                        boolean hasShipping = !ViewUtils.isZeroValue(estimateFlag.getShippingValue());
                        // Sixteen fields, each preceded by "#". For example a 95-second session
                        // with 2 previews starts "#95#2#" and continues with due days, currency
                        // code and the counts and lengths in this order.
                        String eventStr = "#" + duration
                                + "#" + previewCount
                                + "#" + estimateFlag.getBusinessDueDays()
                                + "#" + estimateFlag.getBusinessCurrencyCode()
                                + "#" + items.size()
                                + "#" + terms.size()
                                + "#" + termsLength
                                + "#" + payments.size()
                                + "#" + paymentLength
                                + "#" + attachments.size()
                                + "#" + hasDiscount
                                + "#" + (hasTax ? 1 : 0)
                                + "#" + (hasShipping ? 1 : 0)
                                + "#" + (hasSignature ? 1 : 0)
                                + "#" + estimateFlag.getBusinessTemplateId()
                                + "#" + estimateFlag.getTotal();
                        Analytics.getInstance().logEvent("est_create_params", "params", eventStr);
                        InvoiceManager.getInstance().logHomeEvent("est_create_params");
                    }
                }
                Analytics.getInstance().logEvent("est_create_save");
                break;
            case R.id.input_invoice_preview:
                Analytics.getInstance().logEvent("est_create_preview");
                final Estimate previewEstimate = estimate;
                Intent intent = new Intent(this, EstimatePreviewActivity.class);
                try {
                    // A null estimate is only reported. Gson's toJson(null) gives the string
                    // "null", and the preview still opens.
                    if (previewEstimate == null)
                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Estimate to preview null"));
                    Gson gson = new Gson();
                    String json = gson.toJson(previewEstimate);
                    intent.putExtra("code_bean_json", json);
                    startActivityForResult(intent, 17);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Estimate to preview " + e.getMessage()));
                    startActivityForResult(new Intent(this, EstimatePreviewActivity.class), 17);
                }
                // Counts every preview attempt, including failed serialization. The count is
                // reported in the save parameter event.
                previewCount++;
                break;
            case R.id.input_invoice_attachment_add:
                DialogHelper.showAddFileDialog(this, new DialogHelper.AddFileListener() {

                    @Override
                    public void onAction5() {
                    }

                    @Override
                    public void onAction6() {
                    }

                    @Override
                    public void onAction3() {
                    }

                    @Override
                    public void onAction4() {

                    }

                    // Only actions 1 and 2 (gallery, camera) do anything here. onDialogReady hides the
                    // layouts for actions 3 to 6.
                    @Override
                    public void onAction1() {
                        // Gallery path: asks for image read permission, and the onGranted callback
                        // opens the picker. pickSource records the choice, and request 160 checks
                        // it before using the camera URI.
                        checkStoragePermission();
                        pickSource = SOURCE_GALLERY;
                    }

                    @Override
                    public void onAction2() {
                        // Camera path: asks for camera permission, and the grant callback creates
                        // cameraImageUri and starts the capture with request code 160.
                        checkCameraPermission();
                        pickSource = SOURCE_CAMERA;
                    }

                    @Override
                    public void onDialogReady(View rootView, TextView titleView, View action1Layout, View action2Layout, View action3Layout, View action4Layout) {
                        ImageView action1Img = rootView.findViewById(R.id.dialog_action1_img);
                        ImageView action2Img = rootView.findViewById(R.id.dialog_action2_img);
                        ImageView action3Img = rootView.findViewById(R.id.dialog_action3_img);
                        TextView action1Text = rootView.findViewById(R.id.dialog_action1_text);
                        TextView action2Text = rootView.findViewById(R.id.dialog_action2_text);
                        TextView action3Text = rootView.findViewById(R.id.dialog_action3_text);

                        titleView.setText(R.string.input_invoice_attachment);
                        action1Text.setText(R.string.file_choose_gallery);
                        action2Text.setText(R.string.file_take_photo);
                        action3Text.setText(R.string.file_file);

                        action1Img.setImageResource(R.drawable.ic_file_gallery);
                        action2Img.setImageResource(R.drawable.ic_file_take_photo);
                        action3Img.setImageResource(R.drawable.ic_file_file);

                        // Each of the four layouts handed to this callback is set GONE here.
                        action1Layout.setVisibility(View.GONE);
                        action2Layout.setVisibility(View.GONE);
                        action3Layout.setVisibility(View.GONE);
                        action4Layout.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * Static, and it only reformats amounts already stored on the estimate. It does not recompute
     * them, so recalculateTotals must have run for the values to be current. Each view is
     * null-checked, and a zero discount, tax or shipping shows an empty string.
     */
    public static void refreshTotals(EstimateInputActivity activity, Estimate currentEstimate) {
        if (activity.subtotalView != null) {
            activity.subtotalView.setText(ViewUtils.formatAmount(1, null, currentEstimate.getSubtotal()));
        }
        if (activity.totalView != null) {
            activity.totalView.setText(ViewUtils.formatAmount(1, null, currentEstimate.getTotal()));
        }
        if (activity.discountValueView != null) {
            if (!ViewUtils.isZeroValue(currentEstimate.getDiscountTotalValue())) {
                activity.discountValueView.setText(ViewUtils.formatAmount(2, null, currentEstimate.getDiscountTotalValue()));
            } else {
                activity.discountValueView.setText("");
            }
        }
        if (activity.taxValueView != null) {
            if (!ViewUtils.isZeroValue(currentEstimate.getTaxTotalValue())) {
                activity.taxValueView.setText(ViewUtils.formatAmount(1, null, currentEstimate.getTaxTotalValue()));
            } else {
                activity.taxValueView.setText("");
            }
        }
        if (activity.shippingValueView != null) {
            if (!ViewUtils.isZeroValue(currentEstimate.getShippingValue())) {
                activity.shippingValueView.setText(ViewUtils.formatAmount(1, null, currentEstimate.getShippingValue()));
            } else {
                activity.shippingValueView.setText("");
            }
        }
    }

    /**
     * Shows the currency once when symbol and code are equal, otherwise code then symbol. For
     * example, code "USD" and symbol "$" give "USD $", while code and symbol both "CHF" give
     * "CHF". A null part prints as "null" in the second form.
     */
    public final void bindCurrency(Estimate estimate) {
        String content;
        if (estimate.getBusinessCurrencySymbol() != null && estimate.getBusinessCurrencyCode() != null && TextUtils.equals(estimate.getBusinessCurrencySymbol(), estimate.getBusinessCurrencyCode())) {
            content = estimate.getBusinessCurrencySymbol();
        } else {
            content = estimate.getBusinessCurrencyCode() + " " + estimate.getBusinessCurrencySymbol();
        }
        currencyUnitView.setText(content);
    }

    /**
     * Only a non-type-1 discount shows its entered value in parentheses next to the label. Type 1
     * and an empty value hide that text. The computed discount amount goes to discountValueView
     * through recalculateTotals.
     */
    public final void bindDiscount(Estimate estimate) {
        if (!TextUtils.isEmpty(estimate.getDiscountValue())) {
            String content = "";
            if (estimate.getDiscountType() == 1) {
                discountContentView.setVisibility(View.GONE);
            } else {
                discountContentView.setVisibility(View.VISIBLE);
                content = "(" + ViewUtils.formatAmount(3, null, estimate.getDiscountValue()) + ")";
            }
            discountContentView.setText(content);
        } else {
            discountContentView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty signature string is loaded by Glide as an image source and hides the add button.
     * An empty one shows the add button and clears the image.
     */
    public final void bindSignature(Estimate estimate) {
        if (!TextUtils.isEmpty(estimate.getSignature())) {
            signatureAddButton.setVisibility(View.GONE);
            Glide.with(this).load(estimate.getSignature()).centerCrop().into(signatureView);
        } else {
            signatureAddButton.setVisibility(View.VISIBLE);
            signatureView.setImageDrawable(null);
        }
    }

    /**
     * The create date is always shown. The due date is shown only when it is non-zero, and the PO
     * only when it is non-empty. Both dates pass through InvoiceManager.formatDate and are
     * inserted into resource format strings.
     */
    public final void bindInvoiceInfo(Estimate estimate) {
        titleView.setText(estimate.getName());
        createDateView.setText(String.format(App.instance.getResources().getString(R.string.input_invoice_info_create_pre), InvoiceManager.getInstance().formatDate(estimate.getCreateDate())));
        if (estimate.getDueDate() != 0) {
            dueDateView.setVisibility(View.VISIBLE);
            dueDateView.setText(String.format(App.instance.getResources().getString(R.string.input_invoice_info_due_pre), InvoiceManager.getInstance().formatDate(estimate.getDueDate())));
        } else {
            dueDateView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(estimate.getPo())) {
            poView.setVisibility(View.VISIBLE);
            poView.setText(String.format(App.instance.getResources().getString(R.string.input_invoice_info_po_pre), estimate.getPo()));
        } else {
            poView.setVisibility(View.GONE);
        }
    }

    public final void bindBusinessInfo(Estimate estimate) {
        if (TextUtils.isEmpty(estimate.getBusinessName())) {
            businessAddButton.setVisibility(View.VISIBLE);
            businessInfo1View.setVisibility(View.GONE);
            businessInfo2View.setVisibility(View.GONE);
            businessInfo3View.setVisibility(View.GONE);
        } else {
            businessAddButton.setVisibility(View.GONE);
            businessInfo1View.setVisibility(View.VISIBLE);
            businessInfo1View.setText(estimate.getBusinessName());

            if (!TextUtils.isEmpty(estimate.getBusinessAddressLine1())) {
                businessInfo2View.setText(estimate.getBusinessAddressLine1());
                businessInfo2View.setVisibility(View.VISIBLE);
            } else {
                businessInfo2View.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(estimate.getBusinessAddressLine2())) {
                if (businessInfo2View.getVisibility() == View.GONE) {
                    businessInfo2View.setText(estimate.getBusinessAddressLine2());
                    businessInfo2View.setVisibility(View.VISIBLE);
                    businessInfo3View.setVisibility(View.GONE);
                } else {
                    businessInfo3View.setText(estimate.getBusinessAddressLine2());
                    businessInfo3View.setVisibility(View.VISIBLE);
                }
            } else {
                businessInfo3View.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same layout rule as bindBusinessInfo, keyed on the client name, and it also accepts a null
     * estimate by showing the add button.
     */
    public final void bindClientInfo(Estimate estimate) {
        if (estimate != null && !TextUtils.isEmpty(estimate.getClientName())) {
            clientAddButton.setVisibility(View.GONE);
            clientInfo1View.setVisibility(View.VISIBLE);
            clientInfo1View.setText(estimate.getClientName());

            if (!TextUtils.isEmpty(estimate.getClientAddressLine1())) {
                clientInfo2View.setText(estimate.getClientAddressLine1());
                clientInfo2View.setVisibility(View.VISIBLE);
            } else {
                clientInfo2View.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(estimate.getClientAddressLine2())) {
                if (clientInfo2View.getVisibility() == View.GONE) {
                    clientInfo2View.setText(estimate.getClientAddressLine2());
                    clientInfo2View.setVisibility(View.VISIBLE);
                    clientInfo3View.setVisibility(View.GONE);
                } else {
                    clientInfo3View.setText(estimate.getClientAddressLine2());
                    clientInfo3View.setVisibility(View.VISIBLE);
                }
            } else {
                clientInfo3View.setVisibility(View.GONE);
            }
        } else {
            clientAddButton.setVisibility(View.VISIBLE);
            clientInfo1View.setVisibility(View.GONE);
            clientInfo2View.setVisibility(View.GONE);
            clientInfo3View.setVisibility(View.GONE);
        }
    }

    /**
     * Computes the totals in a fixed order: subtotal, then discount, then tax on the discounted
     * amount, then untaxed shipping. Each result is written to a view and to the estimate.
     * Example: items 100 and 50 give 150. A 10% discount (type 0) gives 135. Taxes of 5 and 3 give
     * 10.8 tax and 145.8. Shipping 4.2 gives a total of 150.
     */
    public final void recalculateTotals() {
        final Estimate current = estimate;
        double subTotal = 0;
        try {
            // Item amounts are summed as they are stored. Empty amounts are skipped and
            // parseDoubleSafe handles the parsing, so the loop does not need a per-item try.
            if (items.size() != 0) {
                for (int i = 0; i < items.size(); i++) {
                    Items item = items.get(i);
                    String anCount = item.getAmount();
                    if (!TextUtils.isEmpty(anCount)) {
                        double anCountDouble = ViewUtils.parseDoubleSafe(anCount);
                        subTotal += anCountDouble;
                    }
                }
            }
        } catch (Exception e) {
        }

        // The subtotal is formatted once and the same string is shown and stored. The discount
        // dialog and refreshTotals later read that stored string.
        String subStr = ViewUtils.formatDecimal(subTotal);
        subtotalView.setText(ViewUtils.formatAmount(1, null, subStr));

        current.setSubtotal(subStr);
        double taxTotal = 0;
        try {
            // Tax percentages are added together, not compounded. For example, 5% and 3% act as
            // one 8% on the discounted amount.
            if (taxes.size() != 0) {
                for (int i = 0; i < taxes.size(); i++) {
                    Tax tax = taxes.get(i);
                    String percent = tax.getPercent();
                    if (!TextUtils.isEmpty(percent)) {
                        double anCountDouble = ViewUtils.parseDoubleSafe(percent);
                        taxTotal += anCountDouble;
                    }
                }
            }
        } catch (Exception e) {
        }

        double discountValue = 0;
        try {
            if (!TextUtils.isEmpty(current.getDiscountValue())) {
                discountValue = ViewUtils.parseDoubleSafe(current.getDiscountValue());
            }
        } catch (Exception e) {

        }
        double shippingValue = 0;
        try {
            if (!TextUtils.isEmpty(current.getShippingValue())) {
                shippingValue = ViewUtils.parseDoubleSafe(current.getShippingValue());
            }
        } catch (Exception e) {
        }
        double afterDiscount = subTotal;
        try {
            if (discountValue != 0) {
                if (current.getDiscountType() == 1) {
                    // Type 1 is a fixed amount, capped at the subtotal so the total cannot go
                    // below zero. For example, a 200 discount on a 150 subtotal becomes 150,
                    // leaving 0.
                    if (discountValue > subTotal) {
                        discountValue = subTotal;
                    }
                    afterDiscount = subTotal - discountValue;
                } else {
                    // Any other type is a percentage. afterDiscount must be computed before
                    // discountValue is overwritten with the amount, because both lines read the
                    // original percentage.
                    afterDiscount = subTotal - subTotal * discountValue / 100;
                    discountValue = subTotal * discountValue / 100;
                }
                String discountValueStr = ViewUtils.formatDecimal(discountValue);
                current.setDiscountTotalValue(discountValueStr);
                if (!ViewUtils.isZeroValue(discountValueStr)) {
                    discountValueView.setText(ViewUtils.formatAmount(2, null, discountValueStr));
                } else {
                    discountValueView.setText("");
                }
            } else {
                // With no discount, discountTotalValue is stored as an empty string. refreshTotals
                // and bindDiscount treat that as nothing to show.
                afterDiscount = subTotal;
                current.setDiscountTotalValue("");
                discountValueView.setText("");
            }
        } catch (Exception e) {
        }
        try {
            if (taxTotal != 0) {
                // Tax is taken on the already discounted amount, and the multiplier adds it to the
                // running total. For example, 135 × 8% = 10.8 gives 145.8.
                double tax = afterDiscount * (taxTotal / 100);
                afterDiscount = afterDiscount * (1 + (taxTotal / 100));
                String taxValueStr = ViewUtils.formatDecimal(tax);
                if (!ViewUtils.isZeroValue(taxValueStr)) {
                    taxValueView.setText(ViewUtils.formatAmount(1, null, taxValueStr));
                } else {
                    taxValueView.setText("");
                }
                current.setTaxTotalValue(taxValueStr);
            } else {
                taxValueView.setText("");
                current.setTaxTotalValue("");
            }
        } catch (Exception e) {
        }
        try {
            if (shippingValue != 0) {
                // Shipping is added after tax, so it is never taxed. It is not stored again here,
                // because it already lives on the estimate as entered.
                afterDiscount += shippingValue;
                String shippingValueStr = ViewUtils.formatDecimal(shippingValue);
                shippingValueView.setText(ViewUtils.formatAmount(1, null, shippingValueStr));
            } else {
                shippingValueView.setText("");
            }
        } catch (Exception e) {
        }

        // The running afterDiscount, now including tax and shipping, becomes the stored and
        // displayed total.
        String afterDiscountStr = ViewUtils.formatDecimal(afterDiscount);
        totalView.setText(ViewUtils.formatAmount(1, null, afterDiscountStr));
        current.setTotal(afterDiscountStr);
    }

    @Override
    public void onBackPressed() {
        // The back event is logged before the check, so it is recorded even when the save prompt
        // stops the back press.
        Analytics.getInstance().logEvent("est_create_back");
        if (allowBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns false for an unsaved (status 0) estimate and shows a leave-and-save dialog instead.
     * Its positive button runs EstimateSaveTask on the app executor and then finishes the screen.
     * Saved estimates return true and leave immediately.
     */
    public boolean allowBackPress() {
        final Estimate current = estimate;
        if (current.getStatus() == 0) {
            DialogHelper.TextCallback callback = new DialogHelper.TextCallback() {
                @Override
                public void onTextConfirmed(String text) {
                    EstimateSaveTask estResultTask = new EstimateSaveTask(current);
                    App.instance.executor.execute(estResultTask);
                    finish();
                }
            };
            DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
            builder.setTitle(R.string.dialog_leave_save, null);
            builder.setPositiveButton(R.string.dialog_leave_ok, null, true, new DialogConfirmListener(callback));
            builder.setNegativeButton(R.string.global_cancel, null, null);
            builder.dialog.build();
            return false;
        } else {
            return true;
        }
    }

    public static final int defaultCode = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The child screen may have replaced the shared estimate. A null from
                // InvoiceManager keeps the current one.
                Estimate hit = InvoiceManager.getInstance().getEstimate();
                if (hit != null) {
                    estimate = hit;
                }
                bindInvoiceInfo(estimate);
                updateEstimate();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Estimate hit = InvoiceManager.getInstance().getEstimate();
                if (hit != null) {
                    estimate = hit;
                }
                // The business editor changes the primary business itself. It is saved with an
                // event flag, and copyEdit pulls its edited details onto this estimate before
                // re-binding.
                Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                InvoiceManager.getInstance().saveBusinessWithEvent(business, Boolean.TRUE);
                estimate.copyEdit(business);
                bindBusinessInfo(estimate);
                updateEstimate();
                business.toString();
            }
        } else if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                Estimate hit = InvoiceManager.getInstance().getEstimate();
                if (hit != null) {
                    estimate = hit;
                }
                // The chosen client is stored and copied onto the estimate. When the slot is null,
                // nothing changes and nothing is persisted.
                Client client = InvoiceManager.getInstance().getClient();
                if (client != null) {
                    InvoiceManager.getInstance().saveClient(client);
                    estimate.copy(client);
                    bindClientInfo(estimate);
                    updateEstimate();
                }
            }
        } else if (requestCode == 11) { // terms
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<Terms> termsList = InvoiceManager.getInstance().attachments;
                terms.clear();
                // An empty returned list clears the terms without calling saveTerms. The estimate
                // still gets the JSON of an empty array.
                if (termsList.size() != 0) {
                    InvoiceManager.getInstance().saveTerms(termsList);
                    terms.addAll(termsList);
                }
                if (termsAdapter != null) {
                    termsAdapter.setTerms(terms);
                }
                Gson gson = new Gson();
                String json = gson.toJson(terms);
                estimate.setTermsInfo(json);
                updateEstimate();
            }
        } else if (requestCode == 12) { // payment
            if (resultCode == Activity.RESULT_OK) {
                // This local payments shadows the field of the same name. this.payments is the
                // activity list, and the unqualified name is InvoiceManager's returned list.
                ArrayList<Payment> payments = InvoiceManager.getInstance().payments;
                this.payments.clear();
                if (payments.size() != 0) {
                    InvoiceManager.getInstance().savePayments(payments);
                    this.payments.addAll(payments);
                }
                if (paymentAdapter != null) {
                    paymentAdapter.setPayments(this.payments);
                }
                Gson gson = new Gson();
                String json = gson.toJson(this.payments);
                estimate.setPaymentInfo(json);
                updateEstimate();
            }
        } else if (requestCode == 19) { // tax
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<Tax> taxList = InvoiceManager.getInstance().taxes;
                taxes.clear();
                if (taxList.size() != 0) {
                    InvoiceManager.getInstance().saveTaxes(taxList);
                    taxes.addAll(taxList);
                }
                if (taxAdapter != null) {
                    taxAdapter.setTaxes(taxes);
                }
                // Totals are recomputed before persisting so that the stored taxTotalValue and
                // total match the new tax list.
                recalculateTotals();
                Gson gson = new Gson();
                String json = gson.toJson(taxes);
                estimate.setTaxInfo(json);
                updateEstimate();
            }
        } else if (requestCode == 13) { // signature
            if (resultCode == Activity.RESULT_OK) {
                // A null signature means it was removed. The estimate's signature is cleared and
                // the add button comes back.
                Signature signature = InvoiceManager.getInstance().getSignature();
                if (signature != null) {
                    InvoiceManager.getInstance().saveSignature(signature);
                    estimate.setSignature(signature.getUri());
                    bindSignature(estimate);
                } else {
                    estimate.setSignature(null);
                    bindSignature(estimate);
                }
                updateEstimate();
            }
        } else if (requestCode == 160) { // attachment
            if (resultCode == Activity.RESULT_OK) {
                // A camera capture with EXTRA_OUTPUT writes to the supplied URI instead of
                // returning data, so the stored cameraImageUri is used here. The attachment is
                // added on the app executor only when the gallery was not the last chosen source.
                if (cameraImageUri != null) {
                    if (pickSource == SOURCE_CAMERA) {
                        AttachmentAddTask attachmentAddTask = new AttachmentAddTask(this, cameraImageUri);
                        App.instance.executor.execute(attachmentAddTask);
                    }
                }
            }
        } else if (requestCode == 161) { // attachment
            if (resultCode == Activity.RESULT_OK) {
                // Gallery picks return the image URI in the result intent's data. A null URI is
                // ignored.
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    AttachmentAddTask attachmentAddTask = new AttachmentAddTask(this, uri);
                    App.instance.executor.execute(attachmentAddTask);
                }
            }
        } else if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                // A new item from the add screen is appended to the end of the list. The count,
                // totals and items JSON are all refreshed before persisting.
                Items item = InvoiceManager.getInstance().getItem();
                if (item != null) {
                    items.add(item);
                    if (itemsAdapter != null) {
                        itemsAdapter.setItems(items);
                        itemsCountView.setText("(" + items.size() + ")");
                    }
                    recalculateTotals();
                    Gson gson = new Gson();
                    String json = gson.toJson(items);
                    estimate.setItemsInfo(json);
                    updateEstimate();
                }
            }
        } else if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // After reading the item slots they are cleared so a later result cannot reuse
                // them. A non-null editItem only triggers a redraw and does not change the list.
                // Otherwise the item held in the item slot is removed from the list.
                Items editItem = InvoiceManager.getInstance().getEditItem();
                Items gebItem = InvoiceManager.getInstance().getItem();
                InvoiceManager.getInstance().setItem(null);
                InvoiceManager.getInstance().setEditItem(null);
                if (editItem != null) {
                    if (itemsAdapter != null) {
                        itemsAdapter.notifyDataSetChanged();
                    }
                } else {
                    // remove uses Items.equals, so the removed entry is whichever list element
                    // first matches the object returned through InvoiceManager.
                    items.remove(gebItem);
                    if (itemsAdapter != null) {
                        itemsAdapter.setItems(items);
                        itemsCountView.setText("(" + items.size() + ")");
                    }
                }
                recalculateTotals();
                Gson gson = new Gson();
                String json = gson.toJson(items);
                estimate.setItemsInfo(json);
                updateEstimate();
            }
        } else if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                // After a preview, any replaced shared estimate is adopted and persisted. No view
                // is re-bound here.
                Estimate hit = InvoiceManager.getInstance().getEstimate();
                if (hit != null) {
                    estimate = hit;
                    updateEstimate();
                }
            }
        } else if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK) {
                Estimate hit = InvoiceManager.getInstance().getEstimate();
                if (hit != null) {
                    estimate = hit;
                }
                Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                // The template screen stores its choice on the primary business. The estimate
                // copies that template id and resets its custom style config.
                estimate.setBusinessTemplateId(business.getTemplateId());
                estimate.resetCustomStyleConfig();
                bindBusinessInfo(estimate);
                updateEstimate();
                business.getTemplateId();
            }
        } else if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                // A custom style from InvoiceManager.styleConfig is applied to both the estimate
                // and the primary business. The business write uses blockingGet, so it completes
                // before this handler returns.
                CustomStyleConfig config = InvoiceManager.getInstance().styleConfig;
                if (config != null) {
                    Estimate hit = InvoiceManager.getInstance().getEstimate();
                    Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                    if (hit != null) {
                        estimate = hit;
                    }
                    estimate.setBusinessTemplateId(config.id);
                    estimate.setBusinessThemeColor(config.themeColor);
                    estimate.setBusinessBackRes(config.backRes);
                    estimate.setBusinessBackAlign(config.backAlign);
                    estimate.setBusinessSignSize(config.signSize);
                    business.setTemplateId(config.id);
                    business.setThemeColor(config.themeColor);
                    business.setBackRes(config.backRes);
                    business.setBackAlign(config.backAlign);
                    business.setSignSize(config.signSize);
                    updateEstimate();
                    InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(business).blockingGet();
                }
            }
        }
    }

    /**
     * Target URI for the pending camera capture. It is set in the camera permission callback and
     * read by the request 160 handler.
     */
    public Uri cameraImageUri = null;
    /**
     * Last attachment source chosen in the add-file dialog, either SOURCE_GALLERY or
     * SOURCE_CAMERA. It is -1 until a choice is made.
     */
    public int pickSource = -1;
    public final int SOURCE_GALLERY = 2, SOURCE_CAMERA = 1;

    /**
     * Opens any openable file type through ACTION_GET_CONTENT with request code 163.
     */
    public void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, 163);
    }

    @SuppressLint("IntentReset")
    public void chooseGallery() {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 161);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, ""), 161);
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
     * PermissionSelector.pickPermissions chooses between the two sets. READ_MEDIA_IMAGES exists
     * from Android 13, and READ_EXTERNAL_STORAGE covers older releases. Only a grant opens the
     * gallery, and denial callbacks do nothing.
     */
    public void checkStoragePermission() {
        PermissionRequester.request(this,
                PermissionSelector.pickPermissions(
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES
                        },
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }),
                new PermissionRequester.ExportCallback() {
                    @Override
                    public void onPermanentlyDenied() {
                    }

                    @Override
                    public void onGranted() {
                        chooseGallery();
                    }

                    @Override
                    public void onDenied() {
                    }
                });
    }

    @SuppressLint("InlinedApi")
    public void checkCameraPermission() {
        PermissionRequester.request(this,
                new String[]{
                        Manifest.permission.CAMERA
                },
                new PermissionRequester.ExportCallback() {
                    @Override
                    public void onPermanentlyDenied() {
                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The capture file is a new name in the app cache dir, a random UUID plus
                        // the current millis. It is exposed through the app's FileProvider
                        // authority so the camera app can write to it.
                        cameraImageUri = FileProvider.getUriForFile(EstimateInputActivity.this, "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider",
                                new File(EstimateInputActivity.this.getCacheDir(), UUID.randomUUID().toString() + System.currentTimeMillis())
                        );
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                        try {
                            startActivityForResult(intent, 160);
                        } catch (Exception e) {
                            DialogBuilder.Builder builder = new DialogBuilder.Builder(EstimateInputActivity.this);
                            builder.setTitle(R.string.app_name, null);
                            builder.setMessage(R.string.msg_intent_failed);
                            builder.setPositiveButton(android.R.string.ok, null, true, null);
                            builder.dialog.build();
                        }
                    }

                    @Override
                    public void onDenied() {
                    }
                });
    }

    /**
     * Incremented on each preview click and sent in the save parameter event.
     */
    public int previewCount = 0;
    /**
     * Set only when a new estimate is opened. Zero disables the save parameter event.
     */
    public long startTime = 0;

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Publishes the estimate to InvoiceManager, persists it, and then syncs the business's naming
     * fields. Every edit path calls this after changing the estimate.
     */
    public void updateEstimate() {
        final Estimate current = estimate;
        InvoiceManager.getInstance().setEstimate(current);
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        InvoiceManager.getInstance().saveEstimate(current);
        checkEstimateName(current, business);
    }

    /**
     * Copies the estimate's name prefix, suffix and table name onto the business when any of the
     * three differs. The business is saved only in that case, so an unchanged name costs no write.
     */
    public void checkEstimateName(Estimate estimateData, Business businessEdit) {
        if (!TextUtils.equals(businessEdit.getEstimatePrefix(), estimateData.getNamePrefix())
                || !TextUtils.equals(businessEdit.getEstimateSuffix(), estimateData.getNameSuffix())
                || !TextUtils.equals(businessEdit.getEstimateName(), estimateData.getBusinessTableName())) {
            businessEdit.setEstimatePrefix(estimateData.getNamePrefix());
            businessEdit.setEstimateSuffix(estimateData.getNameSuffix());
            businessEdit.setEstimateName(estimateData.getBusinessTableName());
            InvoiceManager.getInstance().saveBusiness(businessEdit);
        }
    }
}
