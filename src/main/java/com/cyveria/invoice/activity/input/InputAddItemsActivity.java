/*
 * Screen for choosing invoice items from those stored under the primary business, built like the
 * client picker. Its toolbar switches between normal and search layouts, and its list is filled by
 * ItemsQueryTask through ItemsResultUpdater. initView schedules the first query after 250 ms and
 * opens the item form at once when no items are counted. The new item is saved here in
 * onActivityResult from the item InvoiceManager holds, and the free limit depends on a preference
 * value.
 */
package com.cyveria.invoice.activity.input;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemsAdapter;
import analytics.Analytics;
import app.billing.VipBillingHelper;
import event.EventMessage;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class InputAddItemsActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ItemsAdapter itemsAdapter;
    public ToolbarView toolbar;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Has no initial value; applyToolbarMode sets it to TYPE_NORMAL in initView once the toolbar
     * is found. ItemsResultUpdater reads it to choose the empty status.
     */
    public ToolbarMode mode;
    public View newItemsGroup;
    /**
     * Business creation time, passed as the key to both item queries.
     */
    public long invoiceCreateTime;
    public EmptyLayout emptyLayout;
    /**
     * Empty or null makes ItemsQueryTask load all items and refresh itemCount.
     */
    public String searchKeyword = "";

    @Override
    public int getResID() {
        return R.layout.activity_input_add_items;
    }

    public final void applyToolbarMode(ToolbarMode mode) {
        if (toolbar == null) {
            return;
        }
        this.mode = mode;
        if (this.mode == ToolbarMode.TYPE_SEARCH) {
            toolbar.setToolbarTitle("");
            toolbar.setToolbarRightBtn0Show(true);
            toolbar.setToolbarRightBtn0Res(R.drawable.ic_close_white);
            toolbar.setToolbarRightBtn1Show(false);
            toolbar.setToolbarBackShow(true);
            toolbar.setToolbarBackEnable(false);
            toolbar.setToolbarLeftResources(R.drawable.ic_search);
            toolbar.setToolbarEditTextShow(true);
            toolbar.setToolbarEditTextRequestFocus();
        } else if (this.mode == ToolbarMode.TYPE_NORMAL) {
            toolbar.setToolbarTitle(R.string.input_invoice_items_add);
            toolbar.setToolbarRightBtn0Show(false);
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_search);
            toolbar.setToolbarBackShow(true);
            toolbar.setToolbarBackEnable(true);
            toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setToolbarEditTextShow(false);
            toolbar.setToolbarEditTextHide();
        }
    }

    @Override
    public void onEvent(EventMessage msg) {
    }

    @Override
    public void initView(View rootView) {
        toolbar = findViewById(R.id.toolbar);
        // Placed after toolbar is assigned because applyToolbarMode returns early while toolbar is
        // null.
        applyToolbarMode(ToolbarMode.TYPE_NORMAL);
        toolbar.setOnToolbarClickListener(new ItemsBackListener(this));
        toolbar.setOnToolbarRight0ClickListener(new ItemsSearchClearListener(this));
        toolbar.setOnToolbarRight1ClickListener(new ItemsSearchListener(this));
        toolbar.setOnToolbarEditTextListener(new ItemsSearchTextListener(this));
        View itemsInputNewBtn = findViewById(R.id.input_invoice_items_new);
        newItemsGroup = findViewById(R.id.input_invoice_items_new_group);
        recyclerView = findViewById(R.id.input_invoice_items_recyclerview);
        emptyLayout = findViewById(R.id.empty_layout);
        itemsInputNewBtn.setOnClickListener(this);
        invoiceCreateTime = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        itemsAdapter = new ItemsAdapter();
        itemsAdapter.listener = new ItemsPickerCallback(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(itemsAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);
        if (emptyLayout != null) {
            // Placeholder status until ItemsResultUpdater sets 1001 or 1003.
            emptyLayout.setEmptyStatus(1002);
        }
        // Null reads as empty in TextUtils.isEmpty, so the first query is the unfiltered one.
        searchKeyword = null;
        // Cancelling first leaves a single delayed query on the handler.
        App.instance.handler.removeCallbacks(searchRunnable);
        App.instance.handler.postDelayed(searchRunnable, 250);
        // Checked before the delayed query runs, so it uses the count from an earlier query or
        // save; at zero both item slots are cleared and the form opens with request code 7.
        if (InvoiceManager.getInstance().itemCount == 0) {
            InvoiceManager.getInstance().setEditItem(null);
            InvoiceManager.getInstance().setItem(null);
            Intent invoiceIntent = new Intent(this, InputItemsInfoActivity.class);
            startActivityForResult(invoiceIntent, 7);
            Analytics.Companion.getInstance().logEvent("invoice_create_items_new_direct");
        }
    }

    /**
     * Runs on the app handler and only moves the query onto the executor; itemsQueryTask is read
     * at run time, after construction has set it.
     */
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            App.instance.executor.execute(itemsQueryTask);
        }
    };

    public final ItemsQueryTask itemsQueryTask = new ItemsQueryTask(this);

    public void enterSearchMode() {
        applyToolbarMode(ToolbarMode.TYPE_SEARCH);
        if (newItemsGroup != null) {
            newItemsGroup.setVisibility(View.GONE);
        }
    }

    public void exitSearchMode() {
        applyToolbarMode(ToolbarMode.TYPE_NORMAL);
        if (newItemsGroup != null) {
            newItemsGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_invoice_items_new:
                // Free limit depends on the purchase state: 3 items for state 2, otherwise 5
                if (App.instance.isVip() || InvoiceManager.getInstance().itemCount < (App.instance.preferences.getABtestVipLimit() == 2 ? 3 : 5)) {
                    // Both slots are cleared so that a later getItem() returns only what was set
                    // after this point.
                    InvoiceManager.getInstance().setEditItem(null);
                    InvoiceManager.getInstance().setItem(null);
                    Intent invoiceIntent = new Intent(this, InputItemsInfoActivity.class);
                    startActivityForResult(invoiceIntent, 7);
                } else {
                    VipBillingHelper.startVipBilling(11,
                            this, null);
                }
                Analytics.Companion.getInstance().logEvent("invoice_create_items_new");
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                // The result is read back from InvoiceManager; when none was set, the OK is
                // ignored and the screen stays open.
                Items items = InvoiceManager.getInstance().getItem();
                if (items == null) {
                    return;
                }
                InvoiceManager.logHomeEvent("items_save");
                InvoiceManager.logHomeEvent("items_input_save");
                // Saved and counted so the free limit stays current without a new query; this
                // screen then closes with OK.
                InvoiceManager.getInstance().saveItems(items);
                InvoiceManager.getInstance().itemCount += 1;
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }
        } else if (requestCode == 8) {
            // Request 8 just passes OK back to the caller.
            if (resultCode == Activity.RESULT_OK) {
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode; only the normal layout lets the screen close.
        if (mode == ToolbarMode.TYPE_SEARCH) {
            exitSearchMode();
        } else if (mode == ToolbarMode.TYPE_NORMAL) {
            super.onBackPressed();
        }
    }
}
