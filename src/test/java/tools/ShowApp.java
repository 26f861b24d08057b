package tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app's launcher activity under Robolectric outside "mvn test" and writes
 * the screen as text (view tree) and as a PNG. Run with:
 *   mvn -q test-compile exec:exec@run-app [-Dapp.out=target/screen] [-Dapp.clicks=add_button,add_button]
 */
public final class ShowApp {
    public static void main(String[] args) throws java.io.IOException {
        // the Drive stand-in service (stubs/) on this machine for the sync screen, unless -Ddrive.root.url names one
        if (System.getProperty("drive.root.url") == null) {
            System.setProperty("drive.root.url", com.google.api.services.drive.standin.DriveStandInServer
                    .start(new java.io.File("target/drive-standin"), 0).rootUrl());
        }
        Result r = new JUnitCore().run(Request.method(ShowAppScreen.class, "show"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
