/*
 * Builds fixed sample podcast and quick-link models whose URLs all point at the reserved .invalid
 * domain. createIntelligenceSection makes four feed items through createEpisodeItem, wraps them in
 * a carousel-type feed section, and lets MediaUtils.mapEpisodes turn that section into the
 * carousel's episode models. createEpisode and createEpisodeDownloadItem build EpisodeUiModel
 * values directly; the former also wraps one in a SeriesEpisodeUiModel. createEpisodeSummary
 * builds a QuickLinkItem. Nothing is cached, so each call returns new objects.
 */
package app.preview

import app.podcast.ui.EpisodeUiModel
import podcast.PodcastFeedItem
import podcast.PodcastFeedMedia
import podcast.PodcastFeedSection
import podcast.PodcastFeedSectionType
import podcast.PodcastFeedShow
import podcast.PodcastFeedVariant
import app.quicklinks2.QuickLinkContentType
import app.quicklinks2.QuickLinkItem
import app.media2.MediaUtils
import app.task2.DownloadState2
import app.podcasts.feed.PodcastCarousel
import app.podcasts.feed.SeriesEpisodeUiModel

object PreviewDataFactory {

    /**
     * Item ids are the section id plus -1 to -4, so id "top" gives "top-1" to "top-4". showId is
     * always "the-intelligence", whatever shows the items belong to.
     */
    fun createIntelligenceSection(
        id: String,
        headline: String,
        variant: PodcastFeedVariant
    ): PodcastCarousel {
        // All four items are "AUDIO", so each one gets the "AOD" badge.
        val episodes = listOf(
            createEpisodeItem(
                id = "$id-1",
                title = "Poised and confused: the will-he-won't-he of Iran strikes",
                contentType = "AUDIO",
                showTitle = "The Intelligence",
                category = "Global news",
            ),
            createEpisodeItem(
                id = "$id-2",
                title = "The chips are down: inside the semiconductor race",
                contentType = "AUDIO",
                showTitle = "Babbage",
                category = "Science",
            ),
            createEpisodeItem(
                id = "$id-3",
                title = "Why the dollar still rules, whatever its critics say",
                contentType = "AUDIO",
                showTitle = "Money Talks",
                category = "Finance",
            ),
            createEpisodeItem(
                id = "$id-4",
                title = "The science of sleep, and why you are not getting enough",
                contentType = "AUDIO",
                showTitle = "Babbage",
                category = "Science",
            ),
        )
        // Only the id, the section type, the fifth argument (0) and the episodes are set; every
        // other argument is null.
        val feedSection = PodcastFeedSection(
            id,
            PodcastFeedSectionType.PODCAST_CAROUSEL,
            null,
            null,
            0,
            episodes,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        // The same variant drives both the carousel and the mapping of its episodes.
        return PodcastCarousel(
            id = id,
            headline = headline,
            variant = variant,
            showId = "the-intelligence",
            episodes = MediaUtils.mapEpisodes(feedSection, variant)
        )
    }

    /**
     * The caption joins show title and category, e.g. "Babbage | Science". The badge is "VOD" only
     * for exactly "VIDEO"; any other type gives "AOD". The id also serves as contentId and seeds
     * the image, media and show ids. Duration is fixed at 2945 seconds.
     */
    fun createEpisodeItem(
        id: String,
        title: String,
        contentType: String,
        showTitle: String,
        category: String
    ) = PodcastFeedItem(
        id = id,
        kind = "EPISODE_ITEM",
        caption = "$showTitle | $category",
        badge = if (contentType == "VIDEO") "VOD" else "AOD",
        contentId = id,
        title = title,
        imageUrl = "https://example.invalid/images/$id.jpg",
        media = PodcastFeedMedia(
            id = null,
            sourceUrl = "https://example.invalid/media/$id",
            durationSeconds = 2945,
            contentType = contentType
        ),
        show = PodcastFeedShow(
            "show-$id",
            showTitle,
            null,
            null,
            "show-$id",
            listOf(category),
            "#FFFFFF",
            "#0D0D0D",
            null,
            null,
            null,
        )
    )

    /**
     * isListened follows completionFraction: the default 0f gives false and 0.5f gives true.
     * listenedTime stays "19:57" whatever the fraction, and alreadyListened is passed on
     * separately.
     */
    fun createEpisode(
        id: String,
        title: String,
        completionFraction: Float = 0f,
        alreadyListened: Boolean = false,
    ): SeriesEpisodeUiModel {
        // The wrapped feed item has only an id and a title, and the four trailing arguments are
        // the same for every episode.
        return SeriesEpisodeUiModel(
            EpisodeUiModel(
                id = id,
                centralizedMediaId = id,
                title = title,
                sourceUrl = "https://example.invalid/media/$id.mp3",
                duration = "33:15",
                publishedDate = "Jul 4th 2026",
                isPublished = true,
                isAlreadyListened = alreadyListened,
                downloadState = DownloadState2.NOT_DOWNLOADED,
                downloadPercent = 0f,
                isListened = completionFraction > 0f,
                listenedTime = "19:57",
                listenedPercent = completionFraction,
                pillTitle = "Boss class",
                showId = id,
            ),
            PodcastFeedItem(
                id = id,
                title = title,
            ),
            true,
            0L,
            0L,
            false,
        )
    }

    /**
     * Unlike createEpisode, isListened is always true here, and only listenedPercent follows
     * completionFraction.
     */
    fun createEpisodeDownloadItem(
        id: String,
        title: String,
        pillTitle: String,
        completionFraction: Float,
    ) = EpisodeUiModel (
            id = id,
            centralizedMediaId = id,
            title = title,
            sourceUrl = "https://example.invalid/media/$id.mp3",
            duration = "24:10",
            publishedDate = "Sep 28th 2026",
            isPublished = true,
            isAlreadyListened = false,
            downloadState = DownloadState2.NOT_DOWNLOADED,
            downloadPercent = 0f,
            isListened = true,
            listenedTime = "12 min left",
            listenedPercent = completionFraction,
            pillTitle = pillTitle,
            showId = id,
        )

    /**
     * Fields are passed through unchanged; the only derived value is the image URL, e.g. id "q1"
     * ends in "/images/q1.jpg".
     */
    fun createEpisodeSummary(id: String, title: String, contentType: QuickLinkContentType, category: String,
                             videoAvailable: Boolean) =
        QuickLinkItem(
            id = id,
            title = title,
            imageUrl = "https://example.invalid/images/$id.jpg",
            contentType = contentType,
            category = category,
            videoAvailable = videoAvailable
    )

}
