package app.billing;

import com.cyveria.invoice.billing.VipBillingActivity1;
import androidx.viewpager.widget.ViewPager;

public final class Activity1PageListener implements ViewPager.OnPageChangeListener {

    public final VipBillingActivity1 activity;

    public Activity1PageListener(VipBillingActivity1 activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        VipBillingActivity1 host = this.activity;
        // Pager positions can exceed the title count, so the modulo wraps them: with 3 titles,
        // page 7 shows title 1. An empty bannerStr array makes % throw ArithmeticException.
        int realPosition = i % host.bannerStr.length;
        if (host.bannerText != null) {
            host.bannerText.setText(host.bannerStr[realPosition]);
        }
    }
}
