/*
 * Shows the primary business's items in a RecyclerView under a toolbar that switches between
 * normal, search and selection modes. Every reload goes through search(), which stores the key
 * and, after a 250 ms delay on the app handler, lets refreshRunnable run LoadItemsTask on the app
 * executor. That task queries the repository and posts ItemsLoadedTask back to the UI thread to
 * fill the adapter and empty layout. Events 311 and 305 ask for a reload, deferred through
 * pendingRefresh until onResume while the screen is paused. Edited and new items come back through
 * onActivityResult and are saved via InvoiceManager.
 */
package com.cyveria.invoice.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemsListAdapter;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import event.EventMessage;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputItemsInfoActivity;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.List;

public class ItemsActivity extends BaseActivity {

    public ToolbarView toolbar;
    public RecyclerView itemsRecyclerView;
    public ItemsListAdapter adapter;
    public View fabLayout;
    public View fabButton;
    public EmptyLayout emptyLayout;

    /**
     * Shown in the selection-mode title; the title text only changes when updateToolbar or
     * updateSize runs.
     */
    public int selectedCount;
    public ToolbarMode toolbarMode = ToolbarMode.TYPE_NORMAL;

    /**
     * Read by LoadItemsTask on the executor thread when the load actually runs, so a load uses
     * whatever key search() last stored.
     */
    public String searchKey = "";
    /**
     * Kept in step by onResume and onPause so onEvent can decide between reloading now and
     * deferring.
     */
    public boolean resumed = false;
    public boolean pendingRefresh;

    /**
     * Posted by search() with a delay; it reads loadItemsTask only when run, by which point that
     * field below has been set.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            App.instance.executor.execute(loadItemsTask);
        }
    };
    /**
     * One task instance is reused for every reload; it keeps no key of its own and reads searchKey
     * from the activity.
     */
    public final LoadItemsTask loadItemsTask = new LoadItemsTask(this);

    public static final int NO_FLAGS = 0;

    @Override
    public int getResID() {
        return R.layout.fragment_client_management;
    }

    @Override
    public void initView(View v) {
        toolbar = v.findViewById(R.id.toolbar);
        // Called only after the toolbar is found, because updateToolbar returns early while
        // toolbar is null.
        updateToolbar(ToolbarMode.TYPE_NORMAL);
        toolbar.setOnToolbarClickListener(new ItemsToolbarBackListener(this));
        toolbar.setOnToolbarRight0ClickListener(new ItemsSearchClearListener(this));
        toolbar.setOnToolbarRight1ClickListener(new ItemsSearchToggleListener(this));
        toolbar.setOnToolbarRight2ClickListener(new ItemsDeleteAllListener(this));
        toolbar.setOnToolbarEditTextListener(new ItemsToolbarEditListener(this));

        itemsRecyclerView = v.findViewById(R.id.client_recyclerview);
        emptyLayout = v.findViewById(R.id.empty_layout);
        fabButton = v.findViewById(R.id.fab_btn);
        fabLayout = v.findViewById(R.id.fab_layout);
        emptyLayout.setEmptyDescId(R.string.input_search_no_item_data);
        fabButton.setOnClickListener(new ItemsCreateClickListener(this));
        InvoiceManager.getInstance().getPrimaryBusiness();

        adapter = new ItemsListAdapter();
        adapter.listener = new ItemsActionListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        itemsRecyclerView.setNestedScrollingEnabled(false);
        itemsRecyclerView.setAdapter(adapter);
        itemsRecyclerView.setLayoutManager(layoutManager);
        itemsRecyclerView.setItemAnimator(null);
        // Status 1002 stays shown until the first load's ItemsLoadedTask replaces it.
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(1002);
        }
        // A null key loads every item, since LoadItemsTask treats null the same as an empty key.
        search(null);

    }

    /**
     * Records the mode first so onBackPressed and updateSize see it, then sets title, right
     * buttons, back arrow, search field and FAB for that mode. Search mode hides the FAB and
     * disables the back action; selection mode puts selectedCount in the title and swaps the
     * search icon for select-all.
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
            toolbar.setToolbarBackEnable(false);
            toolbar.setToolbarLeftResources(R.drawable.ic_search);
            toolbar.setToolbarEditTextShow(true);
            toolbar.setToolbarEditTextRequestFocus();
            setFabVisible(false);
        } else if (mode == ToolbarMode.TYPE_NORMAL) {
            toolbar.setToolbarTitle(R.string.item_manangement);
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

    /**
     * Only selection mode rewrites the title: with selectedCount 3 the title becomes
     * selected_title_fmt formatted with 3, while in normal or search mode nothing changes.
     */
    public void updateSize() {
        if (toolbar == null) {
            return;
        }
        if (toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            toolbar.setToolbarTitle(App.instance.getResources().getString(R.string.selected_title_fmt, selectedCount));
        }
    }

    public final void setFabVisible(boolean visile) {
        if (fabLayout == null) {
            return;
        }
        if (visile) {
            fabLayout.setVisibility(View.VISIBLE);
        } else {
            fabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a confirm dialog whose positive button hands this list to ItemsSaver. A non-null empty
     * list returns with no dialog; a null list is not stopped here and reaches ItemsSaver as null.
     */
    public void delete(final List<Items> items) {
        if (items != null && items.size() == 0) {
            return;
        }
        final DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        builder.setTitle(R.string.delete_items_title, null);
        builder.setPositiveButton(R.string.global_delete, null, true,
                new DialogConfirmListener(new ItemsSaver(this, items)));

        builder.setNegativeButton(R.string.global_cancel, null, null);
        builder.dialog.build();

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Reload events that arrived while paused are applied once here, then the flag is cleared.
        if (pendingRefresh) {
            search(null);
            pendingRefresh = false;
        }
        InvoiceManager.logHomeEvent("items_show");
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search or selection mode; only from normal mode does it close the
        // screen. Leaving selection mode also switches off the adapter's selection state.
        if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
            updateToolbar(ToolbarMode.TYPE_NORMAL);
            return;
        }
        if (toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            updateToolbar(ToolbarMode.TYPE_NORMAL);
            if (adapter != null) {
                adapter.setSelectionMode(false);
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onEvent(EventMessage event) {
        // Codes 311 and 305 both trigger an item reload; every other code is ignored.
        switch (event.code) {
            case 311:
            case 305:
                if (resumed) {
                    search(null);
                } else {
                    pendingRefresh = true;
                }
                break;
        }
    }


    // Debounced reload: a new call cancels the pending one.
    public final void search(String key) {
        this.searchKey = key;
        // If search runs at 0 ms and again at 100 ms, the first post is removed and one load
        // starts near 350 ms using the second key.
        App.instance.handler.removeCallbacks(refreshRunnable);
        App.instance.handler.postDelayed(refreshRunnable, 250);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 10 matches launchInputItems: the edited item is read back from getEditItem()
            // and saved.
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    Items items = InvoiceManager.getInstance().getEditItem();
                    if (items != null) {
                        InvoiceManager.getInstance().saveItems(items);
                    }
                }
                break;
            // Request 7 reads getItem() instead and, besides saving, increments itemCount and logs
            // two save events.
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    Items items = InvoiceManager.getInstance().getItem();
                    if (items != null) {
                        InvoiceManager.getInstance().saveItems(items);
                        InvoiceManager.getInstance().itemCount++;
                        InvoiceManager.logHomeEvent("items_save");
                        InvoiceManager.logHomeEvent("items_add_save");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the item as the edit item and clears the item slot that request 7 reads, then starts
     * InputItemsInfoActivity with request code 10 so the result lands in the edit branch of
     * onActivityResult.
     */
    public static void launchInputItems(ItemsActivity activity, Items item) {
        InvoiceManager.getInstance().setEditItem(item);
        InvoiceManager.getInstance().setItem(null);
        Intent intent = new Intent(activity, InputItemsInfoActivity.class);
        intent.putExtra("from", "manage");
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Positive-button callback built by delete(); the confirmed text is ignored and ItemsSaveTask
     * runs on the executor with the list given to delete().
     */
    public static final class ItemsSaver implements DialogHelper.TextCallback {
        public final ItemsActivity activity;
        public final List<Items> items;

        public ItemsSaver(ItemsActivity activity, List<Items> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public void onTextConfirmed(String text) {
            App.instance.executor.execute(new ItemsSaveTask(this, items));
        }
    }
}
