/*
 * Validates and saves the invoice-info form. The number must be non-empty, start with a non-digit,
 * end with a digit, and not be marked as taken in InvoiceManager. A valid name is split into a
 * text prefix and a numeric suffix on the edited copy. When all checks pass, the edited fields are
 * copied onto the original invoice, which goes back to InvoiceManager, and the activity finishes
 * with RESULT_OK.
 */
package com.cyveria.invoice.activity.input;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import analytics.Analytics;
import app.util.ViewUtils;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class InvoiceInfoSaveListener implements ToolbarView.OnToolbarRight1Click {
    public final InputInvoiceInfoActivity activity;

    public InvoiceInfoSaveListener(InputInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight1Clicked(View view) {
        // Any failure leaves isError set, and the method then returns before the original invoice
        // is touched.
        boolean isError = false;
        if (activity.numEdit != null && activity.numEdit.getText() != null) {
            String num = activity.numEdit.getText().toString();
            Invoice original = activity.original;
            if (TextUtils.isEmpty(num)) {
                isError = true;
                ViewUtils.showError(activity.numEdit, activity.errorGroup, activity.errorText, R.string.input_rule_invoice_name_empty);
            } else if (!num.matches("^[^0-9].*[0-9]+$")) {
                isError = true;
                ViewUtils.showError(activity.numEdit, activity.errorGroup, activity.errorText, R.string.input_rule_invoice_name_follow_letter);
            } else {
                // The duplicate check is skipped when the name is unchanged, so an invoice can
                // keep its own name without clashing with itself.
                if (!TextUtils.equals(original.getName(), num)) {
                    Integer i = InvoiceManager.getInstance().invoiceNameStatus.get(num);
                    // Only a status of exactly 1 counts as taken; a missing entry or any other
                    // value passes.
                    boolean isDuplicate = i != null && i == 1;
                    if (isDuplicate) {
                        isError = true;
                        ViewUtils.showError(activity.numEdit, activity.errorGroup, activity.errorText, R.string.input_rule_invoice_name_duplicate);
                    }
                }
                if (!isError) {
                    activity.edited.setName(num);
                    String prefix = "";
                    String suffix = "";
                    // Split the name into its text prefix and trailing number
                    int index = num.length() - 1;
                    for (int i = index; i >= 0; i--) {
                        char c = num.charAt(i);
                        if (!Character.isDigit(c)) {
                            index = i;
                            break;
                        }
                    }
                    prefix = num.substring(0, index + 1);
                    suffix = num.substring(index + 1);
                    activity.edited.setNamePrefix(prefix);
                    activity.edited.setNameSuffix(suffix);
                }
            }
        } else {
            // Without the field or its text nothing can be validated, so the save is blocked with
            // no error shown.
            isError = true;
        }
        // PO and header go onto the edited copy before the error check, so they are stored there
        // even when the save is blocked.
        activity.edited.setPo(ViewUtils.getTextOrNull(activity.poEdit));
        activity.edited.setBusinessTableName(ViewUtils.getTextOrNull(activity.headerEdit));
        if (isError) return;
        Invoice original = activity.original;
        // The analytics event is logged only when the saved name differs from the original one.
        if (!TextUtils.equals(activity.edited.getName(), original.getName())) {
            Analytics.Companion.getInstance().logEvent("invoice_create_info_name", "key", activity.edited.getName());
        }
        // Only these fields are copied from the edited copy; anything else on it does not reach
        // the original.
        original.setName(activity.edited.getName());
        original.setBusinessDueDays(activity.edited.getBusinessDueDays());
        original.setNamePrefix(activity.edited.getNamePrefix());
        original.setNameSuffix(activity.edited.getNameSuffix());
        original.setCreateDate(activity.edited.getCreateDate());
        original.setDueDate(activity.edited.getDueDate());
        original.setPo(activity.edited.getPo());
        original.setBusinessTableName(activity.edited.getBusinessTableName());
        InvoiceManager.getInstance().setInvoice(original);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
