/*
 * Runs the final confirmation step of subscription cancellation: the title shows a keyword
 * coloured red, and the toolbar, keep and confirm buttons are handed to listener classes. Showing
 * the screen is logged to analytics. An event with code 313 closes it; the reason screen reacts to
 * the same code, so one such event closes both.
 */
package com.cyveria.invoice.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;
import event.EventMessage;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class SubsCancelConfirmActivity extends BaseActivity {

    @Override
    public int getResID() {
        return R.layout.activity_subs_cancel_confirm;
    }

    @Override
    public void initView(View view) {
        ToolbarView toolbarView = (ToolbarView) findViewById(R.id.toolbar);
        toolbarView.setOnToolbarClickListener(new SubsCancelBackListener(this));
        final TextView confirmTitle = (TextView) findViewById(R.id.subs_cancel_confirm_title);
        String subsKey = App.instance.getResources().getString(R.string.setting_subscription_cancel_confirm_keyword);
        // The keyword is passed as the format argument of the title, so it normally appears inside
        // the result; the span below colours its first occurrence.
        String subsTitle = App.instance.getResources().getString(R.string.setting_subscription_cancel_confirm_title, subsKey);

        SpannableString spannableString = new SpannableString(subsTitle);
        int start = subsTitle.indexOf(subsKey);
        int end = subsKey.length() + start;
        // If a translation drops the keyword, indexOf gives -1 and the title is shown uncoloured
        // instead of reaching setSpan with a negative start. Example: title "Sure to cancel?" with
        // keyword "cancel" gives start 8 and end 14.
        if (start >= 0) {
            int redColor = ContextCompat.getColor(this, R.color.global_red_color);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(redColor);
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        confirmTitle.setText(spannableString);
        View keepView = findViewById(R.id.subs_cancel_confirm_keep);
        View confirmView = findViewById(R.id.subs_cancel_confirm_cancel);
        keepView.setOnClickListener(new SubsCancelKeepListener());
        confirmView.setOnClickListener(new SubsCancelFinalClickListener(this));
        Analytics.Companion.getInstance().logEvent("subscription_cancel_final_show");
    }

    @Override
    public void onEvent(EventMessage event) {
        // Code 313 is the only event acted on; all others are ignored.
        if (event.code == 313) {
            finish();
        }
    }
}
