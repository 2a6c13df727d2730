/*
 * Merges listening history into content items and turns a TwibPodcast into playable audio.
 * applyUserData walks a continue-playing list and rebuilds each known item type with progress,
 * duration and listened flags from an EpisodeBookmarkState. Each history is looked up by item id
 * first, then by a fallback key. toPlayable copies the listened flag and playback values held on a
 * TwibPodcast, so those reflect user data only once applyUserData has rebuilt the item.
 */
package app.playback2

import app.collections.ContinuePlayingItemList
import app.continuelistening.ContentKeyed
import app.continuelistening.FeaturedEpisode
import app.continuelistening.FeaturedPodcast
import app.continuelistening.FeaturedSeries
import app.continuelistening.MixedEpisodeCarousel
import app.continuelistening.PodcastCarousel
import app.continuelistening.QuickLinks
import app.continuelistening.TwibPodcast
import app.media3.formatDuration
import app.media4.PlaybackMetrics2
import app.media4.UrlUtils
import app.model.article.AudioContent
import app.podcast.AudioMetadata
import app.podcast.AudioRecord
import app.podcast.PodcastFeedTwib
import app.userdata.EpisodeBookmarkState
import app.util2.toPersistentSet
import app.util4.toDownloadItems
import com.google.android.gms.internal.measurement.i5_2
import com.uber.rxdogtag.p

/**
 * "5:07" and "1:05:07" match. "5:7" and "5:60" fail, because each later field needs two digits
 * from 00 to 59.
 */
val durationPattern = Regex("^\\d+:[0-5]\\d(?::[0-5]\\d)?$")

/**
 * Yields the audio url after UrlUtils.stripQuery, or null when the url is missing or blank.
 * applyUserData uses it as the fallback history key for TwibPodcast items.
 */
fun PodcastFeedTwib.getDescription() = audio?.url?.ifBlank { null }?.let { UrlUtils.stripQuery(it) }
/**
 * Treats duration as seconds, so 90 gives 90_000L, while null, 0 or a negative value gives 0L.
 */
fun PodcastFeedTwib.getDurationMillis() = audio?.duration?.takeIf { it > 0 }?.let { it * 1_000L } ?: 0L

// Merges stored listening history into each item; histories are looked up by id first, then by alternate key.
fun ContinuePlayingItemList<ContentKeyed>.applyUserData(userData: EpisodeBookmarkState?): ContinuePlayingItemList<ContentKeyed> {
    // With no user data, the items are left unchanged and only converted to a persistent set.
    if (userData == null) return toPersistentSet()
    val byId = userData.histories
    return map { item ->
        when (item) {
            is TwibPodcast -> {
                val podcast = item.podcast
                val key = podcast.getDescription()
                // Example: if podcast id "a" is absent from the map but url key "k" is present,
                // the history stored under "k" is used.
                val history = byId[podcast.id] ?: key?.let { byId[it] }
                // With no history at all, progress and duration stay at 0L.
                val progress = history?.listenProgressMs ?: 0L
                val duration = history?.totalDurationMs ?: 0L
                // A null id becomes the empty string, so the listened check always receives a
                // non-null id alongside the url key.
                val listened = userData.isListened(podcast.id.orEmpty(), key)
                // The item is built anew rather than copied, so every field except the three
                // playback values comes straight from the old item.
                TwibPodcast(
                    id = item.id,
                    title = item.title,
                    podcast = podcast,
                    lastPlaybackPosition = progress,
                    lastPlaybackDuration = duration,
                    listened = listened,
                )
            }

            is FeaturedPodcast -> {
                val podcast = item.item
                // This uses the same two-step lookup as TwibPodcast, but the fallback key is
                // whatever p.e returns for the podcast, and the fallback is skipped when that is
                // null.
                val history = byId[podcast.id] ?: p.e(podcast)?.let { byId[it] }
                val progress = history?.listenProgressMs ?: 0L
                val duration = history?.totalDurationMs ?: 0L
                // p.e is called again here, so the listened check gets the same fallback key as
                // the history lookup.
                val listened = userData.isListened(podcast.id.orEmpty(), p.e(podcast))
                FeaturedPodcast(
                    id = item.id,
                    title = item.title,
                    item = podcast,
                    lastPlaybackPosition = progress,
                    lastPlaybackDuration = duration,
                    listened = listened,
                )
            }

            is FeaturedEpisode -> {
                val episode = item.item
                // Episodes follow the same id-then-p.e lookup and rebuild as FeaturedPodcast.
                val history = byId[episode.id] ?: p.e(episode)?.let { byId[it] }
                val progress = history?.listenProgressMs ?: 0L
                val duration = history?.totalDurationMs ?: 0L
                val listened = userData.isListened(episode.id.orEmpty(), p.e(episode))
                FeaturedEpisode(
                    id = item.id,
                    title = item.title,
                    item = episode,
                    lastPlaybackPosition = progress,
                    lastPlaybackDuration = duration,
                    listened = listened,
                )
            }

            is PodcastCarousel -> item.copy(
                episodes = item.episodes.map { i5_2.O(it, userData) }
                    .toPersistentSet()
            )

            is MixedEpisodeCarousel -> item.copy(
                episodes = item.episodes.map { i5_2.O(it, userData) }
                    .toPersistentSet(),
            )

            is QuickLinks -> item.copy(links = item.sources.toDownloadItems(userData))

            is FeaturedSeries -> item.copy(
                seasons = item.seasons.map { season ->
                    season.copy(
                        episodes = season.episodes.map { episode ->
                            val entry = episode.source
                            // The p.e key is computed once per series episode and shared by the
                            // history lookup and the listened check.
                            val stableId = p.e(entry)
                            val history = byId[entry.id] ?: stableId?.let { byId[it] }
                            val progress = history?.listenProgressMs ?: 0L
                            val duration = history?.totalDurationMs ?: 0L
                            // With no history, progress and duration are both 0L when they reach
                            // PlaybackMetrics2.
                            val ratio = PlaybackMetrics2.ratio(progress, duration)
                            // An episode counts as finished if either its history marks the audio
                            // completed or isListened reports it.
                            val finished = history?.audioListenCompleted == true ||
                                userData.isListened(entry.id.orEmpty(), stableId)
                            // The started chip shows only for unfinished episodes whose ratio
                            // passes PlaybackMetrics2.isWithinThreshold, so a finished episode
                            // never shows it.
                            val withProgress = episode.row.copy(
                                progressRatio = ratio,
                                showStartedChip = !finished && PlaybackMetrics2.isWithinThreshold(ratio),
                                remainingRailText = PlaybackMetrics2.remainingMillis(progress, duration).formatDuration(),
                                listened = finished,
                            )
                            // The finished flag is written to both the row and the episode so the
                            // two stay in step.
                            episode.copy(
                                row = withProgress,
                                listened = finished,
                                lastPlaybackPosition = progress,
                                lastPlaybackDuration = duration,
                            )
                        }
                            .toPersistentSet(),
                    )
                }
                    .toPersistentSet(),
            )

            else -> item
        }
    }
        .toPersistentSet()
}

// Builds a playable item from the podcast's audio; null when it has no audio url.
fun TwibPodcast.toPlayable(): AudioContent? {
    val podcast = this.podcast
    // Without a non-blank audio url there is nothing to play, so the result is null.
    val rawUrl = podcast.audio?.url?.ifBlank { null } ?: return null
    val canonicalUrl = UrlUtils.stripQuery(rawUrl)
    // When the podcast id is null or blank, the query-stripped url serves as the content id
    // instead.
    val contentId = podcast.id?.ifBlank { null } ?: canonicalUrl
    val durationMs = podcast.getDurationMillis()
    // One contentId serves as content id, stream id and uri across record and metadata. The Audio
    // entry is keyed by the stripped url but plays the raw url. Listened and last playback values
    // come from this item, and both progress fields start at zero.
    return AudioContent(
        record = AudioRecord(
            contentId = contentId,
            streamId = contentId,
            title = podcast.title.orEmpty(),
            mainImage = "",
            byline = null,
            subtitle = podcast.summary.orEmpty(),
            sponsorId = "",
            moduleStyle = "",
            moduleType = "",
            audio = com.priraro.liskov.core.model.Audio(
                contentId = canonicalUrl,
                uri = rawUrl,
                duration = durationMs,
            ),
            audioMediaId = null,
            uri = contentId,
            isFreeForStudents = false,
            listened = this.listened,
            textListenProgressMs = 0,
            audioListenProgressMs = 0,
            lastPlaybackPosition = this.lastPlaybackPosition,
            lastPlaybackDuration = this.lastPlaybackDuration,
            speakArticle = false,
            onDemand = null,
            file = null,
            subject = null,
            flashbackType = null,
        ),
        metadata = AudioMetadata(
            contentId = contentId,
            streamId = contentId,
            title = "The World in Brief",
            topic = "",
            c2pa = "",
            red = "",
            century21 = "",
            yellow = "",
            duration = null,
            description = null,
            year = 0,
            billingTier = null,
            doi = null,
            metaImage = null,
            authorImageStreamId = null,
            authorImage = null,
            authorBio = null,
        ),
    )
}
