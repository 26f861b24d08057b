package event;

import de.greenrobot.event.EventBus;

/**
 * Posts an EventMessage on the default EventBus; every registered screen receives it in its
 * onEvent / onEventMainThread methods.
 */
public final class EventLogger {

    public static void post(int code, String tag) {
        EventBus.getDefault().post(new EventMessage(code, tag));
    }
}
