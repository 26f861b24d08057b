/*
 * Picks the first array on API 33 and later, otherwise the second.
 */
package app.dialog3;

import android.os.Build;

public final class PermissionSelector {
    public static String[] pickPermissions(String[] STORAGE_33, String[] STORAGE) {

        return  Build.VERSION.SDK_INT >= 33 ? STORAGE_33 : STORAGE ;

    }
}
