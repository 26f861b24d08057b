/*
 * Holds the template activity for template adapter selection callbacks; this class defines no
 * other behavior.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.TemplateAdapter;

public final class TemplateActivityCallback implements TemplateAdapter.TemplateSelectListener {
    public final InputTemplateActivity activity;

    public TemplateActivityCallback(InputTemplateActivity activity) {
        this.activity = activity;
    }
}
