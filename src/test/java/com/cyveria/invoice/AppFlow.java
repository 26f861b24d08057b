package com.cyveria.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyveria.invoice.activity.MainActivity;
import com.cyveria.invoice.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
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

    /** From the launcher through the splash and, on a first start, the template guide's "Select" to the home screen. */
    public static MainActivity startToMain() {
        deviceFrames();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        settle();
        wait(3000);
        activity = next(activity);
        if (!(activity instanceof MainActivity)) {
            click(activity, "guide_select");
            wait(1000);
            activity = next(activity);
        }
        return (MainActivity) activity;
    }
}
