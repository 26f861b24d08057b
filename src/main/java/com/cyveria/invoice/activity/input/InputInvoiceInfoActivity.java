/*
 * Lets the user edit an invoice's number, PO, header label, create date and due terms. Edits go to
 * a copy, and the invoice held by InvoiceManager is kept as the baseline. initView loads the copy
 * into the views and passes this activity to the toolbar, watcher, date-picker and spinner
 * listener classes. refreshDueDate derives the due date from the create date and the day count,
 * and applyDueDate pushes it to the label and the copy. allowBackPress checks for unsaved
 * differences before the screen closes.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.fragment.DatePickerFragment;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.view.DueDateSpinner;
import com.cyveria.invoice.view.ToolbarView;

import app.adapter.DueTermsAdapter;
import app.constants.AppConstants;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class InputInvoiceInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Second argument for the create-date picker; the due-date picker puts the create date there
     * instead.
     */
    public static final int ZERO = 0;
    public View errorGroup;

    /**
     * Copy that receives edits. Its date and due-day fields are compared with original in
     * allowBackPress.
     */
    public Invoice edited;

    /**
     * The invoice object InvoiceManager returns, left unchanged as the comparison baseline.
     */
    public Invoice original;

    public TextView errorText;
    public TextView dueText;
    public TextView createText;
    public TextView dueTermsText;
    public ImageView dueTermsArrow;
    public EditText numEdit;
    public EditText poEdit;
    public View dueTermsGroup;
    public EditText headerEdit;
    public TextView headerText;
    public DueTermsAdapter daysAdapter;
    public DueDateSpinner dueDateSpinner;

    /**
     * True only when the number, PO and header texts plus the copy's due days, create date and due
     * date all equal the baseline, with null baseline strings treated as "". Otherwise, including
     * when original, edited, numEdit or poEdit is null, it opens a leave dialog whose positive
     * button calls finish(), and it returns false.
     */
    public boolean allowBackPress() {
        if (original != null && edited != null && numEdit != null && poEdit != null) {
            if (TextUtils.equals(numEdit.getText(), original.getName() == null ? "" : original.getName())
                    && edited.getBusinessDueDays() == original.getBusinessDueDays()
                    && edited.getCreateDate() == original.getCreateDate()
                    && edited.getDueDate() == original.getDueDate()
                    && TextUtils.equals(poEdit.getText(), original.getPo() == null ? "" : original.getPo())
                    && TextUtils.equals(headerEdit.getText(), original.getBusinessTableName() == null ? "" : original.getBusinessTableName())) {
                return true;
            }
        }
        DialogHelper.TextCallback leaveCallback = new DialogHelper.TextCallback() {
            @Override
            public void onTextConfirmed(String content) {
                finish();
            }
        };
        DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        builder.setTitle(R.string.dialog_leave_save, null);
        builder.setPositiveButton(R.string.dialog_leave_ok, null, true, new DialogConfirmListener(leaveCallback));
        builder.setNegativeButton(R.string.global_cancel, null, null);
        builder.dialog.build();
        return false;
    }

    @Override
    public int getResID() {
        return R.layout.activity_input_invoice_info;
    }

    /**
     * Requires edited. With 14 due days the offset is 14 * 86400000L = 1,209,600,000 ms; the long
     * literal stops larger counts from overflowing int.
     */
    public final void refreshDueDate() {
        long due = 0;
        int days = edited.getBusinessDueDays();
        // -1 means the terms give no due date: 0 is stored and the label is blanked.
        if (days == -1) {
            applyDueDate(0);
            return;
        } 
        
        // create date plus the due days, normalized to the start of the day
        due = edited.getCreateDate() + days * 86400000L;
        
        due = InvoiceManager.getInstance().startOfDay(due);

        applyDueDate(due);
    }

    /**
     * A value of 0 leaves the label empty and still writes 0 to the copy. The null checks allow a
     * call before the views exist.
     */
    public final void applyDueDate(long due) {
        if (dueText != null) {
            if (due == 0) {
                dueText.setText("");
            } else {
                dueText.setText(InvoiceManager.getInstance().formatDate(due));
            }
        }
        if (edited != null) {
            edited.setDueDate(due);
        }
    }

    /**
     * edited and daysAdapter must be ready before initDaysText. Custom terms read the copy's due
     * days, and the adapter records the selected position.
     */
    @Override
    public void initView(View view) {
        original = InvoiceManager.getInstance().getInvoice();
        
        // A separate copy keeps unsaved edits off the shared invoice and gives allowBackPress an
        // unchanged original.
        Invoice copyInv = new Invoice();
        copyInv.copy(InvoiceManager.getInstance().getInvoice());
        this.edited = copyInv; 
        
        ToolbarView toolbar = (ToolbarView) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.input_invoice_info);
        toolbar.setToolbarRightBtn1Show(true);
        toolbar.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new InvoiceInfoBackListener(this));
        toolbar.setOnToolbarRight1ClickListener(new InvoiceInfoSaveListener(this));

        numEdit = (EditText) findViewById(R.id.input_invoice_info_num_edit);
        errorGroup = (View) findViewById(R.id.input_invoice_info_error_group);
        errorText = (TextView) findViewById(R.id.input_invoice_info_error_text);

        View createGroup = (View) findViewById(R.id.input_invoice_info_create_group);
        createText = (TextView) findViewById(R.id.input_invoice_info_create_text);

        dueTermsGroup = (View) findViewById(R.id.input_invoice_info_due_terms_group);
        dueTermsText = (TextView) findViewById(R.id.input_invoice_info_due_terms_text);
        dueTermsArrow =  (ImageView) findViewById(R.id.input_invoice_info_due_terms_arrow);

        View dueGroup = (View) findViewById(R.id.input_invoice_info_due_group);
        dueText = (TextView) findViewById(R.id.input_invoice_info_due_text);

        poEdit = (EditText) findViewById(R.id.input_invoice_info_po_edit);
        headerText = (TextView) findViewById(R.id.input_invoice_info_header_tv);
        headerEdit = (EditText) findViewById(R.id.input_invoice_info_header_edit);

        errorGroup.setVisibility(View.GONE);

        createGroup.setOnClickListener(this);
        dueTermsGroup.setOnClickListener(this);
        dueGroup.setOnClickListener(this);

        if (edited.getName() != null) {
            numEdit.setText(edited.getName());
        }
        // The watcher is attached only after the saved name is filled in, so that setText is not
        // seen by it.
        numEdit.addTextChangedListener(new InvoiceInfoTextWatcher(this));

        createText.setText(InvoiceManager.getInstance().formatDate(edited.getCreateDate()));
        int dueDays = edited.getBusinessDueDays();
        
        daysAdapter = new DueTermsAdapter();
        initDaysText(dueDays, dueTermsText);

        dueDateSpinner = new DueDateSpinner(this);
        dueDateSpinner.setSelectedTextView(dueTermsGroup, dueTermsArrow, null);
        dueDateSpinner.setPopupAnchorView(dueTermsGroup);
        dueDateSpinner.setAdapter(daysAdapter);
        dueDateSpinner.setOnItemSelectedListener(new DueDaysSelectedListener(this));

        // Leaves the due label blank for a 0 date or -1 terms, matching what refreshDueDate shows.
        if (edited.getDueDate() == 0 || edited.getBusinessDueDays() == -1) {
            dueText.setText("");
        } else {
            dueText.setText(InvoiceManager.getInstance().formatDate(edited.getDueDate()));
        }

        if (edited.getPo() != null) {
            poEdit.setText(edited.getPo());
        }
        
        if (headerText != null) {
            headerText.setText(R.string.input_invoice_info_header_inv);
        }
        if (headerEdit != null) {
            headerEdit.setHint(R.string.invoice_upper);
            // The saved header replaces the invoice hint only when it is non-empty.
            if (!TextUtils.isEmpty(edited.getBusinessTableName())) {
                headerEdit.setText(edited.getBusinessTableName());
            }
        }
    }

    /**
     * dueDays is a position in AppConstants.emptyIds. Positions 0 to 2 hand the entry straight to
     * setText. Position 20 formats the copy's own due days, and any other position formats the
     * entry.
     */
    public void setDaysText(int dueDays, TextView view) {
        if (dueDays == 0 || dueDays == 1 || dueDays == 2) {
            view.setText(AppConstants.emptyIds[dueDays]);
        } else if (dueDays == 20) {
            view.setText(App.instance.getResources().getString(R.string.input_invoice_info_due_terms_days, edited.getBusinessDueDays()));
        } else {
            view.setText(App.instance.getResources().getString(R.string.input_invoice_info_due_terms_days, AppConstants.emptyIds[dueDays]));
        }
    }

    /**
     * Converts a day count to a spinner position and records it on daysAdapter. -1, 0 and 1 map to
     * positions 0, 1 and 2. Other counts are matched against the first 21 entries of
     * AppConstants.emptyIds, and a count with no match, say 45, lands on 20, which shows the
     * copy's own day count.
     */
    public void initDaysText(int days, TextView view) {
        int daysPostion;
        if (days == -1 || days == 0 || days == 1) {
            if (daysAdapter != null) {
                daysAdapter.selectedPosition = days + 1;
            }
            setDaysText(days + 1, view);
            return;
        }
        // look the days up among the preset terms; position 20 is the custom entry
        daysPostion = 20;
        for (int i = 0; i < 21; i++) {
            if (days == AppConstants.emptyIds[i]) {
                daysPostion = i;
                break;
            }
        }
        if (daysAdapter != null) {
            daysAdapter.selectedPosition = daysPostion;
        }
        setDaysText(daysPostion, view);
    }

    @Override
    public void onBackPressed() {
        // If this returns false, the leave dialog from allowBackPress takes over and closes the
        // screen only on its positive button.
        if (allowBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(EventMessage event) {
    }

    @Override
    public void onClick(View v) {
        // Clicks on dueTermsGroup reach this method but have no case, so they end at default.
        switch (v.getId()) {
        case R.id.input_invoice_info_create_group:
            long create = edited.getCreateDate();
            CreateDateSetListener listener = new CreateDateSetListener(this);
            DatePickerFragment fragment = DatePickerFragment.newInstance(create, ZERO);
            fragment.setOnDateSetCallback(listener);
            fragment.show(getSupportFragmentManager(), "create");
            break;
        case R.id.input_invoice_info_due_group:
            long due = edited.getDueDate();
            long clarfy = edited.getCreateDate();
            DueDateSetListener listenerd = new DueDateSetListener(this);
            // The create date goes in as the due picker's second argument, and both pickers share
            // the tag "create".
            DatePickerFragment fragmentd = DatePickerFragment.newInstance(due, clarfy);
            fragmentd.setOnDateSetCallback(listenerd);
            fragmentd.show(getSupportFragmentManager(), "create");
            break;
        default:
            break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
