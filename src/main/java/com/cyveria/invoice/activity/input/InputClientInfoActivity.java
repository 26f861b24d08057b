/*
 * Lets the user enter a new client or edit the client held as InvoiceManager's edit client. A null
 * edit client means a new one, started blank and linked to the primary business by its create
 * time. The "from" extra set to "manage" together with edit mode adds a second toolbar button
 * whose handling, like saving, belongs to listener classes built with this activity. initView
 * fills the fields from the working copy `client`. allowBackPress compares the fields with the
 * edit client and asks before discarding changes.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import event.EventMessage;

import app.dialog3.DialogBuilder.Builder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class InputClientInfoActivity extends BaseActivity implements View.OnClickListener {

    // intent flag
    public boolean isNewClient = false;
    /**
     * True when opened with "from" set to "manage"; used only together with isNewClient to decide
     * whether the extra toolbar button shows.
     */
    public boolean fromManage = false;

    public EditText nameEdit;
    public EditText emailEdit;
    public EditText phoneEdit;
    public TextView nameErrorText;
    public TextView emailErrorText;
    public TextView phoneErrorText;
    public View nameErrorGroup;
    public View emailErrorGroup;
    public View phoneErrorGroup;
    public EditText addressLine1Edit;
    public EditText addressLine2Edit;
    public EditText shippingLine1Edit;
    public EditText shippingLine2Edit;
    public EditText detailEdit;
    /**
     * Separate Client object filled from the edit client, or from a blank client when adding.
     */
    public Client client;

    @Override
    public int getResID() {
        return R.layout.activity_input_client_info;
    }

    @Override
    public void initView(View view) {
        // get intent source
        if (InvoiceManager.getInstance().getEditClient() == null) {
            // New mode is fixed here, once, by the absence of an edit client; it picks the title
            // and hides the extra button.
            this.isNewClient = true;
        }
        if ((getIntent() != null)) {
            String type = getIntent().getStringExtra("from");
            if (TextUtils.equals("manage", type)) {
                this.fromManage = true;
            }
        }

        ToolbarView toolbarView = (ToolbarView) findViewById(R.id.toolbar);
        if (isNewClient) {
            toolbarView.setToolbarTitle(R.string.input_invoice_client_new);
        } else {
            toolbarView.setToolbarTitle(R.string.input_invoice_client_info);
        }
        // The extra button, with a delete icon, appears only for an existing client opened from
        // "manage".
        if (!isNewClient && fromManage) {
            toolbarView.setToolbarRightBtn0Show(true);
            toolbarView.setToolbarRightBtn0Res(R.drawable.ic_action_delete_white);
        } else {
            toolbarView.setToolbarRightBtn0Show(false);
        }
        toolbarView.setToolbarRightBtn1Show(true);
        toolbarView.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        toolbarView.setToolbarBackShow(true);
        toolbarView.setOnToolbarClickListener(new InputClientBackListener(InputClientInfoActivity.this));
        toolbarView.setOnToolbarRight0ClickListener(new InputClientDeleteOrSaveListener(InputClientInfoActivity.this));
        toolbarView.setOnToolbarRight1ClickListener(new ClientSaveClickListener(InputClientInfoActivity.this));

        nameEdit = (EditText) findViewById(R.id.input_invoice_client_name_edit);
        emailEdit = (EditText) findViewById(R.id.input_invoice_client_email_edit);
        phoneEdit = (EditText) findViewById(R.id.input_invoice_client_phone_edit);
        addressLine1Edit = (EditText) findViewById(R.id.input_invoice_client_address_edit1);
        addressLine2Edit = (EditText) findViewById(R.id.input_invoice_client_address_edit2);
        shippingLine1Edit = (EditText) findViewById(R.id.input_invoice_client_shipping_edit1);
        shippingLine2Edit = (EditText) findViewById(R.id.input_invoice_client_shipping_edit2);
        detailEdit = (EditText) findViewById(R.id.input_invoice_client_detail_edit);

        nameErrorGroup = (View)findViewById(R.id.input_invoice_client_name_error_group);
        nameErrorText = (TextView)findViewById(R.id.input_invoice_client_name_error_text);
        emailErrorGroup = (View)findViewById(R.id.input_invoice_client_email_error_group);
        emailErrorText = (TextView)findViewById(R.id.input_invoice_client_email_error_text);
        phoneErrorGroup = (View)findViewById(R.id.input_invoice_client_phone_error_group);
        phoneErrorText = (TextView)findViewById(R.id.input_invoice_client_phone_error_text);

        nameErrorGroup.setVisibility(View.GONE);
        emailErrorGroup.setVisibility(View.GONE);
        phoneErrorGroup.setVisibility(View.GONE);

        client = new Client();

        // get intent client or business
        Business businessById = InvoiceManager.getInstance().getPrimaryBusiness();
        Client editClient = InvoiceManager.getInstance().getEditClient();
        if (editClient == null) {
            editClient = new Client();
            editClient.setBusinessId(businessById.getCreateTime());
        }
        client.copy(editClient);

        // Every field is prefilled inside this name check, so a client with an empty name opens
        // with all fields blank.
        if (!TextUtils.isEmpty(client.getName())) {
            nameEdit.setText(client.getName());

            if (!TextUtils.isEmpty(client.getEmail())) {
                emailEdit.setText(client.getEmail());
            }
            if (!TextUtils.isEmpty(client.getPhone())) {
                phoneEdit.setText(client.getPhone());
            }
            if (!TextUtils.isEmpty(client.getAddressLine1())) {
                addressLine1Edit.setText(client.getAddressLine1());
            }
            if (!TextUtils.isEmpty(client.getAddressLine2())) {
                addressLine2Edit.setText(client.getAddressLine2());
            }
            if (!TextUtils.isEmpty(client.getShippingLine1())) {
                shippingLine1Edit.setText(client.getShippingLine1());
            }
            if (!TextUtils.isEmpty(client.getShippingLine2())) {
                shippingLine2Edit.setText(client.getShippingLine2());
            }
            if (!TextUtils.isEmpty(client.getDetail())) {
                detailEdit.setText(client.getDetail());
            }
        }
        // The watchers are added after prefilling, so the setText calls above do not fire them.
        nameEdit.addTextChangedListener(new ClientTextWatcher(this));
        emailEdit.addTextChangedListener(new ClientFieldWatcherOne(this));
        phoneEdit.addTextChangedListener(new ClientFieldWatcherTwo(this));
        InvoiceManager.logHomeEvent("client_info_show");
    }

    /**
     * Returns true when every field matches the original, otherwise shows the leave dialog and
     * returns false. The original is the edit client, or a blank Client when adding. Null values
     * compare as "", so a new client left entirely empty leaves without a prompt.
     */
    public boolean allowBackPress() {
        Client oldClient = InvoiceManager.getInstance().getEditClient();
        if (oldClient == null) {
            oldClient = new Client();
        }
        if (client != null && nameEdit != null && phoneEdit != null && emailEdit != null
                && addressLine1Edit != null && addressLine2Edit != null
                && detailEdit != null) {

            if (TextUtils.equals(nameEdit.getText(),
                    oldClient.getName() == null ? "" : oldClient.getName()) &&
                    TextUtils.equals(phoneEdit.getText(),
                            oldClient.getPhone() == null ? "" : oldClient.getPhone()) &&
                    TextUtils.equals(emailEdit.getText(),
                            oldClient.getEmail() == null ? "" : oldClient.getEmail()) &&
                    TextUtils.equals(addressLine1Edit.getText(),
                            oldClient.getAddressLine1() == null ? "" : oldClient.getAddressLine1())
                    &&
                    TextUtils.equals(addressLine2Edit.getText(),
                            oldClient.getAddressLine2() == null ? "" : oldClient.getAddressLine2())
                    &&
                    TextUtils.equals(shippingLine1Edit.getText(),
                            oldClient.getShippingLine1() == null ? "" : oldClient.getShippingLine1())
                            &&
                            TextUtils.equals(shippingLine2Edit.getText(),
                                    oldClient.getShippingLine2() == null ? "" : oldClient.getShippingLine2())
                                    &&
                                    TextUtils.equals(detailEdit.getText(),
                                            oldClient.getDetail() == null ? "" : oldClient.getDetail())) {
                return true;
            }

        }

        // ask before leaving with unsaved changes
        DialogHelper.TextCallback leaveCallback = new DialogHelper.TextCallback() {
            @Override
            public void onTextConfirmed(String result) {
                InputClientInfoActivity.this.finish();
            }
        };
        Builder builder = new Builder(this);
        builder.setTitle(R.string.dialog_leave_save, null);
        builder.setPositiveButton(R.string.dialog_leave_ok, null, true, new DialogConfirmListener(leaveCallback));
        builder.setNegativeButton(R.string.global_cancel, null, null);
        builder.dialog.build();
        // False keeps onBackPressed from closing the screen while the dialog is open.
        return false;
    }

    @Override
    public void onEvent(EventMessage msg) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // The back key goes through allowBackPress, which may show the leave dialog instead of
        // closing.
        if (allowBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
