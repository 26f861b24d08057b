package tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app's launcher activity under Robolectric outside "mvn test" and writes
 * the screen as text (view tree) and as a PNG; a print job goes to a PDF file in the same folder. Run with:
 *   mvn -q test-compile exec:exec@run-app [-Dapp.out=target/screen] [-Dapp.clicks=add_button,add_button]
 */
public final class ShowApp {
    public static void main(String[] args) throws java.io.IOException {
        // the Drive stand-in service (stubs/) on this machine for the sync screen, unless -Ddrive.root.url names one
        if (System.getProperty("drive.root.url") == null) {
            System.setProperty("drive.root.url", com.google.api.services.drive.standin.DriveStandInServer
                    .start(new java.io.File("target/drive-standin"), 0).rootUrl());
        }
        // the print service stand-in (PrintSpooler) writes its PDFs beside the screen's picture
        System.setProperty("print.out", System.getProperty("app.out", "target/screen"));
        Result r = new JUnitCore().run(Request.method(ShowAppScreen.class, "show"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
