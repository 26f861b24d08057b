/*
 * Builds the list for the payment picker. Payments held in InvoiceManager come first, followed by
 * the payments stored for the activity's createTime. A held payment matching a stored one by
 * create time and detail replaces it, so it appears once; a held payment with no such match gets
 * create time 0. On the UI thread the merged list goes into the adapter with the held rows
 * selected, the pay count is synced and the empty layout is updated.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;

import app.adapter.PaymentAdapter;
import app.invoice.dao.InvoiceRepositoryHolder;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.InvoiceRepository;
import com.cyveria.invoice.model.Payment;
import com.cyveria.invoice.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public final class PaymentListLoadTask implements Runnable {
    public final InputAddPaymentActivity activity;

    public PaymentListLoadTask(InputAddPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This is InvoiceManager's own list, so setting create time 0 below changes those shared
        // payments.
        final ArrayList newPayments = InvoiceManager.getInstance().payments;
        InvoiceRepository repository = InvoiceRepositoryHolder.getInstance().repository;
        final List existingPayments = repository.getAllPayment(this.activity.createTime);
        // The count is taken before merging and later marks how many leading rows are held
        // payments.
        final int count = newPayments.size();
        // With no held payments, the stored list is shown as it is and nothing is selected.
        if (count != 0) {
            int index;
            for (index = 0; index < newPayments.size(); index++) {
                Payment payment = (Payment) newPayments.get(index);
                boolean foundMatch = false;
                // only the first stored payment with the same create time is compared
                for (int existingIndex = 0; existingIndex < existingPayments.size(); existingIndex++) {
                    Payment existing = (Payment) existingPayments.get(existingIndex);
                    if (payment.getCreateTime() == existing.getCreateTime()) {
                        if (TextUtils.equals(payment.getDetail(), existing.getDetail())) {
                            // Removing the stored twin keeps it from showing twice once the held
                            // payments are inserted.
                            existingPayments.remove(existingIndex);
                            foundMatch = true;
                        }
                        break;
                    }
                }
                // Example: held A (time 5, "cash") and stored A' (5, "cash") and B (7). A matches
                // and A' is removed. Had A' been "card" instead, A' would stay and A's create time
                // would become 0.
                if (!foundMatch) {
                    payment.setCreateTime(0);
                }
            }
            for (index = 0; index < newPayments.size(); index++) {
                // Inserting at the index keeps the held payments in order at the front: held [A,
                // C] and stored [B] give [A, C, B].
                existingPayments.add(index, (Payment) newPayments.get(index));
            }
        }

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                InputAddPaymentActivity activity = PaymentListLoadTask.this.activity;
                if (activity.adapter != null) {
                    PaymentAdapter adapter = activity.adapter;
                    List list = existingPayments;
                    adapter.selectedPositions.clear();
                    // Positions 0 to count-1 are exactly the inserted held payments, so they start
                    // selected.
                    for (int index = 0; index < count; index++) {
                        adapter.selectedPositions.add(Integer.valueOf(index));
                    }
                    adapter.payments.clear();
                    adapter.payments.addAll(list);
                    adapter.notifyDataSetChanged();
                    InvoiceManager.getInstance().setPayCount(activity.adapter.getItemCount());
                }
                // The empty layout is updated even when there is no adapter.
                EmptyLayout emptyLayout = activity.emptyLayout;
                if (emptyLayout != null) {
                    emptyLayout.setEmptyStatus(1001);
                }
            }
        });
    }
}
