package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.fragment.ClientFragment;
import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.fragment.ItemsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** First start: splash, template guide, a template chosen, home with its four tabs; the guide is not shown again. */
    @Test
    public void firstStartThroughGuideToTabs() {
        AppFlow.deviceFrames();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        AppFlow.wait(3000);
        Activity guide = AppFlow.next(splash);
        assertTrue(guide instanceof GuideActivity);

        AppFlow.click(guide, "guide_select");
        MainActivity main = AppFlow.next(guide);
        assertFalse(App.instance.preferences.getNeedTemplateGuide());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InvoiceFragment));

        String[] tabs = {"group_2", "group_3", "group_4", "group_1"};
        Class<?>[] shown = {EstimateFragment.class, ClientFragment.class, ItemsFragment.class, InvoiceFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            AppFlow.click(main, tabs[i]);
            Class<?> expected = shown[i];
            assertTrue(tabs[i], main.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> expected.isInstance(f) && f.isVisible()));
        }

        // a second start goes straight home
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppFlow.wait(3000);
        assertEquals(MainActivity.class, AppFlow.next(again).getClass());
    }
}
