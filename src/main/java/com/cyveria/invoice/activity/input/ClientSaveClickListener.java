/*
 * Validates the client form of InputClientInfoActivity when the toolbar's first right button is
 * pressed and, if it passes, hands the client to InvoiceManager. Name, email and phone are read
 * from the activity's text fields, checked, and written into activity.client even when a check
 * fails, and each failing field gets its own error display. Only when all three checks pass is
 * activity.client copied into InvoiceManager's edit client or a fresh Client. The field lengths
 * are then logged, the client is stored as new or edited according to isNewClient, and the
 * activity closes with a success result.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.view.ToolbarView;

import app.util.ViewUtils;
import analytics.Analytics;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class ClientSaveClickListener implements ToolbarView.OnToolbarRight1Click {
    public final InputClientInfoActivity activity;

    public ClientSaveClickListener(InputClientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight1Clicked(View view) {
        String str;
        InputClientInfoActivity activity = this.activity;
        // Stays 1 unless every check passes; only 0 lets the save go ahead.
        int invalid = 1;
        boolean nameEmpty;
        EditText nameEditText = activity.nameEdit;
        // A missing field or missing text counts as an empty name, so the form cannot be saved
        // without a name field. The name is not trimmed, so a name of only spaces passes.
        if (nameEditText != null && nameEditText.getText() != null) {
            str = activity.nameEdit.getText().toString();
            nameEmpty = TextUtils.isEmpty(str);
            activity.client.setName(str);
        } else {
            nameEmpty = true;
        }
        boolean emailInvalid = false;
        boolean phoneInvalid = false;
        if (nameEmpty) {
            ViewUtils.showError(activity.nameEdit, activity.nameErrorGroup, activity.nameErrorText, R.string.input_rule_client_name_empty);
        }
        EditText emailEditText = activity.emailEdit;
        if (emailEditText != null && emailEditText.getText() != null) {
            str = activity.emailEdit.getText().toString().trim();
            emailInvalid = !TextUtils.isEmpty(str) && !str.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
            activity.client.setEmail(str);
        }
        if (emailInvalid) {
            ViewUtils.showError(activity.emailEdit, activity.emailErrorGroup, activity.emailErrorText, R.string.create_email_invalid);
        }
        EditText phoneEditText = activity.phoneEdit;
        if (phoneEditText != null && phoneEditText.getText() != null) {
            str = activity.phoneEdit.getText().toString();
            // The phone is not trimmed, and an empty one is allowed; otherwise only digits,
            // parentheses and hyphens with an optional leading plus are accepted, so
            // "+1(555)-0100" passes while "555 0100" fails on the space.
            phoneInvalid = !TextUtils.isEmpty(str) && !str.matches("\\+?[0-9()-]+");
            activity.client.setPhone(str);
        }
        if (phoneInvalid) {
            ViewUtils.showError(activity.phoneEdit, activity.phoneErrorGroup, activity.phoneErrorText, R.string.create_phone_digits);
        }
        // These fields are stored as ViewUtils.getTextOrNull returns them, with no checks and no
        // effect on whether the save goes ahead.
        activity.client.setAddressLine1(ViewUtils.getTextOrNull(activity.addressLine1Edit));
        activity.client.setAddressLine2(ViewUtils.getTextOrNull(activity.addressLine2Edit));
        activity.client.setShippingLine1(ViewUtils.getTextOrNull(activity.shippingLine1Edit));
        activity.client.setShippingLine2(ViewUtils.getTextOrNull(activity.shippingLine2Edit));
        activity.client.setDetail(ViewUtils.getTextOrNull(activity.detailEdit));
        if (!nameEmpty && !emailInvalid && !phoneInvalid) {
            invalid = 0;
        }
        if (invalid == 0) {
            // Reuses the client being edited when InvoiceManager has one, otherwise starts a new
            // Client, and then copies the form values into it.
            Client createClient = InvoiceManager.getInstance().getEditClient();
            if (createClient == null) {
                createClient = new Client();
            }
            createClient.copy(activity.client);
            int detailLength = 0;
            int nameLength = createClient.getName() != null ? createClient.getName().length() : 0;
            int phoneLength = createClient.getPhone() != null ? createClient.getPhone().length() : 0;
            int emailLength = createClient.getEmail() != null ? createClient.getEmail().length() : 0;
            int address1Length = createClient.getAddressLine1() != null ? createClient.getAddressLine1().length() : 0;
            int address2Length = createClient.getAddressLine2() != null ? createClient.getAddressLine2().length() : 0;
            int shipping1Length = createClient.getShippingLine1() != null ? createClient.getShippingLine1().length() : 0;
            int shipping2Length = createClient.getShippingLine2() != null ? createClient.getShippingLine2().length() : 0;
            if (createClient.getDetail() != null) {
                detailLength = createClient.getDetail().length();
            }
            // Only the length of each field is reported, not its content
            Analytics.getInstance().logEvent("client_info", "contentLength", "#" + nameLength + "#" + phoneLength + "#" + emailLength + "#" + address1Length + "#" + address2Length + "#" + shipping1Length + "#" + shipping2Length + "#" + detailLength);
            // New clients go to setClient; editing an existing one also logs a change event and
            // goes to setEditClient.
            if (activity.isNewClient) {
                InvoiceManager.getInstance().setClient(createClient);
            } else {
                Analytics.getInstance().logEvent("client_change");
                InvoiceManager.getInstance().setEditClient(createClient);
            }
            // -1 is Activity.RESULT_OK, telling the caller that the client was saved.
            activity.setResult(-1);
            activity.finish();
        }
    }
}
