/*
 * Hosts a signature drawing screen. initView sizes a status bar spacer, sets up a toolbar with
 * back, clear and confirm buttons, each given this activity as its listener's argument, and then
 * looks up the SignaturePad.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.ToolbarView;

import app.dialog3.StatusBarHelper;
import androidx.core.content.ContextCompat;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class SignatureActivity extends BaseActivity {
    /**
     * Assigned at the end of initView, after the toolbar listeners are attached, and null before
     * initView runs.
     */
    public SignaturePad signaturePad;

    /**
     * Reports this screen as an intro activity to BaseActivity.
     */
    @Override
    public final boolean isIntroActivity() {
        return true;
    }

    @Override
    public int getResID() {
        return R.layout.activity_signature;
    }

    @Override
    public void initView(View view) {
        // The spacer gets the accent colour and the status bar's height, so the toolbar below it
        // starts under the status bar.
        View statusBarHolder = findViewById(R.id.statusbar_holder);
        statusBarHolder.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        ViewGroup.LayoutParams statusBarHolderLayoutParams = statusBarHolder.getLayoutParams();
        statusBarHolderLayoutParams.height = StatusBarHelper.getStatusBarHeight(App.instance);
        statusBarHolder.setLayoutParams(statusBarHolderLayoutParams);

        ToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.input_invoice_signature_draw);
        toolbar.setToolbarRightBtn1Show(true);
        toolbar.setToolbarRightBtn1Res(R.drawable.ic_action_clear_draw);
        toolbar.setToolbarRightBtn2Show(true);
        toolbar.setToolbarRightBtn2Res(R.drawable.ic_check_white_24dp);
        toolbar.setToolbarBackShow(true);
        toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnToolbarClickListener(new SignatureToolbarListener(this));
        toolbar.setOnToolbarRight1ClickListener(new SignatureClearListener(this));
        toolbar.setOnToolbarRight2ClickListener(new SignatureSaveClickListener(this));

        signaturePad = findViewById(R.id.signature_pad);
    }
}
