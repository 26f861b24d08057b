/*
 * Holds the EditShadingBackFragment for BackAdapter; it overrides nothing, so each BackListener
 * callback keeps what the interface provides.
 */
package app.invoice.listeners;

import app.adapter.BackAdapter;

import com.cyveria.invoice.fragment.EditShadingBackFragment;

public final class EditShadingBackListener implements BackAdapter.BackListener {

    public final EditShadingBackFragment fragment;

    public EditShadingBackListener(EditShadingBackFragment fragment) {
        this.fragment = fragment;
    }
}
