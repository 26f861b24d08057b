package drive;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * The account the Drive service was built for. Setting it to null, as sign-in and sign-out do,
 * makes DriveHelper build the service again for the account signed in now.
 */
public final class GoogleDriveUtils {
    public static GoogleSignInAccount signInAccount;

    private GoogleDriveUtils() {
    }
}
