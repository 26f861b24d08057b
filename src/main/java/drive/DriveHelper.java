package drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.standin.SignInStandIn;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.cyveria.invoice.App;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The Drive REST v3 service for the signed-in account, limited to the app data folder.
 */
public final class DriveHelper {
    /**
     * System property with the Drive root URL. Unset means Google's service; otherwise requests go
     * to that Drive service (the local stand-in in stubs/) with tokens from the sign-in stand-in,
     * since Google's token service needs Google Play services.
     */
    public static final String ROOT_URL_PROPERTY = "drive.root.url";

    private static DriveHelper instance;

    public final Drive driveService;

    private DriveHelper(Context context, GoogleSignInAccount account) {
        String rootUrl = System.getProperty(ROOT_URL_PROPERTY);
        List<String> scopes = Collections.singletonList(DriveScopes.DRIVE_APPDATA);
        GoogleAccountCredential credential = rootUrl == null
                ? GoogleAccountCredential.usingOAuth2(context, scopes)
                : SignInStandIn.usingOAuth2(context, scopes);
        if (account != null) {
            credential.setSelectedAccount(account.getAccount());
        }
        driveService = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setRootUrl(rootUrl == null ? Drive.DEFAULT_ROOT_URL : rootUrl)
                .build();
    }

    /**
     * The service for the account signed in now; it is built again after GoogleDriveUtils'
     * account was cleared.
     */
    public static synchronized DriveHelper getInstance() {
        if (instance == null || GoogleDriveUtils.signInAccount == null) {
            GoogleDriveUtils.signInAccount = GoogleSignIn.getLastSignedInAccount(App.instance);
            instance = new DriveHelper(App.instance, GoogleDriveUtils.signInAccount);
        }
        return instance;
    }

    /**
     * The first file of that name in the app data folder, or null when there is none.
     */
    public static File queryFile(String name) throws IOException {
        FileList fileList = getInstance().driveService.files().list()
                .setSpaces("appDataFolder")
                .setQ("name = '" + name.replace("\\", "\\\\").replace("'", "\\'") + "'")
                .setFields("files(id, name, parents, createdTime, modifiedTime)")
                .execute();
        List<File> files = fileList.getFiles();
        return files == null || files.isEmpty() ? null : files.get(0);
    }
}
