/*
 * Sends a media analytics event that the player's reporters (playback.analytics.MediaCloseReporter)
 * build: the payload's event name picks the event's class (MediaEvent.eventFactories), its track
 * gives the content half, the rest the playback half, and the event goes to the app's analytics.
 * A name with no event class sends nothing.
 */
package app.media

import analytics4.AnalyticsRepository
import app.analytics.media.MediaContentInfo
import app.analytics.media.MediaEvent
import app.analytics.media.MediaEventPayload
import app.analytics.media.MediaPlaybackInfo
import playback.event.MediaEventPayload as PlayerMediaEventPayload

class TrackMediaEventUseCase(private val analyticsRepository: AnalyticsRepository) {

    fun buildMediaPayload(payload: PlayerMediaEventPayload) {
        val factory = MediaEvent.eventFactories[payload.eventName] ?: return
        val track = payload.show.data
        val content = MediaContentInfo(
            contentId = track.trackId,
            contentTitle = track.title,
            contentSection = track.sectionTitle,
            contentCollection = track.collectionId,
            contentCollectionTitle = track.collectionTitle,
            contentTag = track.contentTag,
            contentPublishDate = track.datePublished,
            contentRevisionDate = track.dateRevised,
            contentEditionId = track.editionId,
            contentEditionDate = track.editionDate,
            contentLeadMediaType = track.leadFormat,
            contentBrand = track.sectionBrand,
            contentType = track.contentCategoryType,
            contentArticleType = null,
        )
        val media = MediaPlaybackInfo(
            mediaType = if (payload.isAudioPlaying) "video" else "audio",
            mediaLeadType = track.leadFormat,
            mediaPlayerType = payload.playerType,
            mediaPlayType = payload.trigger,
            mediaPlaybackType = payload.rateMode,
            mediaDurationSeconds = track.duration / 1000.0,
            mediaProgress = payload.playProgress,
            mediaPlaySpeed = payload.playSpeed.toDouble(),
            mediaStorage = if (track.isDownloaded) "downloaded" else "streamed",
            mediaCustomQueueSize = null,
            mediaTextToSpeech = track.isAiGenerated,
            mediaChapterTitle = null,
            mediaConvivaSessionId = null,
            mediaPlayedDurationSeconds = payload.playedDurationMs?.let { it / 1000.0 },
            eventDetail = null,
        )
        analyticsRepository.track(factory(MediaEventPayload(content, media), null))
    }
}
