/*
 * Shows in the banner TextView of a VipBillingActivityFestivalNormal2 the string resource from
 * bannerTexts that matches the selected ViewPager page. The scroll callbacks do nothing.
 */
package app.billing;

import android.widget.TextView;

import com.cyveria.invoice.billing.VipBillingActivityFestivalNormal2;
import androidx.viewpager.widget.ViewPager;

public final class FestivalNormal2PageListener implements ViewPager.OnPageChangeListener {
    public final VipBillingActivityFestivalNormal2 festivalNormal2;

    public FestivalNormal2PageListener(VipBillingActivityFestivalNormal2 festivalNormal2) {
        this.festivalNormal2 = festivalNormal2;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        VipBillingActivityFestivalNormal2 festivalNormal2 = this.festivalNormal2;
        int[] textIds = festivalNormal2.bannerTexts;
        // Positions past the array end wrap around, so with four entries page 6 maps to index 2.
        // bannerTexts must hold at least one id.
        int index = i % textIds.length;
        TextView textView = festivalNormal2.bannerText;
        // Skipped while bannerText is null. Each entry goes straight to setText(int), so every
        // entry must name a string resource.
        if (textView != null) {
            textView.setText(textIds[index]);
        }
    }
}
