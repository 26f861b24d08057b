/*
 * Toggles a signature row's checkbox on tap and keeps the adapter's selectedPosition in step: it
 * becomes this row's index when checked and -1 when unchecked. The previously selected row is
 * refreshed first, so selecting row 4 while row 2 was selected rebinds row 2 as unchecked.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.model.Signature;

public final class SignatureCheckClickListener implements View.OnClickListener {

	public final SignatureListAdapter adapter;
	public final SignatureListAdapter.SignatureViewHolder holder;
	public final int position;

	public SignatureCheckClickListener(SignatureListAdapter adapter, SignatureListAdapter.SignatureViewHolder holder, int position, Signature signature) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener == null) {
			return;
		}
		int signaturePosition = -1;
		if (holder.radioButton.isChecked()) {
			holder.radioButton.setChecked(false);
			signaturePosition = -1;
		} else {
			holder.radioButton.setChecked(true);
			signaturePosition = 1;
		}
		if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.signatures.size()) {
			adapter.notifyItemChanged(adapter.selectedPosition);
		}
		if (signaturePosition == -1) {
			adapter.selectedPosition = -1;
		} else {
			adapter.selectedPosition = position;
		}
	}
	
}
