/*
 * Lets the user pick an invoice template from a two-column grid of previews and asks before
 * leaving with a changed choice. The starting id comes from the intent's info extra, or from the
 * primary business when that is 0, and seeds both the initial and current ids. The adapter gets
 * the visible style ids from DataManager and the starting id's position in that list as its
 * selection. allowBackPress compares currentTemplateId with initialTemplateId.
 */
package com.cyveria.invoice.activity.input;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TemplateAdapter;
import event.EventMessage;
import app.dialog3.DataManager;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.view.TemplateSpanSizeLookup;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public class InputTemplateActivity extends BaseActivity implements View.OnClickListener {

    public TemplateAdapter templateAdapter;

    public int initialTemplateId;
    public int currentTemplateId;

    @Override
    public int getResID() {
        return R.layout.activity_template;
    }

    @Override
    public void onEvent(EventMessage event) {
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0, and with no intent the field keeps its default 0; both
            // fall through to the business's template.
            initialTemplateId = intent.getIntExtra("info", 0);
        }
        if (initialTemplateId == 0) {
            // Requires a primary business, since its result is used without a null check.
            initialTemplateId = InvoiceManager.getInstance().getPrimaryBusiness().getTemplateId();
        }
        currentTemplateId = initialTemplateId;
        ToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.guide_title);
        toolbar.setToolbarRightBtn1Show(true);
        toolbar.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new TemplateToolbarListener(this));
        toolbar.setOnToolbarRight1ClickListener(new TemplateSaveClickListener(this));

        RecyclerView recyclerView = findViewById(R.id.template_rv);
        // indexOf returns -1 when the id is not among the visible styles, and that value becomes
        // the adapter's selection.
        int position = DataManager.getInstance().visibleStyleIds.indexOf(initialTemplateId);
        templateAdapter = new TemplateAdapter();
        // The adapter receives an invoice built by buildTemplateInvoice() alongside the style
        // ids.
        templateAdapter.invoice = InvoiceManager.getInstance().buildTemplateInvoice();
        ArrayList<Integer> visibleStyleIds = DataManager.getInstance().visibleStyleIds;
        ArrayList<Integer> styleIds = templateAdapter.pageIds;
        // Refilled in place with the visible ids, in the same order the position above was
        // computed against.
        styleIds.clear();
        if (visibleStyleIds != null) {
            styleIds.addAll(visibleStyleIds);
        }
        templateAdapter.notifyDataSetChanged();
        templateAdapter.selectedPosition = position;
        templateAdapter.listener = new TemplateActivityCallback(this);
        GridLayoutManager layoutManager = new GridLayoutManager(App.instance, 2);
        layoutManager.setSpanSizeLookup(new TemplateSpanSizeLookup());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(templateAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onClick(View v) {
    }

    public boolean allowBackPress() {
        // Plain int comparison of the current id against the id the screen opened with.
        boolean changed = currentTemplateId != initialTemplateId;
        if (!changed) {
            return true;
        } else {
            // Ask before leaving with unsaved changes
            DialogHelper.TextCallback callback = new DialogHelper.TextCallback() {

                @Override
                public final void onTextConfirmed(String result) {
                    InputTemplateActivity.this.finish();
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
        // Hardware back goes through the same check as TemplateToolbarListener's back button.
        if (allowBackPress()) {
            super.onBackPressed();
        }
    }
}
