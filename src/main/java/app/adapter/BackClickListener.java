/*
 * Handles a tap on a background row of BackAdapter. When the adapter has a listener, it stores the
 * tapped bean on that listener's fragment and forwards it to the fragment's OnItemClickedListener.
 * It then moves the selection to this row.
 */
package app.adapter;

import android.view.View;

import app.invoice.listeners.EditShadingBackListener;

import com.cyveria.invoice.model.TempBackBean;
import com.cyveria.invoice.view.OnItemClickedListener;

public final class BackClickListener implements View.OnClickListener {
    public final BackAdapter adapter;
    public final TempBackBean bean;
    public final int position;
    public final BackAdapter.BackViewHolder holder;

    public BackClickListener(BackAdapter adapter, TempBackBean bean, int position, BackAdapter.BackViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        EditShadingBackListener editBackListener;
        if (adapter.listener != null) {
            // The cast requires adapter.listener to be an EditShadingBackListener; any other
            // BackListener throws ClassCastException here.
            editBackListener = (EditShadingBackListener) adapter.listener;
            // Remember the chosen background and pass it on to the fragment's listener
            if (bean != null) {
                editBackListener.fragment.tempBackBean = bean;
                OnItemClickedListener onItemClickedListener = editBackListener.fragment.onItemClickedListener;
                if (onItemClickedListener != null) {
                    onItemClickedListener.onShadingClicked(bean);
                }
            }
            // Rebinding the previously selected row hides its icon, because onBindViewHolder shows
            // it only when position equals selected. This must use the old value, so it runs
            // before selected is reassigned.
            adapter.notifyItemChanged(adapter.selected);
            adapter.selected = position;
            // The tapped row is marked directly instead of through a rebind.
            holder.selectIcon.setVisibility(View.VISIBLE);
        }
    }
}
