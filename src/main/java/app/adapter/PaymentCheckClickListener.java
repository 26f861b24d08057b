/*
 * Handles a tap on a payment row. When opened from settings, it opens that payment for editing.
 * Where the checkbox is shown, it toggles the box, but non-VIP users can check only one row at a
 * time.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.activity.input.InputAddPaymentActivity;
import com.cyveria.invoice.activity.input.InputPaymentAdapterCallback;
import com.cyveria.invoice.model.Payment;

import app.billing.VipBillingHelper;

public final class PaymentCheckClickListener implements View.OnClickListener {
    public final PaymentAdapter adapter;

    public final Payment payment;
    
    public final PaymentAdapter.PaymentViewHolder holder;

    public PaymentCheckClickListener(final PaymentAdapter adapter, final Payment payment,
                               final int position, final PaymentAdapter.PaymentViewHolder holder) {
        this.adapter = adapter;
        this.payment = payment;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.listener != null) {
            // The listener must be an InputPaymentAdapterCallback, and its activity's fromSetting
            // flag decides whether the tap also edits.
            InputAddPaymentActivity activity = ((InputPaymentAdapterCallback) adapter.listener).activity;
            if (activity.fromSetting) {
                InputAddPaymentActivity.editPayment(activity, this.payment);
            }
            boolean isChecked = holder.checkBox.isChecked();
            int checkedCount = adapter.selectedPositions.size();
            // In select mode the box is hidden, so the tap ends after the optional edit.
            if (holder.checkBox.getVisibility() != View.VISIBLE) {
                return;
            }
            // Unchecking is always allowed, and so is checking while no row is checked. For
            // example, with one row already checked, a non-VIP tap on an unchecked row opens VIP
            // billing instead.
            if (isChecked || checkedCount < 1) {
                // setChecked fires PaymentCheckChangeListener, which updates selectedPositions.
                holder.checkBox.setChecked(!isChecked);
            } else if (App.instance.isVip()) {
                holder.checkBox.setChecked(!isChecked);
            } else {
                VipBillingHelper.startVipBilling(21, holder.itemView.getContext(), null);
            }
        }
    }
}
