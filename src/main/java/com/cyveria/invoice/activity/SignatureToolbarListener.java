/*
 * Back on the signature toolbar finishes SignatureActivity without setting a result here; the
 * right button does nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class SignatureToolbarListener implements ToolbarView.OnToolbarClick {
    public final SignatureActivity activity;

    public SignatureToolbarListener(SignatureActivity activity) {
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
