/*
 * The feature screens' colour groups of ThemeColors that have no colour set of their own yet: each group is one
 * of the holder's properties, with a light set (Default, which the fallback theme uses) and a dark
 * set (Dark, which LiskovTheme takes for a dark or variant theme). No screen reads a colour of
 * these groups yet (the screens read the design system's ColorTokens), so each set records only
 * whether it is the dark one; a colour goes in when a screen comes to read it.
 */
package app.ui.theme.features

/** The colours of the article screen. */
class ArticleDetailColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = ArticleDetailColors(isDark = false)
        val Dark = ArticleDetailColors(isDark = true)
    }
}

/** The colours of the podcast screen. */
class PodcastDetailColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = PodcastDetailColors(isDark = false)
        val Dark = PodcastDetailColors(isDark = true)
    }
}

/** The colours around advertisements. */
class AdvertisementColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = AdvertisementColors(isDark = false)
        val Dark = AdvertisementColors(isDark = true)
    }
}

/** The colours of featured podcasts. */
class PodcastFeaturedColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = PodcastFeaturedColors(isDark = false)
        val Dark = PodcastFeaturedColors(isDark = true)
    }
}

/** The colours of the video player. */
class VideoPlayerColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = VideoPlayerColors(isDark = false)
        val Dark = VideoPlayerColors(isDark = true)
    }
}

/** The colours of the Insider screens' paywall tabs. */
class InsiderColors private constructor(val isDark: Boolean) {
    companion object {
        val Default = InsiderColors(isDark = false)
        val Dark = InsiderColors(isDark = true)
    }
}
