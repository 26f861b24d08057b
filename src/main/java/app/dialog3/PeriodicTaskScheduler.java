/*
 * Runs one task on a private single-thread executor, first one second after start and then one
 * second after each run ends. start() first stops any earlier schedule. stop() clears the task's
 * active flag and shuts the executor down. The scheduled runnable reaches the task through a weak
 * reference and checks that flag before each run.
 */
package app.dialog3;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PeriodicTaskScheduler {
    public static final class TaskHolder {
        public final Runnable action;
        public boolean active = true;

        public TaskHolder(Runnable action) {
            this.action = action;
        }
    }

    public static final class WeakTaskRunnable implements Runnable {
        public final WeakReference<TaskHolder> taskRef;

        public WeakTaskRunnable(TaskHolder task) {
            taskRef = new WeakReference<>(task);
        }

        @Override
        public void run() {
            // Exceptions are swallowed because a fixed-delay task that throws is never run again.
            try {
                TaskHolder holder = taskRef.get();
                if (holder == null) return;
                if (holder.active && holder.action != null) {
                    holder.action.run();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public ScheduledExecutorService executor;
    public TaskHolder task;

    public PeriodicTaskScheduler() {
    }

    public void start(TaskHolder task) {
        // Stopping first means a restart never leaves the previous executor running alongside the
        // new one.
        stop();
        this.task = task;
        executor = Executors.newSingleThreadScheduledExecutor();
        if (executor != null) {
            executor.scheduleWithFixedDelay(new WeakTaskRunnable(task),
                    1000, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public void stop() {
        try {
            if (task != null) {
                task.active = false;
            }
            ExecutorService current = executor;
            if (current != null) {
                // shutdownNow also interrupts an action that is already running.
                current.shutdownNow();
            }
            executor = null;
        } catch (Exception ignored) {
        }
    }
}
