/*
 * Runs the screen that creates or edits one line item, working on its own Items instance and
 * recomputing totals from it. initView sets three flags: new versus edit from whether
 * InvoiceManager holds an edit item, a saved item from getItem(), and manage mode from the intent.
 * It then fills the fields, attaches text, toolbar and spinner listeners, and calls updateAmounts.
 * updateAmounts derives discount total, tax total and final amount from rate, quantity, discount
 * and tax. allowBackPress compares the fields with the stored edit item and asks before leaving
 * when any differ.
 */
package com.cyveria.invoice.activity.input;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.InputTypeAdapter;
import event.EventMessage;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import app.util.ViewUtils;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.view.DiscountSpinner;
import com.cyveria.invoice.view.EditTextView;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class InputItemsInfoActivity extends BaseActivity {

    /**
     * Separate instance from InvoiceManager's edit item; for an existing item initView fills it
     * with copy().
     */
    public Items item;
    /**
     * True when InvoiceManager has no edit item when the screen opens; picks the New title and
     * skips the copy.
     */
    public boolean isNewItem = false;
    /**
     * True when InvoiceManager.getItem() is non-null at start; one of the two cases that shows the
     * delete button.
     */
    public boolean hasSavedItem = false;
    /**
     * Set only when the intent's from extra equals manage; hides the discount, tax, quantity and
     * amount views.
     */
    public boolean fromManage = false;
    public EditTextView priceEdit;
    public EditTextView qtyEdit;
    public EditTextView discountEdit;
    public EditTextView taxRateEdit;
    public TextView amountValue;
    public EditText nameEdit;
    public EditText detailEdit;
    public TextView detailHint;
    public EditText unitEdit;

    public View discountSpinnerGroup;
    public TextView discountSpinnerText;
    public ImageView discountSpinnerArrow;
    /**
     * Indexed by discount type: index 0 is percentage, index 1 is flat amount.
     */
    public final int[] discountOptions = {
            R.string.input_invoice_discount_percentage,
            R.string.input_invoice_discount_flat_amount
    };

    public View nameErrorGroup;
    public TextView nameErrorText;

    @Override
    public int getResID() {
        return R.layout.activity_input_items_info;
    }

    @Override
    public void onEvent(EventMessage event) {
    }

    @Override
    public void initView(View view) {
        // Both lookups are read once; the flags depend only on whether each was null at this
        // moment.
        Items edItem = InvoiceManager.getInstance().getEditItem();
        Items showItem = InvoiceManager.getInstance().getItem();
        if (edItem == null) {
            isNewItem = true;
        }
        if (showItem != null) {
            hasSavedItem = true;
        }
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("from");
            if (TextUtils.equals("manage", from)) {
                fromManage = true;
            }
        }

        ToolbarView toolbarView = findViewById(R.id.toolbar);
        if (isNewItem) {
            toolbarView.setToolbarTitle(R.string.input_invoice_items_new);
        } else {
            toolbarView.setToolbarTitle(R.string.input_invoice_items_edit);
        }

        // Delete shows for a saved item, or for an existing item opened from the manage screen.
        if (hasSavedItem || (!isNewItem && fromManage)) {
            toolbarView.setToolbarRightBtn0Show(true);
            toolbarView.setToolbarRightBtn0Res(R.drawable.ic_action_delete_white);
        } else {
            toolbarView.setToolbarRightBtn0Show(false);
        }

        toolbarView.setToolbarRightBtn1Show(true);
        toolbarView.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        toolbarView.setToolbarBackShow(true);
        toolbarView.setOnToolbarClickListener(new ItemsInfoBackListener(this));
        toolbarView.setOnToolbarRight0ClickListener(new InputItemsDeleteOrSaveListener(this));
        toolbarView.setOnToolbarRight1ClickListener(new InputItemsInfoSaveListener(this));

        nameEdit = findViewById(R.id.input_invoice_items_name_edit);
        priceEdit = findViewById(R.id.input_invoice_items_price_edit);
        qtyEdit = findViewById(R.id.input_invoice_items_qty_edit);
        unitEdit = findViewById(R.id.input_invoice_items_unit_edit);
        discountEdit = findViewById(R.id.input_invoice_items_discount_edit);
        taxRateEdit = findViewById(R.id.input_invoice_items_tax_rate_edit);
        detailEdit = findViewById(R.id.input_invoice_items_detail_edit);
        amountValue = findViewById(R.id.input_invoice_items_amount_value);

        nameErrorGroup = findViewById(R.id.input_invoice_items_name_error_group);
        nameErrorText = findViewById(R.id.input_invoice_items_name_error_text);

        detailHint = findViewById(R.id.input_invoice_items_detail_edit_hint);

        // Discount type spinner
        discountSpinnerGroup = findViewById(R.id.input_invoice_items_discount_spinner_group);
        discountSpinnerText = findViewById(R.id.input_invoice_items_discount_spinner_text);
        discountSpinnerArrow = findViewById(R.id.input_invoice_items_discount_spinner_arrow);

        if (fromManage) {
            findViewById(R.id.discount_layout).setVisibility(View.GONE);
            findViewById(R.id.input_invoice_items_discount_group).setVisibility(View.GONE);
            findViewById(R.id.tax_layout).setVisibility(View.GONE);
            findViewById(R.id.items_hint_text).setVisibility(View.GONE);
            findViewById(R.id.items_amount_layout).setVisibility(View.GONE);
            findViewById(R.id.item_quantity_layout).setVisibility(View.GONE);
            qtyEdit.setVisibility(View.GONE);
            taxRateEdit.setVisibility(View.GONE);
        }

        nameErrorGroup.setVisibility(View.GONE);

        // Item Info
        item = new Items();
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        // getPrimaryBusiness() is used without a null check, so a primary business must exist
        // before this screen opens.
        item.setBusinessId(business.getCreateTime());

        if (!isNewItem) {
            // Re-read here; the blank fallback with the business id only applies if the edit item
            // became null after the flag was set.
            Items editItem = InvoiceManager.getInstance().getEditItem();
            if (editItem == null) {
                editItem = new Items();
                editItem.setBusinessId(business.getCreateTime());
            }
            item.copy(editItem);
        }

        // Empty name, unit and details leave the fields as inflated.
        if (!TextUtils.isEmpty(item.getName())) {
            nameEdit.setText(item.getName());
        }

        if (!TextUtils.isEmpty(item.getUnit())) {
            unitEdit.setText(item.getUnit());
        }

        if (!TextUtils.isEmpty(item.getDes())) {
            detailEdit.setText(item.getDes());
            // The character counter is refreshed only when detail text was filled in.
            ViewUtils.updateCharCount(detailEdit, detailHint);
        }

        nameEdit.addTextChangedListener(new InputItemsNameWatcher(this));
        detailEdit.addTextChangedListener(new InputItemsDescriptionWatcher(this));

        priceEdit.setOnAfterTextChangedListener(new InputItemsRateListener(this));
        priceEdit.setType(1);
        // Each type code here matches the one allowBackPress passes to formatAmount for the same
        // field, so that comparison lines up; the value setInitText returns replaces the item's
        // rate.
        item.setRate(priceEdit.setInitText(item.getRate()));

        qtyEdit.setOnAfterTextChangedListener(new InputItemsQuantityListener(this));
        qtyEdit.setType(0);
        item.setQuantity(qtyEdit.setInitText(item.getQuantity()));

        discountEdit.setOnAfterTextChangedListener(new InputItemsDiscountListener(this));
        // Flat discount (type 1) uses field type 2, anything else type 3; allowBackPress maps the
        // same way.
        if (item.getDiscountType() == 1) {
            discountEdit.setType(2);
        } else {
            discountEdit.setType(3);
        }
        item.setDiscountValue(discountEdit.setInitText(item.getDiscountValue()));


        taxRateEdit.setOnAfterTextChangedListener(new TaxChangeListener(this));
        taxRateEdit.setType(4);
        item.setTaxValue(taxRateEdit.setInitText(item.getTaxValue()));

        // Computes totals once so the amount view is filled before the first edit.
        updateAmounts();

        // Set up discount type spinner
        InputTypeAdapter discTypeAdapter = new InputTypeAdapter(discountOptions);
        // Preselect current row (0 = Percentage, 1 = Flat Rate)
        if (item.getDiscountType() == 0) {
            discTypeAdapter.selectedIndex = 0;
            discountSpinnerText.setText(discountOptions[0]);
        } else if (item.getDiscountType() == 1) {
            discTypeAdapter.selectedIndex = 1;
            discountSpinnerText.setText(discountOptions[1]);
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Popup width is the shorter screen side minus 28dp on each side, e.g. 1080 px at 3x
        // density gives 1080 - 84 * 2 = 912 px.
        int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - App.instance.getResources().getDimensionPixelOffset(R.dimen.size_28dp) * 2;
        DiscountSpinner discSpinnerPopup = new DiscountSpinner(this, min);
        discSpinnerPopup.setSelectedTextView(discountSpinnerGroup, discountSpinnerArrow, null);
        discSpinnerPopup.setPopupAnchorView(discountSpinnerGroup);
        discSpinnerPopup.setAdapter(discTypeAdapter);
        // The listener gets the adapter too, which holds the selected index.
        discSpinnerPopup.setOnItemSelectedListener(new DiscountTypeSelectedListener(this, discTypeAdapter));

        InvoiceManager.logHomeEvent("items_info_show");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when nothing differs; otherwise it shows a leave dialog whose confirm
     * finishes the activity and returns false so the caller does not close the screen.
     */
    public boolean allowBackPress() {
        // Baseline is the edit item for an existing item and a blank Items otherwise, so a new
        // item counts as unchanged only while every field equals the empty formatting.
        Items edItem = null;
        if (!isNewItem) {
            edItem = InvoiceManager.getInstance().getEditItem();
            if (edItem == null) {
                edItem = new Items();
            }
        }
        if (edItem == null) {
            edItem = new Items();
        }

        // Any null view or item makes this false and leads to the dialog; numeric texts are
        // compared with the baseline formatted by the same type codes used in initView, and tax
        // type is compared on item rather than on a field.
        boolean unchanged = item != null
                && nameEdit != null
                && unitEdit != null
                && detailEdit != null
                && priceEdit != null
                && qtyEdit != null
                && taxRateEdit != null
                && discountEdit != null
                && TextUtils.equals(nameEdit.getText(), edItem.getName() == null ? "" : edItem.getName())
                && TextUtils.equals(unitEdit.getText(), edItem.getUnit() == null ? "" : edItem.getUnit())
                && TextUtils.equals(detailEdit.getText(), edItem.getDes() == null ? "" : edItem.getDes())
                && TextUtils.equals(priceEdit.getText(), ViewUtils.formatAmount(1, null, edItem.getRate()))
                && TextUtils.equals(qtyEdit.getText(), ViewUtils.formatAmount(0, null, edItem.getQuantity()))
                && TextUtils.equals(taxRateEdit.getText(), ViewUtils.formatAmount(4, null, edItem.getTaxValue()))
                && item.getTaxType() == edItem.getTaxType()
                && TextUtils.equals(discountEdit.getText(), ViewUtils.formatAmount(edItem.getDiscountType() == 1 ? 2 : 3, null, edItem.getDiscountValue()))
                && item.getDiscountType() == edItem.getDiscountType();

        if (unchanged) {
            return true;
        } else {
            // Ask before leaving with unsaved changes
            DialogHelper.TextCallback callback = new DialogHelper.TextCallback() {
                @Override
                public final void onTextConfirmed(String result) {

                    InputItemsInfoActivity.this.finish();

                }

            };
            DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
            builder.setTitle(R.string.dialog_leave_save, null);
            builder.setPositiveButton(R.string.dialog_leave_ok, null, true, new DialogConfirmListener(callback));
            builder.setNegativeButton(R.string.global_cancel, null, null);
            // Cancel adds no action of its own, so declining keeps the screen open.
            builder.dialog.build();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // When allowBackPress returns false, the dialog decides whether the screen closes.
        if (allowBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Writes discount total, tax total and amount back onto item as strings, blank when zero, and
     * shows the amount; any exception is swallowed, so fields set before it keep their new values.
     */
    public final void updateAmounts() {

        try {

            Double rate = item.getRate() != null && !TextUtils.isEmpty(item.getRate()) ? ViewUtils.parseDoubleSafe(item.getRate()) : 0d;
            // An empty quantity defaults to 1, so a rate alone still gives an amount; an explicit
            // 0 yields amount 0.
            Double quantity = item.getQuantity() != null && !TextUtils.isEmpty(item.getQuantity()) ? ViewUtils.parseDoubleSafe(item.getQuantity()) : 1d;

            Double taxValue = item.getTaxValue() != null && !TextUtils.isEmpty(item.getTaxValue()) ? ViewUtils.parseDoubleSafe(item.getTaxValue()) : 0d;

            // Get discount info
            Double discountValue = 0d;
            // Type 1 is a flat amount; every other value is treated as a percentage.
            int discountType = item.getDiscountType();

            if (item.getDiscountValue() != null && !TextUtils.isEmpty(item.getDiscountValue())) {
                discountValue = ViewUtils.parseDoubleSafe(item.getDiscountValue());
            }

            // 金额 = 数量 x 单价
            // 税款 = 金额(扣除折扣后 或 无折扣) x 税率
            // 折扣后金额 = 金额 - 折扣(百分比折扣金额= 金额 x 折扣率 || 固定折扣金额= 折扣) + 税款

            double revision = 0d;
            Double amount = 0d;
            Double discountedAmount = 0d;

            // Quantity 0 keeps amount and revision at 0, so only the tax and discount totals can
            // be set below.
            if (quantity != 0) {
                amount = rate * quantity;
                revision = amount;

                if (discountType == 1) {
                    if (discountEdit != null) {
                        // For flat discounts the undiscounted amount is passed as the discount
                        // field's maximum.
                        discountEdit.setMaxValue(revision);
                    }
                }
            }

            // 折扣
            if (discountValue != 0) {
                // Flat discount is clamped to the amount, e.g. rate 50, quantity 2, discount 120
                // gives 100 off and revision 0.
                if (discountType == 1) { // 固定折扣
                    // 折扣最大值为不含折扣的金额
                    discountedAmount = discountValue > revision ? revision : discountValue;
                    discountValue = discountedAmount;
                    revision -= discountedAmount;
                } else {
                    // Percentage: amount 200 with discount 10 gives 20 off and revision 200 * 0.9
                    // = 180.
                    discountedAmount = amount * (discountValue / 100);
                    revision *= (1 - (discountValue / 100));
                    discountValue = discountedAmount;
                }

                item.setDiscountTotal(ViewUtils.formatDecimal(discountValue));
            } else {
                item.setDiscountTotal("");
            }

            // 税收
            if (taxValue != 0) {
                // Tax is taken on the discounted revision: 180 with tax 5 gives tax 9 and amount
                // 189.
                Double taxAmount = revision * (taxValue / 100);
                revision *= (1 + (taxValue / 100));

                item.setTaxTotal(ViewUtils.formatDecimal(taxAmount));
            } else {
                item.setTaxTotal("");
            }

            // A zero result, such as a flat discount equal to the amount, stores an empty amount
            // whatever the tax.
            if (revision != 0) {
                item.setAmount(ViewUtils.formatDecimal(revision));
            } else {
                item.setAmount("");
            }

            if (amountValue != null) {
                // Displayed with type 1, the same formatting as the price field.
                amountValue.setText(ViewUtils.formatAmount(1, null, item.getAmount()));
            }

        } catch (Exception e) {
        }

    }
}
