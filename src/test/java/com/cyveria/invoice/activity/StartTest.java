/*
 * Tests the app's start paths, driving SplashActivity on a 3000 ms wait. On a first start the path
 * runs to GuideActivity, a chosen template, then MainActivity, after which the need-guide
 * preference is false. The home tabs are clicked in turn, each checked by its visible fragment.
 * The home screen is then built twice from the same intent: fresh, which starts the invoice
 * editor, and again from saved state, which does not. startedInvoiceEditor() drains each
 * activity's queue of started intents to tell the two apart. A second splash then goes straight to
 * home.
 */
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
import org.robolectric.Shadows;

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

        // tabs[i] must show shown[i]. The last click returns to group_1, the invoice tab shown
        // first.
        String[] tabs = {"group_2", "group_3", "group_4", "group_1"};
        Class<?>[] shown = {EstimateFragment.class, ClientFragment.class, ItemsFragment.class, InvoiceFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            AppFlow.click(main, tabs[i]);
            Class<?> expected = shown[i];
            assertTrue(tabs[i], main.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> expected.isInstance(f) && f.isVisible()));
        }

        // the guide's template opens the invoice editor once: the home screen turned (made again) does not reopen it
        android.os.Bundle state = new android.os.Bundle();
        // saveInstanceState() fills the bundle that the second build restores with setup(state),
        // which stands for the screen being made again.
        Activity home = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().saveInstanceState(state).get();
        AppFlow.settle();
        assertTrue(startedInvoiceEditor(home));
        home = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        AppFlow.settle();
        assertFalse(startedInvoiceEditor(home));

        // a second start goes straight home
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppFlow.wait(3000);
        assertEquals(MainActivity.class, AppFlow.next(again).getClass());
    }

    /** Whether the activities started since the last call include the invoice editor. */
    static boolean startedInvoiceEditor(Activity from) {
        boolean found = false;
        // getNextStartedActivity() removes each intent it returns, so the loop empties the queue,
        // and a later call sees only starts made after this one. Intents with no component are
        // skipped.
        for (android.content.Intent i = Shadows.shadowOf(from).getNextStartedActivity(); i != null; i = Shadows.shadowOf(from).getNextStartedActivity()) {
            found |= i.getComponent() != null && i.getComponent().getClassName().endsWith("InvoiceInputActivity");
        }
        return found;
    }
}
