/*
 * Drives the invoice home screen: a status filter tab strip, two swipeable summary cards of
 * outstanding amounts per currency, a searchable invoice list with an empty-state layout, and a
 * pulsing create-invoice bubble. Data is loaded off the main thread in two separate passes:
 * refreshEmptyState debounces and schedules InvoiceLoader for the filtered list, while
 * loadInvoices runs StatsLoader for the card totals, and each posts its result back through
 * runOnUiThread. The list filter lives in public fields (filterIndex, searchText, searchKey,
 * startTime, endTime, toolbarMode) that InvoiceLoader reads when it runs, so callers change those
 * fields first and then trigger a reload. onEvent messages and the visibility callbacks decide
 * when reloads happen, deferring them through pendingStatsRefresh and pendingListRefresh while the
 * fragment is not resumed and visible. Most UI methods skip their work while the view fields are
 * still null, so initView has to run before they have any effect.
 */
package com.cyveria.invoice.fragment;

import android.app.Activity;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.CurrencyPagerAdapter;
import app.adapter.InvoiceListAdapter2;
import app.adapter.TabAdapter;
import analytics.Analytics;
import app.billing.BillingManager;
import app.billing.VipBillingHelper;
import event.EventMessage;
import app.invoice.listeners.InvoiceBannerClickListener;
import app.invoice.listeners.InvoiceCreateClickListener;
import app.invoice.listeners.InvoiceCreateClickListenerAlt;
import app.invoice.listeners.InvoiceEmptyClickListener;
import app.invoice.listeners.InvoiceFilterClickListener;
import app.invoice.listeners.InvoiceFragmentListener;
import app.invoice.listeners.InvoiceReportClickListener;
import app.invoice.listeners.InvoiceSearchTextListener;
import app.invoice.listeners.InvoiceSearchToggleListener;
import app.invoice.listeners.InvoiceStatusFilterCallback;
import app.invoice.listeners.InvoiceToolbarListener;
import app.invoice.listeners.InvoiceVipClickListener;
import app.preferences.AppPreferences;
import app.util.ViewUtils;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.BannerLimitVipView;
import com.cyveria.invoice.view.EmptyLayout;
import com.cyveria.invoice.view.ToolbarView;
import com.cyveria.invoice.view.ViewPageIndicator;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class InvoiceFragment extends BaseFragment implements View.OnClickListener {
    public static final int NO_FLAG = 0;
    public Context context;
    public EmptyLayout emptyLayout;
    public ToolbarView toolbarView;
    public View topLayout;
    public InvoiceListAdapter2 invoiceAdapter;
    public CurrencyPagerAdapter topCard1Adapter;
    public CurrencyPagerAdapter topCard2Adapter;
    public ViewPageIndicator topCard1Indicator;
    public ViewPageIndicator topCard2Indicator;
    public TabAdapter filterAdapter;
    /**
     * Read by InvoiceLoader, updateEmptyStatus and updateBubbleAnimation; in this code only
     * setToolbarMode assigns it, and only once toolbarView exists.
     */
    public ToolbarMode toolbarMode = ToolbarMode.TYPE_NORMAL;
    /**
     * InvoiceLoader passes searchText to the repository together with whether search mode is on,
     * and searchKey together with whether it is non-null.
     */
    public String searchText = "";
    public String searchKey = null;

    public View fabButton;
    public View floatingImage;
    public View bubbleBackground;
    public BillingManager adHelper;
    public ImageView screenImage;
    public BannerLimitVipView bannerView;
    /**
     * Time range for the list query; InvoiceLoader widens an endTime of 0 to Long.MAX_VALUE, and
     * setScreenMode(false) resets both to 0.
     */
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Position of the selected tab in the label list built by initView; InvoiceLoader turns it
     * into status codes.
     */
    public int filterIndex = 0;
    public boolean screenMode = false;
    public boolean needsRefresh;
    /**
     * onEvent sets these when a 308 (cards) or 309 (list) message arrives while the fragment is
     * not resumed and visible; onResume and onHiddenChanged then run the deferred reload and clear
     * the flag.
     */
    public boolean pendingStatsRefresh = false;
    public boolean pendingListRefresh = false;
    /**
     * True while the create bubble is showing; onCreateInvoiceClick uses it to log an extra
     * bubble-click event.
     */
    public boolean bubbleShown = false;
    /** Set while the recover-unsaved-invoice dialog is open (InvoiceUnsavedQuitRunnable). */
    public boolean unsaveDialogShown = false;

    /**
     * Debounced entry point for the list load: refreshEmptyState reposts it with a 250 ms delay,
     * and it hands the shared invoiceLoader to the background executor.
     */
    public final Runnable refreshEmptyRunnable = new Runnable() {
        public final void run() {
            App.instance.executor.execute(invoiceLoader);
        }
    };
    /**
     * One loader instance serves every list load; it reads the fragment's filter fields at the
     * moment it runs, not when it was queued.
     */
    public final InvoiceLoader invoiceLoader = new InvoiceLoader(this);

    /**
     * Starts invoice creation unless the activity is gone or finishing. Both bubble animations are
     * stopped first, then either the VIP purchase flow or InvoiceInputActivity opens; the caller's
     * analytics event and invoice_create_click are logged in both branches.
     */
    public final void onCreateInvoiceClick(String analyticsEvent) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (bubbleShown) {
                Analytics.Companion.getInstance().logEvent("invoice_bubble_click");
            }
            if (floatingImage != null && floatingImage.getAnimation() != null) {
                floatingImage.getAnimation().cancel();
                floatingImage.getAnimation().reset();
            }
            if (bubbleBackground != null && bubbleBackground.getAnimation() != null) {
                bubbleBackground.getAnimation().cancel();
                bubbleBackground.getAnimation().reset();
            }
            // Non-VIP users whose stored invoice-times value has reached the threshold from
            // VipBillingHelper.getVipStyle() go to billing instead of the editor; e.g. with a
            // threshold of 3 and a value of 3, billing opens.
            if (!App.instance.isVip() && App.instance.preferences.getInvoiceTimes() >= VipBillingHelper.getVipStyle()) {
                VipBillingHelper.startVipBilling(1, getActivity(), null);
            } else {
                // Clears any invoice and estimate held by InvoiceManager before the input screen
                // is opened from home.
                InvoiceManager.getInstance().setInvoice(null);
                InvoiceManager.getInstance().setEstimate(null);
                Intent intent = new Intent(getActivity(), InvoiceInputActivity.class);
                intent.putExtra("from", "home");
                startActivity(intent);
                // Each guide flag logs its own event, and a third event is logged when both are
                // set.
                boolean skipped = App.instance.preferences.getGuideSkipClick();
                boolean createBack = App.instance.preferences.getGuideBackClick();
                if (skipped) {
                    Analytics.Companion.getInstance().logEvent("invoice_create_click_skip");
                }
                if (createBack) {
                    Analytics.Companion.getInstance().logEvent("invoice_create_click_create");
                }
                if (createBack && skipped) {
                    Analytics.Companion.getInstance().logEvent("invoice_create_click_skip_create");
                }
            }
            Analytics.Companion.getInstance().logEvent(analyticsEvent);
            Analytics.Companion.getInstance().logEvent("invoice_create_click");
        }
    }

    /**
     * Shrinks the header to 1 pixel, then switches the toolbar, which also hides the bubble and
     * the FAB through updateBubbleAnimation(false).
     */
    public void enterSearchMode() {
        if (topLayout != null) {
            ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
            layoutParams.height = 1;
            topLayout.setLayoutParams(layoutParams);
        }
        setToolbarMode(ToolbarMode.TYPE_SEARCH);
    }

    /**
     * Restores the header to WRAP_CONTENT; switching to normal mode then re-evaluates the bubble
     * and shows the FAB again.
     */
    public void exitSearchMode() {
        if (topLayout != null) {
            ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            topLayout.setLayoutParams(layoutParams);
        }
        setToolbarMode(ToolbarMode.TYPE_NORMAL);
    }

    public void setContext(Context ctx) {
        context = ctx;
    }

    public int getResID() {
        return R.layout.fragment_invoice;
    }

    /**
     * Builds the screen once the layout is inflated: wires the listeners to this fragment,
     * attaches the adapters and ends by starting both loads. The filter strip and screen button
     * are set up only while an activity is attached, so screenImage can stay null; setScreenMode
     * checks for that.
     */
    public void initView(View rootView) {
        RecyclerView filterRecyclerView = rootView.findViewById(R.id.tag_recycler);
        if (getActivity() != null) {
            // The label order defines filterIndex: position 0 is all, then unpaid, partially paid,
            // overdue and paid.
            ArrayList<String> filterLabels = new ArrayList<>();
            filterLabels.add(getResources().getString(R.string.all_global));
            filterLabels.add(getResources().getString(R.string.invoice_status_unpaid));
            filterLabels.add(getResources().getString(R.string.invoice_status_partially_paid));
            filterLabels.add(getResources().getString(R.string.status_overdue));
            filterLabels.add(getResources().getString(R.string.invoice_status_paid));

            filterAdapter = new TabAdapter(getActivity(), filterLabels, new InvoiceStatusFilterCallback(this));

            filterRecyclerView.setNestedScrollingEnabled(false);
            filterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            filterRecyclerView.setAdapter(filterAdapter);

            screenImage = rootView.findViewById(R.id.screen_img);
            screenImage.setOnClickListener(new InvoiceFilterClickListener(this));
        }
        fabButton = rootView.findViewById(R.id.fab_btn);
        floatingImage = rootView.findViewById(R.id.floating_img);
        bubbleBackground = rootView.findViewById(R.id.bubble_bg);

        topLayout = rootView.findViewById(R.id.top_layout);
        View fabBottomHolder = rootView.findViewById(R.id.fab_bottom_holder);
        // A home A/B test value of 2 hides the bottom FAB holder; any other value shows it.
        final int abTest = App.instance.preferences.getABtestHome();
        if (abTest == 2) {
            fabBottomHolder.setVisibility(View.GONE);
        } else {
            fabBottomHolder.setVisibility(View.VISIBLE);
        }
        fabButton.setOnClickListener(new InvoiceCreateClickListener(this));
        bubbleBackground.setOnClickListener(new InvoiceCreateClickListenerAlt(this));

        ViewGroup topOtherHolder = rootView.findViewById(R.id.top_other_group);
        // The banner is created in code and resumed at once; onHiddenChanged, onResume and onStop
        // resume and stop it afterwards.
        bannerView = new BannerLimitVipView(rootView.getContext());
        bannerView.setOnBannerClickListener(new InvoiceBannerClickListener(this));
        bannerView.onResume();
        topOtherHolder.addView(bannerView);

        rootView.findViewById(R.id.top_card1);
        rootView.findViewById(R.id.top_card2);

        ViewPager topCard1Pager = rootView.findViewById(R.id.top_card1_vp);
        ViewPager topCard2Pager = rootView.findViewById(R.id.top_card2_vp);

        topCard1Indicator = rootView.findViewById(R.id.top_card1_indicator);
        topCard2Indicator = rootView.findViewById(R.id.top_card2_indicator);

        // The two card adapters differ only by the constructor flag; StatsUpdater fills card 1
        // with due totals and card 2 with overdue totals.
        topCard1Adapter = new CurrencyPagerAdapter(false);
        topCard2Adapter = new CurrencyPagerAdapter(true);

        topCard1Pager.setAdapter(topCard1Adapter);
        topCard2Pager.setAdapter(topCard2Adapter);

        topCard1Indicator.setViewPager(topCard1Pager);
        topCard2Indicator.setViewPager(topCard2Pager);

        toolbarView = rootView.findViewById(R.id.toolbar);
        // Called after toolbarView is assigned, because setToolbarMode ignores calls while it is
        // null.
        setToolbarMode(ToolbarMode.TYPE_NORMAL);
        toolbarView.setOnToolbarClickListener(new InvoiceToolbarListener(this));
        toolbarView.setOnToolbarRight0ClickListener(new InvoiceSearchToggleListener(this));
        toolbarView.setOnToolbarRight1ClickListener(new InvoiceReportClickListener(this));
        toolbarView.setOnToolbarRight2ClickListener(new InvoiceVipClickListener(this));
        toolbarView.setOnToolbarEditTextListener(new InvoiceSearchTextListener(this));
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyLayout.setOnClickListener(new InvoiceEmptyClickListener(this));

        invoiceAdapter = new InvoiceListAdapter2();
        invoiceAdapter.listener = new InvoiceFragmentListener(this);
        RecyclerView invoiceRecyclerView = rootView.findViewById(R.id.invoice_recyclerview);
        // Orientation 1 is RecyclerView.VERTICAL; with the item animator removed, list updates
        // from setInvoices appear without change animations.
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance, 1, false);
        invoiceRecyclerView.setNestedScrollingEnabled(true);
        invoiceRecyclerView.setAdapter(invoiceAdapter);
        invoiceRecyclerView.setLayoutManager(layoutManager);
        invoiceRecyclerView.setItemAnimator(null);
        // Starts both loads: refreshEmptyState schedules the list query 250 ms later, and
        // loadInvoices computes the card totals now.
        refreshEmptyState();
        loadInvoices();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onClick(View view) {
    }

    /**
     * On show, runs any reload deferred by onEvent, resumes the banner and logs the home view; the
     * early return keeps the hide path from running. On hide, leaves search mode so the header and
     * toolbar come back in normal mode, then stops the banner.
     */
    public void onHiddenChanged(boolean onHiddenChanged) {
        super.onHiddenChanged(onHiddenChanged);
        if (!onHiddenChanged) {
            if (pendingStatsRefresh) {
                loadInvoices();
                pendingStatsRefresh = false;
            }
            if (pendingListRefresh) {
                refreshEmptyState();
                pendingListRefresh = false;
            }
            if (bannerView != null) {
                bannerView.onResume();
            }
            Analytics.Companion.getInstance().logEvent("invoice_home_show");
            InvoiceManager.logHomeEvent("invoice_show");
            return;
        }
        if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
            exitSearchMode();
        }
        if (bannerView != null) {
            bannerView.onStop();
        }
    }

    /**
     * Deferred reloads run only when the fragment is visible, but the home view is logged whenever
     * it is not hidden.
     */
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            if (pendingStatsRefresh) {
                loadInvoices();
                pendingStatsRefresh = false;
            }
            if (pendingListRefresh) {
                refreshEmptyState();
                pendingListRefresh = false;
            }
            if (bannerView != null) {
                bannerView.onResume();
            }
        }
        if (!isHidden()) {
            Analytics.Companion.getInstance().logEvent("invoice_home_show");
            InvoiceManager.logHomeEvent("invoice_show");
        }
    }

    public void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.onStop();
        }
    }

    /**
     * Updates the empty layout now from the adapter's current count (1001 if it has items, 1002 if
     * empty), then debounces the real list load: any pending refreshEmptyRunnable is removed and a
     * new one is posted 250 ms out, so three calls 100 ms apart cause a single load 250 ms after
     * the last call.
     */
    public final void refreshEmptyState() {
        if (getActivity() != null) {
            getActivity().runOnUiThread((new Runnable() {
                public final void run() {
                    if (invoiceAdapter != null) {
                        if (invoiceAdapter.getItemCount() != 0) {
                            updateEmptyStatus(InvoiceFragment.this, 1001);
                        } else {
                            updateEmptyStatus(InvoiceFragment.this, 1002);
                        }
                    }
                }
            }));
        }

        App.instance.handler.removeCallbacks(refreshEmptyRunnable);
        App.instance.handler.postDelayed(refreshEmptyRunnable, 250L);
    }

    /**
     * Queues StatsLoader on the shared executor, which recomputes the two summary cards; the
     * filtered list itself is loaded through refreshEmptyState.
     */
    public final void loadInvoices() {
        App.instance.executor.execute(new StatsLoader(this));
    }

    // Adds the amount to the running total kept for the currency code
    public static void addAmount(InvoiceFragment fragment, HashMap map, String currencyCode, String amount) {
        // The amount arrives as text and is parsed here; e.g. with {USD=10.0}, adding "5.5" for
        // USD gives 15.5, while a first "5.5" for EUR stores 5.5.
        double value = ViewUtils.parseDoubleSafe(amount);
        if (!map.containsKey(currencyCode)) {
            map.put(currencyCode, value);
        } else {
            map.put(currencyCode, (Double) map.get(currencyCode) + value);
        }
    }

    /**
     * Until the first-create preference is set, and outside search mode, the layout always gets
     * 1001 whatever code was passed. Otherwise the passed code is used, and for 1003 the
     * description is set first: a search text in search mode, an invoice hint otherwise.
     */
    public static void updateEmptyStatus(InvoiceFragment frament, int inputEmptyStatus) {
        if (frament.emptyLayout != null) {
            if (App.instance.preferences.getInvoiceFirstCreate() || frament.toolbarMode == ToolbarMode.TYPE_SEARCH) {
                if (inputEmptyStatus == 1003) {
                    if (frament.toolbarMode == ToolbarMode.TYPE_SEARCH) {
                        frament.emptyLayout.setEmptyDescId(R.string.input_search_no_data);
                    } else {
                        frament.emptyLayout.setEmptyDescId(R.string.input_search_no_data_invoice_hint);
                    }
                }
                frament.emptyLayout.setEmptyStatus(inputEmptyStatus);
            } else {
                frament.emptyLayout.setEmptyStatus(1001);
            }
        }
    }

    /**
     * Shows or hides the first-invoice bubble and sets the FAB's visibility, once all three views
     * and the adapter exist. The bubble appears only when show is true, the toolbar is not in
     * search mode, the first-create preference is unset and the list is empty; in any other case
     * both animations are cancelled and cleared and both views are hidden.
     */
    public final void updateBubbleAnimation(boolean show) {
        if (fabButton != null && floatingImage != null && bubbleBackground != null) {
            if (invoiceAdapter != null) {
                // Once the list has items the first-create preference is set, and while it stays
                // set this method keeps the bubble hidden even if the list becomes empty.
                if (invoiceAdapter.getItemCount() != 0) {
                    App.instance.preferences.setInvoiceFirstCreate(true);
                }
                if (!show || toolbarMode == ToolbarMode.TYPE_SEARCH || App.instance.preferences.getInvoiceFirstCreate() || invoiceAdapter.getItemCount() != 0) {
                    if (floatingImage.getAnimation() != null) {
                        floatingImage.getAnimation().cancel();
                        floatingImage.getAnimation().reset();
                        floatingImage.clearAnimation();
                    }
                    floatingImage.setVisibility(View.GONE);
                    if (bubbleBackground.getAnimation() != null) {
                        bubbleBackground.getAnimation().cancel();
                        bubbleBackground.getAnimation().reset();
                        bubbleBackground.clearAnimation();
                    }
                    bubbleBackground.setVisibility(View.GONE);
                    bubbleShown = false;
                } else {
                    // The halo scales from 1x to 1.6x around its centre while fading from opaque
                    // to clear, repeating every 2000 ms.
                    Animation scaleAnimation = new ScaleAnimation(1.0F, 1.6F, 1.0F, 1.6F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                    scaleAnimation.setRepeatCount(Animation.INFINITE);
                    alphaAnimation.setRepeatCount(Animation.INFINITE);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(scaleAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setInterpolator(new DecelerateInterpolator());
                    animationSet.setFillAfter(false);
                    animationSet.setDuration(2000);
                    floatingImage.setVisibility(View.VISIBLE);
                    floatingImage.startAnimation(animationSet);
                    bubbleBackground.setVisibility(View.VISIBLE);
                    bubbleShown = true;
                    Analytics.Companion.getInstance().logEvent("invoice_bubble_show");
                    // The bubble moves up by 15% of its own height and back, 400 ms each way,
                    // without end.
                    Animation translateAnimation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, -0.15F);
                    translateAnimation1.setRepeatCount(Animation.INFINITE);
                    translateAnimation1.setRepeatMode(TranslateAnimation.REVERSE);
                    translateAnimation1.setInterpolator(new AccelerateInterpolator());
                    translateAnimation1.setFillAfter(false);
                    translateAnimation1.setDuration(400);
                    translateAnimation1.setStartOffset(0);
                    bubbleBackground.startAnimation(translateAnimation1);
                }

                // The FAB depends only on show and search mode, not on whether the bubble was
                // shown above.
                if (show && toolbarMode != ToolbarMode.TYPE_SEARCH) {
                    fabButton.setVisibility(View.VISIBLE);
                } else {
                    fabButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Turning screen mode on only swaps the icon; turning it off also drops searchKey and resets
     * the time range to 0, which InvoiceLoader reads as no key and no end bound.
     */
    public final void setScreenMode(boolean mode) {
        if (mode) {
            screenMode = true;
            if (screenImage != null) {
                screenImage.setImageResource(R.drawable.ic_screen_not_black);
            }
        } else {
            screenMode = false;
            if (screenImage != null) {
                screenImage.setImageResource(R.drawable.ic_screen_black);
            }
            searchKey = null;
            startTime = 0;
            endTime = 0;
        }
    }

    /**
     * Stores the mode and reconfigures the toolbar only when toolbarView exists, so before
     * initView the call is ignored and toolbarMode keeps its old value. Search mode shows only a
     * close button and a focused text field; normal mode restores the title, the three right
     * buttons and the menu icon.
     */
    public final void setToolbarMode(ToolbarMode mode) {
        if (toolbarView != null) {
            toolbarMode = mode;

            if (mode == ToolbarMode.TYPE_SEARCH) {
                toolbarView.setToolbarTitle("");
                toolbarView.setToolbarRightBtn0Show(true);
                toolbarView.setToolbarRightBtn0Res(R.drawable.ic_close_white);
                toolbarView.setToolbarRightBtn1Show(false);
                toolbarView.setToolbarRightBtn2Show(false);
                toolbarView.setToolbarBackEnable(false);
                toolbarView.setToolbarLeftResources(R.drawable.ic_search);
                toolbarView.setToolbarEditTextShow(true);
                toolbarView.setToolbarEditTextRequestFocus();
                updateBubbleAnimation(false);
            } else if (mode == ToolbarMode.TYPE_NORMAL) {
                toolbarView.setToolbarTitle(R.string.invoice);
                toolbarView.setToolbarRightBtn0Show(true);
                toolbarView.setToolbarRightBtn0Res(R.drawable.ic_search);
                toolbarView.setToolbarRightBtn1Show(true);
                toolbarView.setToolbarRightBtn1Res(R.drawable.ic_home_report);
                toolbarView.setToolbarRightBtn2Show(true);
                toolbarView.setToolbarRightBtn2Res(R.drawable.ic_vip_new);
                toolbarView.setToolbarBackEnable(true);
                toolbarView.setToolbarLeftResources(R.drawable.ic_menu_white);
                toolbarView.setToolbarEditTextShow(false);
                toolbarView.setToolbarEditTextHide();
                updateBubbleAnimation(true);
            }
        }
    }

    /**
     * In search mode the back press is handled here by leaving search and returning false; in any
     * other mode BaseFragment decides.
     */
    public boolean onBackPressed() {
        if (toolbarMode == ToolbarMode.TYPE_SEARCH) {
            exitSearchMode();
            return false;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Four message codes are handled and others are ignored: 302 reloads list and cards; 305
     * resets the filter state on the UI thread and then reloads both; 309 and 308 reload the list
     * and the cards respectively, or set the matching pending flag when the fragment is not
     * resumed and visible.
     */
    public void onEvent(EventMessage message) {
        if (message.code == 302) {
            refreshEmptyState();
            loadInvoices();
        } else if (message.code == 305) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reset has to come before the reload, because the loaders read
                        // screen-mode state, filterIndex, searchKey and the time range when they
                        // run.
                        setScreenMode(false);
                        filterIndex = 0;
                        if (filterAdapter != null) {
                            filterAdapter.setSelectedPosition(0);
                            filterAdapter.notifyDataSetChanged();
                        }
                        refreshEmptyState();
                        loadInvoices();
                    }
                });
            }
        } else if (message.code == 309) {
            if (isResumed() && isVisible()) {
                refreshEmptyState();
            } else {
                pendingListRefresh = true;
            }
        } else if (message.code == 308) {
            if (isResumed() && isVisible()) {
                loadInvoices();
            } else {
                pendingStatsRefresh = true;
            }
        }
    }
}
