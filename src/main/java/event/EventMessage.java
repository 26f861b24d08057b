package event;

/**
 * One event-bus message: an int code that says what happened, and an optional tag.
 */
public class EventMessage {
    public final int code;
    public final String tag;

    public EventMessage(int code, String tag) {
        this.code = code;
        this.tag = tag;
    }
}
