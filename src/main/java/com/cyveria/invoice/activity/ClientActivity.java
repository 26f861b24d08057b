/*
 * Shows the primary business's clients in a list with search, multi-select and delete. initView
 * wires the toolbar listeners and the adapter, then calls scheduleSearch(null). scheduleSearch
 * stores searchKey and posts searchRunnable on the main handler, which runs SearchTask on
 * App.instance.executor; SearchTask then posts ResultUpdater back to the UI thread to fill the
 * adapter and the empty layout. toolbarMode holds one of three toolbar modes, and onBackPressed
 * steps back from search or check mode to normal before it leaves the screen. Events 312 and 305
 * reload the list at once while the screen is resumed, or set pendingReload so that onResume runs
 * the reload.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputClientInfoActivity;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.adapter.ClientAdapter;
import event.EventMessage;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;

import java.util.List;

public class ClientActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public ToolbarView toolbar;
    public View fabButton;
    public View fabLayout;
    public ClientAdapter adapter;
    public EmptyLayout emptyLayout;
    public static final int DEFAULT_CODE = 0;
    public ToolbarMode toolbarMode = ToolbarMode.TYPE_NORMAL;
    /**
     * Used by updateToolbar and updateSize to format the check-mode title. Nothing in this class
     * changes it, so code that changes the selection must set it before it calls updateSize.
     */
    public int selectedCount;
    /**
     * Last key passed to scheduleSearch. SearchTask reads it on the executor thread, and a null or
     * empty value there means all clients are listed.
     */
    public String searchKey = "";
    /**
     * True between onResume and onPause. While it is false, onEvent defers reloads by setting
     * pendingReload, and onResume consumes that flag.
     */
    public boolean resumed = false;
    public boolean pendingReload = false;

    /**
     * Runs on the main handler and hands the query to App.instance.executor. SearchTask reads
     * searchKey when it actually runs, so it always queries the newest key.
     */
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            App.instance.executor.execute(searchTask);
        }
    };

    /**
     * One SearchTask is reused for every search. It holds this activity and reads its fields only
     * when it runs.
     */
    public final SearchTask searchTask = new SearchTask(this);

    @Override
    public int getResID() {
        return R.layout.fragment_client_management;
    }

    // Debounces the search so only the last key typed within 250 ms is queried
    public final void scheduleSearch(String key) {
        searchKey = key;
        // Removing the pending post restarts the wait. For example, five letters typed 100 ms
        // apart give one query, 250 ms after the last letter.
        App.instance.handler.removeCallbacks(searchRunnable);
        App.instance.handler.postDelayed(searchRunnable, 250);
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        // toolbar must be assigned before this call, because updateToolbar returns early while
        // toolbar is null.
        updateToolbar(ToolbarMode.TYPE_NORMAL);
        toolbar.setOnToolbarClickListener(new ClientBackClickListener(this));
        toolbar.setOnToolbarRight0ClickListener(new ClientSearchClickListener(this));
        toolbar.setOnToolbarRight1ClickListener(new ClientRight1ClickListener(this));
        toolbar.setOnToolbarRight2ClickListener(new ClientRight2ClickListener(this));
        toolbar.setOnToolbarEditTextListener(new ClientSearchTextWatcher(this));

        recyclerView = view.findViewById(R.id.client_recyclerview);
        emptyLayout = view.findViewById(R.id.empty_layout);

        fabButton = view.findViewById(R.id.fab_btn);
        fabLayout = view.findViewById(R.id.fab_layout);
        emptyLayout.setEmptyDescId(R.string.input_search_no_client_data);

        fabButton.setOnClickListener(new ClientCreateClickListener(this));

        InvoiceManager.getInstance().getPrimaryBusiness();
        adapter = new ClientAdapter();
        adapter.listener = new ClientItemActionListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(App.instance, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);

        if (emptyLayout != null) {
            // Sets a starting status before the first result arrives. ResultUpdater later replaces
            // it with 1001 or 1003.
            emptyLayout.setEmptyStatus(1002);
        }

        // A null key makes SearchTask load every client of the primary business and refresh
        // InvoiceManager.clientCount.
        scheduleSearch(null);
    }

    public final void setFabVisible(boolean visible) {
        if (fabLayout == null) {
            return;
        }
        if (visible) {
            fabLayout.setVisibility(View.VISIBLE);
        } else {
            fabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title, right buttons, left icon, edit field and FAB visibility for one mode, and
     * records the mode in toolbarMode. A mode other than the three only updates toolbarMode.
     * Before initView sets toolbar, nothing changes at all.
     */
    public final void updateToolbar(ToolbarMode mode) {
        if (toolbar == null) {
            return;
        }
        toolbarMode = mode;
        if (mode == ToolbarMode.TYPE_SEARCH) {
            toolbar.setToolbarTitle("");
            toolbar.setToolbarRightBtn0Show(true);
            toolbar.setToolbarRightBtn0Res(R.drawable.ic_close_white);
            toolbar.setToolbarRightBtn1Show(false);
            toolbar.setToolbarRightBtn2Show(false);
            toolbar.setToolbarBackShow(true);
            // In search mode the left slot shows a search icon and is disabled, so it does not act
            // as back.
            toolbar.setToolbarBackEnable(false);
            toolbar.setToolbarLeftResources(R.drawable.ic_search);

            toolbar.setToolbarEditTextShow(true);
            toolbar.setToolbarEditTextRequestFocus();

            setFabVisible(false);
        } else if (mode == ToolbarMode.TYPE_NORMAL) {
            toolbar.setToolbarTitle(R.string.client_management);
            toolbar.setToolbarRightBtn0Show(false);
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_search);
            toolbar.setToolbarRightBtn2Show(true);
            toolbar.setToolbarRightBtn2Res(R.drawable.ic_action_delete_white);
            toolbar.setToolbarBackShow(true);
            toolbar.setToolbarBackEnable(true);
            toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);

            toolbar.setToolbarEditTextShow(false);
            toolbar.setToolbarEditTextHide();

            setFabVisible(true);
        } else if (mode == ToolbarMode.TYPE_CHECK_MODE) {
            // The count is formatted when the mode is entered; updateSize refreshes it later.
            toolbar.setToolbarTitle(App.instance.getResources().getString(R.string.selected_title_fmt, selectedCount));
            toolbar.setToolbarRightBtn0Show(false);
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_select_all_white);
            toolbar.setToolbarRightBtn2Show(true);
            toolbar.setToolbarRightBtn2Res(R.drawable.ic_action_delete_white);
            toolbar.setToolbarBackShow(true);
            toolbar.setToolbarBackEnable(true);
            toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);

            toolbar.setToolbarEditTextShow(false);
            toolbar.setToolbarEditTextHide();

            setFabVisible(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3, on success: the client from InvoiceManager.getClient is saved, the cached
        // clientCount goes up by one, and two events are logged. A cancel or a null client changes
        // nothing.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Client client = InvoiceManager.getInstance().getClient();
                if (client != null) {
                    InvoiceManager.getInstance().saveClient(client);
                    InvoiceManager.getInstance().clientCount = InvoiceManager.getInstance().clientCount + 1;
                    InvoiceManager.logHomeEvent("client_save");
                    InvoiceManager.logHomeEvent("client_add_save");
                }
            }
        } else if (requestCode == 5) {
            // Request 5 comes from startEditClient. The edited client from getEditClient is saved
            // and clientCount is left unchanged.
            if (resultCode == RESULT_OK) {
                Client client = InvoiceManager.getInstance().getEditClient();
                if (client != null) {
                    InvoiceManager.getInstance().saveClient(client);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Search mode and check mode each fall back to normal mode instead of closing. Check mode
        // also turns off the adapter's check mode, and only normal mode leaves the activity.
        if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
            updateToolbar(ToolbarMode.TYPE_NORMAL);
        } else if (toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            updateToolbar(ToolbarMode.TYPE_NORMAL);
            if (adapter != null) {
                adapter.setCheckMode(false);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        if (event.code == 312 ||
                event.code == 305) {
            // The reload reuses the current searchKey, so an active search stays filtered after
            // the data changes.
            if (resumed) {
                scheduleSearch(searchKey);
            } else {
                pendingReload = true;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Runs at most one reload, however many events arrived while the screen was paused.
        if (pendingReload) {
            scheduleSearch(searchKey);
            pendingReload = false;
        }
        InvoiceManager.logHomeEvent("client_show");
    }

    /**
     * Updates only the check-mode title from selectedCount; in the other modes it does nothing.
     */
    public void updateSize() {
        if (toolbar != null) {
            if (toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
                toolbar.setToolbarTitle(App.instance.getResources().getString(R.string.selected_title_fmt, selectedCount));
            }
        }
    }

    public void delete(final List<Client> clients) {
        // An empty list returns before any dialog is shown. Otherwise the dialog's delete button
        // passes this same list to ClientCallback.
        if (clients != null && clients.size() == 0) {
            return;
        }
        DialogHelper.TextCallback callback = new ClientCallback(this, clients);
        DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        builder.setTitle(R.string.delete_client_title, null);
        builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(callback));
        builder.setNegativeButton(R.string.global_cancel, null, null);
        builder.dialog.build();
    }

    /**
     * Puts the client in InvoiceManager's edit slot and clears its new-client slot, then opens
     * InputClientInfoActivity with request code 5 for onActivityResult to handle.
     */
    public static void startEditClient(ClientActivity activity, Client client) {
        InvoiceManager.getInstance().setEditClient(client);
        InvoiceManager.getInstance().setClient(null);
        Intent intent = new Intent(activity, InputClientInfoActivity.class);
        intent.putExtra("from", "manage");
        activity.startActivityForResult(intent, 5);
    }

    /**
     * Keeps the activity and the client list until the user confirms, then hands both to
     * ClientStatusUpdater.
     */
    public static final class ClientCallback implements DialogHelper.TextCallback {
        public final ClientActivity activity;
        public final List<Client> clients;

        public ClientCallback(ClientActivity activity, List<Client> clients) {
            this.activity = activity;
            this.clients = clients;
        }

        @Override
        public void onTextConfirmed(String text) {
            // Deletion runs on App.instance.executor after confirmation. The confirmed text is
            // not used.
            App.instance.executor.execute(new ClientStatusUpdater(this, clients));
        }
    }
}
