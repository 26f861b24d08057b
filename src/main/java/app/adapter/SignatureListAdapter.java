/*
 * Backs a RecyclerView of signatures whose images Glide loads from each signature's URI. The mode
 * is fixed at construction. In delete mode, rows show a delete button and get no row click
 * listener. Otherwise, rows show a checkbox driven by selectedPosition, and a tap toggles it
 * through SignatureCheckClickListener.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyveria.invoice.model.Signature;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class SignatureListAdapter extends RecyclerView.Adapter {

	public interface OnSignatureSelectListener {
	}

	public final ArrayList<Signature> signatures = new ArrayList<Signature>();
	/**
	 * Final, so every row of one adapter uses the same mode and a recycled holder never keeps a
	 * row listener from the other mode.
	 */
	public final boolean deleteMode;
	/**
	 * Index of the selected signature, or -1 for none; SignatureCheckClickListener updates it.
	 */
	public int selectedPosition = -1;
	public OnSignatureSelectListener listener;

	public SignatureListAdapter(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_signature_list, parent, false);
		SignatureViewHolder holder = new SignatureViewHolder(itemView);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SignatureViewHolder signatureViewHolder = (SignatureViewHolder) holder;
		Signature signature = signatures.get(position);
		// Loads into the holder's image view on every bind, so a reused holder shows this row's
		// signature.
		Glide.with(signatureViewHolder.itemView.getContext())
				.load(signature.getUri())
				.into(signatureViewHolder.imageView);
		if (deleteMode) {
			signatureViewHolder.radioButton.setVisibility(View.GONE);
			signatureViewHolder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			signatureViewHolder.radioButton.setVisibility(View.VISIBLE);
			signatureViewHolder.deleteButton.setVisibility(View.GONE);
		}
		signatureViewHolder.radioButton.setChecked(selectedPosition == position);
		// The delete listener is set on every row, even though the button is hidden outside delete
		// mode.
		signatureViewHolder.deleteButton.setOnClickListener(new SignatureDeleteClickListener(this, signature, position));

		if (!deleteMode) {
			SignatureCheckClickListener itemCheckListener = new SignatureCheckClickListener(this, signatureViewHolder, position, signature);
			signatureViewHolder.itemContainer.setOnClickListener(itemCheckListener);
		}

	}

	@Override
	public int getItemCount() {
		return signatures.size();
	}

	public static final class SignatureViewHolder extends RecyclerView.ViewHolder {
		public final ImageView imageView;
		public final View itemContainer;
		public final CheckBox radioButton;
		public final ImageView deleteButton;

		public SignatureViewHolder(View itemView) {
			super(itemView);

			itemContainer = itemView.findViewById(R.id.signature_item);
			radioButton = (CheckBox) itemView.findViewById(R.id.signature_item_radioBtn);
			imageView = (ImageView) itemView.findViewById(R.id.signature_item_img);
			deleteButton = (ImageView) itemView.findViewById(R.id.signature_item_delete);
		}
	}

}
