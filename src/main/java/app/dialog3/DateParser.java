package app.dialog3;

import com.google.api.client.util.DateTime;

public final class DateParser {

    /**
     * Milliseconds of an RFC 3339 time such as Drive's modifiedTime, or null when it does not
     * parse.
     */
    public static Long parse(String rfc3339) {
        try {
            return DateTime.parseRfc3339(rfc3339).getValue();
        } catch (Exception e) {
            return null;
        }
    }
}
