/*
 * Lists the primary business's saved terms texts and lets the user add or edit them. initView sets
 * up the toolbar, the TermsAdapter and the recycler view, then queues TermsLoader on the app
 * executor. A tap on the new-item icon reads the stored "terms_count" preference. A user who is
 * not VIP and has a nonzero count is sent to billing; anyone else gets a text dialog whose result
 * becomes a Terms entry that is saved, inserted at the top and checked. Toolbar taps go to
 * TermsBackListener and TermsSaveListener.
 */
package com.cyveria.invoice.activity.input;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TermsAdapter;
import app.billing.VipBillingHelper;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Terms;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import event.EventMessage;

public class InputAddTermsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the top row, and the count used when the stored preference is empty or not a
     * number.
     */
    public static final int INITIAL_ZERO = 0;

    public TermsAdapter adapter;

    /**
     * Set when extra "from" equals "setting"; in that mode the confirm button stays hidden and the
     * adapter is built with true.
     */
    public boolean fromSetting = false;

    public RecyclerView recyclerView;

    public ToolbarView toolbar;
    /**
     * Creation time of the primary business, used as the businessId of each terms entry added
     * here.
     */
    public long createTime;

    public EmptyLayout emptyLayout;

    /**
     * Opens the terms dialog prefilled with the entry's content; the confirmed text goes to
     * TermsEditConfirmListener together with the entry being edited.
     */
    public static void editTerms(InputAddTermsActivity activity, Terms checkedTerm) {
        DialogHelper.showTermsDialog(activity, checkedTerm.getContent(), new TermsEditConfirmListener(activity, checkedTerm));
    }

    @Override
    public int getResID() {
        return R.layout.activity_input_add_terms;
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        // A missing intent or extra leaves from as "" or null, and neither equals "setting".
        String from = intent != null ? intent.getStringExtra("from") : "";
        if (TextUtils.equals(from, "setting")) {
            fromSetting = true;
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.input_invoice_terms);

        if (!fromSetting) {
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        }
        toolbar.setToolbarBackShow(true);
        toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnToolbarClickListener(new TermsBackListener(this));
        toolbar.setOnToolbarRight1ClickListener(new TermsSaveListener(this));
        View newItemIcon = findViewById(R.id.input_invoice_item_new);
        TextView addNewTxt = findViewById(R.id.input_invoice_item_new_text);
        TextView sectionNotice = findViewById(R.id.input_invoice_item_list_text);
        findViewById(R.id.input_invoice_item_new_group);
        recyclerView = findViewById(R.id.input_invoice_item_recyclerview);
        emptyLayout = findViewById(R.id.empty_layout);
        newItemIcon.setOnClickListener(this);
        addNewTxt.setText(R.string.input_invoice_terms_new);
        sectionNotice.setText(R.string.input_invoice_terms_list);
        createTime = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        adapter = new TermsAdapter(fromSetting);
        adapter.listener = new TermsPickerCallback(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(1002);
        }
        // Queued only after the adapter and list are fully set up, so loading runs off the UI
        // thread against a wired screen.
        App.instance.executor.execute(new TermsLoader(this));
    }

    @Override
    public void onEvent(EventMessage event) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_invoice_item_new) {
            // Example: a stored "4" for a non-VIP user starts billing with code 22; an empty value
            // or "n/a" falls back to 0 and opens the dialog.
            String countS = InvoiceManager.getInstance().getStringPref("terms_count");
            int count = INITIAL_ZERO;
            if (!TextUtils.isEmpty(countS)) {
                try {
                    count = Integer.parseInt(countS);
                } catch (Exception e) {
                    count = INITIAL_ZERO;
                }
            }
            if (!App.instance.isVip() && count != INITIAL_ZERO) {
                VipBillingHelper.startVipBilling(22, this, null);
            } else {
                DialogHelper.showTermsDialog(this, null, new DialogHelper.TextCallback() {
                    @Override
                    public void onTextConfirmed(String text) {
                        Terms terms = new Terms();
                        terms.setContent(text);
                        terms.setBusinessId(createTime);
                        ArrayList<Terms> list = new ArrayList<>();
                        list.add(terms);
                        // Persisted before it is shown, wrapped in a one-element list because
                        // saveTerms takes a list.
                        InvoiceManager.getInstance().saveTerms(list);
                        if (adapter != null) {
                            adapter.terms.add(INITIAL_ZERO, terms);
                            // shift existing selections past the inserted row
                            for (int i = INITIAL_ZERO; i < adapter.checkedPositions.size(); i++) {
                                // Example: checked rows [1] become [2], and the add below makes
                                // them [2, 0]; an entry below 0 is left as it is.
                                Integer position = adapter.checkedPositions.get(i);
                                if (position >= INITIAL_ZERO) {
                                    // remove(int) removes by index, so the entry is replaced in
                                    // place at i and the loop stays aligned.
                                    adapter.checkedPositions.remove(i);
                                    adapter.checkedPositions.add(i, position + 1);
                                }
                            }
                            // Row 0 now holds the new entry, so it is checked alongside the
                            // shifted rows.
                            adapter.checkedPositions.add(INITIAL_ZERO);
                            adapter.notifyDataSetChanged();
                            // Records the adapter's item count, which now includes the new row.
                            InvoiceManager.getInstance().setTermsCount(adapter.getItemCount());
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
