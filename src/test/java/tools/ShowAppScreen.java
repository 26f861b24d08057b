/*
 * Drives the app under Robolectric as a user would. It resolves and builds the launcher activity,
 * then hands each controller to follow, which runs timers and background work and swaps in any
 * activity the screen starts, pushing the old controller on the shared under stack. The id names
 * in app.clicks are replayed in order, with follow after each click and "back" popping under. The
 * final activity's decor view, and any showing dialog, is measured to the display size and written
 * out as an indented view tree and a PNG.
 */
package tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Not a test (no *Test name, surefire skips it): the body of {@link ShowApp}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowAppScreen {

    @Test
    public void show() throws Exception {
        // frames wait for their time as on a device (about 60 a second); by default Robolectric moves the
        // clock on with each frame, so the home screen's endless hint animations never let the looper go idle
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        File out = new File(System.getProperty("app.out", "target/screen"));
        out.mkdirs();

        // the launcher activity, as a device would find it
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to the app's own package, so only its activities match, and the
        // first match wins when several declare the launcher category.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        String activityName = found.isEmpty()
                ? System.getProperty("app.activity")
                : found.get(0).activityInfo.name;
        if (activityName == null) throw new IllegalStateException("no launcher activity; pass -Dapp.activity=");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityName);

        // setup runs the activity through create, start and resume, and visible attaches its
        // window so views get real sizes; follow may then return a later activity than cls.
        ActivityController<? extends Activity> c = follow(Robolectric.buildActivity(cls).setup().visible());
        {
            // Comma-separated view id names, for example add_button,add_button clicks that button
            // twice; blank entries from an empty property or doubled commas are skipped, and each
            // name is trimmed.
            String clicks = System.getProperty("app.clicks", "");
            for (String idName : clicks.split(",")) {
                if (idName.isBlank()) continue;
                Activity a = c.get();
                if (idName.trim().equals("back")) {
                    // the device's back key: a screen that finishes shows the one under it again
                    a.onBackPressed();
                    // Only an activity that is finishing with a screen under it is replaced by the
                    // popped controller; otherwise, for example when back only closed a dialog,
                    // the same controller is settled again.
                    c = follow(a.isFinishing() && !under.isEmpty() ? under.pop() : c);
                    continue;
                }
                // getIdentifier gives 0 for a name that is not an id resource of the app; the
                // lookup then normally finds nothing, and the run stops with the exception below.
                int id = a.getResources().getIdentifier(idName.trim(), "id", a.getPackageName());
                View v = a.findViewById(id);
                // or a view of the dialog shown over the screen
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                // The activity's own views come first; the dialog is searched only when the
                // activity has no view with that id.
                if (v == null && dialog != null && dialog.isShowing()) v = dialog.findViewById(id);
                if (v == null) throw new IllegalArgumentException("no view with id " + idName);
                v.performClick();
                // Settling after every click lets the click's work finish and picks up any
                // activity it started, so the next name is looked up on the screen now shown.
                c = follow(c);
            }
            Activity a = c.get();
            // Reassigned so the tree's header names the screen finally shown, not the launcher
            // activity.
            cls = a.getClass();
            View root = a.getWindow().getDecorView();
            int w = a.getResources().getDisplayMetrics().widthPixels;
            int h = a.getResources().getDisplayMetrics().heightPixels;
            // EXACTLY specs at the display's pixel size, 720 by 1280 under the w360dp-h640dp-xhdpi
            // config at 2 pixels per dp, force the decor view to fill the screen before it is
            // drawn and dumped.
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);

            StringBuilder tree = new StringBuilder();
            // Header line, for example "activity com.example.Main 720x1280".
            tree.append("activity ").append(cls.getName()).append(" ").append(w).append('x').append(h).append('\n');
            dump(root, 0, tree);
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            root.draw(canvas);
            // a dialog shown over the screen: drawn over it, the screen dimmed, where its window's gravity puts it
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                android.view.WindowManager.LayoutParams at = dialog.getWindow().getAttributes();
                // A width or height of -1 is MATCH_PARENT and fills the screen exactly; any other
                // value, wrap or fixed, is only capped at the screen's size.
                top.measure(View.MeasureSpec.makeMeasureSpec(w, at.width == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h, at.height == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                // Laid out at the origin; its place on the picture comes from the canvas
                // translation below.
                top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
                tree.append("dialog\n");
                dump(top, 0, tree);
                // Only bottom gravity is honoured; every other vertical gravity is drawn centred.
                boolean bottom = (at.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM;
                // An alpha of 0x99, 153 of 255 or about 60 percent black, darkens the screen
                // already drawn before the dialog goes on top.
                canvas.drawColor(0x99000000);
                // For w 720, h 1280 and a 600 by 400 dialog, x is 60, and y is 440 when centred or
                // 880 at the bottom.
                canvas.translate((w - top.getWidth()) / 2f, bottom ? h - top.getHeight() : (h - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            Files.write(new File(out, "screen.txt").toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));

            try (OutputStream os = new FileOutputStream(new File(out, "screen.png"))) {
                // For PNG the quality argument has no effect, since the format is lossless;
                // compress returns false when it cannot write.
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IllegalStateException("PNG compress failed");
            }
            System.out.print(tree);
            System.out.println("wrote " + new File(out, "screen.txt") + " and " + new File(out, "screen.png"));
        }
    }

    /** The screens under the one shown, the last started first. */
    private static final java.util.ArrayDeque<ActivityController<? extends Activity>> under = new java.util.ArrayDeque<>();

    /** Lets the screen's timers run (the splash waits 2.5 s) and moves on to each activity it starts, as a device would. */
    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> c) throws Exception {
        // At most 8 starts are followed; a longer chain returns the eighth activity even if it
        // started another.
        for (int hop = 0; hop < 8; hop++) {
            // Runs main-looper tasks due within the next 3 seconds, moving the clock on, so the
            // splash's 2.5 s delay fires in the first hop.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // and the app's background work until it is done: its executor's, then Glide's image loads on threads of their own
            for (int wait = 0; wait < 20; wait++) {
                // Twenty rounds with 50 ms sleeps give other threads about a second of real time,
                // so work they post back to the app has time to arrive.
                com.cyveria.invoice.AppFlow.settle();
                Thread.sleep(50);
            }
            com.cyveria.invoice.AppFlow.settle();
            // getNextStartedActivity removes the intent it returns, so each start is followed
            // once; an intent with no component, an implicit one, ends the chain.
            Intent next = Shadows.shadowOf(c.get()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) return c;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            System.out.println("started " + cls.getName());
            // Pushed before the replacement so a later "back" can return to this screen.
            under.push(c);
            // Built with the started intent so its extras reach the new activity.
            c = Robolectric.buildActivity(cls, next).setup().visible();
        }
        return c;
    }

    /**
     * Writes one line per view, indented two spaces per level, for example "  TextView #title
     * [0,48 720x96] "Invoices""; a GONE view is skipped with all its children, while an INVISIBLE
     * one is kept and marked.
     */
    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() == View.GONE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that is not a resource, such as one made
                // at run time; the id is then written in hex.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        Rect r = new Rect();
        // The visible rect is in screen coordinates and clipped by the parents, so its size can be
        // smaller than the view's own.
        v.getGlobalVisibleRect(r);
        sb.append(" [").append(r.left).append(',').append(r.top).append(' ').append(r.width()).append('x').append(r.height()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(" invisible");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
