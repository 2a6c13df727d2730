/*
 * Renders the watch-next screen from a view model's UI state. The stateful overload collects that
 * state, starts the first featured-event load once, and passes everything to a stateless overload.
 * The stateless overload picks a branch by state type: a loading indicator, an error message with
 * a retry button, or a lazy list that holds one featured-event card. The caller remembers the list
 * state, so the scroll position survives recomposition. The previews and a sample event give the
 * stateless pieces fixed data.
 */
package watchnext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import app.broadcast.PlaybackMode
import app.broadcast.Show
import app.broadcast.StreamMode
import app.error.ContentType
import app.insider.event.FeaturedEventCard
import app.ui.error.ErrorMessageGeneric
import app.ui.error.ErrorMessageNoInternet
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant

import com.priraro.lamarr.R

import errormapping.toNetworkError
import errorreport.errorReport

import featuredevent.ChapterEvent

import uierror.NoInternet

import app.video.VideoItemState
import video.VideoStream

import videohome.LoadingState

@Composable
fun WatchNextScreen(watchNextViewModel: WatchNextViewModel, modifier: Modifier = Modifier) {
    // Each new emission from the view model's state flow recomposes this function and everything
    // below it.
    val uiState by watchNextViewModel.uiState.collectAsState()
    // The list state is hoisted here, so the scroll position is kept when the UI state leaves the
    // success branch and later returns to it.
    val collectionContentLazyListState = rememberLazyListState()

    // With the Unit key, this effect runs once each time the screen enters composition, not on
    // every recomposition. Later loads come only from the retry callback passed below.
    LaunchedEffect(Unit) { watchNextViewModel.loadFeaturedEvent() }

    WatchNextScreen(
        watchNextUiState = uiState,
        onReloadFeaturedEventClick = watchNextViewModel::reloadFeaturedEvent,
        listState = collectionContentLazyListState,
        modifier = modifier,
    )
}

@Composable
fun WatchNextScreen(
    watchNextUiState: WatchNextUiState,
    onReloadFeaturedEventClick: () -> Unit,
    listState: LazyListState,
    modifier: Modifier = Modifier,
) {
    // The scaffold's insets are applied as padding on the column. Both use the same primary
    // background, so no differently coloured strip shows at the edges.
    Scaffold(modifier = modifier, containerColor = AppTheme.colors.background.primary) { paddingValue ->
        Column(
            modifier =
                Modifier.padding(paddingValue).background(AppTheme.colors.background.primary),
        ) {
            // Each branch reads its own payload through a smart cast: the throwable for errors and
            // the event data for success.
            when (watchNextUiState) {
                is WatchNextLoading -> LoadingState()
                is WatchNextError ->
                    ErrorState(
                        watchNextUiState.throwable,
                        onReloadFeaturedEventClick,
                        modifier =
                            Modifier.fillMaxSize(1f).padding(AppTheme.dimen.spacing.large),
                    )
                is WatchNextSuccess -> {
                    // Only the success branch receives the hoisted list state, because the other
                    // branches have no list.
                    WatchNextContent(
                        watchNextUiState.data,
                        listState = listState,
                        modifier = Modifier.fillMaxSize(1f),
                    )
                }
            }
        }
    }
}

@Composable
private fun ErrorState(
    throwable: Throwable,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This mapping decides which message is shown. Only a result equal to NoInternet gets the
    // offline message, and every other failure falls through to the generic message.
    val networkError = toNetworkError(throwable)
    // Error code shown together with the generic message
    val errorCode = errorReport(throwable).withContentType(ContentType.INSIDER_HUB).build()
    Column(modifier = modifier) {
        // The offline message is never given the error code. Only the generic message displays it.
        if (networkError == NoInternet) {
            ErrorMessageNoInternet(R.string.network_error_message, onRetry = onRetry)
        } else {
            ErrorMessageGeneric(
                R.string.generic_error_message,
                errorCode = errorCode,
                onRetry = onRetry,
            )
        }
    }
}

@Composable
fun WatchNextContent(
    featuredEvent: ChapterEvent,
    listState: LazyListState,
    modifier: Modifier = Modifier,
) {
    // UI tests use the test tag to find the list. The bottom content padding keeps the last item
    // clear of the screen edge.
    LazyColumn(
        modifier =
            modifier
                .fillMaxSize(1f)
                .background(AppTheme.colors.background.primary)
                .testTag("collection-content-lazy-column"),
        state = listState,
        contentPadding = PaddingValues(bottom = AppTheme.dimen.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed key keeps the card's identity stable when the event data changes, so its
        // remembered state and the scroll anchor stay in place.
        item("featured-event") {
            FeaturedEventCard(
                featuredEvent,
                modifier = Modifier.fillMaxWidth(1f),
                backgroundColor = AppTheme.colors.card.background,
            )
        }
    }
}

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
