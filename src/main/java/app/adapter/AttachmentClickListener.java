/*
 * Click handler for an attachment row's remove button. It forwards the attachment and its
 * bind-time position to the adapter's remove listener, and does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.model.Attachment;

public final class AttachmentClickListener implements View.OnClickListener {

	public final AttachmentListAdapter adapter;
	public final Attachment attachment;
	public final int position;

	public AttachmentClickListener(AttachmentListAdapter adapter, Attachment attachment, int position) {
		this.adapter = adapter;
		this.attachment = attachment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AttachmentListAdapter.OnAttachmentRemoveListener listener = adapter.listener;
		if (listener != null) {
			listener.onRemove(attachment, position);
		}
	}
}
