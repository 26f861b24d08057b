/*
 * Converts the signature size seek bar's progress into a ratio and sends it to the fragment's
 * onItemClickedListener. The start and stop touch callbacks do nothing.
 */
package app.invoice.listeners;

import android.widget.SeekBar;

import com.cyveria.invoice.fragment.EditSignFragment;

public final class SignSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditSignFragment fragment;

    public SignSizeSeekListener(EditSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.fragment.onItemClickedListener != null) {
            // Progress is divided by 100, so 50 becomes 0.5 and 100 becomes 1.0. fromUser is not
            // checked, so programmatic changes are forwarded too.
            this.fragment.onItemClickedListener.onSignSizeClicked(((float) progress) * 1.0f / ((float) 100));
        }
    }
}
