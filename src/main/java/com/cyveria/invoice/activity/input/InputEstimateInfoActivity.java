/*
 * Lets the user edit an estimate's number, header label, create date and due terms on a working
 * copy, while the estimate object held by InvoiceManager stays as the baseline. initView fills the
 * views from the copy and hands this activity to the toolbar, text-watcher, date-picker and
 * spinner listener classes. Due terms are stored on the copy as a day count. refreshDueDate turns
 * that count into a due date, and applyDueDate writes the date to both the label and the copy.
 * Leaving compares the views and the copy against the baseline and asks for confirmation when
 * anything differs.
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
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.view.DueDateSpinner;
import com.cyveria.invoice.view.ToolbarView;

import app.adapter.DueTermsAdapter;
import app.constants.AppConstants;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import event.EventMessage;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class InputEstimateInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the second argument when the create-date picker opens; the due-date picker passes
     * the create date in that slot instead.
     */
    public static final int ZERO = 0;
    public View errorGroup;

    /**
     * Working copy built in initView. Its due days, create date and due date are the values
     * checked against original when leaving.
     */
    public Estimate edited;

    /**
     * The estimate object InvoiceManager returns, kept untouched here as the baseline for spotting
     * edits.
     */
    public Estimate original;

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
     * Returns true only when the number, PO and header texts and the copy's due days, create date
     * and due date all equal the baseline. A null name, PO or header on the baseline counts as "".
     * Any difference, or a null original, edited, numEdit or poEdit, opens a leave dialog and
     * returns false; only its positive button calls finish().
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
     * Needs edited to be set. The L suffix keeps the multiplication in long: 30 days gives
     * 2,592,000,000 ms, which is past Integer.MAX_VALUE.
     */
    public final void refreshDueDate() {
        long due = 0;
        int days = edited.getBusinessDueDays();
        // A due-term value of -1 yields no due date, so the label is cleared and 0 is stored on
        // the copy.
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
     * A value of 0 empties the label instead of being formatted, but 0 is still stored on the
     * copy. Both targets are null-checked, so this method can run before the views are found.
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
     * The order of steps matters. edited must be set before initDaysText, because its custom
     * position reads the copy's due days. daysAdapter must also exist before that call so the
     * selected position is recorded.
     */
    @Override
    public void initView(View view) {
        original = InvoiceManager.getInstance().getEstimate();
        
        // Copying keeps edits off the shared estimate, so allowBackPress has an unchanged original
        // to compare against.
        Estimate copyEstimate = new Estimate();
        copyEstimate.copy(InvoiceManager.getInstance().getEstimate());
        this.edited = copyEstimate; 
        
        ToolbarView toolbar = (ToolbarView) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.input_estimate_info);
        toolbar.setToolbarRightBtn1Show(true);
        toolbar.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new EstimateInfoToolbarListener(this));
        toolbar.setOnToolbarRight1ClickListener(new EstimateInfoSaveClickListener(this));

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
        TextView numTv = (TextView) findViewById(R.id.input_num_tv);
        TextView createTv = (TextView) findViewById(R.id.input_create_tv);
        View po = (View) findViewById(R.id.input_invoice_info_po_tv);
        
        // The layout is shared with the invoice screen, so this screen relabels the number and
        // create-date rows and hides the PO row.
        numTv.setText(R.string.estimate_num);
        createTv.setText(R.string.create_date);
        // The PO views are hidden, yet poEdit is still filled from the copy below. Its text
        // therefore matches the baseline and does not block leaving.
        po.setVisibility(View.GONE);
        poEdit.setVisibility(View.GONE);
        errorGroup.setVisibility(View.GONE);

        createGroup.setOnClickListener(this);
        dueTermsGroup.setOnClickListener(this);
        dueGroup.setOnClickListener(this);

        if (edited.getName() != null) {
            numEdit.setText(edited.getName());
        }
        // The watcher is attached after the saved name is set, so that initial setText does not
        // reach it.
        numEdit.addTextChangedListener(new EstimateNameTextWatcher(this));

        createText.setText(InvoiceManager.getInstance().formatDate(edited.getCreateDate()));
        int dueDays = edited.getBusinessDueDays();
        
        daysAdapter = new DueTermsAdapter();
        initDaysText(dueDays, dueTermsText);

        dueDateSpinner = new DueDateSpinner(this);
        dueDateSpinner.setSelectedTextView(dueTermsGroup, dueTermsArrow, null);
        dueDateSpinner.setPopupAnchorView(dueTermsGroup);
        dueDateSpinner.setAdapter(daysAdapter);
        dueDateSpinner.setOnItemSelectedListener(new DueDaysSelectListener(this));

        // Shows the stored due date unless it is 0 or the terms are -1. These are the same two
        // cases that refreshDueDate and applyDueDate leave blank.
        if (edited.getDueDate() == 0 || edited.getBusinessDueDays() == -1) {
            dueText.setText("");
        } else {
            dueText.setText(InvoiceManager.getInstance().formatDate(edited.getDueDate()));
        }

        if (edited.getPo() != null) {
            poEdit.setText(edited.getPo());
        }
        
        if (headerText != null) {
            headerText.setText(R.string.input_invoice_info_header_est);
        }
        // The saved header is shown only when it is non-empty; otherwise the estimate hint stays
        // visible.
        if (headerEdit != null) {
            headerEdit.setHint(R.string.estimate_upper);
            if (!TextUtils.isEmpty(edited.getBusinessTableName())) {
                headerEdit.setText(edited.getBusinessTableName());
            }
        }
    }

    /**
     * dueDays is a position in AppConstants.emptyIds, not a day count. Positions 0–2 pass the entry
     * straight to setText. Position 20 formats the estimate's own due days. Other positions format
     * the entry.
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
     * Maps a day count to a spinner position. -1, 0 and 1 map to positions 0, 1 and 2. Any other
     * count is searched among the first 21 entries, so AppConstants.emptyIds needs at least 21. No match
     * falls back to 20.
     */
    public void initDaysText(int days, TextView view) {
        int daysPostion;
        if (days == -1 || days == 0 || days == 1) {
            if (daysAdapter != null) {
                // Worked values: days -1 selects position 0, days 0 selects 1, and days 1 selects
                // 2.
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
        // For position 20, setDaysText formats edited's own due days rather than this days
        // argument, so callers must already have stored the count on the copy.
        setDaysText(daysPostion, view);
    }

    @Override
    public void onBackPressed() {
        // When this is false, the dialog opened by allowBackPress decides; its positive button
        // finishes the activity.
        if (allowBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(EventMessage event) {
    }

    @Override
    public void onClick(View v) {
        // dueTermsGroup is registered with this listener too, but it has no case here, so its
        // clicks fall through to default.
        switch (v.getId()) {
        case R.id.input_invoice_info_create_group:
            long create = edited.getCreateDate();
            EstimateCreateDateListener listener = new EstimateCreateDateListener(this);
            DatePickerFragment fragment = DatePickerFragment.newInstance(create, ZERO);
            fragment.setOnDateSetCallback(listener);
            fragment.show(getSupportFragmentManager(), "create");
            break;
        case R.id.input_invoice_info_due_group:
            long due = edited.getDueDate();
            long clarfy = edited.getCreateDate();
            EstimateDueDateListener listenerd = new EstimateDueDateListener(this);
            // The due picker receives the create date as its second argument, and both pickers are
            // shown under the tag "create".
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
