/*
 * Holds the five test tag strings for a podcast component, with two preset sets that differ only
 * in naming style: hyphenated names in the default set, and underscored names sharing a common
 * prefix in the unified set.
 */
package app.renrobex.ui

data class TwibPodcastTestTags(
    val component: String,
    val playButton: String,
    val headline: String,
    val readTick: String,
    val partialListen: String,
) {
    companion object Companion {
        val DEFAULT_TAGS: TwibPodcastTestTags =
            TwibPodcastTestTags(
                "twib-podcast-component",
                "twib-podcast-play-button",
                "twib-podcast-headline",
                "twib-read-tick",
                "twib-partial-listen",
            )

        val UNIFIED_TAGS: TwibPodcastTestTags =
            TwibPodcastTestTags(
                "unified_podcasts_twib_component",
                "unified_podcasts_twib_play_button",
                "unified_podcasts_twib_headline",
                "unified_podcasts_twib_read_tick",
                "unified_podcasts_twib_partial_listen",
            )
    }
}
