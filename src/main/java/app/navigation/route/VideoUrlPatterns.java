/*
 * Holds two case-insensitive patterns. videoPathRegex matches web URLs with exactly two segments
 * after /video/, or the app-scheme form with optional trailing path. videoPageRegex matches the
 * bare /video page, with an optional query or fragment.
 */
package app.navigation.route;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class VideoUrlPatterns {
    public static final Regex videoPageRegex;
    public static final Regex videoPathRegex;

    static {
        RegexOption options;
        // options is assigned inline here and reused for the second regex, so both patterns ignore
        // case.
        videoPathRegex = new Regex("(?:https?://[^/]+/video/[^/]+/[^/]+/?|com\\.newsapp\\.reader://video/[^/]+/[^/]+(?:/.*)?)", options = RegexOption.IGNORE_CASE);
        videoPageRegex = new Regex("https?://(?:(?:www|stage|dev)\\.)?newsapp\\.example/video/?(?:[?#].*)?", options);
    }
}
