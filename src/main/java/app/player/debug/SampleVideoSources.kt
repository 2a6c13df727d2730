/*
 * Fixed Video2 entries for the debug player, each with a single HLS source of mime type
 * application/x-mpegURL, covering on-demand, live and live-with-DVR playback. The entries come in
 * two styles. One style sets contentType, key, mediaTracks and thumbnailUrl explicitly. The other
 * sets publishedAt, durationMs, progressIntervalMs and expiresAt and leaves the other fields to
 * Video2's defaults. The DVR entry reuses the live stream URL with extra query parameters and is
 * the only source with isDvr true. Every id is distinct.
 */
package app.player.debug

import app.player.model.ContentType
import app.player.model.MediaSource
import app.player.model.Video2
import app.video.track.CaptionType
import app.video.track.VideoTrack

/**
 * As a Kotlin object, its entries are built once, on first access.
 */
object SampleVideoSources {

    /**
     * Plain on-demand entry: empty poster, key and thumbnail, no side tracks and one non-DVR
     * source.
     */
    val vodSampleOne = Video2(
        id = "video-hls-vod-1",
        title = "Sample VOD 1",
        description = "Sample VOD 1",
        posterUrl = "",
        playlistId = "",
        key = "",
        contentType = ContentType.VOD,
        mediaTracks = emptyList(),
        thumbnailUrl = "",
        sources = listOf(
            MediaSource(
                url = "https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8",
                mimeType = "application/x-mpegURL",
                isDvr = false
            )
        ),
    )

    /**
     * contentType is not set here, so this entry's type is Video2's default. durationMs 3600000 is
     * 60 minutes, and progressIntervalMs is 1000 ms.
     */
    val vodSampleTwo = Video2(
        id = "video-hls-vod-2",
        title = "Sample VOD 2",
        description = "Sample VOD 2",
        publishedAt = 0L,
        posterUrl = "https://media.sample.example/uploads/poster-1024x576.png",
        playlistId = "",
        sources = listOf(
            MediaSource(
                url = "https://devstreaming-cdn.apple.com/videos/streaming/examples/bipbop_16x9/bipbop_16x9_variant.m3u8",
                mimeType = "application/x-mpegURL",
                isDvr = false
            )
        ),
        durationMs = 3600000L,
        progressIntervalMs = 1000L,
        expiresAt = null,
    )

    /**
     * Only entry with a side track: one WebVTT track labelled English of type CAPTIONS, served
     * alongside the HLS master playlist.
     */
    val vodSampleThree = Video2(
        id = "video-hls-vod-3",
        title = "Sample VOD 3",
        description = "Sample VOD 3",
        posterUrl = "",
        playlistId = "",
        key = "",
        contentType = ContentType.VOD,
        mediaTracks = listOf(
            VideoTrack(
                url = "https://house-fastly-signed-eu-west-1-prod.brightcovecdn.com/media/v1/text/vtt/clear/ACCOUNT_ID/0cbfac4f-0eaa-4e26-a873-7f6f879d688c/49d5b1c8-3d87-41a9-bcc8-99c0fee9a57c/text.vtt?fastly_token=FASTLY_TOKEN",
                label = "English",
                type = CaptionType.CAPTIONS,
                mimeType = "text/vtt"
            )
        ),
        thumbnailUrl = "",
        sources = listOf(
            MediaSource(
                url = "https://manifest.prod.boltdns.net/manifest/v1/hls/v4/clear/ACCOUNT_ID/0cbfac4f-0eaa-4e26-a873-7f6f879d688c/6s/master.m3u8?fastly_token=FASTLY_TOKEN",
                mimeType = "application/x-mpegURL",
                isDvr = false
            )
        ),
    )

    /**
     * Same shape and values as vodSampleTwo except for the id, the titles and the source URL.
     */
    val vodCustomSample = Video2(
        id = "video-hls-vod-custom",
        title = "Sample VOD Custom",
        description = "Sample VOD custom",
        publishedAt = 0L,
        posterUrl = "https://media.sample.example/uploads/poster-1024x576.png",
        playlistId = "",
        sources = listOf(
            MediaSource(
                url = "https://demo.unified-streaming.com/k8s/features/stable/video/tears-of-steel/tears-of-steel.ism/.m3u8",
                mimeType = "application/x-mpegURL",
                isDvr = false
            )
        ),
        durationMs = 3600000L,
        progressIntervalMs = 1000L,
        expiresAt = null,
    )

    /**
     * Marked LIVE, but its source has isDvr false, so it plays as live with no DVR flag.
     */
    val liveSampleOne = Video2(
        id = "video-hls-live-1",
        title = "Sample Live 1",
        description = "Sample Live 1",
        posterUrl = "",
        playlistId = "",
        key = "",
        contentType = ContentType.LIVE,
        mediaTracks = emptyList(),
        thumbnailUrl = "",
        sources = listOf(
            MediaSource(
                url = "https://video.sample.example/media/all/public/vod-live/master.m3u8?url=https%3A%2F%2Fdemo.unified-streaming.com%2Fk8s%2Ffeatures%2Fstable%2Fvideo%2Ftears-of-steel%2Ftears-of-steel.ism%2F.m3u8",
                mimeType = "application/x-mpegURL",
                isDvr = false
            )
        ),
    )

    /**
     * Same stream URL as liveSampleOne, built in the second style with contentType LIVE given
     * last. durationMs is still set to 60 minutes although the content is live.
     */
    val liveCustomSample = Video2(
        id = "video-hls-live-custom",
        title = "Sample Live Custom",
        description = "Sample Live custom",
        publishedAt = 0L,
        posterUrl = "https://media.sample.example/uploads/poster-1024x576.png",
        playlistId = "",
        sources = listOf(
            MediaSource(
                url = "https://video.sample.example/media/all/public/vod-live/master.m3u8?url=https%3A%2F%2Fdemo.unified-streaming.com%2Fk8s%2Ffeatures%2Fstable%2Fvideo%2Ftears-of-steel%2Ftears-of-steel.ism%2F.m3u8",
                mimeType = "application/x-mpegURL",
                isDvr = false
            )
        ),
        durationMs = 3600000L,
        progressIntervalMs = 1000L,
        expiresAt = null,
        contentType = ContentType.LIVE
    )

    // Live stream with a DVR window
    val liveDvrCustomSample = Video2(
        id = "video-hls-live-dvr-1",
        title = "Sample Live DVR 1",
        description = "Sample Live DVR 1",
        posterUrl = "https://media.sample.example/uploads/poster-1024x576.png",
        playlistId = "",
        key = "",
        contentType = ContentType.LIVE,
        mediaTracks = emptyList(),
        thumbnailUrl = "",
        sources = listOf(
            MediaSource(
                url = "https://video.sample.example/media/all/public/vod-live/master.m3u8?url=https%3A%2F%2Fdemo.unified-streaming.com%2Fk8s%2Ffeatures%2Fstable%2Fvideo%2Ftears-of-steel%2Ftears-of-steel.ism%2F.m3u8&dvrDuration=720&startTime=1747623546264",
                mimeType = "application/x-mpegURL",
                isDvr = true // Explicitly mark this as DVR
            )
        )
    )

}
