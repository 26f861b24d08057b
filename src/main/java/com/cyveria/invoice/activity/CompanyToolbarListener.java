/*
 * Toolbar listener for the company screen: back closes the screen and the right button does
 * nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class CompanyToolbarListener implements ToolbarView.OnToolbarClick {
    public final CompanyActivity activity;

    public CompanyToolbarListener(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked(View v) {
        activity.finish();
    }

    @Override
    public final void onRightClicked(View v) {}
}
