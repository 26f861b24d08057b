/*
 * Returns the first entry of a LocaleList, its most preferred locale.
 */
package app.dialog3;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHelper {
    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
