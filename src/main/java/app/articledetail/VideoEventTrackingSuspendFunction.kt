/*
 * Sends video play and video completion analytics events for the current article through the video
 * event sender. Both build the same payload from the article, screen info and entry date, and
 * differ only in event type and duration.
 */
package app.articledetail

import app.events.VideoEventData

suspend fun ArticleDetailItemViewModel.trackVideoPlay(
    playbackPositionMs: Float,
    videoUrl: String
    ){
    // When articleDetail is null, no event is sent; a play event always reports durationMs as 0.
    articleDetail?.let { article ->
        useCases.videoEventSender.send(
                VideoEventData(
                    eventType = "video_play",
                    playbackPositionMs = playbackPositionMs,
                    durationMs = 0.0F,
                    videoUrl = videoUrl,
                    articleAnalyticsData = buildArticleAnalyticsData(article, null),
                    screenInfo = buildScreenInfo(),
                    articleEntryDate = articleEntryDate,
                )
            )
    }
}


suspend fun ArticleDetailItemViewModel.trackVideoComplete(
    playbackPositionMs: Float,
    videoUrl: String
    ){
    // Duration is reported as the playback position, so a completion at 95000 ms sends durationMs
    // 95000 as well.
    articleDetail?.let { article ->
        useCases.videoEventSender.send(
                VideoEventData(
                    eventType = "video_complete",
                    playbackPositionMs = playbackPositionMs,
                    durationMs = playbackPositionMs,
                    videoUrl = videoUrl,
                    articleAnalyticsData = buildArticleAnalyticsData(article, null),
                    screenInfo = buildScreenInfo(),
                    articleEntryDate = articleEntryDate,
                )
            )
    }
}
