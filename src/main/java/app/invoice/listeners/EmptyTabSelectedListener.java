/*
 * Implements the three TabLayout tab callbacks. Each one only reads the tab's isSelected value and
 * discards it, so no tab, view or field changes; a null tab would throw.
 */
package app.invoice.listeners;

import com.google.android.material.tabs.TabLayout;

public final class EmptyTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public EmptyTabSelectedListener() {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        tab.isSelected();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.isSelected();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.isSelected();
    }
}
