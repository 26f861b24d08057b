/*
 * Keeps the host's bannerText in step with its ViewPager: on each selected page it shows the
 * matching entry of featureTitles, and the scroll callbacks do nothing.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivity2;
import androidx.viewpager.widget.ViewPager;

public final class Activity2PageListener implements ViewPager.OnPageChangeListener {

    public final VipBillingActivity2 activity;

    public Activity2PageListener(VipBillingActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        VipBillingActivity2 host = this.activity;
        // The position is wrapped by the title count: with 4 titles, position 9 gives 9 % 4 = 1,
        // the second title. An empty featureTitles array makes this line throw.
        int realPosition = i % host.featureTitles.length;
        if (host.bannerText != null) {
            host.bannerText.setText(host.featureTitles[realPosition]);
        }
    }
}
