/*
 * Renders parts of the player screen in Jetpack Compose: dropdown menu rows built from label
 * strings, the bodies of the sleep timer and playback speed buttons, a preview entry and a queue
 * modal. Colours, sizes and typography are read through ThemeAccessor and TypographyTheme during
 * composition rather than passed in. The queue modal wraps a ModalBottomSheet whose content hands
 * off to PlayerFixedQueueBottomSheet. The same scope, sheet state and onDismiss flow into both the
 * outer sheet's dismiss handler and the inner sheet's, which are built with different integer
 * arguments.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.continuation.StatementRunner
import app.player.debug.DismissHandler
import app.player.debug.DispatchLambda
import app.search2.ComposeCallbackAdapter
import app.ui.theme.LiskovThemePreview
import app.ui.theme.TextSizes
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.TextTier
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import designsystem.icon.SleepTimerFilledIcon
import designsystem.icon.SleepTimerOutlinedIcon
import kotlinx.coroutines.CoroutineScope
import media.formatSeconds
import playback.EndOfTrackSleepTimerOption
import playback.OffSleepTimerOption
import playback.PlaybackSpeed
import playback.SleepTimerState
import playback.TimedSleepOption

// Player screen composables: the control panel dropdown menu, the sleep timer and
// playback speed button contents, and the queue modal with its bottom sheet.

@Composable
private fun playerControlPanelMenu(
    labels: List<String>,
    executionScope: ColumnScope,
) {
    // Emits one dropdown row per label in list order; an empty list emits nothing, and duplicate
    // labels give duplicate rows. Every row is given an onClick adapter built with the same
    // argument.
    for (selection in labels) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            DropdownMenuItem(
                text = { playerMenuItemText(selection) },
                onClick = ComposeCallbackAdapter(18),
                modifier = Modifier.background(
                    ThemeAccessor.colors.palette.background,
                    RectangleShape,
                ),
            )
        }
    }
}

@Composable
private fun playerMenuItemText(label: String) {
    // The text is fixed at 200dp wide plus 4dp of horizontal padding on each side, so long labels
    // wrap instead of widening the menu; the line height reuses the title font size.
    Text(
        text = label,
        modifier = Modifier.padding(horizontal = 4.dp).width(200.dp),
        color = ThemeAccessor.colors.palette.content,
        fontSize = TextSizes.fontSizeLarge,
        lineHeight = TextSizes.fontSizeTitle,
        style = TypographyTheme.primarySansLf.labelStyle,
    )
}

// Sleep timer button content: a filled or outlined icon and a label that follows the active timer option

@Composable
private fun sleepTimerButtonContent(
    callback: Boolean,
    sleepState: SleepTimerState,
    executionScope: RowScope,
) {
    val theme = ThemeAccessor
    // The flag only chooses between the filled and the outlined icon; both share the same size,
    // tint and null content description, and both replace their semantics through
    // clearAndSetSemantics.
    if (callback) {
        SleepTimerFilledIcon(
            Modifier.size(theme.dimen.sizes.iconSize).clearAndSetSemantics(DispatchLambda(22)),
            null,
            theme.colors.palette.content,
        )
    } else {
        SleepTimerOutlinedIcon(
            Modifier.size(theme.dimen.sizes.iconSize).clearAndSetSemantics(DispatchLambda(23)),
            null,
            theme.colors.palette.content,
        )
    }

    val timerLabel: String
    val testTagValue: String
    // Each branch assigns both vals and pairs a label with its own test tag, so tests can tell the
    // default, countdown and end-of-track states apart.
    when (sleepState.activeOption) {
        is OffSleepTimerOption -> {
            timerLabel = stringResource(R.string.player_sleep_timer)
            testTagValue = "large-player-sleep-timer-default-label"
        }

        is TimedSleepOption -> {
            // Only the timed option shows a live value: remainingSeconds goes through
            // formatSeconds, so the label follows the state's remaining time on each
            // recomposition.
            timerLabel = formatSeconds(sleepState.remainingSeconds)
            testTagValue = "large-player-sleep-timer-countdown-label"
        }

        is EndOfTrackSleepTimerOption -> {
            timerLabel = stringResource(R.string.player_sleep_timer_end_of_track)
            testTagValue = "large-player-sleep-timer-end-of-track-label"
        }
    }
    // Because testTag comes before clearAndSetSemantics in the chain, the tag stays visible to
    // tests while the text's own semantics further down the chain are replaced.
    val labelModifier = Modifier
        .testTag(testTagValue)
        .padding(horizontal = theme.dimen.sizes.labelPadding)
        .clearAndSetSemantics(DispatchLambda(24))
    val labelColor = theme.colors.palette.content
    val labelStyle = TypographyTheme.primarySansLf.labelStyle
    LiskovText(
        AnnotatedString(timerLabel),
        TextTier.Tier1One,
        labelModifier,
        labelStyle,
        labelColor,
    )
}

// Playback speed button content: the speed label with an accessibility action label

@Composable
private fun playbackSpeedButtonContent(
    playbackSpeed: PlaybackSpeed,
    executionScope: RowScope,
) {
    val label = playbackSpeed.label
    val speed = playbackSpeed.speed
    // Despite its name, this holds the visible button text: the player_speed string formatted with
    // the speed's label.
    val fontSize = stringResource(R.string.player_speed, label)
    // Only an exact 1.0f picks the singular description resource; any other speed, such as 1.5f,
    // uses the other resource, and both are formatted with the numeric speed.
    val contentDescription = if (speed == 1.0f) {
        stringResource(R.string.player_speed_description_one, speed)
    } else {
        stringResource(R.string.player_speed_description_others, speed)
    }
    val theme = ThemeAccessor
    // The semantics call passes false for merging descendants, and its properties come from a
    // StatementRunner built from the more-options action label, which embeds the spoken speed
    // description. The font size here is a fixed 15sp with a 20sp line height, not a theme size.
    Text(
        text = fontSize,
        modifier = Modifier.padding(horizontal = 4.dp).semantics(
            false,
            StatementRunner(
                stringResource(R.string.player_speed_more_options_action_label, contentDescription),
                26,
            ),
        ),
        color = theme.colors.palette.content,
        fontSize = 15.sp,
        lineHeight = 20.sp,
        style = TypographyTheme.primarySansLf.labelStyle,
    )
}

/**
 * Shows the edit-queue item preview content inside LiskovThemePreview so that it picks up the app
 * theme.
 */
@Composable
fun PlayerEditQueueItemPreview() {
    LiskovThemePreview(AdTracker.editQueueItemPreviewContent)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerItemQueueModal(
    scope: CoroutineScope,
    sheetState: SheetState,
    audioPlayerAction: AudioPlayerAction,
    trackId: String,
    mediaId: Boolean,
    onDismiss: () -> Unit,
) {
    // Limits the sheet to 520dp wide with 8dp rounded corners; the container and content colours
    // are both the palette background.
    val customShape = RoundedCornerShape(8.dp)
    val maxWidth = 520.dp
    val theme = ThemeAccessor
    // Dismiss requests go through a DismissHandler that holds the scope, the sheet state and
    // onDismiss, so the caller's onDismiss is reached only through that handler.
    ModalBottomSheet(
        onDismissRequest = DismissHandler(
            scope,
            sheetState,
            onDismiss,
            6,
        ),
        sheetState = sheetState,
        sheetMaxWidth = maxWidth,
        shape = customShape,
        containerColor = theme.colors.palette.background,
        contentColor = theme.colors.palette.background,
        scrimColor = theme.colors.palette.scrim,
        dragHandle = AdTracker.dragHandle,
        content = {
            playerItemQueueModalContent(
                trackId,
                audioPlayerAction,
                mediaId,
                scope,
                sheetState,
                onDismiss,
                this,
            )
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun playerItemQueueModalContent(
    trackId: String,
    audioPlayerAction: AudioPlayerAction,
    mediaId: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    executionScope: ColumnScope,
) {
    // The three queue actions are each an ActionRunnable over the same audioPlayerAction and
    // differ only in their argument of 0, 1 or 2. The Boolean mediaId is passed on as mediaUrl.
    PlayerFixedQueueBottomSheet(
        trackId = trackId,
        addToPlaylist = ActionRunnable(
            audioPlayerAction,
            0,
        ),
        selectQueue = ActionRunnable(
            audioPlayerAction,
            1,
        ),
        clearqueue = ActionRunnable(
            audioPlayerAction,
            2,
        ),
        mediaUrl = mediaId,
        onDismiss = DismissHandler(
            scope,
            sheetState,
            onDismiss,
            2,
        ),
    )
}
