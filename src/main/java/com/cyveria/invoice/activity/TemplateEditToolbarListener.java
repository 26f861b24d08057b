/*
 * Back on the template editor finishes the screen, and this path leaves InvoiceManager's
 * styleConfig unchanged. The right button does nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class TemplateEditToolbarListener implements ToolbarView.OnToolbarClick {
    public final TemplateEditActivity activity;

    public TemplateEditToolbarListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {

        activity.finish();
    }

    @Override
    public void onRightClicked(View view) {

    }
}
