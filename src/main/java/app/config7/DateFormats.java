package app.config7;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
    /**
     * SimpleDateFormat is not thread-safe, so callers sharing this instance must synchronize.
     * Locale.ROOT keeps digits locale-independent.
     */
    public static final SimpleDateFormat ISO_8601_UTC = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
}
