/*
 * Runnable that refreshes the countdown display on each run. It reads the start time from a shared
 * Ref and passes it, with the scheduler and the hour, minute and second views, to
 * DialogHelper.updateCountdown.
 */
package app.dialog3

import android.widget.TextView
import kotlin.jvm.internal.Ref

class TimerUpdateTask(
    private val owner: DialogHelper,
    private val startTime: Ref.LongRef,
    private val timerHelper: PeriodicTaskScheduler,
    private val hourView: TextView,
    private val minView: TextView,
    private val secView: TextView
) : Runnable {

    override fun run() {
        DialogHelper.updateCountdown(
            startTime.element,
            timerHelper,
            hourView,
            minView,
            secView
        )
    }
}
