/*
 * Renders one row of the player's track queue and the action sheet opened from that row.
 * PlayerQueueItem builds the row from small helpers: a section label, a title, and a metadata line
 * that shows either a completion tick or the download badge with time text and progress, plus an
 * optional reorder handle and dividers. Tapping the row passes the track id to onItemClick. The
 * more button sets local state that shows PlayerItemQueueModal, which turns play-now, add-next and
 * add-to-end choices into PlayerAction values for onAction. The sheet hides itself before calling
 * onDismiss, which clears that flag.
 */
package app.player.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priraro.lamarr.R

import designsystem.icon.IconType
import designsystem.icon.TickIcon
import designsystem.progress.AudioProgressIndicator
import app.ui.downloads.DownloadStatusSecondaryIcon

import app.task2.DownloadState2 as DownloadState

import app.player.ui.PlayerFixedQueueBottomSheet
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PressState
import app.player.ui.touchInteractionModifier

import ui.compose.button.HandleIconButton
import ui.compose.button.MoreSecondaryIconButton

import app.player.state.PlayerAction
import app.player.state.PlayerActionAddNextToQueue
import app.player.state.PlayerActionAddToQueue
import app.player.state.PlayerActionPlayMedia

import app.theme.ThemeAccessor as DesignSystemTheme
import app.theme.TypographyTheme as DesignSystemTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.Spacing
import app.ui.modifier.thenIf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bottom sheet of queue actions for one track. The caller owns scope and sheetState, so the hide
 * animation and the visibility check work on the same state the caller remembered. Each of the
 * three choices wraps the trackId it receives in its own PlayerAction type before handing it to
 * onAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PlayerItemQueueModal(
    scope: CoroutineScope,
    sheetState: SheetState,
    onAction: (PlayerAction) -> Unit,
    trackId: String,
    shouldShowRemainingTime: Boolean,
    onDismiss: () -> Unit,
) {
    // Both dismissal paths, the scrim or drag here and the content's own onDismiss below, use the
    // same sequence: launch the suspending hide(), then call onDismiss from the job's completion
    // handler.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                // The completion handler also runs when the hide job is cancelled, for example by
                // a new drag. Checking isVisible makes sure the caller removes the sheet only once
                // it has really left the screen.
                if (!sheetState.isVisible) {
                    onDismiss()
                }
            }
        },
        sheetState = sheetState,
        sheetMaxWidth = 520.dp,
        shape = RoundedCornerShape(8),
        containerColor = DesignSystemTheme.colors.neutral.background,
        contentColor = DesignSystemTheme.colors.neutral.background,
        scrimColor = DesignSystemTheme.colors.neutral.scrim,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // The `resume` flag carries the item's shouldShowRemainingDuration, so the sheet can tell
        // a partly played track from an unplayed one.
        PlayerFixedQueueBottomSheet(
            trackId = trackId,
            onPlayNow = { onAction(PlayerActionPlayMedia(it)) },
            onAddNext = { onAction(PlayerActionAddNextToQueue(it)) },
            onAddEnd = { onAction(PlayerActionAddToQueue(it)) },
            resume = shouldShowRemainingTime,
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        onDismiss()
                    }
                }
            },
        )
    }
}

/**
 * One queue row. playerQueueType and position only shape test tags: the value "custom" switches
 * every tag to a "custom-queue-" prefix, so position 3 gives "custom-queue-track-card-3" and any
 * other type gives "queue-track-card-3". shouldShowReorder switches the row into edit mode with
 * the selection state, the handle and the outer divider.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerQueueItem(
    playerTrackQueueItem: PlayerTrackQueueItem,
    playerQueueType: String,
    showDivider: Boolean,
    onAction: (PlayerAction) -> Unit,
    onSelectChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    reorderHandleModifier: Modifier = Modifier,
    onItemClick: (String) -> Unit = {},
    showMoreButton: Boolean = false,
    showReadTick: Boolean = false,
    position: Int = 0,
    shouldShowReorder: Boolean = false,
    onHapticFeedback: () -> Unit = {},
    reorderPressState: PressState = PressState(),
) {
    // Remembered per row, so each item opens and closes its own sheet; it starts false, so no
    // sheet is composed until the more button is pressed.
    var shouldShowBottomSheet by remember {
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // halfway.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Passed to clickable so the ripple indication and the click share one source of press
    // interactions.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier
            .defaultMinSize(minHeight = DesignSystemTheme.dimen.listItem.minHeight())
            .thenIf(reorderPressState.isPressed) {
                // While the reorder handle reports a press, the whole row draws at 80% opacity
                // through a graphics layer.
                Modifier.graphicsLayer { alpha = 0.8f }
            }
            .background(DesignSystemTheme.colors.neutral.background, RectangleShape)
            .semantics(mergeDescendants = true) {
                // The selected property is set only in reorder mode. Outside editing,
                // accessibility services get no selection state for the merged row.
                if (shouldShowReorder) {
                    selected = playerTrackQueueItem.isTrackSelected
                }
            }
            .testTag(
                if (playerQueueType == "custom") "custom-queue-track-card-${position}"
                else "queue-track-card-${position}"
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = {
                    onItemClick(playerTrackQueueItem.trackId)
                }
            ),
    ) {
        Row {
            Row(
                modifier = Modifier.weight(1f)
            ) {
                // The reorder flag is passed first, so the checkbox's appearance follows edit
                // mode. Selection changes go straight back through onSelectChanged.
                EditQueueCheckbox(
                    shouldShowReorder,
                    playerTrackQueueItem.isTrackSelected,
                    onSelectChanged,
                    position
                )
                Column {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(DesignSystemTheme.dimen.layout.spacing.large)
                    )
                    // An empty section title adds no Text at all. The 1dp spacer below still runs,
                    // so the title's top gap changes slightly.
                    if (playerTrackQueueItem.trackSectionTitle.isNotEmpty()) {
                        Text(
                            text = playerTrackQueueItem.trackSectionTitle,
                            style = DesignSystemTypography.primarySansLf.caption,
                            color = DesignSystemTheme.colors.highlight.label,
                            fontSize = 15.sp,
                            lineHeight = 20.sp,
                            maxLines = 1,
                        )
                    }
                    Spacer(modifier = Modifier.height(1.dp))
                    Row(verticalAlignment = Alignment.Top) {
                        Column(
                            modifier = Modifier.weight(1f)
                        ) {
                            PlayerScreenTextItem(
                                playerQueueType,
                                position,
                                playerTrackQueueItem,
                                DesignSystemTypography.primarySerifLf.headline
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                    Row(
                        modifier = Modifier
                            .height(DesignSystemTheme.dimen.layout.metadataRowHeight),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A completed track replaces the whole metadata cluster with the tick, but
                        // only when the caller opts in with showReadTick. Otherwise the download
                        // badge, time text and progress bar are shown, even for completed tracks.
                        if (playerTrackQueueItem.trackIsCompleted && showReadTick) {
                            TickIcon(
                                tint = DesignSystemTheme.colors.neutral.accent,
                                contentDescription = stringResource(R.string.read_listened_ticks_description),
                                iconType = IconType.LEFT_ALIGNED
                            )
                        } else {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                DownloadWidget(playerTrackQueueItem.isDownloaded)
                                Text(
                                    modifier = Modifier.testTag(
                                        if (playerQueueType == "custom") "custom-queue-track-card-duration-date-for-track-${position}"
                                        else "queue-track-card-duration-date-for-track-${position}"
                                    ),
                                    text = getTimeInformationText(playerTrackQueueItem),
                                    style = DesignSystemTypography.primarySansLf.caption,
                                    color = DesignSystemTheme.colors.neutral.textSecondary,
                                    fontSize = 15.sp,
                                    lineHeight = 20.sp,
                                    maxLines = 2,
                                )
                                TrackItemProgressIndicator(playerTrackQueueItem)
                            }
                        }
                        // The weighted spacer takes the free width, which pushes the more button
                        // to the end of the metadata row.
                        Spacer(modifier = Modifier.weight(1f))
                        if (showMoreButton) {
                            // Pressing it only flips the flag. The modal itself is composed
                            // further down, outside the row's Column.
                            MoreSecondaryIconButton(
                                modifier = Modifier.testTag("tracklist-track-card-ellipsis-icon-for-track-${position}"),
                                contentDescription = stringResource(R.string.player_queue_more),
                                onClick = { shouldShowBottomSheet = true }
                            )
                        }
                    }
                    // The two SelectionListDivider calls take opposite reorder flags, so at most
                    // one divider draws. With showDivider true and reorder off, this inner one
                    // sits under the text column. With reorder on, the one after the outer Row
                    // draws instead and spans the handle too.
                    SelectionListDivider(showDivider, !shouldShowReorder)
                }
            }
            // The handle's onClick does nothing. Dragging comes from reorderHandleModifier, passed
            // through touchInteractionModifier along with the shared press state and the haptic
            // callback.
            if (shouldShowReorder) {
                HandleIconButton(
                    contentDescription = stringResource(R.string.audio_player_accessibility_reorder_button),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = Spacing.medium)
                        .touchInteractionModifier(
                            reorderHandlePressState = reorderPressState,
                            onHapticFeedback = onHapticFeedback,
                            draggableModifier = reorderHandleModifier,
                        )
                        .testTag("custom-queue-edit-queue-reorder-button-for-track-${position}"),
                    onClick = {},
                )
            }
        }
        SelectionListDivider(showDivider, shouldShowReorder)
    }

    // The trailing lambda becomes onDismiss. Clearing the flag removes the modal from composition
    // once the hide has finished.
    if (shouldShowBottomSheet) {
        PlayerItemQueueModal(
            coroutineScope,
            bottomSheetState,
            onAction,
            playerTrackQueueItem.trackId,
            playerTrackQueueItem.shouldShowRemainingDuration
        ) {
            shouldShowBottomSheet = false
        }
    }
}

/**
 * Picks one of two formatted strings. With shouldShowRemainingDuration true, only
 * trackRemainingDurationText fills the remaining-duration resource. Otherwise trackDurationText
 * and trackDatePublished fill the summary resource, in that order.
 */
@Composable
fun getTimeInformationText(playerTrackQueueItem: PlayerTrackQueueItem): String = if (playerTrackQueueItem.shouldShowRemainingDuration) {
    stringResource(
        R.string.audio_player_item_remaining_duration,
        playerTrackQueueItem.trackRemainingDurationText
    )
} else {
    stringResource(
        R.string.audio_player_item_track_summary,
        playerTrackQueueItem.trackDurationText,
        playerTrackQueueItem.trackDatePublished
    )
}

/**
 * Draws a large spacer and then a full-width divider only when both flags are true; otherwise it
 * emits nothing and takes no space. PlayerQueueItem passes showDivider as the first flag and a
 * reorder-mode condition as the second.
 */
@Composable
fun SelectionListDivider(
    isSelected: Boolean,
    showQueueItem: Boolean
) {
    if (isSelected && showQueueItem) {
        Spacer(modifier = Modifier.height(Spacing.large))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = DesignSystemTheme.colors.neutral.divider
        )
    }
}

/**
 * The progress bar uses the same condition as the remaining-duration text, so the bar and
 * "remaining" wording appear together. A medium spacer separates the bar from the text.
 */
@Composable
fun TrackItemProgressIndicator(playerTrackQueueItem: PlayerTrackQueueItem) {
    if (playerTrackQueueItem.shouldShowRemainingDuration) {
        Spacer(modifier = Modifier.width(Spacing.medium))
        // trackProgress is passed straight through, so its range is whatever
        // AudioProgressIndicator expects.
        AudioProgressIndicator(
            playerTrackQueueItem.trackProgress,
            Modifier.testTag("podcast-audio-progress-indicator")
        )
    }
}

/**
 * Track title capped at two lines. The style copy turns off platform font padding and centres text
 * in its 24sp line height without trimming, so two-line and one-line titles keep the same line
 * rhythm. The title tag follows the same "custom" prefix rule as the row's tags.
 */
@Composable
fun PlayerScreenTextItem(
    playerQueueType: String,
    position: Int,
    playerTrackQueueItem: PlayerTrackQueueItem,
    textStyle: TextStyle
) {
    Text(
        modifier = Modifier.testTag(
            if (playerQueueType == "custom") "custom-queue-track-card-title-for-track-${position}"
            else "queue-track-card-title-for-track-${position}"
        ),
        text = playerTrackQueueItem.trackTitle,
        maxLines = 2,
        style = textStyle
            .copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None,
                ),
            ),
        fontSize = 17.sp,
        color = DesignSystemTheme.colors.neutral.textPrimary,
        lineHeight = 24.sp,
    )
}

/**
 * Shows a badge only for downloaded tracks and is always drawn in the DOWNLOADED state. Tracks
 * that are not downloaded get no icon and no reserved space.
 */
@Composable
fun DownloadWidget(isDownloaded: Boolean) {
    if (isDownloaded) {
        // The description is resolved here because stringResource is composable and cannot be
        // called inside the non-composable semantics block.
        val downloadedDescription = stringResource(R.string.str_downloaded)
        // mergeDescendants is false, so the icon keeps its own "downloaded" description.
        DownloadStatusSecondaryIcon(
            modifier = Modifier
                .padding(end = Spacing.small)
                .semantics(mergeDescendants = false) {
                    contentDescription = downloadedDescription
                }.testTag("queue-downloaded-tag"),
            downloadState = DownloadState.DOWNLOADED
        )
    }
}

/**
 * Uses LiskovTheme, unlike the other previews that use LiskovThemePreview. It shows the default
 * track in normal mode with no divider, more button, tick or handle.
 */
@Preview(showSystemUi = true, heightDp = 310)
@Composable
fun PlayerQueueItemPreview() {
    LiskovTheme {
        PlayerQueueItem(
            playerTrackQueueItem = PreviewStateProvider.defaultState.track,
            playerQueueType = PLAYER_QUEUE,
            showDivider = false,
            onAction = {},
            onSelectChanged = {}
        )
    }
}

/**
 * Same setup with the read state's track. showReadTick keeps its false default, so the tick branch
 * is not shown here even for a completed track.
 */
@Preview(showSystemUi = true, heightDp = 310)
@Composable
fun PlayerQueueItemPreviewRead() {
    LiskovThemePreview {
        PlayerQueueItem(
            playerTrackQueueItem = PreviewStateProvider.readState.track,
            playerQueueType = PLAYER_QUEUE,
            showDivider = false,
            onAction = {},
            onSelectChanged = {}
        )
    }
}
/**
 * Renders the badge by itself with isDownloaded true. With false, the preview would be empty.
 */
@Preview(showSystemUi = true, heightDp = 310)
@Composable
private fun DownloadWidgetPreview() {
    LiskovThemePreview {
        DownloadWidget(true)
    }
}
/**
 * Edit-mode row: reorder on and showDivider true, so the outer divider below the handle row draws
 * and the inner one does not.
 */
@Preview(showSystemUi = true, heightDp = 310)
@Composable
fun PlayerEditQueueItemPreview() {
    LiskovThemePreview {
        PlayerQueueItem(
            playerTrackQueueItem = PreviewStateProvider.editState.track,
            playerQueueType = PLAYER_QUEUE,
            showDivider = true,
            onAction = {},
            shouldShowReorder = true,
            onSelectChanged = {}
        )
    }
}

/**
 * Composes the sheet directly with its own remembered scope and state and a no-op dismiss, so
 * closing it in preview changes nothing outside.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(showSystemUi = true, heightDp = 310)
@Composable
private fun PlayerItemQueueSheetPreview() {
    LiskovThemePreview {
        PlayerItemQueueModal(
            scope = rememberCoroutineScope(),
            sheetState = rememberModalBottomSheetState(),
            onAction = {},
            trackId = "",
            shouldShowRemainingTime = false
        ) {}
    }
}
