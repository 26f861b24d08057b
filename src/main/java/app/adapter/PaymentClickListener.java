/*
 * Handles a tap on a payment row when the adapter has a listener, which must be an
 * InputPaymentAdapterCallback. If the activity was opened from settings, it shows a popup menu
 * with a delete action for this payment and position. Otherwise it hands the payment to
 * InputAddPaymentActivity.editPayment.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.activity.input.InputAddPaymentActivity;
import com.cyveria.invoice.activity.input.InputPaymentAdapterCallback;
import com.cyveria.invoice.activity.input.PaymentDeleteCallback;
import com.cyveria.invoice.model.Payment;

import app.dialog3.PopupMenuHelper;

public final class PaymentClickListener implements View.OnClickListener {

	public final PaymentAdapter adapter;
	public final Payment payment;
	public final int position;

	public PaymentClickListener(PaymentAdapter adapter, Payment payment, int position) {
		this.adapter = adapter;
		this.payment = payment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		PaymentAdapter.PaymentListener listener = adapter.listener;
		if (listener != null) {
			InputPaymentAdapterCallback callback = (InputPaymentAdapterCallback) listener;
			InputAddPaymentActivity activity = callback.activity;
			if (activity.fromSetting) {
				PopupMenuHelper.showPopupMenu(activity, v, new PaymentDeleteCallback(callback, payment, position));
			} else {
				InputAddPaymentActivity.editPayment(activity, payment);
			}
		}
	}
}
