/*
 * Callback for a tab check tap; its boolean result goes back to whoever raised it.
 */
package com.cyveria.invoice.view;

public interface OnTabCheckClickedListener {
    public boolean onTabCheckClicked();
}
