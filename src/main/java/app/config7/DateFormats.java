package app.config7;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateFormats {
    /**
     * SimpleDateFormat is not thread-safe, so callers sharing this instance must synchronize.
     * Locale.ROOT keeps digits locale-independent.
     */
    public static final SimpleDateFormat ISO_8601_UTC = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);

    static {
        // The quoted 'Z' is a literal, so the time zone is set to UTC explicitly.
        ISO_8601_UTC.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
