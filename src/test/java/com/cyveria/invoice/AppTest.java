/*
 * Checks, on a fresh Robolectric app, that the first start marks a new user with a recorded
 * first-start time and no VIP state. It also checks that either stored purchase flag, subscription
 * or in-app, alone makes isVip true.
 */
package com.cyveria.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.preferences.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** A first start records the install; only what billing records as bought makes a user VIP. */
    @Test
    public void firstStartAndVipState() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertTrue(app.preferences.getNewUser());
        assertNotEquals(0L, app.preferences.getFirstTime());
        assertFalse(app.isVip());

        // The subscription flag is cleared again before the in-app flag is set, so each flag is
        // tested on its own.
        app.preferences.setSubsAlreadyBuy(true);
        assertTrue(app.isVip());
        app.preferences.setSubsAlreadyBuy(false);
        app.preferences.setInAppAlreadyBuy(true);
        // stored, so a new start reads the same state
        AppPreferences again = new AppPreferences(app);
        assertTrue(again.getInAppAlreadyBuy());
        assertFalse(again.getSubsAlreadyBuy());
        assertTrue(app.isVip());
        assertEquals(app.preferences.getFirstTime(), again.getFirstTime());
    }
}
