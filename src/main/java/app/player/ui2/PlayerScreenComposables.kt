/*
 * Holds ready-made composable lambdas filled with fixed sample data, each drawing one piece of the
 * audio player UI: a drag handle, queue headers, the page title, a slider track, queue rows in
 * plain, auto-queue and selected forms, and two whole player screens, one with content and one
 * empty. Each row and screen lambda has a companion that passes it as the content of a Surface
 * painted with the theme's primary background. The screen lambdas build their lists, progress,
 * settings and state objects on the spot and hand them to PlayerScreen with callbacks that either
 * print their argument or do nothing.
 */
package app.player.ui2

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
import app.playback4.PlaybackProgress
import app.player.state.EditCustomQueueState
import app.player.state.PlaybackSpeed
import app.player.state.PlayerSettings
import app.player.state.SleepTimerState
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R

/**
 * Emits no UI when invoked, so it can fill a composable slot that should draw nothing.
 */
internal val placeholderLambda = @Composable {
}

/**
 * Also emits nothing; its body is identical to placeholderLambda.
 */
internal val spacerLambda = @Composable {
}

internal val dragHandleLambda = @Composable {
    // Colours the handle with the inverted background so it contrasts with the sheet behind it.
    BottomSheetDefaults.DragHandle(color = AppTheme.colors.background.inverted)
}

internal val clearQueueLambda = @Composable {
    // The rectangle-shaped primary background gives the header square corners, and Bottom
    // arrangement pins it to the foot of the column when the column is taller than its content.
    Column(
        modifier = Modifier.background(
            color = AppTheme.colors.background.primary,
            shape = RectangleShape
        ),
        verticalArrangement = Arrangement.Bottom
    ) {
       // Passes literal text and an empty third argument, whereas todayHeaderLambda passes null
       // and a localized string in those positions.
       queueTypeHeader("custom", "Clear queue", "")
    }
}

internal val todayHeaderLambda = @Composable {
    Column(
        modifier = Modifier.background(
            color = AppTheme.colors.background.primary,
            shape = RectangleShape
        ),
        verticalArrangement = Arrangement.Bottom
    ) {
        // Reads the label through stringResource, so the text follows the device locale.
        queueTypeHeader("home", null, stringResource(R.string.player_header_today))
    }
}

internal val titleLambda = @Composable {
    // Limited to one line with an ellipsis, so a long translated title is cut off instead of
    // wrapping; wrapContentSize centres it within any wider space it is given.
    Text(
        text = stringResource(R.string.page_header_title_audio_player),
        modifier = Modifier
            .wrapContentSize(align = Alignment.Center),
        color = AppTheme.colors.background.content,
        fontSize = AppTheme.fontSize.header.pageTitle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.primarySansLf.TS03
    )
}

/**
 * The opt-in is required because SliderState and the SliderDefaults.Track overload that takes it
 * are experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val sliderTrackLambda = @Composable { sliderState: SliderState ->
    SliderDefaults.Track(
        sliderState = sliderState,
        modifier = Modifier.height(AppTheme.dimen.player.customQueueProgressBarHeight),
        colors = sliderColors(),
        drawStopIndicator = null,
        thumbTrackGapSize = AppTheme.dimen.common.sliderThumbGap
    )
}

/**
 * Renders a single queue row from a sample slot with queueNumber 0, banner ad visible and a no-op
 * event sink.
 */
internal val itemLambda = @Composable {
    queueItem(
        item = ArticleDetailAdSlot(
            id = "id",
            channelCode = "",
            channelSlug = "",
            title = "The quick brown fox jumped over the lazy dog the world in brief",
            subTitle = "The world this week",
            coverArt = CoverArt(url = "", isVideoCover = false),
            publicationDate = "Date published",
            initialDuration = 1000L,
            queueNumber = 0,
            onActionClick = null
        ),
        rowType = "default",
        isBannerAdVisible = true,
        showMiniMiniPlayer = true,
        playerEvents = PlayerEventsNoOp(),
        onClickItemAudio = {}
    )
}

internal val itemSurfaceLambda = @Composable {
    Surface(color = AppTheme.colors.background.primary, content = itemLambda)
}

/**
 * Identical to itemLambda except that it passes isAutoQueueOn = true, so the two show the row with
 * and without that flag.
 */
internal val defaultItemLambda = @Composable {
    queueItem(
        item = ArticleDetailAdSlot(
            id = "id",
            channelCode = "",
            channelSlug = "",
            title = "The quick brown fox jumped over the lazy dog the world in brief",
            subTitle = "The world this week",
            coverArt = CoverArt(url = "", isVideoCover = false),
            publicationDate = "Date published",
            initialDuration = 1000L,
            queueNumber = 0,
            onActionClick = null
        ),
        rowType = "default",
        isBannerAdVisible = true,
        showMiniMiniPlayer = true,
        playerEvents = PlayerEventsNoOp(),
        isAutoQueueOn = true,
        onClickItemAudio = {}
    )
}

internal val defaultSurfaceLambda = @Composable {
    Surface(color = AppTheme.colors.background.primary, content = defaultItemLambda)
}

/**
 * Differs from itemLambda by marking the slot with isPlaying = true and the row with isSelected =
 * true, showing the highlighted state of the active item.
 */
internal val selectedItemLambda = @Composable {
    queueItem(
        item = ArticleDetailAdSlot(
            id = "id",
            channelCode = "",
            channelSlug = "",
            title = "The quick brown fox jumped over the lazy dog the world in brief",
            subTitle = "The world this week",
            coverArt = CoverArt(url = "", isVideoCover = false),
            publicationDate = "Date published",
            initialDuration = 1000L,
            queueNumber = 0,
            isPlaying = true,
            onActionClick = null
        ),
        rowType = "default",
        isBannerAdVisible = true,
        showMiniMiniPlayer = true,
        isSelected = true,
        playerEvents = PlayerEventsNoOp(),
        onClickItemAudio = {}
    )
}

internal val selectedSurfaceLambda = @Composable {
    Surface(color = AppTheme.colors.background.primary, content = selectedItemLambda)
}

internal val playerScreenLambda = @Composable {
    // Builds ten channel slots whose ids and queueNumber both come from the index, for example
    // index 3 gives "fixed-queue-id-3" and queue number 3, so every row is distinct.
    val channelItems = List(10) { index ->
        ArticleDetailAdSlot(
            id = "fixed-queue-id-$index",
            channelCode = "",
            channelSlug = "",
            title = "The quick brown fox jumped over the lazy dog the world in brief",
            subTitle = "The world this week",
            coverArt = CoverArt(
                url = "https://media.example/media-assets/image/20240406_LDP001.jpg",
                isVideoCover = false
            ),
            publicationDate = "Date published",
            initialDuration = 1000L,
            queueNumber = index,
            onActionClick = null
        )
    }

    // The custom queue holds one slot whose id starts with "custom-queue-id", keeping it apart
    // from the channel ids.
    val customQueueItems = mutableListOf(
        ArticleDetailAdSlot(
            id = "custom-queue-id-0",
            channelCode = "",
            channelSlug = "",
            title = "The quick brown fox jumped over the lazy dog the world in brief",
            subTitle = "The world this week",
            coverArt = CoverArt(
                url = "https://media.example/media-assets/image/20240406_LDP001.jpg",
                isVideoCover = false
            ),
            publicationDate = "Date published",
            initialDuration = 1000L,
            queueNumber = 0,
            onActionClick = null
        )
    )

    // A progress of 1000 against a duration of 10000 puts playback one tenth of the way through.
    val playerProgress = PlaybackProgress(progress = 1000L, duration = 10000L)

    val playerEvents = PlayerEventsNoOp()

    // The now-playing state wraps the first channel slot, so it matches the row with queue number
    // 0; its time-left label is fixed text, not worked out from the progress above.
    val slotData = channelItems.first()
    val nowPlaying = ArticleDetailAdSlotState(
        data = slotData,
        timeLeftLabel = "00:00",
        showSkip = true,
        showRestart = false
    )
    // rememberLazyListState keeps the scroll position across recompositions and may only be called
    // inside a composable, which is one reason this value is a @Composable lambda.
    val listState = rememberLazyListState()
    val playerSettings = PlayerSettings(playbackSpeed = PlaybackSpeed.SPEED_0_75X)
    val recommendations = listOf<ChannelItem>()
    val downloadQueueIds = listOf<String>()
    val sleepTimerState = SleepTimerState()
    val editCustomQueueState = EditCustomQueueState(
        isEditQueueListMode = false,
        isDeleteQueueListItem = false
    )
    // Both strings are resolved here in composition and passed in as plain text.
    val todayHeader = stringResource(R.string.player_header_today)
    val goToTodayContentDescription = stringResource(R.string.audio_player_go_to_today_button)

    // Callbacks given as ::println print whatever argument they receive, while the lambdas ignore
    // their input, so interactions leave the sample data unchanged.
    PlayerScreen(
        actionState = ActionState.None,
        isCurrentlyPlaying = true,
        nowPlayingAd = nowPlaying,
        channelItems = channelItems,
        customQueueItems = customQueueItems,
        rowType = "home",
        progress = playerProgress,
        playerEvents = playerEvents,
        onClickItemAudio = ::println,
        listState = listState,
        playerSettings = playerSettings,
        recommendations = recommendations,
        isAutoQueueOn = false,
        showMiniMiniPlayer = true,
        editQueueState = editCustomQueueState,
        isAutoDownloadOn = true,
        downloadQueueIds = downloadQueueIds,
        sleepTimerState = sleepTimerState,
        initialScrollIndex = 0,
        todayLabel = "8:15",
        onListStateChanged = { _, _ -> },
        onAutoQueueChanged = ::println,
        onScrollToToday = {},
        onSpeedSelected = ::println,
        onSleepTimerOptionClick = ::println,
        onRemoveAllCustomQueue = {},
        onStartSleepTimer = { _, _ -> },
        onDragStart = {},
        onDragEnd = {},
        headerTitle = todayHeader,
        goToTodayContentDescription = goToTodayContentDescription,
        uiSlot = null,
        showUpSellBadge = false
    )
}

internal val playerScreenSurfaceLambda = @Composable {
    Surface(color = AppTheme.colors.background.primary, content = playerScreenLambda)
}

/**
 * Renders the player with no queue content, nothing playing and every optional feature switched
 * off.
 */
internal val emptyPlayerScreenLambda = @Composable {
    // The same empty list backs both the channel items and the custom queue
    val channelItems = mutableListOf<ArticleDetailAdSlot>()
    // Supplies a PlayerUiState with no now-playing ad as the action state, where the filled screen
    // uses ActionState.None.
    val playbackUiState = PlayerUiState(nowPlayingAd = null)
    // Progress and duration are both zero, matching a player with no track loaded.
    val playerProgress = PlaybackProgress(progress = 0L, duration = 0L)

    val playerEvents = PlayerEventsNoOp()

    // Declared with an explicit nullable type so that null can be passed as the nowPlayingAd
    // argument.
    val nowPlaying: ArticleDetailAdSlotState? = null
    val listState = rememberLazyListState()
    val playerSettings = PlayerSettings(playbackSpeed = PlaybackSpeed.SPEED_0_75X)
    val recommendations = listOf<ChannelItem>()
    val downloadQueueIds = listOf<String>()
    val sleepTimerState = SleepTimerState()
    val editCustomQueueState = EditCustomQueueState(
        isEditQueueListMode = false,
        isDeleteQueueListItem = false
    )
    val todayHeader = stringResource(R.string.player_header_today)
    val goToTodayContentDescription = stringResource(R.string.audio_player_go_to_today_button)

    // Compared with playerScreenLambda, isCurrentlyPlaying, showMiniMiniPlayer and
    // isAutoDownloadOn are false and both lists are empty.
    PlayerScreen(
        actionState = playbackUiState,
        isCurrentlyPlaying = false,
        nowPlayingAd = nowPlaying,
        channelItems = channelItems,
        customQueueItems = channelItems,
        rowType = "home",
        progress = playerProgress,
        playerEvents = playerEvents,
        onClickItemAudio = ::println,
        listState = listState,
        playerSettings = playerSettings,
        recommendations = recommendations,
        isAutoQueueOn = false,
        showMiniMiniPlayer = false,
        editQueueState = editCustomQueueState,
        isAutoDownloadOn = false,
        downloadQueueIds = downloadQueueIds,
        sleepTimerState = sleepTimerState,
        initialScrollIndex = 0,
        todayLabel = "8:15",
        onListStateChanged = { _, _ -> },
        onAutoQueueChanged = ::println,
        onScrollToToday = {},
        onSpeedSelected = ::println,
        onSleepTimerOptionClick = ::println,
        onRemoveAllCustomQueue = {},
        onStartSleepTimer = { _, _ -> },
        onDragStart = {},
        onDragEnd = {},
        headerTitle = todayHeader,
        goToTodayContentDescription = goToTodayContentDescription,
        uiSlot = null,
        showUpSellBadge = false
    )
}

/**
 * Gives the empty screen the same primary-coloured Surface as the filled one, so the two differ
 * only in their data.
 */
internal val emptyPlayerSurfaceLambda = @Composable {
    Surface(color = AppTheme.colors.background.primary, content = emptyPlayerScreenLambda)
}
