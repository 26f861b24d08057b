/*
 * Registers the given date-change receiver on a context for the filter, with flags value 4.
 */
package app.dialog3;

import android.content.Context;
import android.content.IntentFilter;

import com.cyveria.invoice.activity.MainActivity;

public final class ReceiverRegistrar {
    public static void registerDateReceiver(Context c, MainActivity.DateChangeReceiver r, IntentFilter f) {
        c.registerReceiver(r, f, 4);
    }
}
