/*
 * Adds one event to AppEventQueue.c, then either flushes at once or arms a delayed run of
 * AppEventQueue.f.
 */
package app.task

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import java.util.concurrent.TimeUnit

class AddEventTask(private val accessTokenAppId: AccessTokenAppIdPair, private val appEvent: AppEvent): Runnable {
    override fun run() {
        AppEventQueue.c.addEvent(accessTokenAppId, appEvent)
        // The count must strictly exceed AppEventQueue.b, and EXPLICIT_ONLY blocks this flush.
        if (AppEventsLogger.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY
            && AppEventQueue.c.eventCount > AppEventQueue.b
        ) {
            AppEventQueue.flushAndWait(FlushReason.EVENT_THRESHOLD)
        } else if (AppEventQueue.e == null) {
            // Also reached under EXPLICIT_ONLY; no new 15-second schedule is made while e is set.
            AppEventQueue.e =
                AppEventQueue.d.schedule(AppEventQueue.f, 15, TimeUnit.SECONDS)
        }
    }
}
