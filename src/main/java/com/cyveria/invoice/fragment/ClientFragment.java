/*
 * Manages the client list screen: a toolbar with normal, search and check modes, a recycler view
 * of clients, an empty-state layout and a floating add button. Every load goes through
 * scheduleReload, which waits 250 ms on the app handler before ClientReloadRunnable hands the
 * shared ClientLoadTask to the background executor. That task reads searchKeyword and posts a
 * ClientListUpdate back to the UI thread. Events 312 and 305 trigger a reload while the screen is
 * visible; otherwise they set pendingReload, which onResume or onHiddenChanged(false) acts on.
 * Edits go through InputClientInfoActivity and are saved in onActivityResult, and deletes are
 * confirmed in a dialog and run on the executor.
 */
package com.cyveria.invoice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClientAdapter;


import event.EventMessage;

import app.invoice.listeners.ClientActionClickListener;
import app.invoice.listeners.ClientBulkActionListener;
import app.invoice.listeners.ClientListListener;
import app.invoice.listeners.ClientSearchListener;
import app.invoice.listeners.ClientSearchToolbarListener;
import app.invoice.listeners.ClientToolbarClickListener;
import app.invoice.listeners.ClientVipClickListener;


import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputClientInfoActivity;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.List;

public class ClientFragment extends BaseFragment {
    public final static int DEFAULT_CODE = 0;
    public ToolbarView toolbarView;
    /**
     * Current mode. Only updateToolbarMode writes it, and only once toolbarView exists, so calls
     * made before initView leave it at TYPE_NORMAL.
     */
    public ToolbarMode toolbarMode = ToolbarMode.TYPE_NORMAL;

    public EmptyLayout emptyLayout;
    public RecyclerView clientRecyclerView;
    public ClientAdapter clientAdapter;
    public View fabLayout;
    public View fabButton;
    /**
     * Not assigned in this class. updateToolbarMode and updateSize format it into the check-mode
     * title, so a value of 3 gives selected_title_fmt filled with 3.
     */
    public int selectedCount;

    @Override
    public int getResID() {
        return R.layout.fragment_client_management;
    }

    /**
     * ClientLoadTask reads this on the executor thread when it runs, not when the reload was
     * scheduled, so the last value set within the 250 ms window wins. Null or empty means load all
     * clients.
     */
    public String searchKeyword = "";
    /**
     * True only while the fragment is both resumed and not hidden; it is cleared on hide and in
     * onStop. It decides whether onEvent reloads at once or defers through pendingReload.
     */
    public boolean isResumed = false;
    public boolean pendingReload;
    /**
     * Single instances shared by every reload, so removeCallbacks in scheduleReload finds and
     * cancels the pending post, and ClientReloadRunnable always submits the same load task.
     */
    public final ClientReloadRunnable reloadRunnable = new ClientReloadRunnable(this);
    public final ClientLoadTask loadTask = new ClientLoadTask(this);

    /**
     * Stores the client as the one being edited and clears the current client in InvoiceManager.
     * It then opens the input screen with request code 5, which onActivityResult handles by saving
     * getEditClient(). Does nothing when the fragment is not attached to an activity.
     */
    public static void editClient(ClientFragment fragment, Client client) {
        if (fragment.getActivity() != null) {
            InvoiceManager.getInstance().setEditClient(client);
            InvoiceManager.getInstance().setClient(null);
            Intent intent = new Intent(fragment.getActivity(), InputClientInfoActivity.class);
            intent.putExtra("from", "manage");
            fragment.startActivityForResult(intent, 5);
        }
    }

    @Override
    public void initView(View v) {
        toolbarView = v.findViewById(R.id.toolbar);

        // Sets the normal-mode buttons before the listeners below are attached. toolbarView is
        // assigned just above, so the null guard in updateToolbarMode passes.
        updateToolbarMode(ToolbarMode.TYPE_NORMAL);
        toolbarView.setOnToolbarClickListener(new ClientToolbarClickListener(this)
        );
        toolbarView.setOnToolbarRight0ClickListener(new ClientSearchToolbarListener(this)
        );
        toolbarView.setOnToolbarRight1ClickListener(new ClientBulkActionListener(this)
        );
        toolbarView.setOnToolbarRight2ClickListener(new ClientVipClickListener(this));
        toolbarView.setOnToolbarEditTextListener(new ClientSearchListener(this));

        clientRecyclerView = v.findViewById(R.id.client_recyclerview);
        emptyLayout = (EmptyLayout) v.findViewById(R.id.empty_layout);
        fabButton = v.findViewById(R.id.fab_btn);
        fabLayout = v.findViewById(R.id.fab_layout);
        View fabBottomHolder = v.findViewById(R.id.fab_bottom_holder);
        emptyLayout.setEmptyDescId(R.string.input_search_no_client_data);
        // An A/B value of 2 hides the fab bottom holder view; any other value shows it.
        if (App.instance.preferences.getABtestHome() == 2) {
            fabBottomHolder.setVisibility(View.GONE);
        } else {
            fabBottomHolder.setVisibility(View.VISIBLE);
        }

        fabButton.setOnClickListener(new ClientActionClickListener(this, 0)
        );

        InvoiceManager.getInstance().getPrimaryBusiness();
        clientAdapter = new ClientAdapter();
        clientAdapter.listener = new ClientListListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance, RecyclerView.VERTICAL, false);
        clientRecyclerView.setNestedScrollingEnabled(false);
        clientRecyclerView.setAdapter(clientAdapter);
        clientRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, updateClients replaces rows without change animations.
        clientRecyclerView.setItemAnimator(null);

        // Status 1002 stays until the first ClientListUpdate sets 1001 or 1003.
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(1002);
        }
        // A null keyword means the first load fetches all clients after the 250 ms delay.
        scheduleReload(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            // create client
            if (resultCode == Activity.RESULT_OK) {

                final Client client = InvoiceManager.getInstance().getClient();
                if (client != null) {

                    // The client is saved here in the host once the input activity returns OK. The
                    // local clientCount increment is overwritten by the next unfiltered
                    // ClientLoadTask, which sets the count to the size of the loaded list.
                    InvoiceManager.getInstance().saveClient(client);
                    InvoiceManager.getInstance().clientCount = InvoiceManager.getInstance().clientCount + 1;
                    InvoiceManager.logHomeEvent("client_save");
                    InvoiceManager.logHomeEvent("client_add_save");
                }
            }
        } else if (requestCode == 5) {
            // edit client
            if (resultCode == Activity.RESULT_OK) {
                final Client client = InvoiceManager.getInstance().getEditClient();
                if (client != null) {
                    InvoiceManager.getInstance().saveClient(client);
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Search and check modes return to normal and give false without calling super; only
        // normal mode passes the back press on.
        if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
            updateToolbarMode(ToolbarMode.TYPE_NORMAL);
            return false;
        } else if (toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            updateToolbarMode(ToolbarMode.TYPE_NORMAL);
            if (clientAdapter != null) {
                clientAdapter.setCheckMode(false);
            }
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onEvent(EventMessage event) {
        // While the screen is hidden or stopped, the reload waits in pendingReload. At most one
        // load then runs when the screen returns, however many events arrived.
        if (event.code == 312 || event.code == 305) {
            if (isResumed) {
                scheduleReload(null);
            } else {
                pendingReload = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding also leaves search or check mode, so the screen reopens in normal mode with check
        // mode turned off in the adapter.
        if (hidden) {
            isResumed = false;

            if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
                updateToolbarMode(ToolbarMode.TYPE_NORMAL);
            } else if (toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
                updateToolbarMode(ToolbarMode.TYPE_NORMAL);
                if (clientAdapter != null) {
                    clientAdapter.setCheckMode(false);
                }
            }
        } else {
            isResumed = true;
            if (pendingReload) {
                pendingReload = false;
                scheduleReload(null);
            }

            InvoiceManager.logHomeEvent("client_show");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs for a hidden fragment, so the visible-only work is gated on
        // isHidden().
        if (!isHidden()) {
            isResumed = true;
            if (pendingReload) {
                pendingReload = false;
                scheduleReload(null);
            }
            InvoiceManager.logHomeEvent("client_show");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    /**
     * Debounce: each call cancels the pending post and posts again. Calls made 100 ms apart
     * therefore produce one load, 250 ms after the last call. The argument replaces searchKeyword
     * even when it is null.
     */
    public final void scheduleReload(String keyword) {
        this.searchKeyword = keyword;
        App.instance.handler.removeCallbacks(reloadRunnable);
        App.instance.handler.postDelayed(reloadRunnable, 250);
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

    public final void updateToolbarMode(ToolbarMode mode) {
        // Before initView there is no toolbar, so the call returns without recording the mode.
        if (toolbarView == null) {
            return;
        }
        toolbarMode = mode;
        if (mode == ToolbarMode.TYPE_SEARCH) {
            // 显示搜索框
            toolbarView.setToolbarTitle("");
            toolbarView.setToolbarRightBtn0Show(true);
            toolbarView.setToolbarRightBtn0Res(R.drawable.ic_close_white);
            toolbarView.setToolbarRightBtn1Show(false);
            toolbarView.setToolbarRightBtn2Show(false);
            toolbarView.setToolbarBackShow(true);
            toolbarView.setToolbarBackEnable(false);
            toolbarView.setToolbarLeftResources(R.drawable.ic_search);
            toolbarView.setToolbarEditTextShow(true);
            toolbarView.setToolbarEditTextRequestFocus();
            setFabVisible(false);
        } else if (mode == ToolbarMode.TYPE_NORMAL) {
            // 正常
            toolbarView.setToolbarTitle(R.string.client);
            toolbarView.setToolbarRightBtn0Show(true);
            toolbarView.setToolbarRightBtn0Res(R.drawable.ic_search);
            toolbarView.setToolbarRightBtn1Show(true);
            toolbarView.setToolbarRightBtn1Res(R.drawable.ic_action_delete_white);
            toolbarView.setToolbarRightBtn2Show(true);
            toolbarView.setToolbarRightBtn2Res(R.drawable.ic_vip_new);
            toolbarView.setToolbarBackShow(true);
            toolbarView.setToolbarBackEnable(true);
            toolbarView.setToolbarLeftResources(R.drawable.ic_menu_white);
            toolbarView.setToolbarEditTextShow(false);
            toolbarView.setToolbarEditTextHide();
            setFabVisible(true);
        } else if (mode == ToolbarMode.TYPE_CHECK_MODE) {
            // The title shows selectedCount as it is at this moment; updateSize refreshes it
            // later.
            toolbarView.setToolbarTitle(App.instance.getResources().getString(R.string.selected_title_fmt, selectedCount));
            toolbarView.setToolbarRightBtn0Show(true);
            toolbarView.setToolbarRightBtn0Res(R.drawable.ic_select_all_white);
            toolbarView.setToolbarRightBtn1Show(true);
            toolbarView.setToolbarRightBtn1Res(R.drawable.ic_action_delete_white);
            toolbarView.setToolbarRightBtn2Show(false);
            toolbarView.setToolbarBackShow(true);
            toolbarView.setToolbarBackEnable(true);
            toolbarView.setToolbarLeftResources(R.drawable.ic_menu_white);
            toolbarView.setToolbarEditTextShow(false);
            toolbarView.setToolbarEditTextHide();
            setFabVisible(false);
        }
    }


    /**
     * An empty list returns without showing a dialog. The list is captured by the confirm callback
     * and passed to DeleteClientsTask on the executor only after the user confirms.
     */
    public void delete(final List<Client> clients) {
        if (clients != null && clients.size() == 0) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        DialogHelper.TextCallback callback = new DialogHelper.TextCallback() {
            @Override
            public void onTextConfirmed(String text) {
                App.instance.executor.execute(new DeleteClientsTask(1, ClientFragment.this, clients));
            }
        };
        if (activity != null) {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
            builder.setTitle(R.string.delete_client_title, null);
            builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(callback));
            builder.setNegativeButton(R.string.global_cancel, null, null);
            builder.dialog.build();
        }
    }


    /**
     * Refreshes the title with the current selectedCount in check mode only; in other modes the
     * title is left unchanged.
     */
    public void updateSize() {
        if (toolbarView != null && toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            toolbarView.setToolbarTitle(App.instance.getResources().getString(R.string.selected_title_fmt, selectedCount));
        }
    }
}
