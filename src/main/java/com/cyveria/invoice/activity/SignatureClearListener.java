/*
 * Right-1 toolbar handler on the signature screen that wipes the signature pad and leaves the
 * screen open. No result is set and nothing is saved here.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.cyveria.invoice.view.ToolbarView;

public final class SignatureClearListener implements ToolbarView.OnToolbarRight1Click {
    public final SignatureActivity activity;

    public SignatureClearListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight1Clicked(View view) {
        SignaturePad signaturePad = activity.signaturePad;
        // Nothing happens while the pad is unset. Otherwise it is cleared.
        if (signaturePad != null) {
            signaturePad.clear();
        }
    }
}
