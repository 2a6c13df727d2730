/*
 * Holds composable lambdas that render player UI pieces with fixed sample data: single queue
 * items, the full player screen with a ten-track queue or with nothing loaded, queue headers, a
 * slider track, a title and a drag handle. Several lambdas build a PlayerTrackQueueItem and pass
 * it with EmptyPlayerCallbacks to PlayerQueueItem. Matching Surface wrappers reuse those lambdas
 * as content, drawn over the theme's background colour. No state is shared between lambdas; each
 * call builds its own lists and remembers its own list state. The file-wide opt-in covers the
 * experimental Material3 APIs used here, such as SliderState.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.priraro.lamarr.R
import playback.EditQueueState
import playback.PlaybackSpeed
import playback.PlayerSettings
import playback.SleepTimerState
import app.playback4.PlaybackProgress
import app.theme.ThemeAccessor
import app.theme.TypographyTheme

/**
 * Passes selected = true and leaves isDragging at its default, while the track's final constructor
 * flag stays false; invokeSelectedQueueItem inverts these choices, and both keep the context menu
 * open and the item focused.
 */
internal val invokeQueueItemPreview: @Composable () -> Unit = {
    val trackQueueItem = PlayerTrackQueueItem(
        "id",
        "",
        "",
        "The quick brown fox jumped over the lazy dog the world in brief",
        "The world this week",
        PlayerTrackImage("", hasNarration = false),
        "Date published",
        1000L,
        0,
        false,
    )
    PlayerQueueItem(
        item = trackQueueItem,
        selection = "default",
        contextMenuOpen = true,
        isFocused = true,
        callbacks = EmptyPlayerCallbacks(),
        selected = true,
        onItemAction = {},
    )
}

/**
 * Wraps invokeQueueItemPreview in a Surface so the item is drawn over the theme background rather
 * than whatever lies behind it.
 */
internal val invokeQueueItemPreviewSurface: @Composable () -> Unit = {
    Surface(color = ThemeAccessor.colors.surface.background, content = invokeQueueItemPreview)
}

/**
 * Uses the same sample track as invokeQueueItemPreview except that the final constructor flag is
 * true. The item is shown with isDragging = true and without the selected argument, so
 * PlayerQueueItem's default for selected applies.
 */
internal val invokeSelectedQueueItem: @Composable () -> Unit = {
    val trackQueueItem = PlayerTrackQueueItem(
        "id",
        "",
        "",
        "The quick brown fox jumped over the lazy dog the world in brief",
        "The world this week",
        PlayerTrackImage("", hasNarration = false),
        "Date published",
        1000L,
        0,
        true,
    )
    PlayerQueueItem(
        item = trackQueueItem,
        selection = "default",
        contextMenuOpen = true,
        isFocused = true,
        isDragging = true,
        callbacks = EmptyPlayerCallbacks(),
        onItemAction = {},
    )
}

/**
 * Wraps invokeSelectedQueueItem in a Surface with the same theme background as the other wrappers.
 */
internal val invokeSelectedQueueItemSurface: @Composable () -> Unit = {
    Surface(color = ThemeAccessor.colors.surface.background, content = invokeSelectedQueueItem)
}

/**
 * Builds a ten-item queue and a one-item edit queue, then renders PlayerScreen in a loaded state.
 * The first queue track becomes the selected track state. Progress sits at 1000 of 10000 ms, one
 * tenth of the way through, and playback speed is 0.75x. Every callback is a no-op lambda or
 * EmptyPlayerCallbacks, so interactions change nothing. queueItems.first() needs limit to stay
 * above zero; with limit 0 it throws NoSuchElementException.
 */
internal val invokePlayerScreenPreview: @Composable () -> Unit = {
    val queueItems = ArrayList<PlayerTrackQueueItem>()
    val limit = 10
    for (position in 0 until limit) {
        // Passes the loop index as both the id suffix and the integer argument, so ids run
        // fixed-queue-id-0 to fixed-queue-id-9, stay distinct, and positions run 0 to 9.
        queueItems.add(
            PlayerTrackQueueItem(
                "fixed-queue-id-$position",
                "",
                "",
                "The quick brown fox jumped over the lazy dog the world in brief",
                "The world this week",
                PlayerTrackImage("https://images.example/media-assets/image/20240406_LDP001.jpg", hasNarration = false),
                "Date published",
                1000L,
                position,
                false,
            ),
        )
    }
    val editQueueItems = ArrayList<PlayerTrackQueueItem>()
    editQueueItems.add(
        PlayerTrackQueueItem(
            "custom-queue-id-0",
            "",
            "",
            "The quick brown fox jumped over the lazy dog the world in brief",
            "The world this week",
            PlayerTrackImage("https://images.example/media-assets/image/20240406_LDP001.jpg", hasNarration = false),
            "Date published",
            1000L,
            0,
            false,
        ),
    )

    val playbackProgressValue = PlaybackProgress(currentMs = 1000L, totalMs = 10 * 1000L)
    val emptyCallbacks = EmptyPlayerCallbacks()
    val selectedTrackState = PlayerTrackState(queueItems.first(), "00:00", true, false)
    val listState = rememberLazyListState()
    val playerSettings = PlayerSettings(PlaybackSpeed.SPEED_0_75X)
    val playbackSpeedOptions = emptyList<Nothing>()
    val supportedVoices = emptyList<Nothing>()
    val sleepTimerState = SleepTimerState(null)
    val editQueueState = EditQueueState(false, false)
    val headerTitle = stringResource(R.string.player_header_today)
    val goToTodayLabel = stringResource(R.string.audio_player_go_to_today_button)

    PlayerScreen(
        PlayerSurfaceOption,
        true,
        selectedTrackState,
        queueItems,
        editQueueItems,
        "home",
        playbackProgressValue,
        emptyCallbacks,
        {},
        listState,
        playerSettings,
        playbackSpeedOptions,
        false,
        true,
        editQueueState,
        true,
        supportedVoices,
        sleepTimerState,
        0,
        "8:15",
        { _, _ -> },
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
        headerTitle,
        goToTodayLabel,
    )
}

/**
 * Wraps invokePlayerScreenPreview in a Surface over the theme background.
 */
internal val invokePlayerScreenPreviewSurface: @Composable () -> Unit = {
    Surface(color = ThemeAccessor.colors.surface.background, content = invokePlayerScreenPreview)
}

/**
 * Acts as the counterpart of invokePlayerScreenPreview with nothing loaded. It passes
 * StoppedState(null), a null selected track and 0 of 0 ms progress. The three boolean arguments
 * that the loaded version sets to true are false here. Callbacks, speed, sleep timer and labels
 * match the loaded version.
 */
internal val invokeEmptyPlayerScreen: @Composable () -> Unit = {
    // The same empty list backs both the queue and the edit queue
    val queueItems = ArrayList<PlayerTrackQueueItem>()
    val playerState = StoppedState(null)
    val playbackProgressValue = PlaybackProgress(currentMs = 0L, totalMs = 0L)
    val emptyCallbacks = EmptyPlayerCallbacks()
    val listState = rememberLazyListState()
    val playerSettings = PlayerSettings(PlaybackSpeed.SPEED_0_75X)
    val playbackSpeedOptions = emptyList<Nothing>()
    val editQueueState = EditQueueState(false, false)
    val headerTitle = stringResource(R.string.player_header_today)
    val goToTodayLabel = stringResource(R.string.audio_player_go_to_today_button)
    val supportedVoices = emptyList<Nothing>()
    val sleepTimerState = SleepTimerState(null)

    PlayerScreen(
        playerState,
        false,
        null,
        queueItems,
        queueItems,
        "home",
        playbackProgressValue,
        emptyCallbacks,
        {},
        listState,
        playerSettings,
        playbackSpeedOptions,
        false,
        false,
        editQueueState,
        false,
        supportedVoices,
        sleepTimerState,
        0,
        "8:15",
        { _, _ -> },
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
        headerTitle,
        goToTodayLabel,
    )
}

/**
 * Wraps invokeEmptyPlayerScreen in a Surface over the theme background.
 */
internal val invokeEmptyPlayerScreenSurface: @Composable () -> Unit = {
    Surface(color = ThemeAccessor.colors.surface.background, content = invokeEmptyPlayerScreen)
}

/**
 * Draws QueueHeader alone, top-start aligned, inside a Column painted with the surface background
 * colour.
 */
internal val invokeHeaderContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(ThemeAccessor.colors.surface.background, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The second argument is null here, unlike invokeClearQueueContent, which passes a label
        // and leaves the third string empty.
        QueueHeader(
            "home",
            null,
            stringResource(R.string.player_header_today),
        )
    }
}

// Empty composable content
internal val invokeEmptyContent: @Composable () -> Unit = {}

// Empty composable content
internal val invokeEmptyContentAlt: @Composable () -> Unit = {}

/**
 * Uses the same Column as invokeHeaderContent. QueueHeader gets "custom", the literal text "Clear
 * queue" and an empty third string instead of a string resource.
 */
internal val invokeClearQueueContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(ThemeAccessor.colors.surface.background, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        QueueHeader(
            "custom",
            "Clear queue",
            "",
        )
    }
}

/**
 * Draws only a slider track for the given SliderState, at the theme's large spacing height. It
 * uses sliderColors(), no stop indicator and the theme's thumb-to-track gap.
 */
internal val invokeSliderContent: @Composable (SliderState) -> Unit = { sliderState ->
    SliderDefaults.Track(
        sliderState = sliderState,
        modifier = Modifier.height(ThemeAccessor.dimen.spacing.large),
        colors = sliderColors(),
        drawStopIndicator = null,
        thumbTrackGapSize = ThemeAccessor.dimen.components.slider.thumbTrackGap,
    )
}

/**
 * Shows the audio player page title on a single line, centred within its wrapped size, and cuts it
 * with an ellipsis if it overflows.
 */
internal val invokeTitleText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.page_header_title_audio_player),
        modifier = Modifier.wrapContentSize(Alignment.Center),
        color = ThemeAccessor.colors.surface.onSurface,
        fontSize = ThemeAccessor.fontSize.header.title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TypographyTheme.primarySansLf.style,
    )
}

/**
 * Renders the Material3 bottom sheet drag handle tinted with the theme's handle colour.
 */
internal val invokeDragHandleContent: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(
        color = ThemeAccessor.colors.surface.handle,
    )
}

/**
 * Uses the same sample track as invokeQueueItemPreview but passes neither selected nor isDragging,
 * so both take PlayerQueueItem's defaults.
 */
internal val invokeQueueItemContent: @Composable () -> Unit = {
    val trackQueueItem = PlayerTrackQueueItem(
        "id",
        "",
        "",
        "The quick brown fox jumped over the lazy dog the world in brief",
        "The world this week",
        PlayerTrackImage("", hasNarration = false),
        "Date published",
        1000L,
        0,
        false,
    )
    PlayerQueueItem(
        item = trackQueueItem,
        selection = "default",
        contextMenuOpen = true,
        isFocused = true,
        callbacks = EmptyPlayerCallbacks(),
        onItemAction = {},
    )
}

/**
 * Wraps invokeQueueItemContent in a Surface over the theme background.
 */
internal val invokeQueueItemSurface: @Composable () -> Unit = {
    Surface(color = ThemeAccessor.colors.surface.background, content = invokeQueueItemContent)
}
