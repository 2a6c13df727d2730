/*
 * Converts one VideoEventParams into a typed analytics event and hands it to AnalyticsRepository.
 * It resolves a Video from the track, then builds ContentInfo, MediaInfo and NavigationInfo from
 * the params, the track and the current ScreenManager state. The exact event name then picks the
 * event class. Nothing is sent when the track yields no Video or when the name is not one of those
 * listed.
 */
package video.analytics.params

import analytics.events.VideoImpressionEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo
import analytics4.AnalyticsRepository
import app.analytics.AnalyticsEvent
import app.analytics.video.VideoCaptionsOffEvent
import app.analytics.video.VideoCaptionsOnEvent
import app.analytics.video.VideoChangePlayerEvent
import app.analytics.video.VideoCompleteEvent
import app.analytics.video.VideoEndEvent
import app.analytics.video.VideoFastForwardEvent
import app.analytics.video.VideoInfoClickEvent
import app.analytics.video.VideoMuteEvent
import app.analytics.video.VideoPauseEvent
import app.analytics.video.VideoPlay60Event
import app.analytics.video.VideoPlayEvent
import app.analytics.video.VideoResumeEvent
import app.analytics.video.VideoRewindEvent
import app.analytics.video.VideoScrubEvent
import app.analytics.video.VideoSelectChapterEvent
import app.analytics.video.VideoShowChaptersEvent
import app.analytics.video.VideoSpeedChangeEvent
import app.analytics.video.VideoToLiveEvent
import app.analytics.video.VideoUnmuteEvent
import app.navigation.state.ScreenManager
import app.player.model.EventVideoTrack
import app.player.model.Video
import text.collapseWhitespace
import text.snakeToPascalCase

/**
 * Keeps no state of its own and reads screenManager again on each call, so the navigation fields
 * reflect the screen history at the moment of tracking.
 */
class VideoEventTracker(
    val screenManager: ScreenManager,
    val analyticsRepository: AnalyticsRepository,
) {
    /**
     * Capture and transmit analytics event to the AnalyticsRepository
     */
    fun trackVideoEvent(params: VideoEventParams) {
        val videoTrack = params.videoTrack
        val additionalParamMap = params.additionalParamMap
        // A plain Video is used as is, and an EventVideoTrack contributes its wrapped video. Any
        // other track type gives null, and then the method sends nothing.
        val video: Video? = when (videoTrack) {
            is Video -> videoTrack
            is EventVideoTrack -> videoTrack.video
            else -> null
        }
        // Only a plain Video carries a playlist id, so an EventVideoTrack reports an empty string.
        val playlistId = if (videoTrack is Video) {
            videoTrack.playlistId
        } else {
            ""
        }
        if (video != null) {
            val collectionType = params.collectionType
            val contentCollection = params.contentCollection

            // Publish date and show name exist only on EventVideoTrack, so a plain Video reports
            // both as empty strings.
            val contentPublishDate = if (videoTrack is EventVideoTrack) {
                videoTrack.publishDate
            } else {
                ""
            }
            val contentSection = if (videoTrack is EventVideoTrack) {
                videoTrack.showName
            } else {
                ""
            }
            // The id and title come from the outer track, so for an EventVideoTrack they are the
            // wrapper's values and not those of its inner video.
            val contentId = videoTrack.id
            val contentTitle = videoTrack.title
            // A non-empty contentCollection from the params wins. Otherwise "spotlight" and
            // "vertical-carousel" become snake-case names passed through snakeToPascalCase,
            // "featured" and "carousel" pass through unchanged, and any other value, including an
            // empty one, gives an empty string.
            val finalContentCollection = when {
                contentCollection.isNotEmpty() -> contentCollection
                collectionType == "spotlight" -> "featured_video".snakeToPascalCase()
                collectionType == "vertical-carousel" -> "carousel_video".snakeToPascalCase()
                collectionType == "featured" -> "featured"
                collectionType == "carousel" -> "carousel"
                else -> ""
            }
            val contentCollectionTitle = params.collectionTitle.collapseWhitespace()
            // Revision date, keywords and edition date are always empty, and the lead media type
            // is always "none".
            val contentInfo = ContentInfo(
                contentId = contentId,
                contentTitle = contentTitle,
                contentSection = contentSection,
                contentPublishDate = contentPublishDate,
                contentRevisionDate = "",
                contentLeadMediaType = "none",
                contentKeywords = "",
                contentEditionDate = "",
                contentCollection = finalContentCollection,
                contentCollectionTitle = contentCollectionTitle
            )
            val mediaDuration = video.duration / 1000
            // Cuts progress toward zero at two decimals rather than rounding it, so 0.4567 becomes
            // 45 and then 0.45. Floating-point error can drop a step: 0.29 * 100 is
            // 28.999999999999996, which yields 0.28. NaN becomes 0.0.
            val mediaProgress = (params.progress * 100).toInt() / 100.0
            // The download, storage and queue fields are fixed at false, empty and 0.
            val mediaInfo = MediaInfo(
                mediaDuration = mediaDuration,
                mediaProgress = mediaProgress,
                mediaPlaySpeed = params.playSpeed,
                mediaType = params.mediaType,
                mediaPlayType = params.playType,
                mediaPlayerType = params.playerType,
                mediaDownloaded = false,
                mediaStorage = "",
                mediaQueueType = "",
                mediaCustomQueueSize = 0,
                mediaPlaylistId = playlistId,
                mediaPlaybackType = params.playbackType,
            )
            // A previous page of "splash" is reported as empty. Both positions become one-based,
            // so a collectionPosition of 0 is sent as 1.
            val navigationInfo =
                with(screenManager) {
                    NavigationInfo(
                        contentSource = lastDomain,
                        previousPage = if (previousPage != "splash") previousPage else "",
                        collectionPosition = params.collectionPosition + 1,
                        contentPosition = params.contentPosition + 1
                    )
                }
            // Names must match exactly, including case, and an unknown name gives null. Only the
            // scrub and select-chapter events receive additionalParamMap, and every other event
            // drops it.
            val analyticsEvent: AnalyticsEvent? =
                when (params.eventName) {
                    "video_play" -> VideoPlayEvent(contentInfo, mediaInfo, navigationInfo)

                    "video_pause" -> VideoPauseEvent(
                        contentInfo,
                        mediaInfo,
                        navigationInfo
                    )

                    "video_resume" -> VideoResumeEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_rewind" -> VideoRewindEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_fast_forward" -> VideoFastForwardEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_scrub" -> VideoScrubEvent(
                        contentInfo,
                        mediaInfo,
                        navigationInfo,
                        additionalParamMap
                    )

                    "video_captions_on" -> VideoCaptionsOnEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_captions_off" -> VideoCaptionsOffEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_select_chapter" ->
                        VideoSelectChapterEvent(
                            contentInfo,
                            mediaInfo,
                            navigationInfo,
                            additionalParamMap
                        )

                    "video_show_chapters" -> VideoShowChaptersEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_end" -> VideoEndEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_complete" -> VideoCompleteEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_change_player" -> VideoChangePlayerEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_speed_change" -> VideoSpeedChangeEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_mute" -> VideoMuteEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_unmute" -> VideoUnmuteEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_info_click" -> VideoInfoClickEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_impression" -> VideoImpressionEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_to_live" -> VideoToLiveEvent(contentInfo, mediaInfo, navigationInfo)
                    "video_play_60" -> VideoPlay60Event(contentInfo, mediaInfo, navigationInfo)
                    else -> null
                }
            // A null event sends nothing, and the second argument to trackEvent is always null.
            analyticsEvent?.let { analyticsRepository.trackEvent(it, null) }
        }
    }
}
