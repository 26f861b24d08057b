/*
 * Holds a TemplateEditActivity for EditEnterFragment's enter-action callback type; the class
 * overrides no methods.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.fragment.EditEnterFragment;

public final class TemplateEditEnterListener implements EditEnterFragment.EnterActionListener {
    public final TemplateEditActivity activity;

    public TemplateEditEnterListener(TemplateEditActivity activity) {
        this.activity = activity;
    }
}
