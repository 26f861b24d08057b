/*
 * Checks which requested permissions are not yet held, and reports onGranted at once when none are
 * missing. Otherwise it queues a PermissionCallback in PermissionManager under its lock, records
 * the missing permissions as pending, and then asks the system for them with request code 1. The
 * queued callback takes results one permission at a time. The first refusal ends the request,
 * while onGranted comes only after every missing permission has come back granted.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to a Callback: onGranted when every
 * permission is held, onDenied when one is refused, onPermanentlyDenied when one is refused with
 * "don't ask again". The result arrives through BaseActivity.onRequestPermissionsResult.
 */
public final class PermissionRequester {

    public interface Callback {
        void onGranted();

        void onDenied();

        void onPermanentlyDenied();
    }

    public interface ExportCallback extends Callback {
    }

    public static void request(final Activity activity, String[] permissions, final Callback callback) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        PermissionManager manager = PermissionManager.getInstance();
        synchronized (manager) {
            manager.callbacks.add(new PermissionCallback() {
                @Override
                public boolean onResult(int grantResult, String permission) {
                    // A result for a permission this request did not ask for returns false, which
                    // keeps this request queued.
                    if (!missing.contains(permission)) {
                        return false;
                    }
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        if (callback != null) {
                            // After a refusal, the rationale check is false once the user chose
                            // "don't ask again", and that case selects onPermanentlyDenied.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                callback.onDenied();
                            } else {
                                callback.onPermanentlyDenied();
                            }
                        }
                        return true;
                    }
                    // Example: with A and B missing, a grant for A removes A and returns false,
                    // and the later grant for B empties the list, reports onGranted and returns
                    // true.
                    missing.remove(permission);
                    if (missing.isEmpty()) {
                        if (callback != null) {
                            callback.onGranted();
                        }
                        return true;
                    }
                    return false;
                }
            });
            manager.pendingPermissions.addAll(missing);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }
}
