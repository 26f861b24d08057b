/*
 * Lists the primary business's saved payment entries and lets the user add or edit them. initView
 * sets up the toolbar, the PaymentAdapter and the recycler view, then queues PaymentListLoadTask
 * on the app executor to fill the list off the UI thread. A tap on the new-item icon reads the
 * stored "pay_count" preference. A user who is not VIP and has a nonzero count is sent to billing;
 * anyone else gets a text dialog whose result becomes a Payment that is saved, inserted at the top
 * and selected. Back and confirm taps on the toolbar go to PaymentBackListener and
 * InputAddPaymentSaveListener.
 */
package com.cyveria.invoice.activity.input;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PaymentAdapter;
import app.billing.VipBillingHelper;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Payment;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import event.EventMessage;

public class InputAddPaymentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the top row, and the count used when the stored preference is empty or not a
     * number.
     */
    public static final int INITIAL_ZERO = 0;

    public PaymentAdapter adapter;

    /**
     * Set when the launching intent has extra "from" equal to "setting"; in that mode the confirm
     * button stays hidden and the adapter is built with true.
     */
    public boolean fromSetting = false;

    public RecyclerView recyclerView;

    public EmptyLayout emptyLayout;
    public ToolbarView toolbar;
    /**
     * Creation time of the primary business, stamped as the businessId of every payment created
     * from the add dialog.
     */
    public long createTime;

    /**
     * Opens the payment dialog prefilled with the existing detail text; the confirmed text goes to
     * PaymentDetailConfirmListener, which receives both this activity and the payment being
     * edited.
     */
    public static void editPayment(final InputAddPaymentActivity activity, final Payment oldPayment) {
        String detail = oldPayment.getDetail();
        DialogHelper.showPaymentDialog(activity, detail, new PaymentDetailConfirmListener(activity, oldPayment));
    }

    @Override
    public int getResID() {
        return R.layout.activity_input_add_terms;
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        // A missing intent or extra leaves from as "" or null, and both compare unequal to
        // "setting", so the screen opens in its normal mode.
        String from = intent != null ? intent.getStringExtra("from") : "";
        if (TextUtils.equals(from, "setting")) {
            fromSetting = true;
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.input_invoice_payment);

        if (!fromSetting) {
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        }
        toolbar.setToolbarBackShow(true);
        toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnToolbarClickListener(new PaymentBackListener(this));
        toolbar.setOnToolbarRight1ClickListener(new InputAddPaymentSaveListener(this));
        View newItemIcon = findViewById(R.id.input_invoice_item_new);
        TextView addNewTxt = findViewById(R.id.input_invoice_item_new_text);
        TextView sectionNotice = findViewById(R.id.input_invoice_item_list_text);
        findViewById(R.id.input_invoice_item_new_group);
        recyclerView = findViewById(R.id.input_invoice_item_recyclerview);
        emptyLayout = findViewById(R.id.empty_layout);
        newItemIcon.setOnClickListener(this);
        addNewTxt.setText(R.string.input_invoice_payment_new);
        sectionNotice.setText(R.string.input_invoice_payment_list);
        createTime = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        adapter = new PaymentAdapter(fromSetting);
        adapter.listener = new InputPaymentAdapterCallback(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(1002);
        }
        // Loading is queued only after the adapter, its listener and the layout manager are
        // attached, so the task starts against a fully wired screen.
        App.instance.executor.execute(new PaymentListLoadTask(this));
    }

    @Override
    public void onEvent(EventMessage event) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_invoice_item_new) {
            // Example: a stored "2" gives count 2; an empty value or "x" falls back to 0 through
            // the catch.
            String countS = InvoiceManager.getInstance().getStringPref("pay_count");
            int count = INITIAL_ZERO;
            if (!TextUtils.isEmpty(countS)) {
                try {
                    count = Integer.parseInt(countS);
                } catch (Exception e) {
                    count = INITIAL_ZERO;
                }
            }
            // Non-VIP users can add only while the stored count is 0; otherwise billing starts
            // with code 21 and no dialog is shown.
            if (!App.instance.isVip() && count != INITIAL_ZERO) {
                VipBillingHelper.startVipBilling(21, this, null);
            } else {
                DialogHelper.showPaymentDialog(this, null, new DialogHelper.TextCallback() {
                    @Override
                    public void onTextConfirmed(String text) {
                        Payment payment = new Payment();
                        payment.setDetail(text);
                        payment.setBusinessId(createTime);
                        ArrayList<Payment> list = new ArrayList<>();
                        list.add(payment);
                        // The new payment is persisted first, wrapped in a one-element list
                        // because savePayments takes a list.
                        InvoiceManager.getInstance().savePayments(list);
                        if (adapter != null) {
                            adapter.payments.add(INITIAL_ZERO, payment);
                            // shift existing selections past the inserted row
                            for (int i = INITIAL_ZERO; i < adapter.selectedPositions.size(); i++) {
                                // Example: selections [0, 2] become [1, 3] once the loop ends, and
                                // the add below makes them [1, 3, 0]; an entry below 0 is left as
                                // it is.
                                Integer position = adapter.selectedPositions.get(i);
                                if (position >= INITIAL_ZERO) {
                                    // remove(int) removes by index, so the entry is replaced in
                                    // place at i and the loop index stays aligned with the list.
                                    adapter.selectedPositions.remove(i);
                                    adapter.selectedPositions.add(i, position + 1);
                                }
                            }
                            // Row 0 now holds the new payment, so it joins the shifted selections.
                            adapter.selectedPositions.add(INITIAL_ZERO);
                            adapter.notifyDataSetChanged();
                            // Records the adapter's item count, which now includes the new row.
                            InvoiceManager.getInstance().setPayCount(adapter.getItemCount());
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
