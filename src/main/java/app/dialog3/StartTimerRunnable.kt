/*
 * Runnable that, each time it runs, posts a new TimerUpdateTask carrying the start time, the
 * scheduler and the hour, minute and second views to App.instance.handler, so the update runs on
 * that handler's thread.
 */
package app.dialog3

import android.widget.TextView
import com.cyveria.invoice.App
import kotlin.jvm.internal.Ref

class StartTimerRunnable(
    private val owner: DialogHelper,
    private val startTimeRef: Ref.LongRef,
    private val timerHelper: PeriodicTaskScheduler,
    private val hoursView: TextView,
    private val minutesView: TextView,
    private val secondsView: TextView
) : Runnable {
    override fun run() {
        App.instance.handler.post(
            TimerUpdateTask(
                owner,
                startTimeRef,
                timerHelper,
                hoursView,
                minutesView,
                secondsView
            )
        )
    }
}
