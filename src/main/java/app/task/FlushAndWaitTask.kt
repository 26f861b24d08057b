/*
 * Posts AppEventQueue.flushAndWait as a Runnable, with the flush reason fixed at construction.
 */
package app.task

import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason

class FlushAndWaitTask(private val reason: FlushReason): Runnable {
    override fun run() {
        AppEventQueue.flushAndWait(reason)
    }
}
