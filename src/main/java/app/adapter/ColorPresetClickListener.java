/*
 * Handles a tap on a preset color. It stores the bean on the edit fragment reached through the
 * adapter's listener and reports the bean's themeColor. It then moves the adapter's check mark to
 * this row.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.model.TempColorBean;
import com.cyveria.invoice.view.OnItemClickedListener;

import app.invoice.listeners.EditColorPresetListener;

public final class ColorPresetClickListener implements View.OnClickListener {
    public final ColorPresetAdapter adapter;

    public final TempColorBean bean;

    public final int position;

    public final ColorPresetAdapter.ColorPresetViewHolder holder;

    public ColorPresetClickListener(final ColorPresetAdapter adapter, final TempColorBean bean, final int position,
                              final ColorPresetAdapter.ColorPresetViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.listener != null) {
            // A null bean still moves the selection, but nothing is stored or reported.
            if (bean != null) {
                ((EditColorPresetListener) adapter.listener).fragment.tempColorBean = bean;
                OnItemClickedListener onItemClickedListener = ((EditColorPresetListener) adapter.listener).fragment.onItemClickedListener;
                if (onItemClickedListener != null) {
                    onItemClickedListener.onColorClicked(bean.themeColor);
                }
            }
            // The previously checked row is queued for rebinding and hides its mark once
            // selectedPosition points here. This row's mark is shown immediately.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = position;
            holder.selectIcon.setVisibility(View.VISIBLE);
        }
    }
}
