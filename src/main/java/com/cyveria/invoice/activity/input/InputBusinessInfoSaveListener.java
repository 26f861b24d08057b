/*
 * Save action for the business info screen. It reads each field into the activity's working
 * business and flags an empty name, a malformed non-empty email and a malformed non-empty phone,
 * showing an error beside each bad field. Only when no check fails does it copy the working
 * business into the record chosen by businessId, place it in InvoiceManager.pendingBusiness, log
 * the field lengths and finish with RESULT_OK. If a check fails, the screen stays open, but the
 * working business already holds the typed text.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;
import android.view.View;

import analytics.Analytics;
import app.util.ViewUtils;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class InputBusinessInfoSaveListener implements ToolbarView.OnToolbarRight1Click {
    public final InputBusinessInfoActivity activity;

    public InputBusinessInfoSaveListener(InputBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight1Clicked(View view) {
        boolean error;
        boolean emailError = false;
        boolean phoneError = false;

        // A missing field or missing text counts as an empty name, so the save is blocked.
        if (this.activity.nameEdit == null || this.activity.nameEdit.getText() == null) {
            error = true;
        } else {
            error = TextUtils.isEmpty(this.activity.nameEdit.getText().toString());
            // The name is stored even when empty, because the error only stops the later save.
            this.activity.business.setName(this.activity.nameEdit.getText().toString());
        }
        
        if (error) {
            ViewUtils.showError(this.activity.nameEdit, this.activity.nameErrorGroup, this.activity.nameErrorText, (int) R.string.input_rule_business_name_empty);
        }
        
        if (this.activity.emailEdit == null || this.activity.emailEdit.getText() == null) {
            // Without an email field there is nothing to check; an empty email is also accepted.
            emailError = false;
        } else {
            String text = this.activity.emailEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                emailError = !text.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
            }
            this.activity.business.setEmail(text);
        }
        
        if (emailError) {
            ViewUtils.showError(this.activity.emailEdit, this.activity.emailErrorGroup, this.activity.emailErrorText, (int) R.string.create_email_invalid);
        }
        
        if (this.activity.phoneEdit == null || this.activity.phoneEdit.getText() == null) {
            phoneError = false;
        } else {
            // The phone is not trimmed. An optional leading + followed by only digits, parentheses
            // and hyphens passes, so "+1(555)-0100" passes and "555 0100" fails on the space.
            String text2 = this.activity.phoneEdit.getText().toString();
            if (!TextUtils.isEmpty(text2)) {
                phoneError = !text2.matches("\\+?[0-9()-]+");
            }
            this.activity.business.setPhone(text2);
        }
        
        if (phoneError) {
            ViewUtils.showError(this.activity.phoneEdit, this.activity.phoneErrorGroup, this.activity.phoneErrorText, R.string.create_phone_digits);
        }
        
        // The optional fields are stored through getTextOrNull whatever the checks found.
        this.activity.business.setAddressLine1(ViewUtils.getTextOrNull(this.activity.addressLine1Edit));
        this.activity.business.setAddressLine2(ViewUtils.getTextOrNull(this.activity.addressLine2Edit));
        this.activity.business.setWebsite(ViewUtils.getTextOrNull(this.activity.websiteEdit));
        
        if (!(error || emailError || phoneError)) {
            Business persistent = InvoiceManager.getInstance().getPrimaryBusiness();
            // An id equal to the primary business's create time updates that record in place, -1
            // creates a new business, and any other id looks up the stored business by create
            // time.
            if (persistent.getCreateTime() == this.activity.businessId) {
                persistent.copy(this.activity.business);
                InvoiceManager.getInstance().pendingBusiness = persistent;
            } else if (this.activity.businessId == -1) {
                Business newBusiness = new Business();
                newBusiness.copy(this.activity.business);
                InvoiceManager.getInstance().pendingBusiness = newBusiness;
            } else {
                Business business = InvoiceManager.getInstance().getBusinessByCreateTime(this.activity.businessId);
                if (business != null) {
                    business.copy(this.activity.business);
                }
                // When the lookup finds nothing, pendingBusiness becomes null.
                InvoiceManager.getInstance().pendingBusiness = business;
            }

            int nameLength = 0;
            if (this.activity.business.getName() != null) {
                nameLength = this.activity.business.getName().length();
            }
            int phoneLength = 0;
            if (this.activity.business.getPhone() != null) {
                phoneLength = this.activity.business.getPhone().length();
            }
            int emialLength = 0;
            if (this.activity.business.getEmail() != null) {
                emialLength = this.activity.business.getEmail().length();
            }
            int addressLine1Length = 0;
            if (this.activity.business.getAddressLine1() != null) {
                addressLine1Length = this.activity.business.getAddressLine1().length();
            }
            int addressLine2Length = 0;
            if (this.activity.business.getAddressLine2() != null) {
                addressLine2Length = this.activity.business.getAddressLine2().length();
            }
            int websiteLength = 0;
            if (this.activity.business.getWebsite() != null) {
                websiteLength = this.activity.business.getWebsite().length();
            }
            
            // Example: name "Acme", phone "" and the other four fields null give "#4#0#0#0#0#0".
            // Only the lengths are logged, never the text itself.
            String length = "#" + nameLength + "#" + phoneLength + "#" + emialLength + "#" + addressLine1Length + "#" + addressLine2Length + "#" + websiteLength;
            Analytics.getInstance().logEvent("business_info", "contentLength", length);
            
            // RESULT_OK tells the caller that the business was saved.
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }
}
