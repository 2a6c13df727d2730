/*
 * The watch-next screen's previews and their sample event, moved out of WatchNextScreenKt.kt: the
 * sample builds the event in another version's model (featuredevent.ChapterEvent with a
 * VideoItemState/VideoStream video), which the built app.insider.ui.EventUiModel can't take.
 */
package watchnext

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import app.broadcast.PlaybackMode
import app.broadcast.Show
import app.broadcast.StreamMode
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import featuredevent.ChapterEvent
import app.video.VideoItemState
import video.VideoStream

/**
 * Previews the whole screen in the success state through the stateless overload, so no view model
 * is needed. The retry callback does nothing.
 */
@Composable
fun WatchNextScreenAllSizePreviews() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        WatchNextScreen(
            watchNextUiState = WatchNextSuccess(sampleFeaturedEvent()),
            onReloadFeaturedEventClick = {},
            listState = rememberLazyListState(),
        )
    }
}

/**
 * Previews only the content list, without the scaffold or the state branching.
 */
@Composable
fun WatchNextScreenPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        WatchNextContent(sampleFeaturedEvent(), listState = rememberLazyListState())
    }
}

/**
 * Builds a fixed upcoming, as-live event for both previews above. Its video has two HLS streams
 * and no chapters, and the event lists no speakers.
 */
fun sampleFeaturedEvent(): ChapterEvent =
    ChapterEvent(
        id = "123",
        title = "Donald Trump's return: What to expect",
        description =
            "A discussion on what Donald Trump's second administration could mean for the US and the world.",
        articlePath = "",
        articleSlug = "global-economic-outlook-2026",
        listImageUrl = "https://example.com/images/featured_event_large.jpg",
        playbackMode = PlaybackMode.UPCOMING,
        aslive = StreamMode.AS_LIVE,
        eventStartTimestamp = 1752381297L,
        startsAt = "Tuesday Jan 31st, 4pm GMT",
        startDay = "Tuesday Jan 31st",
        video =
            VideoItemState(
                id = "6373105113112",
                title = "Why Gen X is the real loser generation",
                description =
                    "A dive into Gen X's struggles and why they’re often overlooked.",
                duration = 108_907L,
                thumbnailUrl =
                    "https://house-fastly-signed-eu-west-1-prod.brightcovecdn.com/image/v1/static/6415803283001/4d426a91-cb9b-4785-b148-f16bc681c6d0/5524e003-3c05-433a-90ba-abfc3a3d5be5/1280x720/match/image.jpg",
                category = "unknown",
                streams =
                    listOf(
                        VideoStream(
                            "https://bcovlive-a.akamaihd.net/49da837506384f5fbe58f2fd69b2933e/ap-southeast-1/6372560007112/m-playlist.m3u8",
                            "application/x-mpegURL",
                            false,
                        ),
                        VideoStream(
                            "https://bcovlive-a.akamaihd.net/49da837506384f5fbe58f2fd69b2933e/ap-southeast-1/6372560007112/m-playlist_dvr.m3u8",
                            "application/x-mpegURL",
                            false,
                        ),
                    ),
                liveWindowMs = 3_600_000L,
                refreshIntervalMs = 1_000L,
                chapters = emptyList(),
            ),
        show =
            Show(
                id = "94",
                label = "Inside Defence",
                slug = "inside-defence",
                description =
                    "Stay informed with our in-depth coverage of defence and international security issues with Jordan Blake.",
                frequency = "monthly",
                startTime = "16:00",
            ),
        duration = "60 min",
        speakers = emptyList(),
    )
