/*
 * Callback raised with the DrawerType of a tapped drawer menu entry.
 */
package com.cyveria.invoice.view;

import com.cyveria.invoice.model.DrawerType;

public interface OnDrawerClickedListener {
    void onMenuClicked(DrawerType type);
}
