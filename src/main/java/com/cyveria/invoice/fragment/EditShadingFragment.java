/*
 * Hosts the background picker as the single page of a ViewPager and provides the confirm and close
 * buttons above it. Confirm asks the current page's onTabCheckClicked whether to stop and, if it
 * does not, forwards onCheckClicked to the listener given to the constructor; close forwards
 * onCloseClicked without any check. The tab strip is wired to the pager but kept invisible.
 */
package com.cyveria.invoice.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ReportFragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.view.OnItemClickedListener;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import app.invoice.listeners.StubPageChangeListener;
import app.invoice.listeners.TabSelectionNoOp;

import event.EventMessage;

public class EditShadingFragment extends BaseFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ReportFragmentPagerAdapter pagerAdapter;
    /**
     * May be null; each use checks it, and it is passed on to the page only when present.
     */
    public final OnItemClickedListener onItemClickedListener;

    public EditShadingFragment(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getResID() {
        return R.layout.fragment_edit_color;
    }

    @Override
    public void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewpager);

        // INVISIBLE keeps the strip's layout space while hiding it, unlike GONE.
        tabLayout.setVisibility(View.INVISIBLE);
        View findViewById2 = view.findViewById(R.id.edit_action_check);
        View findViewById3 = view.findViewById(R.id.edit_action_close);
        findViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int tab = viewPager.getCurrentItem();
                // The page is looked up in the adapter's list by the pager's current index; with
                // the single page added below, that index is 0.
                Fragment f = (Fragment) pagerAdapter.fragments.get(tab);
                // Only a background page may confirm; it returns true when the VIP check blocks
                if (f instanceof EditShadingBackFragment
                        ? ((EditShadingBackFragment) f).onTabCheckClicked() : true) {
                    return;
                }
                if (onItemClickedListener != null) {
                    onItemClickedListener.onCheckClicked();
                }
            }
        });
        findViewById3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (onItemClickedListener != null) {
                    // Closing is never gated by the VIP check.
                    onItemClickedListener.onCloseClicked();
                }
            }
        });
        // The child fragment manager nests the pages inside this fragment's lifecycle.
        pagerAdapter = new ReportFragmentPagerAdapter(getChildFragmentManager());
        String preset = App.instance.getString(R.string.custom_preset);
        App.instance.getString(R.string.custom);
        // A new background page is created each time initView runs.
        BaseFragment fragmentBg = EditShadingBackFragment.getInstance();
        if (onItemClickedListener != null) {
            ((EditShadingBackFragment) fragmentBg).setOnItemClickedListener(onItemClickedListener);
        }
        // The single page is titled with the custom_preset string.
        pagerAdapter.addFragment(fragmentBg, preset);
        viewPager.setAdapter(pagerAdapter);
        // False means the tabs are not rebuilt automatically when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, false);

        viewPager.addOnPageChangeListener(new StubPageChangeListener());
        tabLayout.addOnTabSelectedListener(new TabSelectionNoOp());
    }

    @Override
    public void onEvent(EventMessage event) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
