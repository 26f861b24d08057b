/*
 * Toolbar back handler for the signature screen. Unlike the other back handlers here, it finishes
 * without any allowBackPress check, and its right action does nothing.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class InputSignatureBackListener implements ToolbarView.OnToolbarClick {
    public final InputAddSignatureActivity activity;

    public InputSignatureBackListener(InputAddSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked(View view) {
        this.activity.finish();
    }

    @Override
    public final void onRightClicked(View view) {
        
    }
}
