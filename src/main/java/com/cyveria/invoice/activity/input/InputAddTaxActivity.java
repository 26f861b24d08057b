/*
 * Lists the primary business's saved taxes, each a name and a percent, and lets the user add or
 * edit them. initView sets up the toolbar, the TaxListAdapter2 and the recycler view, then queues
 * TaxLoader on the app executor. A tap on the new-item icon reads the stored "tax_count"
 * preference. A user who is not VIP and has a nonzero count is sent to billing; anyone else gets a
 * tax dialog whose result becomes a Tax that is saved, inserted at the top and checked. Toolbar
 * taps go to AddTaxToolbarListener and AddTaxSaveClickListener.
 */
package com.cyveria.invoice.activity.input;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TaxListAdapter2;
import app.billing.VipBillingHelper;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Tax;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import event.EventMessage;

public class InputAddTaxActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the top row, and the count used when the stored preference is empty or not a
     * number.
     */
    public static final int INITIAL_ZERO = 0;

    public TaxListAdapter2 adapter;

    /**
     * Set when extra "from" equals "setting"; in that mode the confirm button stays hidden and the
     * adapter is built with true.
     */
    public boolean fromSetting = false;

    public RecyclerView recyclerView;

    public EmptyLayout emptyLayout;
    public ToolbarView toolbar;
    /**
     * Creation time of the primary business, used as the businessId of each tax added here.
     */
    public long createTime;

    /**
     * Opens the tax dialog prefilled with the tax's name and percent strings; the confirmed values
     * go to TaxEditCallback along with the tax being edited.
     */
    public static void editTax(final InputAddTaxActivity activity, final Tax oldTax) {
        DialogHelper.showTaxDialog(activity, oldTax.getName(), oldTax.getPercent(), new TaxEditCallback(activity, oldTax));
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
        toolbar.setToolbarTitle(R.string.input_invoice_tax);

        if (!fromSetting) {
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_check_white_24dp);
        }
        toolbar.setToolbarBackShow(true);
        toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnToolbarClickListener(new AddTaxToolbarListener(this));
        toolbar.setOnToolbarRight1ClickListener(new AddTaxSaveClickListener(this));
        View newItemIcon = findViewById(R.id.input_invoice_item_new);
        TextView addNewTxt = findViewById(R.id.input_invoice_item_new_text);
        TextView sectionNotice = findViewById(R.id.input_invoice_item_list_text);
        findViewById(R.id.input_invoice_item_new_group);
        recyclerView = findViewById(R.id.input_invoice_item_recyclerview);
        emptyLayout = findViewById(R.id.empty_layout);
        newItemIcon.setOnClickListener(this);
        addNewTxt.setText(R.string.input_invoice_tax_new);
        sectionNotice.setText(R.string.input_invoice_tax_list);
        createTime = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        adapter = new TaxListAdapter2(fromSetting);
        adapter.listener = new TaxAdapterListener(this);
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
        App.instance.executor.execute(new TaxLoader(this));
    }

    @Override
    public void onEvent(EventMessage event) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_invoice_item_new) {
            // Example: a stored "1" for a non-VIP user starts billing with code 24; an empty value
            // or "abc" falls back to 0 and opens the dialog.
            String countS = InvoiceManager.getInstance().getStringPref("tax_count");
            int count = INITIAL_ZERO;
            if (!TextUtils.isEmpty(countS)) {
                try {
                    count = Integer.parseInt(countS);
                } catch (Exception e) {
                    count = INITIAL_ZERO;
                }
            }
            if (!App.instance.isVip() && count != INITIAL_ZERO) {
                VipBillingHelper.startVipBilling(24, this, null);
            } else {
                // A new tax starts with no name and percent "0"; the confirmed percent is stored
                // as the string the dialog returns.
                DialogHelper.showTaxDialog(this, null, "0", new DialogHelper.TaxCallback() {
                    @Override
                    public void onTaxConfirmed(String name, String percent) {
                        Tax tax = new Tax();
                        tax.setName(name);
                        tax.setPercent(percent);
                        tax.setBusinessId(createTime);
                        ArrayList<Tax> list = new ArrayList<>();
                        list.add(tax);
                        // Persisted before it is shown, wrapped in a one-element list because
                        // saveTaxes takes a list.
                        InvoiceManager.getInstance().saveTaxes(list);
                        if (adapter != null) {
                            adapter.taxes.add(INITIAL_ZERO, tax);
                            // shift existing selections past the inserted row
                            for (int i = INITIAL_ZERO; i < adapter.checkedPositions.size(); i++) {
                                // Example: checked rows [0, 3] become [1, 4], and the add below
                                // makes them [1, 4, 0]; an entry below 0 is left as it is.
                                Integer position = adapter.checkedPositions.get(i);
                                if (position >= INITIAL_ZERO) {
                                    // remove(int) removes by index, so the entry is replaced in
                                    // place at i and the loop stays aligned.
                                    adapter.checkedPositions.remove(i);
                                    adapter.checkedPositions.add(i, position + 1);
                                }
                            }
                            // Row 0 now holds the new tax, so it is checked alongside the shifted
                            // rows.
                            adapter.checkedPositions.add(INITIAL_ZERO);
                            adapter.notifyDataSetChanged();
                            // Records the adapter's item count, which now includes the new row.
                            InvoiceManager.getInstance().setTaxCount(adapter.getItemCount());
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
