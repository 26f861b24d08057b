/*
 * Handles the discount-type spinner. It updates the label, maps position 0 to discount type 0 and
 * any other position to type 1, and on a real change switches the input mode, resets the value and
 * recomputes amounts.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.InputTypeAdapter;

public final class DiscountTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final InputItemsInfoActivity activity;
    public final InputTypeAdapter options;

    public DiscountTypeSelectedListener(InputItemsInfoActivity activity, InputTypeAdapter options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.discountSpinnerText == null) return;
        if (options == null) return;
        // Focus is cleared before the value is replaced below, so the field is not mid-edit when
        // it is reset.
        activity.discountEdit.clearFocus();
        activity.discountSpinnerText.setText(options.items[position]);
        options.selectedIndex = position;
        int type = 0;
        if (position == 0) {
            type = 0;
        } else {
            type = 1;
        }
        // Picking the current type again only refreshes the label and selected index; the entered
        // discount is kept.
        if (activity.item.getDiscountType() == type) {
            return;
        }
        activity.item.setDiscountType(type);
        // Discount type 1 puts the field in input type 2, and type 0 puts it in input type 3.
        if (activity.item.getDiscountType() == 1) {
            activity.discountEdit.setType(2);
        } else {
            activity.discountEdit.setType(3);
        }
        // On a type change the field is emptied, and the string it returns is stored as the new
        // discount value before amounts are recomputed.
        String format = activity.discountEdit.setInitText("");
        activity.item.setDiscountValue(format);
        activity.updateAmounts();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
