/*
 * Implements all three TabLayout callbacks by calling isSelected and discarding the result, so tab
 * changes alter no state.
 */
package app.invoice.listeners;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionNoOp implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        tab.isSelected();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tab.isSelected();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        tab.isSelected();
    }
}
