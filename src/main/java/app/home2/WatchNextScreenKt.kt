/*
 * Draws the watch-next screen. The first WatchNextScreen overload collects the view model's state
 * and hands it to the second, which chooses the UI by the state's type. An error shows ErrorState,
 * an empty result shows the loading view, and a success shows a one-item list built by
 * WatchNextContent. Retrying from the error view calls the view model's reloadFeaturedEvent, which
 * changes the state this screen collects. Both previews pass sampleFeaturedEvent's fixed data
 * through the second overload.
 */
package app.home2

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import app.insider.card.FeaturedEventCard
import app.insider.ui.EventUiModel
import app.event.BroadcastType
import app.event.EventLiveStatus
import app.broadcast.Show
import app.player.model.MediaSource
import app.player.model.Video2
import app.theme.ThemeAccessor
import app.ui.theme.LiskovTheme
import app.snackbar.ViewStateBase
import app.videohome.LoadingState
import app.util8.toErrorState
import app.core.toNetworkException
import app.error.ContentType as ErrorSource
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import com.priraro.lamarr.R

/**
 * The throwable is mapped two ways: toErrorState picks the layout and the network-exception chain
 * builds the message text. Only ViewStateBase.NoInternet gets the no-internet message; every other
 * view state falls through to the generic message with that description.
 */
@Composable
private fun ErrorState(
    throwable: Throwable,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = modifier
) {
    val viewState = throwable.toErrorState()
    // The exception is tagged with the INSIDER_HUB source before it is turned into a message, so
    // the text reflects where the failure happened.
    val errorDescription = throwable.toNetworkException().withSource(ErrorSource.INSIDER_HUB).toMessage()
    when (viewState) {
        ViewStateBase.NoInternet -> ErrorMessageNoInternet(R.string.network_error_message, onTryAgainClick = onRetry)
        else -> ErrorMessageGeneric(
            R.string.generic_error_message,
            errorMessage = errorDescription,
            onTryAgainClick = onRetry
        )
    }
}

/**
 * Shows only the featured event. The caller supplies the list state so that scroll position
 * belongs to the caller and not to this composable.
 */
@Composable
fun WatchNextContent(
    featuredEvent: EventUiModel,
    listState: LazyListState,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAccessor.colors.background.primary, RectangleShape)
            .testTag("collection-content-lazy-column"),
        state = listState,
        contentPadding = PaddingValues(bottom = ThemeAccessor.dimen.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The list holds exactly one item.
        item {
            FeaturedEventCard(
                featuredEvent,
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = ThemeAccessor.colors.insider.cardBackground
            )
        }
    }
}

@Composable
fun WatchNextScreen(
    watchNextViewModel: CymeDexViewModel,
    modifier: Modifier = Modifier,
) {
    // The state is remembered here, above the branch on UI state, so the same object is used again
    // when the success content leaves and later returns.
    val listState: LazyListState = rememberLazyListState()
    // collectAsState with no initial value works on a StateFlow, so this reads the current state
    // and recomposes whenever a new, unequal value arrives.
    val event = watchNextViewModel.uiState.collectAsState().value
    // The key Unit never changes, so tracking runs once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        watchNextViewModel.trackWatchNext()
    }
    // The second overload takes plain state and callbacks, so previews can drive it without a view
    // model.
    WatchNextScreen(
        watchNextUiState = event,
        onReloadFeaturedEventClick = watchNextViewModel::reloadFeaturedEvent,
        listState = listState,
        modifier = modifier
    )
}

@Composable
fun WatchNextScreen(
    watchNextUiState: WatchNextEvent,
    onReloadFeaturedEventClick: () -> Unit,
    listState: LazyListState,
    modifier: Modifier = Modifier,
) = Scaffold(
    modifier = modifier,
    containerColor = ThemeAccessor.colors.background.primary
) { paddingValues ->
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .background(ThemeAccessor.colors.background.primary, RectangleShape)
    ) {
        // Each branch fills the padded column. FeaturedEventEmpty is shown as loading, not as an
        // empty screen.
        when (watchNextUiState) {
            is ErrorUiState -> ErrorState(
                throwable = watchNextUiState.throwable,
                onRetry = { onReloadFeaturedEventClick() },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(ThemeAccessor.dimen.spacing.large)
            )

            is FeaturedEventEmpty -> LoadingState()
            is FeaturedEventSuccess -> WatchNextContent(
                watchNextUiState.featuredEvent,
                listState,
                Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Renders the success state with sample data inside LiskovTheme using ThemeVariant.INSIDER; the
 * reload callback does nothing.
 */
@Composable
fun WatchNextScreenAllSizePreviews() = LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
    Surface {
        WatchNextScreen(
            watchNextUiState = FeaturedEventSuccess(sampleFeaturedEvent()),
            onReloadFeaturedEventClick = { },
            listState = rememberLazyListState()
        )
    }
}

/**
 * Builds the same tree as WatchNextScreenAllSizePreviews: the success state, sample data and the
 * INSIDER theme variant.
 */
@Composable
fun WatchNextScreenPreview() = LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
    Surface {
        WatchNextScreen(
            watchNextUiState = FeaturedEventSuccess(sampleFeaturedEvent()),
            onReloadFeaturedEventClick = { },
            listState = rememberLazyListState()
        )
    }
}

/**
 * Returns a fixed EventUiModel for previews, with an empty descriptionHtml and no trailers.
 */
fun sampleFeaturedEvent(): EventUiModel {
    // The video has two HLS sources, identified by the application/x-mpegURL type, and neither is
    // audio-only.
    val sampleVideo = Video2(
        id = "6373105113112",
        name = "Why Gen X is the real loser generation",
        description = "A dive into Gen X's struggles and why they’re often overlooked.",
        duration = 108907,
        thumbnail = "https://images.media.example/static/sample/1280x720/match/image.jpg",
        videoType = "unknown",
        sources = listOf(
            MediaSource(
                src = "https://live.media.example/stream/sample/m-playlist.m3u8",
                type = "application/x-mpegURL",
                isAudioOnly = false
            ),
            MediaSource(
                src = "https://live.media.example/stream/sample/m-playlist_dvr.m3u8",
                type = "application/x-mpegURL",
                isAudioOnly = false
            )
        ),
        length = 3600000, // 1 hour in milliseconds
        edgeStart = 1000,
        textTracks = emptyList()
    )

    // This show is attached to the event as its series.
    val show = Show(
        id = "94",
        title = "Inside Defence",
        slug = "inside-defence",
        description = "Stay informed with our in-depth coverage of defence and international security issues with Jordan Ellis.",
        frequency = "monthly",
        publishSlot = "16:00"
    )

    // The event is marked UPCOMING with the AS_LIVE broadcast type, so previews render the card
    // for an event that has not started.
    return EventUiModel(
        id = "123",
        title = "Donald Trump's return: What to expect",
        description = "A discussion on what Donald Trump's second administration could mean for the US and the world.",
        descriptionHtml = "",
        slug = "global-economic-outlook-2026",
        image = "https://example.com/images/featured_event_large.jpg",
        status = EventLiveStatus.UPCOMING,
        broadcastType = BroadcastType.AS_LIVE,
        startAt = 1752381297L, // Example timestamp
        displayDate = "Tuesday Jan 31st, 4pm GMT",
        date = "Tuesday Jan 31st",
        video = sampleVideo,
        series = show,
        duration = "60 min",
        trailers = emptyList()
    )
}
