/*
 * Same as TabSelectionNoOp with the methods in another order. Each callback only reads isSelected
 * and ignores the value.
 */
package app.invoice.listeners;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionNoOpAlt implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tab.isSelected();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        tab.isSelected();
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        tab.isSelected();
    }
}
