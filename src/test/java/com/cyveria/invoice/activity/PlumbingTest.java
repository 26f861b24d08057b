package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import event.EventLogger;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    /** Events posted through the one helper reach the home screen: 202 asks for a rating once, 301 closes it. */
    @Test
    public void eventsReachHomeAndOpenItsDialogs() {
        MainActivity main = AppFlow.startToMain();
        // past the first paywall, a save asks for a rating, with the document's own title
        App.instance.preferences.setVipShowCount(1);
        EventLogger.post(202, "invoice");
        AppFlow.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.five_star_dialog_title_invoice),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(1, App.instance.preferences.getFivestarShowTimes());

        dialog.dismiss();
        EventLogger.post(202, "invoice");
        AppFlow.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 301 closes the home screen
        EventLogger.post(301, null);
        assertTrue(main.isFinishing());
    }
}
