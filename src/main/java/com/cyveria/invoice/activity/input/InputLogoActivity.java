/*
 * Lets the user choose a business logo from a two-column grid and asks before leaving with a
 * changed choice. initView takes a five-character code from the intent's info extra, uses it as
 * both the initial and current code, and fills LogoAdapter with ResManager's logo list,
 * highlighting the initial code. allowBackPress compares currentLogoCode with initialLogoCode;
 * toolbar back, save and item selection are handled by separate listener classes built with this
 * activity.
 */
package com.cyveria.invoice.activity.input;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LogoAdapter;
import event.EventMessage;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.LogoData;
import com.cyveria.invoice.view.LogoSpanSizeLookup;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

public class InputLogoActivity extends BaseActivity implements View.OnClickListener {

    public LogoAdapter logoAdapter;
    public String currentLogoCode;
    public String initialLogoCode;
    public LogoData selectedLogo;

    @Override
    public int getResID() {
        return R.layout.activity_logo;
    }

    @Override
    public void onEvent(EventMessage event) {
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        if (intent != null) {
            String logoCode = intent.getStringExtra("info");
            // Without a usable extra both codes stay null, which TextUtils.equals treats as equal,
            // so back leaves at once until the current code changes.
            if (!TextUtils.isEmpty(logoCode) && logoCode.contains("logo_")) {
                int index = logoCode.indexOf("logo_");
                // Takes the five characters after the first logo_, e.g. a value containing
                // logo_00012 gives 00012; the extra must have at least five characters after the
                // marker for substring to succeed.
                initialLogoCode = logoCode.substring(index + 5, index + 10);
                currentLogoCode = initialLogoCode;
            }
        }
        ToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.input_invoice_business_select_logo);
        toolbar.setToolbarRightBtn1Show(true);
        toolbar.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new LogoBackClickListener(this));
        toolbar.setOnToolbarRight1ClickListener(new LogoSaveClickListener(this));

        RecyclerView recyclerView = findViewById(R.id.logo_rv);
        List<LogoData> logoList = ResManager.instance.loadLogoList();
        logoAdapter = new LogoAdapter();
        // The adapter's own list is refilled in place rather than replaced.
        ArrayList logos = logoAdapter.logos;
        logos.clear();
        if (logoList != null) {
            logos.addAll(logoList);
        }
        logoAdapter.notifyDataSetChanged();
        logoAdapter.selectedLogoId = initialLogoCode;
        logoAdapter.listener = new LogoItemListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(App.instance, 2);
        // The span lookup receives the logo count as it is when the grid is built.
        layoutManager.setSpanSizeLookup(new LogoSpanSizeLookup(logos.size()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(logoAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onClick(View v) {
    }

    public boolean allowBackPress() {
        // TextUtils.equals handles null on either side, so a missing initial code still compares.
        boolean changed = !TextUtils.equals(currentLogoCode, initialLogoCode);
        if (!changed) {
            return true;
        } else {
            // Ask before leaving with unsaved changes
            DialogHelper.TextCallback callback = new DialogHelper.TextCallback() {

                @Override
                public final void onTextConfirmed(String result) {
                    InputLogoActivity.this.finish();
                }

            };
            DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
            builder.setTitle(R.string.dialog_leave_save, null);
            builder.setPositiveButton(R.string.dialog_leave_ok, null, true, new DialogConfirmListener(callback));
            builder.setNegativeButton(R.string.global_cancel, null, null);
            // Confirming finishes the screen; cancel adds no action, so declining keeps it open.
            builder.dialog.build();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back and the toolbar back button both rely on this check.
        if (allowBackPress()) {
            super.onBackPressed();
        }
    }
}
