/*
 * Ties LogoAdapter's selection listener type to the logo activity it was built with; the class
 * adds only that reference.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.LogoAdapter;

public final class LogoItemListener implements LogoAdapter.LogoSelectListener {
    public final InputLogoActivity activity;

    public LogoItemListener(InputLogoActivity activity) {
        this.activity = activity;
    }
}
