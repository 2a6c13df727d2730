package app.errorlog;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class BannerCommentPatterns {
    public static final Regex bannerPattern = new Regex("/\\*\\! (.*?) \\*/.*", RegexOption.DOT_MATCHES_ALL);
}
