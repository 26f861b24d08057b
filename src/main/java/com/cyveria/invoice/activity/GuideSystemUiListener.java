/*
 * Restarts the guide pager's delayed swipe hint whenever the system UI visibility flags return to
 * zero, that is, when no system bar is being hidden.
 */
package com.cyveria.invoice.activity;

import android.view.View;

public final class GuideSystemUiListener implements
        View.OnSystemUiVisibilityChangeListener {
    public final GuideActivity activity;

    public GuideSystemUiListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int n) {
        if (n == 0) {
            GuideActivity.showViewpagerGuideDelayed(this.activity);
        }
    }
}
