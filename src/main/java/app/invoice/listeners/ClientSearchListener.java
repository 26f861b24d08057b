/*
 * Forwards each edit of the client toolbar's search text to ClientFragment.scheduleReload as a
 * String; a null Editable schedules nothing.
 */
package app.invoice.listeners;

import android.text.Editable;

import com.cyveria.invoice.fragment.ClientFragment;
import com.cyveria.invoice.view.ToolbarView;

public final class ClientSearchListener implements ToolbarView.OnToolbarEditTextListener {

    public final ClientFragment fragment;

    public ClientSearchListener(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            fragment.scheduleReload(s.toString());
        }
    }
}
