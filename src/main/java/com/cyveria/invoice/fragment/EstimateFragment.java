/*
 * Shows the home list of estimates with status tabs, a filter icon, a search toolbar and a create
 * button whose hint animations depend on whether the list is empty. The visible list is filled
 * only through scheduleEmptyCheck, which posts a delayed emptyCheckTask; that task runs
 * EstimateLoader on App.instance.executor. The loader reads this fragment's public search and
 * filter fields and posts a ResultUpdater back to the UI thread. loadEstimates runs separately on
 * the executor and works on all estimates of the primary business. Event codes and visibility
 * callbacks decide when both run, and pendingRefresh holds a reload back while the page is not
 * shown.
 */
package com.cyveria.invoice.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.InvoiceListAdapter;
import app.adapter.TabAdapter;

import analytics.Analytics;

import app.billing.VipBillingHelper;

import event.EventMessage;

import app.invoice.dao.InvoiceRepositoryHolder;

import app.invoice.listeners.DialogOrEstimateClickListener;
import app.invoice.listeners.EstimateCreateClickListener;
import app.invoice.listeners.EstimateCreateClickListener2;
import app.invoice.listeners.EstimateFilterClickListener;
import app.invoice.listeners.EstimateFragmentListener;
import app.invoice.listeners.EstimateSearchBackListener;
import app.invoice.listeners.EstimateSearchClickListener;
import app.invoice.listeners.EstimateSearchTextListener;
import app.invoice.listeners.EstimateStatusFilterCallback;
import app.invoice.listeners.EstimateStatusTask;
import app.invoice.listeners.EstimateToolbarClickListener;
import app.invoice.listeners.EstimateVipClickListener;

import app.preferences.AppPreferences;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.EstimateInputActivity;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * EstimateLoader and ResultUpdater read and write the public fields below directly, so a change to
 * what a field means must be matched in those classes.
 */
public class EstimateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used both as the statusFilter value and as the tab position to reselect; EstimateLoader
     * treats 0 as the default case, querying statuses {1, 2, 3} with sort 0.
     */
    public static final int DEFAULT_STATUS = 0;
    public Context context;
    public TabAdapter tagAdapter;
    public ImageView screenImg;

    public View fabButton;
    public View floatingImg;
    public View bubbleBg;
    public View topLayout;
    public ToolbarView toolbar;
    /**
     * Read by EstimateLoader and updateEmptyState; it changes only through setToolbarMode.
     */
    public ToolbarMode toolbarMode = ToolbarMode.TYPE_NORMAL;
    /**
     * Passed to the query as the key, together with the search-mode flag.
     */
    public String searchKeyword = "";
    /**
     * Null means no text filter, because EstimateLoader passes hasText as searchText != null.
     */
    public String searchText = null;
    public long filterMinValue = 0;
    /**
     * A max of 0 is turned into Long.MAX_VALUE by EstimateLoader, so 0 leaves the range with no
     * upper bound.
     */
    public long filterMaxValue = 0;
    public int statusFilter = DEFAULT_STATUS;
    public boolean screenFiltered = false;
    public EmptyLayout emptyLayout;
    public InvoiceListAdapter invoiceAdapter;

    public boolean dataLoaded = false;
    // 是否有待执行的刷新（等待用户切换到本页时处理）
    public boolean pendingRefresh = false;
    /** Set while the recover-unsaved-estimate dialog is open (EstimateStatusTask). */
    public boolean unsaveDialogShown = false;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getResID() {
        return R.layout.fragment_estimate;
    }

    @Override
    public void initView(View view) {
        RecyclerView tagRecyclerView = view.findViewById(R.id.tag_recycler);
        // Tabs and the filter icon are set up only while attached to an activity; otherwise
        // tagAdapter and screenImg stay null, and the 305 handler and setScreenFilter check for
        // that before using them.
        if (getActivity() != null) {
            // Labels keep this fixed order; position 0, the first label, is the one reselected
            // when event 305 resets the filter to DEFAULT_STATUS.
            ArrayList<String> tagList = new ArrayList<>();
            tagList.add(getResources().getString(R.string.all_global));
            tagList.add(getResources().getString(R.string.estimate_status_pending));
            tagList.add(getResources().getString(R.string.estimate_status_approved));
            tagList.add(getResources().getString(R.string.status_overdue));
            tagList.add(getResources().getString(R.string.global_cancel));
            tagAdapter = new TabAdapter(getActivity(), tagList, new EstimateStatusFilterCallback(this));
            tagRecyclerView.setNestedScrollingEnabled(false);
            tagRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            tagRecyclerView.setAdapter(tagAdapter);

            screenImg = view.findViewById(R.id.screen_img);
            screenImg.setOnClickListener(new EstimateFilterClickListener(this));
        }

        fabButton = view.findViewById(R.id.fab_btn);
        floatingImg = view.findViewById(R.id.floating_img);
        bubbleBg = view.findViewById(R.id.bubble_bg);
        topLayout = view.findViewById(R.id.top_layout);

        View bottomNavHoldView = view.findViewById(R.id.fab_bottom_holder);
        // A getABtestHome value of 2 removes the bottom spacer; any other value keeps it visible.
        if (App.instance.preferences.getABtestHome() == 2) {
            bottomNavHoldView.setVisibility(View.GONE);
        } else {
            bottomNavHoldView.setVisibility(View.VISIBLE);
        }

        fabButton.setOnClickListener(new EstimateCreateClickListener2(this));
        bubbleBg.setOnClickListener(new DialogOrEstimateClickListener(this, 0));

        toolbar = view.findViewById(R.id.toolbar);
        // invoiceAdapter is still null at this point, so the updateFabAnimation call inside
        // setToolbarMode returns early; the hint animation is first decided after a load finishes.
        setToolbarMode(ToolbarMode.TYPE_NORMAL);
        toolbar.setOnToolbarClickListener(new EstimateToolbarClickListener(this));
        toolbar.setOnToolbarRight0ClickListener(new EstimateSearchBackListener(this));
        toolbar.setOnToolbarRight1ClickListener(new EstimateSearchClickListener(this));
        toolbar.setOnToolbarRight2ClickListener(new EstimateVipClickListener(this));
        toolbar.setOnToolbarEditTextListener(new EstimateSearchTextListener(this));

        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyLayout.setOnClickListener(new EstimateCreateClickListener(this));

        invoiceAdapter = new InvoiceListAdapter();
        // Row events go to EstimateFragmentListener, which receives this fragment.
        invoiceAdapter.listener = new EstimateFragmentListener(this);
        RecyclerView invoiceRView = view.findViewById(R.id.invoice_recyclerview);
        LinearLayoutManager wrapLayoutManager = new LinearLayoutManager(App.instance,
                RecyclerView.VERTICAL, false);
        invoiceRView.setNestedScrollingEnabled(true);
        invoiceRView.setAdapter(invoiceAdapter);
        invoiceRView.setLayoutManager(wrapLayoutManager);
        // 禁用 item 动画
        invoiceRView.setItemAnimator(null);
        // Starts both loads: scheduleEmptyCheck sets the empty state from the still-empty adapter
        // and queues the filtered query 250 ms later, while loadEstimates starts its scan of all
        // estimates at once.
        scheduleEmptyCheck();
        loadEstimates();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        // In search mode, back only leaves search and returns false without asking the base class;
        // in any other mode the base class decides.
        if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
            exitSearchMode();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onEvent(EventMessage message) {
        switch (message.code) {
            // Code 302 reloads whether or not the page is shown.
            case 302:
                scheduleEmptyCheck();
                loadEstimates();
                break;
            // Code 310 reloads only while the fragment is resumed and visible; otherwise
            // pendingRefresh defers the reload until onHiddenChanged(false) or onResume runs it.
            case 310:
                if (isResumed() && isVisible()) {
                    scheduleEmptyCheck();
                    loadEstimates();
                } else {
                    pendingRefresh = true;
                }
                break;
            // Code 305 resets on the UI thread: the screen filter with its text and range,
            // statusFilter and the selected tab go back to defaults, then both loads run.
            // searchKeyword and the toolbar mode are left as they are.
            case 305:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setScreenFilter(false);
                            statusFilter = DEFAULT_STATUS;
                            if (tagAdapter != null) {
                                tagAdapter.setSelectedPosition(DEFAULT_STATUS);
                                tagAdapter.notifyDataSetChanged();
                            }
                            scheduleEmptyCheck();
                            loadEstimates();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the page runs a deferred reload and clears the flag; hiding it leaves search
        // mode, so the page comes back in normal mode.
        if (!hidden) {
            if (pendingRefresh) {
                scheduleEmptyCheck();
                loadEstimates();
                pendingRefresh = false;
            }
            Analytics.Companion.getInstance().logEvent("est_home_show");
            InvoiceManager.getInstance().logHomeEvent("estimate_show");
        } else {
            if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
                exitSearchMode();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The deferred reload runs on resume only if the view is visible; a hidden fragment keeps
        // pendingRefresh set for onHiddenChanged to handle.
        if (isVisible() && pendingRefresh) {
            scheduleEmptyCheck();
            loadEstimates();
            pendingRefresh = false;
        }

        if (!isHidden()) {
            Analytics.Companion.getInstance().logEvent("est_home_show");
            InvoiceManager.getInstance().logHomeEvent("estimate_show");
        }
    }

    /**
     * A single shared loader; every emptyCheckTask run reuses this object, which reads the
     * fragment fields only when it starts, so each query uses the filter state current at that
     * moment.
     */
    public final EstimateLoader loadTask = new EstimateLoader(this);

    /**
     * Does not fill the list. On the executor it reads every estimate of the primary business,
     * passing the business's create time, refreshes the cached names and walks the list once. It
     * posts one EstimateStatusTask to the UI thread for each estimate with status 0, so three such
     * estimates post three tasks.
     */
    public final void loadEstimates() {
        App.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                long createTime = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
                List<Estimate> allEstimate = InvoiceRepositoryHolder.getInstance().repository.getAllEstimate(createTime);
                InvoiceManager.getInstance().cacheEstimateNames(allEstimate);
                new HashMap<>();
                new HashMap<>();
                InvoiceManager.getInstance().startOfDay(System.currentTimeMillis());
                for (int i = 0; i < allEstimate.size(); i++) {
                    Estimate estimate = allEstimate.get(i);
                    // Index 3 is the fourth estimate in repository order; when there are fewer
                    // than four, setEstimateOvertime is not called and the stored value stays
                    // unchanged.
                    if (i == 3) {
                        // 记录第四个估价单的创建时间
                        AppPreferences preferences = App.instance.preferences;
                        long estimateCreateTime = estimate.getCreateTime();
                        preferences.setEstimateOvertime(estimateCreateTime);
                    }
                    // getActivity is checked for each estimate because the fragment can detach
                    // while the loop runs; once it is null, no further tasks are posted.
                    if (estimate.getStatus() == 0 && getActivity() != null) {
                        getActivity().runOnUiThread(new EstimateStatusTask(EstimateFragment.this, estimate));
                    }
                }
            }
        });
    }

    public final void onCreateEstimate(String from) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Stops the pulse on the hint image before leaving the page.
        if (floatingImg != null && floatingImg.getAnimation() != null) {
            floatingImg.getAnimation().cancel();
            floatingImg.getAnimation().reset();
        }
        // A non-VIP user whose stored estimate count has reached getVipStyle goes to billing with
        // 16 and no estimate is started; for example, a count of 3 against a value of 3 opens
        // billing.
        if (!App.instance.isVip() && App.instance.preferences.getEstimateTimes()
                >= VipBillingHelper.getVipStyle()) {
            VipBillingHelper.startVipBilling(16, getActivity(), null);
        } else {
            // Clears the invoice and estimate held by InvoiceManager before the input screen
            // opens.
            InvoiceManager.getInstance().setInvoice(null);
            InvoiceManager.getInstance().setEstimate(null);
            Intent intent = new Intent(getActivity(), EstimateInputActivity.class);
            // The extra is always "home"; the from parameter is used only for analytics.
            intent.putExtra("from", "home");
            startActivity(intent);
        }

        // Both events are logged in either branch, including when billing opened instead of the
        // input screen.
        Analytics.Companion.getInstance().logEvent(from);
        Analytics.Companion.getInstance().logEvent("est_create_click");
    }

    public final void scheduleEmptyCheck() {
        // The immediate check shows the adapter as it is now; the delayed query then replaces the
        // list and sets the state again through ResultUpdater.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (invoiceAdapter != null) {
                        if (invoiceAdapter.getItemCount() != 0) {
                            updateEmptyState(EstimateFragment.this, 1001);
                        } else {
                            updateEmptyState(EstimateFragment.this, 1002);
                        }
                    }

                }
            });
        }

        // Removing before posting collapses bursts into one query: calls at 0, 100 and 200 ms give
        // a single load at 450 ms.
        App.instance.handler.removeCallbacks(emptyCheckTask);
        App.instance.handler.postDelayed(emptyCheckTask, 250);

    }

    /**
     * Controls the create button and the two hint views. home false hides all three; the hints
     * also stay hidden once there are rows or the invoice first-create flag is set.
     */
    public final void updateFabAnimation(boolean home) {
        if (fabButton == null || floatingImg == null || bubbleBg == null
                || invoiceAdapter == null) {
            return;
        }

        // Once any estimate has been listed, the estimate first-create flag is stored as true;
        // nothing here sets it back, and updateEmptyState relies on it to allow states other than
        // 1001.
        if (invoiceAdapter.getItemCount() != 0) {
            App.instance.preferences.setEstimateFirstCreate(true);
        }

        // Hints run only when all four conditions hold: home is true, not in search mode,
        // getInvoiceFirstCreate is false and the adapter is empty.
        if (!home || toolbarMode == ToolbarMode.TYPE_SEARCH || App.instance.preferences.getInvoiceFirstCreate()
                || invoiceAdapter.getItemCount() != 0) {
            // Cancel, reset and clear each animation so that a hidden view keeps none of them
            // running.
            if (floatingImg.getAnimation() != null) {
                floatingImg.getAnimation().cancel();
                floatingImg.getAnimation().reset();
                floatingImg.clearAnimation();
            }
            floatingImg.setVisibility(View.GONE);

            if (bubbleBg.getAnimation() != null) {
                bubbleBg.getAnimation().cancel();
                bubbleBg.getAnimation().reset();
                bubbleBg.clearAnimation();
            }
            bubbleBg.setVisibility(View.GONE);
        } else {
            // The pulse scales from 1 to 1.6 around its centre while fading from opaque to
            // transparent over 2000 ms, repeating without end.
            ScaleAnimation scale = new ScaleAnimation(1, 1.6f, 1, 1.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alpha = new AlphaAnimation(1, 0);
            scale.setRepeatCount(-1);
            alpha.setRepeatCount(-1);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(scale);
            set.addAnimation(alpha);
            set.setInterpolator(new DecelerateInterpolator());
            set.setFillAfter(false);
            set.setDuration(2000);
            floatingImg.setVisibility(View.VISIBLE);
            floatingImg.startAnimation(set);

            bubbleBg.setVisibility(View.VISIBLE);
            // The bubble rises by 15% of its own height over 400 ms, then reverses back down,
            // repeating without end.
            TranslateAnimation transY = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -0.15f);
            transY.setRepeatCount(-1);
            transY.setRepeatMode(Animation.REVERSE);
            transY.setInterpolator(new AccelerateInterpolator());
            transY.setFillAfter(false);
            transY.setDuration(400);
            transY.setStartOffset(0);
            bubbleBg.startAnimation(transY);
        }

        // The button's visibility depends only on home and search mode, not on whether the list is
        // empty.
        if (!home || toolbarMode == ToolbarMode.TYPE_SEARCH) {
            fabButton.setVisibility(View.GONE);
        } else {
            fabButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This runs EstimateLoader through App.instance.executor. scheduleEmptyCheck posts it on the main
     * handler.
     */
    public final Runnable emptyCheckTask = new Runnable() {
        @Override
        public void run() {
            App.instance.executor.execute(loadTask);
        }
    };

    /**
     * Static and thread-agnostic; every caller shown here runs it on the UI thread.
     */
    public static void updateEmptyState(EstimateFragment fragment, int state) {
        if (fragment.emptyLayout == null) {
            return;
        }
        // Before the estimate first-create flag is set and outside search, every state becomes
        // 1001; for example, a query with no rows passes 1003, but the layout receives 1001.
        if (App.instance.preferences.getEstimateFirstCreate()
                || fragment.toolbarMode == ToolbarMode.TYPE_SEARCH) {
            // Only 1003 changes the description: the search-specific text in search mode, the
            // estimate hint otherwise.
            if (state == 1003) {
                if (fragment.toolbarMode == ToolbarMode.TYPE_SEARCH) {
                    fragment.emptyLayout.setEmptyDescId(R.string.input_search_no_data);
                } else {
                    fragment.emptyLayout.setEmptyDescId(R.string.input_search_no_data_estimate_hint);
                }
            }
            fragment.emptyLayout.setEmptyStatus(state);
        } else {
            fragment.emptyLayout.setEmptyStatus(1001);
        }
    }

    /**
     * Turning the filter on changes only the flag and icon and keeps the searchText and range set
     * by the caller; turning it off also clears them, so the next load applies no text or value
     * limits.
     */
    public final void setScreenFilter(boolean isScreen) {
        if (isScreen) {
            screenFiltered = true;
            if (screenImg != null) {
                screenImg.setImageResource(R.drawable.ic_screen_not_black);
            }
        } else {
            screenFiltered = false;
            if (screenImg != null) {
                screenImg.setImageResource(R.drawable.ic_screen_black);
            }
            searchText = null;
            filterMinValue = 0;
            filterMaxValue = 0;
        }
    }

    public void enterSearchMode() {
        if (topLayout != null) {
            ViewGroup.LayoutParams params = topLayout.getLayoutParams();
            // The top layout collapses to a 1-pixel height rather than being hidden;
            // exitSearchMode restores WRAP_CONTENT.
            params.height = 1;
            topLayout.setLayoutParams(params);
        }
        setToolbarMode(ToolbarMode.TYPE_SEARCH);
    }

    /**
     * Does nothing, not even storing the mode, while toolbar is null. Otherwise it stores the mode
     * and reconfigures the buttons, passing false to updateFabAnimation in search mode and true in
     * normal mode. Any other mode is stored without changing the toolbar.
     */
    public final void setToolbarMode(ToolbarMode mode) {
        if (toolbar == null) {
            return;
        }
        toolbarMode = mode;
        if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
            toolbar.setToolbarTitle("");
            toolbar.setToolbarRightBtn0Show(true);
            toolbar.setToolbarRightBtn0Res(R.drawable.ic_close_white);
            toolbar.setToolbarRightBtn1Show(false);
            toolbar.setToolbarRightBtn2Show(false);
            toolbar.setToolbarBackEnable(false);
            toolbar.setToolbarLeftResources(R.drawable.ic_search);
            toolbar.setToolbarEditTextShow(true);
            toolbar.setToolbarEditTextRequestFocus();
            updateFabAnimation(false);
        } else if (toolbarMode == ToolbarMode.TYPE_NORMAL) {
            toolbar.setToolbarTitle(R.string.estimate);
            toolbar.setToolbarRightBtn0Show(false);
            toolbar.setToolbarRightBtn1Show(true);
            toolbar.setToolbarRightBtn1Res(R.drawable.ic_search);
            toolbar.setToolbarRightBtn2Show(true);
            toolbar.setToolbarRightBtn2Res(R.drawable.ic_vip_new);
            toolbar.setToolbarBackEnable(true);
            toolbar.setToolbarLeftResources(R.drawable.ic_menu_white);
            toolbar.setToolbarEditTextShow(false);
            toolbar.setToolbarEditTextHide();
            updateFabAnimation(true);
        }
    }

    public void exitSearchMode() {
        if (topLayout != null) {
            ViewGroup.LayoutParams params = topLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            topLayout.setLayoutParams(params);
        }
        setToolbarMode(ToolbarMode.TYPE_NORMAL);
    }

}
