/*
 * Hosts the template picker as the only page of a ViewPager and supplies confirm and close buttons
 * for it. Confirm asks the current page's onTabCheckClicked whether to stop and, if not, calls
 * onCheckClicked on the constructor's listener; close calls onCloseClicked directly. The tab strip
 * is connected to the pager but hidden, so the single page shows without tabs.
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

import app.invoice.listeners.PageChangeNoOp;
import app.invoice.listeners.TabSelectionNoOpAlt;

import event.EventMessage;

public class EditTemplateFragment extends BaseFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ReportFragmentPagerAdapter pagerAdapter;
    /**
     * Can be null; every use checks it, and it is handed to the page only when present.
     */
    public final OnItemClickedListener onItemClickedListener;

    public EditTemplateFragment(OnItemClickedListener onItemClickedListener) {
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

        // Hidden with INVISIBLE, so the strip still holds its space in the layout.
        tabLayout.setVisibility(View.INVISIBLE);
        View findViewById2 = view.findViewById(R.id.edit_action_check);
        View findViewById3 = view.findViewById(R.id.edit_action_close);
        findViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int tab = viewPager.getCurrentItem();
                // Reads the page from the adapter's list at the pager's current index, which is
                // always 0 with the one page added below.
                Fragment f = (Fragment) pagerAdapter.fragments.get(tab);
                // Only a template page may confirm; it returns true when the VIP check blocks
                if (f instanceof EditTemplatePageFragment
                        ? ((EditTemplatePageFragment) f).onTabCheckClicked() : true) {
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
                    // Close skips the VIP check entirely.
                    onItemClickedListener.onCloseClicked();
                }
            }
        });
        // Pages are kept by the child fragment manager, so they live inside this fragment.
        pagerAdapter = new ReportFragmentPagerAdapter(getChildFragmentManager());
        String preset = App.instance.getString(R.string.custom_preset);
        App.instance.getString(R.string.custom);
        // A new template page is built on every initView call.
        BaseFragment fragmentBg = EditTemplatePageFragment.getInstance();
        if (onItemClickedListener != null) {
            ((EditTemplatePageFragment) fragmentBg).setOnItemClickedListener(onItemClickedListener);
        }
        // The page takes the custom_preset string as its title.
        pagerAdapter.addFragment(fragmentBg, preset);
        viewPager.setAdapter(pagerAdapter);
        // With false, the tabs are not recreated when the adapter reports changes.
        tabLayout.setupWithViewPager(viewPager, false);

        viewPager.addOnPageChangeListener(new PageChangeNoOp());
        tabLayout.addOnTabSelectedListener(new TabSelectionNoOpAlt());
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
