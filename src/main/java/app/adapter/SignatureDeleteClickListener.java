package app.adapter;

import android.view.View;

import com.cyveria.invoice.activity.input.InputAddSignatureActivity;
import com.cyveria.invoice.activity.input.SignatureDeleteListener;
import com.cyveria.invoice.activity.input.SignatureItemListener;
import com.cyveria.invoice.model.Signature;

import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialoghelper.DialogButtonHelper;
import app.dialoghelper.DialogTitleHelper;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * Handles the delete button on a signature row. A confirmation dialog is shown only when the
 * hosting activity was opened from settings.
 */
public final class SignatureDeleteClickListener implements View.OnClickListener {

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
			// This assumes the adapter's listener is a SignatureItemListener. Any other
			// implementation throws ClassCastException here.
			InputAddSignatureActivity activity = ((SignatureItemListener) listener).activity;
			if (activity.fromSetting) {
				SignatureDeleteListener callback = new SignatureDeleteListener(activity, signature);
				DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
				// The delete runs through SignatureDeleteListener only after the positive button
				// is pressed.
				DialogBuilder.Builder.setPositiveAction(builder, DialogTitleHelper.resolveText(R.string.delete_items_title, builder, null, R.string.global_delete),
						new DialogConfirmListener(callback), 6);
				DialogButtonHelper.addCancelButton(builder, R.string.global_cancel, 2);
				builder.dialog.show();
			}
		}
	}
}
