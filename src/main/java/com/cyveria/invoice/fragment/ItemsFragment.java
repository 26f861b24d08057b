/*
 * Runs the items list screen: a toolbar with normal, search and check modes, a RecyclerView of
 * items and a floating add button. Every reload goes through searchItems, which debounces on the
 * main handler for 250 ms. It then runs LoadItemsTask on the executor, which posts ShowItemsTask
 * back to the UI thread, and both tasks read and write this fragment's public fields. Data-change
 * events 311 and 305 reload at once while the screen is visible, or else set pendingReload, which
 * the next onResume or unhide consumes. Items returned from the editor are saved through
 * InvoiceManager, using request code 7 for a new item and 10 for an edit.
 */
package com.cyveria.invoice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemsListAdapter;
import common.IndexedClickListener;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;
import app.invoice.listeners.ItemsAdapterListener;
import app.invoice.listeners.ItemsDeleteAllClickListener;
import app.invoice.listeners.ItemsReloadTask;
import app.invoice.listeners.ItemsSearchClickListener;
import app.invoice.listeners.ItemsSearchTextListener;
import app.invoice.listeners.ItemsToolbarClickListener;
import app.invoice.listeners.ItemsVipClickListener;


import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputItemsInfoActivity;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.List;

import event.EventMessage;

public class ItemsFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    public ToolbarView toolbar;
    public EmptyLayout emptyLayout;
    /**
     * Current toolbar state; back presses and hiding return to TYPE_NORMAL from either other mode.
     */
    public ToolbarMode toolbarMode = ToolbarMode.TYPE_NORMAL;
    /**
     * Shown in the check-mode title; updateSize redraws it.
     */
    public int selectedCount;
    public RecyclerView recyclerView;
    public ItemsListAdapter itemsAdapter;
    public View fabButton;
    public View fabLayout;
    /**
     * Read by LoadItemsTask when it runs rather than when it is queued, so the last key passed to
     * searchItems wins.
     */
    public String searchKey = "";
    /**
     * True only while the fragment is resumed and not hidden; it decides whether an event reloads
     * now or is deferred.
     */
    public boolean resumed = false;
    /**
     * Set by events that arrive while the fragment is not visible, and cleared by whichever of
     * onResume or onHiddenChanged reloads first.
     */
    public boolean pendingReload;

    @Override
    public int getResID() {
        return R.layout.fragment_client_management;
    }

    @Override
    public void initView(View view) {
        toolbar = (ToolbarView) view.findViewById(R.id.toolbar);
        setToolbarMode(ToolbarMode.TYPE_NORMAL);
        toolbar.setOnToolbarClickListener(new ItemsToolbarClickListener(this));
        toolbar.setOnToolbarRight0ClickListener(new ItemsSearchClickListener(this));
        toolbar.setOnToolbarRight1ClickListener(new ItemsDeleteAllClickListener(this));
        toolbar.setOnToolbarRight2ClickListener(new ItemsVipClickListener(this));
        toolbar.setOnToolbarEditTextListener(new ItemsSearchTextListener(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.client_recyclerview);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_layout);
        fabButton = view.findViewById(R.id.fab_btn);
        fabLayout = view.findViewById(R.id.fab_layout);
        View bottomView = view.findViewById(R.id.fab_bottom_holder);
        emptyLayout.setEmptyDescId(R.string.input_search_no_item_data);
        // Only A/B value 2 hides the bottom holder; any other value shows it.
        if (App.instance.preferences.getABtestHome() == 2) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
        fabButton.setOnClickListener(new IndexedClickListener(1, this));
        InvoiceManager.getInstance().getPrimaryBusiness();
        itemsAdapter = new ItemsListAdapter();
        itemsAdapter.listener = new ItemsAdapterListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance,
                RecyclerView.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(itemsAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, replacing the list in ShowItemsTask redraws without change
        // animations.
        recyclerView.setItemAnimator(null);

        if (emptyLayout != null) {
            // This status stays in place until the first load finishes and ShowItemsTask replaces
            // it.
            emptyLayout.setEmptyStatus(1002);
        }
        // A null key makes LoadItemsTask load every item of the primary business.
        searchItems(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 7 returns a new item from InvoiceManager.getItem(); saving it also bumps the
        // in-memory itemCount, which the next unfiltered load resets to the real list size.
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                Items items = InvoiceManager.getInstance().getItem();
                if (items != null) {
                    InvoiceManager.getInstance().saveItems(items);
                    int count = InvoiceManager.getInstance().itemCount + 1;
                    InvoiceManager.getInstance().itemCount = count;
                    InvoiceManager.logHomeEvent("items_save");
                    InvoiceManager.logHomeEvent("items_add_save");
                }
            }
        } else if (requestCode == 10
                && resultCode == Activity.RESULT_OK) {
            // Request 10 comes from openItemEditor, which stored the item being edited.
            Items items = InvoiceManager.getInstance().getEditItem();
            if (items != null) {
                InvoiceManager.getInstance().saveItems(items);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // In search or check mode a back press only returns to normal mode; the superclass handles
        // back only when already in normal mode.
        if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
            setToolbarMode(ToolbarMode.TYPE_NORMAL);
            return false;
        } else if (toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            setToolbarMode(ToolbarMode.TYPE_NORMAL);
            if (itemsAdapter != null) {
                itemsAdapter.setSelectionMode(false);
            }
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onEvent(EventMessage event) {
        switch (event.code) {
            // Both event codes trigger the same reload with an empty key.
            case 311:
            case 305:
                if (resumed) {
                    searchItems(null);
                } else {
                    pendingReload = true;
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean state) {
        super.onHiddenChanged(state);
        // A true state means the fragment was hidden: it stops counting as resumed and leaves
        // search or check mode, so it reappears in normal mode.
        if (state) {
            resumed = false;
            if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
                setToolbarMode(ToolbarMode.TYPE_NORMAL);
            } else if (toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
                setToolbarMode(ToolbarMode.TYPE_NORMAL);
                if (itemsAdapter != null) {
                    itemsAdapter.setSelectionMode(false);
                }
            }
        } else {
            // Becoming visible again runs any reload deferred while hidden.
            resumed = true;
            if (pendingReload) {
                pendingReload = false;
                searchItems(null);
            }
            InvoiceManager.logHomeEvent("items_show");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still receives onResume with its activity, so only a visible one marks
        // itself resumed and reloads.
        if (!isHidden()) {
            resumed = true;
            if (pendingReload) {
                pendingReload = false;
                searchItems(null);
            }
            InvoiceManager.logHomeEvent("items_show");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    // Debounces reloads so quick successive searches only query once
    public final void searchItems(String key) {
        searchKey = key;
        // Removing the pending runnable before reposting restarts the 250 ms window, e.g. calls at
        // 0, 100 and 200 ms start a single load at 450 ms.
        App.instance.handler.removeCallbacks(reloadRunnable);
        App.instance.handler.postDelayed(reloadRunnable, 250L);
    }

    /**
     * Runs on the main handler and only moves the query onto the executor.
     */
    public final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            App.instance.executor.execute(loadItemsTask);
        }
    };

    /**
     * A single task instance is reused for every load.
     */
    public final LoadItemsTask loadItemsTask = new LoadItemsTask(this);

    public void delete(List<Items> items) {
        // An empty list returns at once, while a null list still reaches the dialog.
        if (items != null && items.size() == 0) return;
        if (getActivity() == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        // The executor task receives this callback rather than the fragment;
        // DeleteConfirmCallback's field is its route back.
        DialogHelper.TextCallback callback = new DeleteConfirmCallback(this) {
            @Override
            public void onTextConfirmed(String pswd) {
                App.instance.executor.execute(new ItemsReloadTask(this, items));
            }
        };
        if (activity != null) {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
            builder.setTitle(R.string.delete_items_title, null);
            // Deletion starts only from the positive button, through DialogConfirmListener.
            builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(callback));
            builder.setNegativeButton(R.string.global_cancel, null, null);
            builder.dialog.build();
        }
    }

    /**
     * The delete dialog's confirm callback; ItemsReloadTask and PersistOrRefreshTask reach the
     * fragment through it.
     */
    public abstract static class DeleteConfirmCallback implements DialogHelper.TextCallback {
        public final ItemsFragment fragment;

        public DeleteConfirmCallback(ItemsFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * No-op until initView has found the layout.
     */
    public final void setFabVisible(boolean visible) {
        if (fabLayout != null) {
            if (visible) {
                fabLayout.setVisibility(View.VISIBLE);
            } else {
                fabLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void setToolbarMode(ToolbarMode mode) {
        // Returns before recording the mode, so toolbarMode keeps its old value while the toolbar
        // is unset.
        if (toolbar == null) return;
        toolbarMode = mode;
        // Search mode turns the first right button into a close icon, hides the other two, focuses
        // the text field and hides the add button.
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
            toolbar.setToolbarTitle(R.string.report_item);
            toolbar.setToolbarRightBtn0Show(true);
            toolbar.setToolbarRightBtn0Res(R.drawable.ic_search);
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_action_delete_white);
            toolbar.setToolbarRightBtn2Show(true);
            toolbar.setToolbarRightBtn2Res(R.drawable.ic_vip_new);
            toolbar.setToolbarBackShow(true);
            toolbar.setToolbarBackEnable(true);
            toolbar.setToolbarLeftResources(R.drawable.ic_menu_white);
            toolbar.setToolbarEditTextShow(false);
            toolbar.setToolbarEditTextHide();
            setFabVisible(true);
        } else if (mode == ToolbarMode.TYPE_CHECK_MODE) {
            // Check mode titles the toolbar with selectedCount and swaps the first button for
            // select-all.
            toolbar.setToolbarTitle(App.instance.getResources().getString(R.string.selected_title_fmt, selectedCount));
            toolbar.setToolbarRightBtn0Show(true);
            toolbar.setToolbarRightBtn0Res(R.drawable.ic_select_all_white);
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_action_delete_white);
            toolbar.setToolbarRightBtn2Show(false);
            toolbar.setToolbarBackShow(true);
            toolbar.setToolbarBackEnable(true);
            toolbar.setToolbarLeftResources(R.drawable.ic_menu_white);
            toolbar.setToolbarEditTextShow(false);
            toolbar.setToolbarEditTextHide();
            setFabVisible(false);
        }
    }

    public void updateSize() {
        if (toolbar != null) {
            // Only check mode shows the count, so other modes keep their title untouched.
            if (toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
                toolbar.setToolbarTitle(App.instance.getResources().getString(R.string.selected_title_fmt, selectedCount));
            }
        }
    }

    public static void openItemEditor(ItemsFragment fragment, Items items) {
        if (fragment.getActivity() != null) {
            // The edited item is stored and the new-item slot cleared, so onActivityResult with
            // code 10 reads back the same item.
            InvoiceManager.getInstance().setEditItem(items);
            InvoiceManager.getInstance().setItem(null);
            Intent intent = new Intent(fragment.getActivity(), InputItemsInfoActivity.class);
            intent.putExtra("from", "manage");
            fragment.startActivityForResult(intent, 10);
        }
    }

}
