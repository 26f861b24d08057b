/*
 * Runs the first step of subscription cancellation: the user picks one of five reasons, each a
 * clickable row with its own radio button, and then submits. Row clicks go to
 * SubsCancelReasonSelectListener, which gets both lists and the row's position, and submit goes to
 * SubsCancelConfirmClickListener; both receive this activity and can reach its public fields. Like
 * the confirm screen, it finishes on event code 313.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.widget.RadioButton;

import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;
import event.EventMessage;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public class SubsCancelReasonActivity extends BaseActivity {

    /**
     * Public and kept as a field so code holding this activity can reach the submit button after
     * initView.
     */
    public View submitView;
    /**
     * Starts at 0 before any row is picked; no code in this class changes it later.
     */
    public int selectedReason = 0;

    @Override
    public int getResID() {
        return R.layout.activity_subs_cancel_reason;
    }

    @Override
    public void initView(View view) {
        ToolbarView toolbarView = (ToolbarView) findViewById(R.id.toolbar);
        toolbarView.setOnToolbarClickListener(new SubsCancelToolbarListener(this));
        final View checkView1 = findViewById(R.id.subs_cancel_reason_1);
        final View checkView2 = findViewById(R.id.subs_cancel_reason_2);
        final View checkView3 = findViewById(R.id.subs_cancel_reason_3);
        final View checkView4 = findViewById(R.id.subs_cancel_reason_4);
        final View checkView5 = findViewById(R.id.subs_cancel_reason_5);
        final RadioButton radioButton1 = (RadioButton) findViewById(R.id.subs_cancel_reason_1_radiobtn);
        final RadioButton radioButton2 = (RadioButton) findViewById(R.id.subs_cancel_reason_2_radiobtn);
        final RadioButton radioButton3 = (RadioButton) findViewById(R.id.subs_cancel_reason_3_radiobtn);
        final RadioButton radioButton4 = (RadioButton) findViewById(R.id.subs_cancel_reason_4_radiobtn);
        final RadioButton radioButton5 = (RadioButton) findViewById(R.id.subs_cancel_reason_5_radiobtn);
        // Rows and radio buttons are added in the same order, so index i in viewList and in
        // radioList refer to the same reason, and each row's listener is given that shared index.
        final ArrayList<View> viewList = new ArrayList<>();
        viewList.add(checkView1);
        viewList.add(checkView2);
        viewList.add(checkView3);
        viewList.add(checkView4);
        viewList.add(checkView5);
        final ArrayList<RadioButton> radioList = new ArrayList<>();
        radioList.add(radioButton1);
        radioList.add(radioButton2);
        radioList.add(radioButton3);
        radioList.add(radioButton4);
        radioList.add(radioButton5);
        for (int i = 0; i < viewList.size(); i++) {
            final int viewIndex = i;
            View checkView = viewList.get(viewIndex);
            checkView.setOnClickListener(new SubsCancelReasonSelectListener(this, viewList, radioList, viewIndex));
        }
        submitView = findViewById(R.id.subs_cancel_reason_btn);
        // Submit starts disabled, so the form cannot be sent before a reason is picked; nothing in
        // this class enables it again.
        submitView.setEnabled(false);
        submitView.setOnClickListener(new SubsCancelConfirmClickListener(this));
        Analytics.getInstance().logEvent("subscription_cancel_q_show");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(EventMessage event) {
        // Code 313 is the only event acted on, the same code the confirm screen uses.
        if (event.code == 313) {
            finish();
        }
    }
}
