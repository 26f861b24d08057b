package com.cyveria.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveria.invoice.activity.MainActivity;
import com.cyveria.invoice.activity.SplashActivity;
import com.cyveria.invoice.database.InvoiceDatabase;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Test helper: drives the app as a user does, from the launcher on. */
public final class AppFlow {
    private AppFlow() {
    }

    /**
     * Frames wait for their time as on a device; by default Robolectric moves the clock on with each
     * frame, so the home screen's endless hint animations would never let the looper go idle.
     */
    public static void deviceFrames() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** Runs the main looper and the app's executor until both are quiet. */
    public static void settle() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) App.instance.executor;
        int quiet = 0;
        for (int i = 0; i < 500 && quiet < 3; i++) {
            // one frame's time, so that layout and drawing happen
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()) {
                quiet++;
            } else {
                quiet = 0;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** Lets time pass on the main looper (timers, delayed posts), then settles. */
    public static void wait(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        settle();
    }

    /**
     * The item count that an adapter's notifications add up to from now on. A list told of insertions and not of the
     * removals before them counts rows that its adapter no longer has.
     */
    public static int[] toldCount(androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }
        });
        return told;
    }

    /** The activity that {@code from} started last, created and resumed; fails when none was started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // runtime permission requests (no component) are answered by no one here: pass over them
        while (intent != null && intent.getComponent() == null) {
            intent = Shadows.shadowOf(from).getNextStartedActivity();
        }
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finished activity's result, handed back to the activity that started it for a result. */
    public static void finishTo(Activity parent, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        settle();
    }

    /** Clicks the positive button of the dialog shown last. */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialog.getContext().getResources().getIdentifier("md_button_positive", "id",
                dialog.getContext().getPackageName())).performClick();
        settle();
    }

    /** Clicks the view of that id name. */
    public static void click(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + idName + " in " + activity.getClass().getSimpleName());
        }
        view.performClick();
        settle();
    }

    /** Opens the home drawer's row at that position (0 Report, 1 Sync & Backup, 2 Export & Import, 3 Settings) and returns the screen it starts. */
    public static <T extends Activity> T drawerRow(MainActivity main, int position) {
        int drawer = main.getResources().getIdentifier("home_drawer", "id", main.getPackageName());
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(drawer)).openDrawer(android.view.Gravity.START);
        settle();
        int id = main.getResources().getIdentifier("drawer_recycle", "id", main.getPackageName());
        androidx.recyclerview.widget.RecyclerView rows = main.getDrawerFragmentV2().getView().findViewById(id);
        ((app.adapter.DrawerAdapter.DrawerViewHolder) rows.findViewHolderForAdapterPosition(position)).container.performClick();
        wait(400);
        return next(main);
    }

    /** Types text into the EditText of that id name, focused first as a user's tap does. */
    public static void type(Activity activity, String idName, String text) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        android.widget.EditText edit = activity.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    /** The shown dialog's view of that id name is clicked; with a row, that row of its list instead. */
    public static void dialogClick(Activity activity, String idName, int row) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = dialog.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        if (row >= 0) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            view = list.findViewHolderForAdapterPosition(row).itemView;
        }
        view.performClick();
        settle();
    }

    /** From the launcher through the splash and, on a first start, the template guide's "Select" to the home screen. */
    public static MainActivity startToMain() {
        // a new process: no singletons left from an earlier test (its database, counts, current documents)
        if (InvoiceDatabase.instance != null) {
            InvoiceDatabase.instance.close();
        }
        InvoiceDatabase.instance = null;
        InvoiceManager.instance = null;
        app.invoice.dao.InvoiceRepositoryHolder.instance = null;
        // nor an event bus whose screens of an earlier test still receive events (a save's rating prompt)
        org.robolectric.util.ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        // FileProvider keeps the roots of the first test's data directory
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        deviceFrames();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        settle();
        wait(3000);
        activity = next(activity);
        if (!(activity instanceof MainActivity)) {
            click(activity, "guide_select");
            wait(1000);
            activity = next(activity);
            // the template chosen in the guide opens the invoice editor: the user is back home, and what
            // the home screen started before the test's first tap is not taken for what that tap starts
            wait(1500);
            while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {
            }
        }
        return (MainActivity) activity;
    }

    /** The texts of the shown TextViews under {@code v}, one a line. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** A PDF file's pages as a PDF reader finds them: the text of each, top to bottom. */
    public static String[] pdfPages(java.io.File pdf) throws java.io.IOException {
        try (org.apache.pdfbox.pdmodel.PDDocument document = org.apache.pdfbox.Loader.loadPDF(pdf)) {
            org.apache.pdfbox.text.PDFTextStripper stripper = new org.apache.pdfbox.text.PDFTextStripper();
            stripper.setSortByPosition(true);
            String[] pages = new String[document.getNumberOfPages()];
            for (int i = 0; i < pages.length; i++) {
                stripper.setStartPage(i + 1);
                stripper.setEndPage(i + 1);
                pages[i] = stripper.getText(document);
            }
            return pages;
        }
    }

    /** The first shown view of that id name (hidden fragments may hold views of the same id). */
    public static View shown(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(activity.getWindow().getDecorView());
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getId() == id && v.isShown()) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no shown view " + idName + " in " + activity.getClass().getSimpleName());
    }

    /** Clicks the first shown view of that id name. */
    public static void clickShown(Activity activity, String idName) {
        shown(activity, idName).performClick();
        settle();
    }
}
