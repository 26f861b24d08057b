/*
 * Handles a tap on a template thumbnail, but only when the adapter has a listener. It casts that
 * listener to EditTemplatePageCallback and stores the tapped style on the callback's fragment. If
 * the fragment has an onItemClickedListener, it also reports the style id there. It then moves the
 * adapter's selection: the old selected row is notified, selectedPosition is updated, and the
 * tapped row's marker is shown directly.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.fragment.EditTemplatePageFragment;
import com.cyveria.invoice.model.TemplateStyle;
import com.cyveria.invoice.view.OnItemClickedListener;

import app.invoice.listeners.EditTemplatePageCallback;

public final class TemplateClickListener implements View.OnClickListener {

    public final TemplateAdapter2 owner;
    public final TemplateStyle style;
    public final int position;
    /**
     * Holds the tapped row's view holder, used to show its select marker.
     */
    public final TemplateAdapter2.TemplateViewHolder listener;


    public TemplateClickListener(TemplateAdapter2 owner, TemplateStyle style, int position, TemplateAdapter2.TemplateViewHolder listener) {
        this.owner = owner;
        this.style = style;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onClick(View it) {
        TemplateAdapter2.TemplateListener templateListener = this.owner.listener;
        if (templateListener != null) {
            EditTemplatePageCallback callback = (EditTemplatePageCallback) templateListener;
            // A null style skips the fragment update, but the selection below still moves.
            if (this.style != null) {
                EditTemplatePageFragment fragment = callback.fragment;
                fragment.templateStyle = this.style;
                OnItemClickedListener itemClickedListener = fragment.onItemClickedListener;
                if (itemClickedListener != null) {
                    itemClickedListener.onTemplateClicked(this.style.id);
                }
            } else {
                callback.getClass();
            }

            // The rebind happens on a later layout pass, after selectedPosition has moved, so the
            // old row draws without its marker; for example, with the selection at 1 and a tap on
            // 3, row 1 rebinds as unselected.
            this.owner.notifyItemChanged(this.owner.selectedPosition);
            this.owner.selectedPosition = this.position;
            // The tapped row is marked in place instead of through its own rebind.
            this.listener.selectView.setVisibility(View.VISIBLE);
        }
    }
}
