/*
 * Handles a tap on a custom color swatch. When the adapter has a listener, it hands the swatch's
 * hex to the edit fragment, recomputes the shaded color from the fragment's brightness bar and
 * reports it. It then moves the adapter's single check mark to this row. It reads and writes
 * fields of ColorCustomAdapter and EditColorCustomFragment directly, so it shares their state.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import com.cyveria.invoice.fragment.EditColorCustomFragment;
import com.cyveria.invoice.model.TempColorBean;

public final class ColorChoiceClickListener implements View.OnClickListener {
    public final ColorCustomAdapter adapter;

    public final String colorHex;

    public final int position;

    public final ColorCustomAdapter.ColorCustomViewHolder holder;

    public ColorChoiceClickListener(final ColorCustomAdapter adapter, final String colorHex, final int position,
                              final ColorCustomAdapter.ColorCustomViewHolder holder) {
        this.adapter = adapter;
        this.colorHex = colorHex;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.listener != null) {

            EditColorCustomFragment fragment = ((EditColorCustomFragment.CustomColorListener) adapter.listener).getFragment();

            if (!fragment.isHidden() && fragment.brightSeekBar != null) {
                fragment.baseColor = "#" + colorHex;

                // Brightness is inverted against the bar's maximum and scaled to 0..1. With a max
                // of 100 and a brightness of 30, progress is 70 and value is 0.7.
                int progress = fragment.brightSeekBar.getMax() - fragment.brightness;
                float value = progress * 1.0f / fragment.brightSeekBar.getMax();
                int baseColor = Color.parseColor(fragment.baseColor);
                int res = fragment.mColorPickerUtil.getColor(value, baseColor);
                fragment.applyGradientBackground(Color.parseColor(fragment.baseColor));
                if (fragment.colorSelectListener != null) {
                    TempColorBean bean = new TempColorBean();
                    // Integer.toHexString keeps the alpha byte, so an opaque result such as
                    // 0xFF112233 becomes "#ff112233".
                    bean.themeColor = "#" + Integer.toHexString(res);
                    fragment.colorSelectListener.onColorClicked(bean.themeColor);
                }
            }

            // The old row is queued for rebinding. By the time it binds, selectedPosition points
            // here, so onBindViewHolder hides its mark. This row's mark is shown at once instead
            // of waiting for a rebind.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = this.position;
            this.holder.selectIcon.setVisibility(View.VISIBLE);
        }
    }
}
