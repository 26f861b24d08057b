/*
 * Hosts the colour editor: a ViewPager with a preset tab and a custom tab under a TabLayout, plus
 * check and close buttons. The listener passed to the constructor is given to both tabs and also
 * receives onCheckClicked and onCloseClicked. The check button first calls the current tab's
 * onTabCheckClicked and forwards to the listener only when that returns false. Tab headers are
 * replaced with inflated views that show a VIP badge on the custom tab only.
 */
package com.cyveria.invoice.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ReportFragmentPagerAdapter;

import event.EventMessage;

import app.invoice.listeners.EmptyPageChangeListener;
import app.invoice.listeners.EmptyTabSelectedListener;

import com.google.android.material.tabs.TabLayout;
import com.cyveria.invoice.App;
import com.cyveria.invoice.base.BaseFragment;
import com.cyveria.invoice.view.OnItemClickedListener;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public class EditColorFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ReportFragmentPagerAdapter pagerAdapter;
    public final OnItemClickedListener itemClickListener;

    /**
     * The listener is held only in this field and nothing else assigns it, so it must come through
     * the constructor.
     */
    public EditColorFragment(OnItemClickedListener colorSelectListener) {
        itemClickListener = colorSelectListener;
    }

    @Override
    public int getResID() {
        return R.layout.fragment_edit_color;
    }

    @Override
    public void initView(View v) {
        tabLayout = v.findViewById(R.id.tab_layout);
        viewPager = v.findViewById(R.id.viewpager);
        View checkButton = v.findViewById(R.id.edit_action_check);
        View closeButton = v.findViewById(R.id.edit_action_close);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = viewPager.getCurrentItem();
                Fragment fragment = (Fragment) pagerAdapter.fragments.get(currentItem);
                // Stays true when the page is neither tab type, so the check is not forwarded. A
                // tab returns true when it has handled the click itself, as the custom tab does
                // for non-VIP users by starting billing.
                boolean hasVip = true;

                if (fragment instanceof EditColorPresetFragment) {
                    hasVip = ((EditColorPresetFragment) fragment).onTabCheckClicked();
                } else if (fragment instanceof EditColorCustomFragment) {
                    hasVip = ((EditColorCustomFragment) fragment).onTabCheckClicked();
                }
                if (!hasVip) {
                    if (itemClickListener != null) {
                        itemClickListener.onCheckClicked();
                    }
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onCloseClicked();
                }
            }
        });
        pagerAdapter = new ReportFragmentPagerAdapter(getChildFragmentManager());
        // Order matters: index 0 is the preset tab and index 1 the custom tab. This matches the
        // addFragment order and the badge rule in the loop below.
        int[] tabTitles = new int[]{R.string.custom_preset, R.string.custom};

        EditColorPresetFragment presetFragment = EditColorPresetFragment.getInstance();
        EditColorCustomFragment dailyFragment = EditColorCustomFragment.getInstance();
        if (itemClickListener != null) {
            presetFragment.setOnItemClickedListener(itemClickListener);
        }
        if (itemClickListener != null) {
            dailyFragment.setOnItemClickedListener(itemClickListener);
        }

        pagerAdapter.addFragment(presetFragment, App.instance.getResources().getString(tabTitles[0]));
        pagerAdapter.addFragment(dailyFragment, App.instance.getResources().getString(tabTitles[1]));

        viewPager.setAdapter(pagerAdapter);
        // Passing false means the tabs are not rebuilt when the adapter changes, so the custom
        // views set below stay in place.
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.addOnPageChangeListener(new EmptyPageChangeListener());
        tabLayout.addOnTabSelectedListener(new EmptyTabSelectedListener());

        Activity activity = getActivity();
        if (activity != null) {
            // Runs only while the fragment is attached. Tab i gets tabTitles[i] as its text; if
            // getTabAt returns null, that tab's inflated view is discarded.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                View tabView = LayoutInflater.from(activity).inflate(R.layout.layout_tab_item, null);
                TextView tabText = tabView.findViewById(R.id.tab_text);
                View tabVip = tabView.findViewById(R.id.tab_vip);
                tabText.setText(tabTitles[i]);
                if (i == 0) {
                    tabVip.setVisibility(View.GONE);
                } else {
                    tabVip.setVisibility(View.VISIBLE);
                }
                if (tabAt != null) {
                    tabAt.setCustomView(tabView);
                }
            }
        }
    }

    @Override
    public void onEvent(EventMessage message) {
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
