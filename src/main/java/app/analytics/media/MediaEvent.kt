/*
 * Models media analytics events as one sealed base whose subclasses supply only an event name,
 * while the base flattens a content and media payload plus optional navigation info into a flat
 * properties map. A companion table maps event-name strings to subclass constructors, so callers
 * can build the matching event from a name and a payload.
 */
package app.analytics.media

import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent
import app.util.putAllNonNull
import kotlin.math.roundToLong

/**
 * Subclasses redeclare payload and navigationInfo as overriding data-class properties, so the
 * properties getter reads the subclass's values through these open members.
 */
sealed class MediaEvent(
    open val payload: MediaEventPayload,
    open val navigationInfo: NavigationInfo? = null
) : AnalyticsEvent {

    /**
     * Rebuilt on every read, so it reflects the current payload; keys go in insertion order: event
     * identity, content, media, then navigation.
     */
    override val properties: Map<String, Any?>
        get() = buildMap {
            put("event_name", eventName)
            put("event_type", "media")

            val content = payload.content
            // these keys are always present, the rest only when set
            put("content_id", content.contentId)
            put("content_title", content.contentTitle)
            put("content_section", content.contentSection)
            putAllNonNull(
                "content_collection" to content.contentCollection,
                "content_collection_title" to content.contentCollectionTitle,
                "content_tag" to content.contentTag,
                "content_publish_date" to content.contentPublishDate,
                "content_revision_date" to content.contentRevisionDate,
                "content_edition_id" to content.contentEditionId,
                "content_edition_date" to content.contentEditionDate,
                "content_lead_media_type" to content.contentLeadMediaType,
                "content_brand" to content.contentBrand,
                "content_type" to content.contentType,
                "content_article_type" to content.contentArticleType,
                "content_status" to null
            )

            val media = payload.media
            val storage = media.mediaStorage
            // these keys are always present, the rest only when set
            put("media_type", media.mediaType)
            put("media_text_to_speech", media.mediaTextToSpeech)
            // Durations are rounded to whole seconds (12.5 gives 13), progress is clamped to
            // 0.0..1.0 (1.2 gives 1.0), and media_downloaded is true only when storage equals
            // "downloaded" and absent when storage is null.
            putAllNonNull(
                "media_lead_type" to media.mediaLeadType,
                "media_player_type" to media.mediaPlayerType,
                "media_play_type" to media.mediaPlayType,
                "media_playback_type" to media.mediaPlaybackType,
                "media_duration" to media.mediaDurationSeconds?.roundToLong(),
                "media_progress" to media.mediaProgress?.coerceIn(0.0, 1.0),
                "media_play_speed" to media.mediaPlaySpeed,
                "media_storage" to storage,
                "media_downloaded" to storage?.let { it == "downloaded" },
                "media_custom_queue_size" to media.mediaCustomQueueSize,
                "media_chapter_title" to media.mediaChapterTitle,
                "media_conviva_session_id" to media.mediaConvivaSessionId,
                "media_played_duration" to media.mediaPlayedDurationSeconds?.roundToLong(),
                "event_detail" to media.eventDetail
            )

            // Added last, so any navigation key that matches an earlier key replaces its value; a
            // null navigationInfo adds nothing.
            putAll(navigationInfo?.toMap().orEmpty())
        }

    companion object {
        val contentKeys = listOf("content_brand", "content_article_type")
        /**
         * Holds four names: the two media keys followed by the two content keys.
         */
        val mediaKeys = listOf("media_lead_type", "media_playback_type") + contentKeys

        /**
         * Keys mirror each subclass's eventName where shown (media_close builds MediaCloseEvent,
         * whose eventName is media_close); looking up an unknown name returns null rather than an
         * event.
         */
        val eventFactories: Map<String, (MediaEventPayload, NavigationInfo?) -> MediaEvent> = mapOf(
            "media_impression" to ::MediaImpressionEvent,
            "media_play" to ::MediaPlayEvent,
            "media_pause" to ::MediaPauseEvent,
            "media_resume" to ::ResumeEvent,
            "media_complete" to ::MediaCompleteEvent,
            "media_end" to ::MediaEndEvent,
            "media_close" to ::MediaCloseEvent,
            "media_to_live" to ::ToLiveEvent,
            "media_rewind" to ::RewindEvent,
            "media_fast_forward" to ::MediaFastForwardEvent,
            "media_scrub" to ::ScrubEvent,
            "media_speed_change" to ::SpeedChangeEvent,
            "media_mute" to ::MediaMuteEvent,
            "media_unmute" to ::UnmuteEvent,
            "media_captions_on" to ::MediaCaptionsOnEvent,
            "media_captions_off" to ::MediaCaptionsOffEvent,
            "media_info_click" to ::MediaInfoClickEvent,
            "media_change_type" to ::MediaChangeTypeEvent,
            "media_change_player" to ::MediaChangePlayerEvent,
            "media_show_chapters" to ::ShowChaptersEvent,
            "media_select_chapter" to ::SelectChapterEvent,
            "media_previous_track" to ::PreviousTrackEvent,
            "media_next_track" to ::MediaNextTrackEvent
        )
    }
}
