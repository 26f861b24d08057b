/*
 * Save handler for template editing. It makes the activity's savedConfig the shared styleConfig on
 * InvoiceManager, then closes the screen with RESULT_OK so the opening screen learns that a style
 * was saved.
 */
package com.cyveria.invoice.activity;

import android.app.Activity;
import android.view.View;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.view.ToolbarView;

public final class TemplateEditSaveListener implements ToolbarView.OnToolbarRight0Click {
    public final TemplateEditActivity activity;

    public TemplateEditSaveListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight0Clicked(View view) {
        InvoiceManager manager = InvoiceManager.getInstance();
        manager.styleConfig = activity.savedConfig;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
