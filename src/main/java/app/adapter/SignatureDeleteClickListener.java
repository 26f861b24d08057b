/*
 * Handles the delete button of a signature row. It acts only when the adapter has a listener, cast
 * to SignatureItemListener, and the owning activity has fromSetting set. It then builds a
 * confirmation dialog titled delete_items_title, whose delete button runs a
 * SignatureDeleteListener for this signature and whose cancel button has no action.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.activity.input.InputAddSignatureActivity;
import com.cyveria.invoice.activity.input.SignatureDeleteListener;
import com.cyveria.invoice.activity.input.SignatureItemListener;
import com.cyveria.invoice.model.Signature;

import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class SignatureDeleteClickListener implements View.OnClickListener {

	/**
	 * Holds the adapter whose listener is read at click time.
	 */
	public final SignatureListAdapter fragment;
	public final Signature signature;

	public SignatureDeleteClickListener(SignatureListAdapter fragment, Signature signature, int position) {
		this.fragment = fragment;
		this.signature = signature;
	}

	@Override
	public void onClick(View v) {
		SignatureListAdapter.OnSignatureSelectListener listener = fragment.listener;
		if (listener != null) {
			InputAddSignatureActivity activity = ((SignatureItemListener) listener).activity;
			if (activity.fromSetting) {
				SignatureDeleteListener callback = new SignatureDeleteListener(activity, signature);
				DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
				builder.setTitle(R.string.delete_items_title, null);
				builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(callback));
				builder.setNegativeButton(R.string.global_cancel, null, null);
				builder.dialog.build();
			}
		}
	}
}
