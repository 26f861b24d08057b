/*
 * Callbacks a toolbar owner implements to report its check mode and to receive mode changes,
 * right-button clicks and search text.
 */
package com.cyveria.invoice.view;

import android.text.Editable;

import com.cyveria.invoice.model.ToolbarMode;

public interface ToolbarMenuOptions {

    boolean getCheckMode();
    void onModeChanged(ToolbarMode mode);
    void onRight1Clicked();
    void onRight2Clicked(ToolbarMode mode);
    void onSearchTextChanged(Editable s);
}
