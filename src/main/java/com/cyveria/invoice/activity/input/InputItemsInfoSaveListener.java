/*
 * Save action for the item screen. It stores the name, description and unit in the activity's
 * working item and blocks the save with an error when the name is empty. Otherwise it copies the
 * working item into the item under edit, or into a new Items when none is being edited, and passes
 * it to InvoiceManager.setItem. It then logs change, discount and tax events and finishes with
 * RESULT_OK.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;
import android.view.View;

import analytics.Analytics;
import app.util.ViewUtils;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class InputItemsInfoSaveListener implements ToolbarView.OnToolbarRight1Click {
    public final InputItemsInfoActivity activity;

    public InputItemsInfoSaveListener(InputItemsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight1Clicked(View view) {
        boolean error;

        // A missing field or missing text counts as an empty name.
        if (this.activity.nameEdit == null || this.activity.nameEdit.getText() == null) {
            error = true;
        } else {
            error = TextUtils.isEmpty(this.activity.nameEdit.getText().toString());
            this.activity.item.setName(this.activity.nameEdit.getText().toString());
        }
        
        if (error) {
            ViewUtils.showError(this.activity.nameEdit, this.activity.nameErrorGroup, this.activity.nameErrorText, (int) R.string.input_rule_item_name_empty);
        }

        // Description and unit are stored even when the name check fails.
        this.activity.item.setDes(ViewUtils.getTextOrNull(this.activity.detailEdit));
        this.activity.item.setUnit(ViewUtils.getTextOrNull(this.activity.unitEdit));

        if (!error) {
            Items persistent = InvoiceManager.getInstance().getEditItem();
            // A null edit item means this is a new item; a non-null one is an existing item being
            // changed, which is what item_change records.
            if (persistent == null) {
                persistent = new Items();
            } else {
                Analytics.getInstance().logEvent("item_change");
            }
            persistent.copy(this.activity.item);
            InvoiceManager.getInstance().setItem(persistent);

            if (!ViewUtils.isZeroValue(persistent.getDiscountValue())) {
                // Discount type 0 is logged as a percentage and any other type as an amount; a
                // zero discount logs neither.
                if (persistent.getDiscountType() == 0) {
                    Analytics.getInstance().logEvent("item_discount_percentage");
                } else {
                    Analytics.getInstance().logEvent("item_discount_amount");
                }
            }
            
            if (!ViewUtils.isZeroValue(persistent.getTaxValue())) {
                Analytics.getInstance().logEvent("item_tax");
            }

            // The screen closes only after a successful save.
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }
}
