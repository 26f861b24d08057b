/*
 * Moves the shown progress forward while an import runs. It reads helper.progress once, aims 4
 * points higher (capped at 99), and steps toward that target every 250 ms through
 * helper.updateProgress. It stops as soon as helper.running turns false.
 */
package com.cyveria.invoice.backup.local;

public final class ProgressTicker implements Runnable {
    public final int span;
    public final LocalBackupHelper helper;
    public final ProgressListener callback;

    public ProgressTicker(LocalBackupHelper helper, ProgressListener cb) {
        this.helper = helper;
        this.span = 4;
        this.callback = cb;
    }

    @Override
    public final void run() {
        LocalBackupHelper helper = this.helper;
        float currentProgress = helper.progress;
        float targetProgress = currentProgress + span;

        // threshold logic: if >100, snap back to 99
        if (targetProgress > 100f) {
            // Keeps the ticker below 100, which only the import's own final updates reach.
            targetProgress = 99f;
        }

        // The step is a tenth of the target, not of the span. From 0 the target is 4 and each step
        // is 0.4; from 50 the target is 54 and the step is 5.4, so the first tick overshoots and
        // lands directly on 54.
        float delta = targetProgress / 10f;
        float tempProgress = currentProgress;

        while (helper.running && tempProgress < targetProgress) {
            boolean stop;

            try {
                // sleep 250ms per tick
                Thread.sleep(250L);
            } catch (Exception e) {
                e.getMessage();
            }

            // if running is now false -> break
            stop = !helper.running;
            if (stop) {
                break;
            }

            // increment locally
            tempProgress += delta;
            ProgressListener cb = this.callback;

            // An overshoot is clamped to the target, and that target is the last value this ticker
            // sends.
            if (tempProgress > targetProgress) {
                helper.updateProgress(cb, targetProgress);
                break;
            } else {
                helper.updateProgress(cb, tempProgress);
            }
        }
    }
}
