/*
 * Opens an email draft asking the user for their country, language and target language so they can
 * offer translation help.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class HelpTranslateActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getResID() {
        return R.layout.fragment_help_translate;
    }

    @Override
    public void initView(View view) {
        ToolbarView toolbar = view.findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.help_translate);
        toolbar.setToolbarBackShow(true);
        toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnToolbarClickListener(new HelpTranslateToolbarListener(this));

        View translateWantGroup = view.findViewById(R.id.translate_want_group);
        View translateWantBtn = view.findViewById(R.id.translate_want_btn);

        translateWantGroup.setOnClickListener(this);
        translateWantBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.translate_want_group:
            case R.id.translate_want_btn: {
                // Builds a plain-text send intent addressed to the feedback mailbox, with a
                // localized subject and a three-line body.
                Intent intent = new Intent(Intent.ACTION_SEND);
                String title = App.instance.getResources().getString(R.string.email_title);
                String content = App.instance.getResources().getString(R.string.email_title_country) + "\n"
                        + App.instance.getResources().getString(R.string.email_title_language) + "\n"
                        + App.instance.getResources().getString(R.string.email_title_target);
                String email = "feedback@mail.example";
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});

                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
                try {
                    // A specific mail app package is tried first. If it isn't installed,
                    // startActivity throws and the catch falls back to a chooser of any app that
                    // can handle the intent.
                    intent.setPackage("com.google.android.gm");
                    startActivity(intent);
                } catch (Exception e) {
                    // try open other email app
                    intent.setPackage(null);
                    startActivity(Intent.createChooser(intent, ""));
                }
            }
            break;
        }
    }
}
