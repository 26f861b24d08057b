/*
 * Screen for choosing an invoice's client from the clients stored under the primary business, with
 * a toolbar that switches between a normal layout and a search field. initView wires the toolbar
 * listeners and the list, then schedules searchRunnable, which runs ClientQueryTask on the app
 * executor. That task reads searchKeyword, mode and invoiceCreateTime and posts
 * ClientResultUpdater back to fill clientAdapter. Adding a client is limited by InvoiceManager's
 * clientCount unless the user is VIP, and results from the client forms either close this screen
 * with RESULT_OK or refresh one edited row.
 */
package com.cyveria.invoice.activity.input;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClientListAdapter;
import analytics.Analytics;
import app.billing.VipBillingHelper;
import event.EventMessage;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class InputAddClientActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ClientListAdapter clientAdapter;
    public static final int DEFAULT_VALUE = 0;
    public ToolbarView toolbar;
    /**
     * Creation time of the primary business, used as the key for both repository queries in
     * ClientQueryTask.
     */
    public long invoiceCreateTime;
    public EmptyLayout emptyLayout;
    public View newClientGroup;
    /**
     * Row to redraw when request code 5 returns OK; -1 means none, and it goes back to -1 after a
     * refresh.
     */
    public int clickedPosition = -1;
    /**
     * Read by ClientQueryTask on a worker thread to decide whether the current client is inserted
     * at the top (normal) or only located (search).
     */
    public ToolbarMode mode = ToolbarMode.TYPE_NORMAL;
    /**
     * An empty or null keyword makes ClientQueryTask load every client instead of searching.
     */
    public String searchKeyword = "";

    @Override
    public int getResID() {
        return R.layout.activity_input_add_client;
    }

    public final void applyToolbarMode(ToolbarMode mode) {
        // Without a toolbar the method returns before storing mode, so mode keeps its previous
        // value.
        if (toolbar == null) {
            return;
        }
        this.mode = mode;
        // Search layout: the title is cleared, the close button replaces the search button, the
        // back arrow stays visible but disabled with a search icon, and the text field is shown
        // and focused; the normal branch reverses each of these.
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
            toolbar.setToolbarTitle(R.string.input_invoice_client_add);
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
        // Must follow the findViewById above, since applyToolbarMode does nothing while toolbar is
        // null.
        applyToolbarMode(ToolbarMode.TYPE_NORMAL);
        toolbar.setOnToolbarClickListener(new AddClientBackClickListener(this));
        toolbar.setOnToolbarRight0ClickListener(new AddClientSearchClearListener(this));
        toolbar.setOnToolbarRight1ClickListener(new AddClientSearchClickListener(this));
        toolbar.setOnToolbarEditTextListener(new ClientSearchTextListener(this));
        View clientInputNewBtn = findViewById(R.id.input_invoice_client_new);
        newClientGroup = findViewById(R.id.input_invoice_client_new_group);
        recyclerView = findViewById(R.id.input_invoice_client_recyclerview);
        emptyLayout = findViewById(R.id.empty_layout);
        clientInputNewBtn.setOnClickListener(this);
        invoiceCreateTime = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        clientAdapter = new ClientListAdapter();
        clientAdapter.listener = new ClientPickerCallback(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(clientAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);
        if (emptyLayout != null) {
            // Shown until the first query result arrives, when ClientResultUpdater replaces it
            // with 1001 or 1003.
            emptyLayout.setEmptyStatus(1002);
        }
        // TextUtils.isEmpty treats null as empty, so the first query loads all clients and
        // refreshes clientCount.
        searchKeyword = null;
        // Removing any pending run before posting keeps at most one delayed query queued on the
        // app handler.
        App.instance.handler.removeCallbacks(searchRunnable);
        App.instance.handler.postDelayed(searchRunnable, 250);
        // The query above has not run yet, so this reads the count left by an earlier query or by
        // onActivityResult; at zero the user is sent straight to the new-client form with request
        // code 3.
        if (InvoiceManager.getInstance().clientCount == 0) {
            InvoiceManager.getInstance().setEditClient(null);
            Intent invoiceIntent = new Intent(this, InputClientInfoActivity.class);
            startActivityForResult(invoiceIntent, 3);
            Analytics.Companion.getInstance().logEvent("invoice_create_client_new_direct");
        }
    }

    /**
     * Posted on the app handler, it only hands the query to the executor so the repository work
     * runs off that thread. It reads clientQueryTask when run, after field initialisation has set
     * it.
     */
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            App.instance.executor.execute(clientQueryTask);
        }
    };

    public final ClientQueryTask clientQueryTask = new ClientQueryTask(this);

    public void enterSearchMode() {
        if (newClientGroup != null) {
            newClientGroup.setVisibility(View.GONE);
        }
        applyToolbarMode(ToolbarMode.TYPE_SEARCH);
    }

    public void exitSearchMode() {
        if (newClientGroup != null) {
            newClientGroup.setVisibility(View.VISIBLE);
        }
        applyToolbarMode(ToolbarMode.TYPE_NORMAL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_invoice_client_new:
                // VIP users always pass; others may add a client while fewer than 3 are counted.
                // For example, a count of 2 opens the form and a count of 3 opens billing with
                // code 9. The analytics event is logged in either case.
                if (App.instance.isVip()
                        || InvoiceManager.getInstance().clientCount < 3) {
                    InvoiceManager.getInstance().setEditClient(null);
                    Intent invoiceIntent = new Intent(this, InputClientInfoActivity.class);
                    startActivityForResult(invoiceIntent, 3);
                } else {
                    VipBillingHelper.startVipBilling(9,
                            this, null);
                }
                Analytics.Companion.getInstance().logEvent("invoice_create_client_new");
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
        // Request 3 is the new-client form; on OK the count is raised so the free limit stays in
        // step without a new query, and this screen closes with OK.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                InvoiceManager.logHomeEvent("client_save");
                InvoiceManager.logHomeEvent("client_input_save");
                InvoiceManager.getInstance().clientCount += 1;
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                // Request 5 saves the client left in InvoiceManager's edit slot, then redraws the
                // clicked row if it is still within the adapter's range.
                Client client = InvoiceManager.getInstance().getEditClient();
                if (client != null) {
                    InvoiceManager.getInstance().saveClient(client);
                }
                if (clientAdapter != null && clickedPosition >= 0 && clickedPosition < clientAdapter.getItemCount()) {
                    clientAdapter.notifyItemChanged(clickedPosition);
                    clickedPosition = -1;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In search mode, back leaves search rather than the screen.
        if (mode == ToolbarMode.TYPE_SEARCH) {
            exitSearchMode();
        } else if (mode == ToolbarMode.TYPE_NORMAL) {
            super.onBackPressed();
        }
    }
}
