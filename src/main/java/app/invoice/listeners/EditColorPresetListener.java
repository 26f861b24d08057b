/*
 * Holds the EditColorPresetFragment for the color-preset adapter; it overrides nothing, so each
 * ColorPresetListener callback keeps what the interface provides.
 */
package app.invoice.listeners;

import app.adapter.ColorPresetAdapter;

import com.cyveria.invoice.fragment.EditColorPresetFragment;

public final class EditColorPresetListener implements ColorPresetAdapter.ColorPresetListener {

    public final EditColorPresetFragment fragment;

    public EditColorPresetListener(EditColorPresetFragment fragment) {
        this.fragment = fragment;
    }
}
