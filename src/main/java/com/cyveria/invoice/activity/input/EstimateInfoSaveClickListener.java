/*
 * Save handler for the estimate info screen. It checks the number field: it must not be empty,
 * must not start with a digit, must end in digits, and must not be used by another estimate. A
 * valid name is split into a text prefix and a numeric suffix on the edited copy. The edited
 * fields are then copied onto the original estimate, which goes to InvoiceManager before RESULT_OK
 * is set. A failed check shows an error under the field and keeps the screen open.
 */
package com.cyveria.invoice.activity.input;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.util.ViewUtils;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class EstimateInfoSaveClickListener implements ToolbarView.OnToolbarRight1Click {
    public final InputEstimateInfoActivity activity;

    public EstimateInfoSaveClickListener(InputEstimateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight1Clicked(View v) {
        InputEstimateInfoActivity a = activity;
        // Starts true, so a missing field or missing text also blocks the save.
        boolean hasError = true;
        EditText edit = a.numEdit;
        if (edit != null && edit.getText() != null) {
            String newName = edit.getText().toString();
            Estimate ed = a.original;
            if (TextUtils.isEmpty(newName)) {
                ViewUtils.showError(a.numEdit, a.errorGroup, a.errorText, R.string.input_rule_estimate_name_empty);
            } else if (!newName.matches("^[^0-9].*[0-9]+$")) {
                ViewUtils.showError(a.numEdit, a.errorGroup, a.errorText, R.string.input_rule_invoice_name_follow_letter);
            } else {
                boolean duplicate = false;
                // Keeping the estimate's current name is allowed; only a changed name whose status
                // is 1 counts as a duplicate.
                if (!TextUtils.equals(ed.getName(), newName)) {
                    Integer status = InvoiceManager.getInstance().estimateNameStatus.get(newName);
                    if (status != null && status == 1) {
                        duplicate = true;
                        ViewUtils.showError(a.numEdit, a.errorGroup, a.errorText, R.string.input_rule_estimate_name_duplicate);
                    }
                }

                if (!duplicate) {
                    a.edited.setName(newName);

                    // split the name into its text prefix and trailing number
                    int index = 0;
                    // Scans back to the last non-digit. For EST001 the index becomes 3, giving
                    // prefix EST and suffix 001.
                    for (int i = newName.length() - 1; i >= 0; i--) {
                        if (!Character.isDigit(newName.charAt(i))) {
                            index = i + 1;
                            break;
                        }
                    }
                    String namePrefix = newName.substring(0, index);
                    String nameSuffix = newName.substring(index);
                    a.edited.setNamePrefix(namePrefix);
                    a.edited.setNameSuffix(nameSuffix);
                    hasError = false;
                }
            }
        }

        // PO and header are written to the edited copy even when the checks fail, but they reach
        // the original only on success.
        a.edited.setPo(ViewUtils.getTextOrNull(a.poEdit));
        a.edited.setBusinessTableName(ViewUtils.getTextOrNull(a.headerEdit));

        if (hasError) {
            return;
        }

        // Only these fields move from the edited copy to the original before it is stored.
        Estimate ed = a.original;
        ed.setName(a.edited.getName());
        ed.setBusinessDueDays(a.edited.getBusinessDueDays());
        ed.setNamePrefix(a.edited.getNamePrefix());
        ed.setNameSuffix(a.edited.getNameSuffix());
        ed.setCreateDate(a.edited.getCreateDate());
        ed.setDueDate(a.edited.getDueDate());
        ed.setPo(a.edited.getPo());
        ed.setBusinessTableName(a.edited.getBusinessTableName());

        InvoiceManager.getInstance().setEstimate(ed);

        a.setResult(Activity.RESULT_OK);
        a.finish();
    }
}
