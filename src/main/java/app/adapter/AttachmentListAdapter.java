/*
 * Backs a RecyclerView of attachments using its own copy of a list the caller supplies. Each row
 * shows the attachment's file name, or its raw URI string when no name can be taken from it. Each
 * remove button gets an AttachmentClickListener that reports the attachment back through the
 * adapter's listener field.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.Attachment;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class AttachmentListAdapter extends RecyclerView.Adapter {

	public interface OnAttachmentRemoveListener {
		void onRemove(Attachment attachment, int position);
	}

	public final ArrayList<Attachment> attachments = new ArrayList<Attachment>();
	/**
	 * AttachmentClickListener reads this at click time, so it can be set or swapped after rows are
	 * bound.
	 */
	public OnAttachmentRemoveListener listener = null;

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list are
	 * not seen; a null list leaves the adapter empty.
	 */
	public void setAttachments(List<Attachment> attachments) {
		this.attachments.clear();
		if (attachments != null) {
			this.attachments.addAll(attachments);
		}
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_attach_input_list, parent, false);
		AttachmentViewHolder holder = new AttachmentViewHolder(itemView);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
		Attachment attachment = attachments.get(position);
		String uriString = attachment.getUri();
		String fileName = null;
		try {
			File file = new File(new URI(uriString));
			fileName = file.getName();
		} catch (Exception e) {
		}

		if (!TextUtils.isEmpty(fileName)) {
			viewHolder.nameText.setText(fileName);
		} else {
			viewHolder.nameText.setText(uriString);
		}
		AttachmentClickListener itemCheckListener = new AttachmentClickListener(this, attachment, position);
		viewHolder.removeButton.setOnClickListener(itemCheckListener);
	}

	@Override
	public int getItemCount() {
		return attachments.size();
	}

	public static final class AttachmentViewHolder extends RecyclerView.ViewHolder {

		public final View removeButton;
		public final TextView nameText;

		public AttachmentViewHolder(View itemView) {
			super(itemView);

			nameText = (TextView) itemView.findViewById(R.id.items_item_name);
			removeButton = itemView.findViewById(R.id.items_item_close);
		}
	}

}
