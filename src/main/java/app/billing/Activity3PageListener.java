/*
 * Keeps the banner TextView of a VipBillingActivity3 in step with its ViewPager. On each page
 * selection it looks up a string resource id in the activity's featureTitleIds and shows it. The
 * scroll and scroll-state callbacks do nothing.
 */
package app.billing;

import android.widget.TextView;

import com.cyveria.invoice.billing.VipBillingActivity3;
import androidx.viewpager.widget.ViewPager;

public final class Activity3PageListener implements ViewPager.OnPageChangeListener {
    public final VipBillingActivity3 activity3;

    public Activity3PageListener(VipBillingActivity3 activity3) {
        this.activity3 = activity3;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        VipBillingActivity3 activity3 = this.activity3;
        int[] textIds = activity3.featureTitleIds;
        // The modulo wraps positions past the array end, so with three ids page 4 uses index 1.
        // featureTitleIds must hold at least one entry.
        int index = i % textIds.length;
        TextView textView = activity3.bannerText;
        // Nothing changes while the activity's bannerText is still null.
        if (textView != null) {
            int textId = textIds[index];
            // a zero id means no text for this page
            if (textId == 0) {
                textView.setText("");
            } else {
                textView.setText(textId);
            }
        }
    }
}
