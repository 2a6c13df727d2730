/*
 * A fixed catalogue of VideoItemState entries for trying the player against on-demand, live and
 * live-with-DVR HLS streams. Only sampleVod2, sampleVodCustom and sampleLiveCustom are public. The
 * private entries set only the id, texts, sources and a few extras, leaving every other field at
 * VideoItemState's defaults. Every source uses the HLS playlist MIME type application/x-mpegURL.
 */
package app.videodebug

import media.captions.CaptionType
import media.captions.MediaTrack
import app.player.model.ContentType as VideoContentType
import app.video.VideoItemState
import app.video.VideoSource

object SampleVideos {
    /**
     * A minimal on-demand entry with one source and no poster, so contentType keeps its default.
     */
    private val sampleVod1 = VideoItemState(
        id = "video-hls-vod-1",
        title = "Sample VOD 1",
        description = "Sample VOD 1",
        sources = listOf(
            VideoSource(
                url = "https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8",
                mimeType = "application/x-mpegURL",
                stripMajorIndex = false
            )
        )
    )

    /**
     * The public entries fill the same extra fields: startTime 0, a poster, an empty playlistId,
     * durationMillis 3600000 (one hour), expiryDate 1000 and null metadata.
     */
    val sampleVod2 = VideoItemState(
        id = "video-hls-vod-2",
        title = "Sample VOD 2",
        description = "Sample VOD 2",
        startTime = 0L,
        posterUrl = "https://images.example/poster-1024x576.png",
        playlistId = "",
        sources = listOf(
            VideoSource(
                url = "https://devstreaming-cdn.apple.com/videos/streaming/examples/bipbop_16x9/bipbop_16x9_variant.m3u8",
                mimeType = "application/x-mpegURL",
                stripMajorIndex = false
            )
        ),
        durationMillis = 3600000,
        expiryDate = 1000,
        metadata = null
    )

    /**
     * The only entry with a caption track, an English WebVTT file typed as CAPTIONS that is served
     * alongside the HLS source.
     */
    private val sampleVod3 = VideoItemState(
        id = "video-hls-vod-3",
        title = "Sample VOD 3",
        description = "Sample VOD 3",
        sources = listOf(
            VideoSource(
                url = "https://manifest.prod.boltdns.net/manifest/v1/hls/v4/clear/ACCOUNT_ID/0cbfac4f-0eaa-4e26-a873-7f6f879d688c/6s/master.m3u8?fastly_token=FASTLY_TOKEN",
                mimeType = "application/x-mpegURL",
                stripMajorIndex = false
            )
        ),
        mediaTracks = listOf(
            MediaTrack(
                url = "https://house-fastly-signed-eu-west-1-prod.brightcovecdn.com/media/v1/text/vtt/clear/ACCOUNT_ID/0cbfac4f-0eaa-4e26-a873-7f6f879d688c/49d5b1c8-3d87-41a9-bcc8-99c0fee9a57c/text.vtt?fastly_token=FASTLY_TOKEN",
                label = "English",
                type = CaptionType.CAPTIONS,
                mimeType = "text/vtt"
            )
        )
    )

    /**
     * Same shape as sampleVod2, but it points at a different stream and has its own id and titles.
     */
    val sampleVodCustom = VideoItemState(
        id = "video-hls-vod-custom",
        title = "Sample VOD Custom",
        description = "Sample VOD custom",
        startTime = 0L,
        posterUrl = "https://images.example/poster-1024x576.png",
        playlistId = "",
        sources = listOf(
            VideoSource(
                url = "https://demo.unified-streaming.com/k8s/features/stable/video/tears-of-steel/tears-of-steel.ism/.m3u8",
                mimeType = "application/x-mpegURL",
                stripMajorIndex = false
            )
        ),
        durationMillis = 3600000,
        expiryDate = 1000,
        metadata = null
    )

    /**
     * contentType marks this entry as LIVE; without it the entry would take VideoItemState's
     * default content type.
     */
    private val sampleLive1 = VideoItemState(
        id = "video-hls-live-1",
        title = "Sample Live 1",
        description = "Sample Live 1",
        sources = listOf(
            VideoSource(
                url = "https://video-dev.example/media/all/public/vod-live/master.m3u8?url=https%3A%2F%2Fdemo.unified-streaming.com%2Fk8s%2Ffeatures%2Fstable%2Fvideo%2Ftears-of-steel%2Ftears-of-steel.ism%2F.m3u8",
                mimeType = "application/x-mpegURL",
                stripMajorIndex = false
            )
        ),
        contentType = VideoContentType.LIVE
    )

    /**
     * Uses the same source URL as sampleLive1 but, like the other public entries, also fills the
     * poster, duration, expiry and metadata.
     */
    val sampleLiveCustom = VideoItemState(
        id = "video-hls-live-custom",
        title = "Sample Live Custom",
        description = "Sample Live custom",
        startTime = 0L,
        posterUrl = "https://images.example/poster-1024x576.png",
        playlistId = "",
        sources = listOf(
            VideoSource(
                url = "https://video-dev.example/media/all/public/vod-live/master.m3u8?url=https%3A%2F%2Fdemo.unified-streaming.com%2Fk8s%2Ffeatures%2Fstable%2Fvideo%2Ftears-of-steel%2Ftears-of-steel.ism%2F.m3u8",
                mimeType = "application/x-mpegURL",
                stripMajorIndex = false
            )
        ),
        durationMillis = 3600000,
        expiryDate = 1000,
        metadata = null,
        contentType = VideoContentType.LIVE
    )

    /**
     * The only source with stripMajorIndex = true. Its URL adds dvrDuration and startTime query
     * parameters to the live stream used above, and the entry sets a poster but no duration or
     * expiry.
     */
    private val sampleLiveDvr1 = VideoItemState(
        id = "video-hls-live-dvr-1",
        title = "Sample Live DVR 1",
        description = "Sample Live DVR 1",
        posterUrl = "https://images.example/poster-1024x576.png",
        sources = listOf(
            VideoSource(
                url = "https://video-dev.example/media/all/public/vod-live/master.m3u8?url=https%3A%2F%2Fdemo.unified-streaming.com%2Fk8s%2Ffeatures%2Fstable%2Fvideo%2Ftears-of-steel%2Ftears-of-steel.ism%2F.m3u8&dvrDuration=720&startTime=1747623546264",
                mimeType = "application/x-mpegURL",
                stripMajorIndex = true
            )
        ),
        contentType = VideoContentType.LIVE
    )
}
