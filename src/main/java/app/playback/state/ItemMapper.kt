/*
 * Merges stored listening history and per-item feature flags into feed items, and builds a
 * playable PodcastEpisode from a TwibPodcast. For each item kind, progress is looked up in
 * userData.historyData first by item id and then by feed link, and both times are zero when
 * neither lookup finds an entry. Carousels and quick links hand their entries to
 * AppUtils.withUserData and QuickLinksMapper. The feed link and duration helpers below serve both
 * the history lookup and the playback item.
 */
package app.playback.state

import app.collections2.EpisodeList
import app.content.feed.PodcastEpisode
import app.format.DurationFormatter
import app.math.MathUtils
import app.math.ProgressMath
import app.podcasts.feed.ContentItem
import app.podcasts.feed.FeaturedEpisode
import app.podcasts.feed.FeaturedPodcast
import app.podcasts.feed.FeaturedSeries
import app.podcasts.feed.MixedEpisodeCarousel
import app.podcasts.feed.PodcastCarousel
import app.podcasts.feed.QuickLinks
import app.podcasts.feed.TwibPodcast
import app.quicklinks.QuickLinksMapper
import app.shared.util.AppUtils
import app.userdata.ContentUserDataCollection
import com.priraro.liskov.core.model.Audio
import com.google.android.gms.internal.measurement.c4_2
import media.MediaUtils
import podcast.Episode
import podcast.Podcast
import podcast.TwibContent

object ItemMapper {

    /**
     * Accepts minutes:seconds or hours:minutes:seconds text whose minute and second fields run
     * from 00 to 59, so "12:34" and "1:05:09" match while "1:60" and "12:3" do not.
     */
    val timestampRegex = Regex("^\\d+:[0-5]\\d(?::[0-5]\\d)?$")

    fun EpisodeList<ContentItem>.applyUserData(userData: ContentUserDataCollection?): EpisodeList<ContentItem> {
        // With no user data nothing is merged, and items keep whatever progress and flags they
        // already carry.
        if (userData == null) return c4_2.O(this)

        // Progress entries keyed by item id or by feed link
        val history = userData.historyData

        // Item kinds not handled below fall through to the else branch and are returned unchanged.
        return c4_2.O(map { item ->
            when (item) {
                is TwibPodcast -> {
                    val podcast = item.podcast
                    val feedLink = podcast.getFeedLink()
                    val downloadId = podcast.id
                    // The id lookup wins over the feed link, and a missing progress entry gives
                    // zero for both listened and total time.
                    val progress = history[downloadId] ?: feedLink?.let { history[it] }
                    val progressMs = progress?.listenProgressMs ?: 0L
                    val totalMs = progress?.totalDurationMs ?: 0L
                    // A null id is passed as an empty string, with the feed link as the fallback
                    // id for the flag lookup.
                    val featureToggleId = downloadId.orEmpty()
                    item.copy(
                        listenProgressMs = progressMs,
                        totalDurationMs = totalMs,
                        isFeatureEnabled = userData.isFeatureEnabled(
                            id = featureToggleId,
                            fallbackId = feedLink
                        )
                    )
                }

                is FeaturedEpisode -> {
                    val episode = item.item
                    // Uses the same id-then-feed-link lookup as the TwibPodcast branch, but the
                    // link comes from MediaUtils.feedLinkOf.
                    val progress = history[episode.id] ?: MediaUtils.feedLinkOf(episode)?.let { history[it] }
                    val progressMs = progress?.listenProgressMs ?: 0L
                    val totalMs = progress?.totalDurationMs ?: 0L
                    item.copy(
                        listenProgressMs = progressMs,
                        totalDurationMs = totalMs,
                        isFeatureEnabled = userData.isFeatureEnabled(
                            episode.id.orEmpty(),
                            MediaUtils.feedLinkOf(episode)
                        )
                    )
                }

                is FeaturedPodcast -> {
                    val episode = item.item
                    // Same steps as the FeaturedEpisode branch, applied to this podcast's item.
                    val progress = history[episode.id] ?: MediaUtils.feedLinkOf(episode)?.let { history[it] }
                    val progressMs = progress?.listenProgressMs ?: 0L
                    val totalMs = progress?.totalDurationMs ?: 0L
                    item.copy(
                        listenProgressMs = progressMs,
                        totalDurationMs = totalMs,
                        isFeatureEnabled = userData.isFeatureEnabled(
                            episode.id.orEmpty(),
                            MediaUtils.feedLinkOf(episode)
                        )
                    )
                }

                is PodcastCarousel -> item.copy(
                    episodes = c4_2.O(item.episodes.map { AppUtils.withUserData(it, userData) })
                )

                is MixedEpisodeCarousel -> item.copy(
                    episodes = c4_2.O(item.episodes.map { AppUtils.withUserData(it, userData) })
                )

                is QuickLinks -> item.copy(
                    links = QuickLinksMapper.applyUserData(item.sources, userData)
                )

                is FeaturedSeries -> item.copy(
                    seasons = c4_2.O(item.seasons.map { season ->
                        season.copy(
                            episodes = c4_2.O(season.episodes.map { episode ->
                                val feedLink = MediaUtils.feedLinkOf(episode.source)
                                val source = episode.source
                                // Series episodes take their progress from their source, looking
                                // up the id first and the feed link second.
                                val progress = history[source.id] ?: feedLink?.let { history[it] }
                                val progressMs = progress?.listenProgressMs ?: 0L
                                val totalMs = progress?.totalDurationMs ?: 0L
                                // This fraction drives both the row's progress value and the
                                // in-progress check.
                                val fraction = ProgressMath.fraction(progressMs, totalMs)
                                // An episode counts as played when history marks it finished or
                                // when its feature flag is on, even if no progress is stored.
                                val isPlayed = progress?.isFinished == true ||
                                    userData.isFeatureEnabled(source.id.orEmpty(), feedLink)
                                // isInProgress is forced false for played episodes, so a row never
                                // shows both states, and the remaining label is formatted from
                                // ProgressMath.remaining of the same two times.
                                val row = episode.row.copy(
                                    isPlayed = isPlayed,
                                    isInProgress = !isPlayed && ProgressMath.isInProgress(fraction),
                                    remainingLabel = DurationFormatter.format(
                                        ProgressMath.remaining(progressMs, totalMs)
                                    ),
                                    progress = fraction,
                                )
                                // The episode and its row carry the same isPlayed value, so a
                                // change to one must be made to both.
                                episode.copy(
                                    row = row,
                                    listenProgressMs = progressMs,
                                    totalDurationMs = totalMs,
                                    isPlayed = isPlayed,
                                )
                            })
                        )
                    })
                )

                else -> item
            }
        })
    }

    /**
     * A null or blank audio URL gives null; otherwise the URL goes through
     * MathUtils.stripQueryParameter, which yields the key used for history lookups.
     */
    fun TwibContent.getFeedLink(): String? = audio?.url
        ?.takeIf { it.isNotBlank() }
        ?.let { MathUtils.stripQueryParameter(it) }

    /**
     * Seconds become milliseconds, so 90 becomes 90000, while a missing, zero or negative duration
     * gives 0.
     */
    fun TwibContent.getDurationMillis(): Long = audio
        ?.durationInSeconds
        ?.takeIf { it > 0 }
        ?.let { durationSeconds -> durationSeconds * 1000L } ?: 0L

    fun TwibPodcast.toPlaybackItem(): PodcastEpisode? {
        val content = podcast
        // Without a non-blank audio URL there is nothing to play, so null is returned.
        val mediaUrl = content.audio?.url?.takeIf { it.isNotBlank() } ?: return null
        val feedLink = MathUtils.stripQueryParameter(mediaUrl)
        // A null or blank content id falls back to the feed link, which the check above keeps from
        // being blank.
        val key = content.id?.takeIf { it.isNotBlank() } ?: feedLink
        val durationMs = content.getDurationMillis()
        // The stripped link is the primary URL, and the unchanged URL is kept as fallbackUrl.
        val audio = Audio(
            url = feedLink,
            fallbackUrl = mediaUrl,
            duration = durationMs,
        )
        // One key fills the episode and podcast ids, both uuids and playlistId. The feature flag
        // travels as hasNewsletter, and the podcast gets a fixed title with empty image and feed
        // fields.
        return PodcastEpisode(
            episode = Episode(
                id = key,
                uuid = key,
                name = content.title ?: "",
                description = "",
                summary = null,
                pubDate = content.publishedDate ?: "",
                image = "",
                imageUrl = "",
                url = "",
                audio = audio,
                audioTranscript = null,
                playlistId = key,
                isExplicit = false,
                hasNewsletter = isFeatureEnabled,
                listenProgressMs = listenProgressMs,
                totalDurationMs = totalDurationMs,
            ),
            podcast = Podcast(
                id = key,
                uuid = key,
                title = "The World in Brief",
                description = "",
                imageUrl = "",
                appImageUrl = "",
                feedUrl = "",
                url = "",
                image = null,
                rssFeeds = null,
            )
        )
    }
}
