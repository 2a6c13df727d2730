/*
 * Renders one row of the player queue from a QueueItem and a set of flags, inside an internal
 * object. The isEnabled flag drives edit mode: it is passed to the checkbox, exposes the selected
 * state to accessibility, shows the drag handle and decides which of the two dividers gets its
 * second argument true. A tap on the row sends the item id to onItemClick. The more button sets a
 * remembered flag that composes a bottom sheet modal, and the modal's dismiss callback clears that
 * flag. Test tags gain a "custom-" prefix when navigationPrefix is "custom".
 */
package app.player.ui

import android.view.MotionEvent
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priraro.lamarr.R
import designsystem.icon.IconAlignment
import designsystem.icon.TickIcon
import feature.player.composables.EditQueueCheckbox
import ui.compose.button.HandleIconButton
import ui.compose.button.MoreSecondaryIconButton
import app.ui.theme.Spacing
import app.theme.ThemeAccessor
import app.theme.TypographyTheme

internal object PlayerScreenComposables {
    /**
     * Draws a single item of the player queue: its checkbox, its title, its details
     * and its reorder and more buttons.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
    @Composable
    private fun PlayerQueueItem(
        modifier: Modifier = Modifier,
        queueItem: QueueItem,
        navigationPrefix: String,
        onItemClick: (String) -> Unit = {},
        isLastItem: Boolean,
        showMoreOption: Boolean = false,
        showListenedTick: Boolean = false,
        playerAction: PlayerAction,
        itemIndex: Int = 0,
        isEnabled: Boolean = false,
        onSelectionChanged: (Boolean) -> Unit,
        reorderModifier: Modifier = Modifier,
        onReorder: () -> Unit = {},
        pressState: PressState = PressState(),
    ) {
        // Controls whether the options sheet is composed; it is remembered so it survives
        // recomposition, set true by the more button and reset to false by the modal's dismiss
        // lambda.
        val showModal = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        // The scope and sheet state are handed to PlayerItemQueueModal; skipPartiallyExpanded =
        // true keeps the sheet from stopping at a half-expanded state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Remembered so the clickable ripple keeps the same interaction source across
        // recompositions instead of losing an in-progress press.
        val interactionSource = remember { MutableInteractionSource() }

        // Modifier order matters here: the minimum height, the optional elevation layer, the
        // background, the semantics, the test tag and finally the click handler, so the ripple and
        // the click area cover the whole padded, elevated row.
        val bgModifier =
            modifier
                .defaultMinSize(minHeight = ThemeAccessor.dimen.list.itemMinHeight)
                .then(
                    if (pressState.isPressed) {
                        // While pressState.isPressed the row is lifted with a 2dp shadow; the
                        // empty Modifier in the else branch adds nothing, so an unpressed row has
                        // no elevation.
                        Modifier.graphicsLayer { shadowElevation = 2.dp.toPx() }
                    } else {
                        Modifier
                    },
                ).background(
                    color = ThemeAccessor.colors.base.background,
                    shape = RectangleShape,
                ).semantics(mergeDescendants = true) {
                    // mergeDescendants makes the row a single accessibility node, and the selected
                    // state is reported only in edit mode, so outside edit mode no selection is
                    // announced even if queueItem.isSelected is true.
                    if (isEnabled) selected = queueItem.isSelected
                }.testTag(
                    if (navigationPrefix == "custom") {
                        "custom-queue-track-card-$itemIndex"
                    } else {
                        "queue-track-card-$itemIndex"
                    },
                ).clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = { onItemClick(queueItem.id) },
                )

        // The card tag depends on the prefix: with itemIndex 3 it is "custom-queue-track-card-3"
        // for the "custom" prefix and "queue-track-card-3" for any other value.
        Column(
            modifier =
                bgModifier,
        ) {
            Row {
                // Weight 1 lets the checkbox and text take all the width left over after the
                // reorder handle, which is only present in edit mode.
                Row(modifier = Modifier.weight(1f)) {
                    EditQueueCheckbox(isEnabled, queueItem.isSelected, onSelectionChanged, itemIndex)
                    Column {
                        Spacer(Modifier.fillMaxWidth().height(ThemeAccessor.dimen.spacing.scale.small))
                        // An empty label skips the Text entirely, so no blank line is reserved
                        // above the title.
                        if (queueItem.label.isNotEmpty()) {
                            Text(
                                text = queueItem.label,
                                color = ThemeAccessor.colors.accent.label,
                                fontSize = 15.sp,
                                lineHeight = 20.sp,
                                maxLines = 1,
                                style = TypographyTheme.primarySansLf.small,
                            )
                        }
                        Spacer(Modifier.height(1.dp))
                        Row(verticalAlignment = Alignment.Top) {
                            // The weighted column lets the title text fill the row's width and
                            // wrap instead of sizing to its content.
                            Column(modifier = Modifier.weight(1f)) {
                                PlayerScreenTextItem(
                                    navigationPrefix,
                                    itemIndex,
                                    queueItem,
                                    TypographyTheme.primarySerifLf.medium,
                                )
                            }
                        }
                        Spacer(Modifier.height(2.dp))
                        Row(
                            modifier = Modifier.height(ThemeAccessor.dimen.spacing.detailsRowHeight),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A listened item with showListenedTick set shows only the tick; in
                            // every other case the download state, the time text and the progress
                            // indicator are shown instead.
                            if (queueItem.isListened && showListenedTick) {
                                TickIcon(
                                    contentDescription = stringResource(R.string.read_listened_ticks_description),
                                    color = ThemeAccessor.colors.base.primary,
                                    alignment = IconAlignment.LEFT_ALIGNED,
                                )
                            } else {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    DownloadWidget(queueItem.isDownloaded)
                                    // Same prefix rule as the card tag: itemIndex 0 with "custom"
                                    // gives "custom-queue-track-card-duration-date-for-track-0".
                                    val timeTag =
                                        if (navigationPrefix == "custom") {
                                            "custom-queue-track-card-duration-date-for-track-$itemIndex"
                                        } else {
                                            "queue-track-card-duration-date-for-track-$itemIndex"
                                        }
                                    Text(
                                        text = getTimeInformationText(queueItem),
                                        modifier = Modifier.testTag(timeTag),
                                        color = ThemeAccessor.colors.base.secondary,
                                        fontSize = 15.sp,
                                        lineHeight = 20.sp,
                                        maxLines = 2,
                                        style = TypographyTheme.primarySansLf.small,
                                    )
                                    TrackItemProgressIndicator(queueItem)
                                }
                            }
                            // The weighted spacer pushes the more button to the end of the details
                            // row.
                            Spacer(modifier = Modifier.weight(1f))
                            if (showMoreOption) {
                                MoreSecondaryIconButton(
                                    modifier = Modifier.testTag("tracklist-track-card-ellipsis-icon-for-track-$itemIndex"),
                                    contentDescription = stringResource(R.string.player_queue_more),
                                    onClick = { showModal.value = true },
                                )
                            }
                        }
                        // This divider sits inside the text column and gets !isEnabled, while the
                        // one below the outer row gets isEnabled, so the two calls always receive
                        // opposite values.
                        SelectionListDivider(isLastItem, !isEnabled)
                    }
                }
                // The reorder handle exists only in edit mode.
                if (isEnabled) {
                    // The button's own onClick does nothing; reordering starts from motionEventSpy
                    // on ACTION_DOWN, which observes the touch without consuming it, so the
                    // gesture handling in reorderModifier still receives the event. The isPressed
                    // check keeps onReorder from firing again while a press is already active.
                    HandleIconButton(
                        contentDescription = stringResource(R.string.audio_player_accessibility_reorder_button),
                        modifier =
                            Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = Spacing.medium)
                                .then(reorderModifier)
                                .motionEventSpy { event ->
                                    // Starts reordering when the handle is touched.
                                    if (event.action == MotionEvent.ACTION_DOWN && !pressState.isPressed) onReorder()
                                }.testTag("custom-queue-edit-queue-reorder-button-for-track-$itemIndex"),
                        onClick = {},
                    )
                }
            }
            // Spans the full row width, handle included, unlike the divider inside the text
            // column.
            SelectionListDivider(isLastItem, isEnabled)
        }

        // The modal is composed only while the flag is set; it receives the item id and saved
        // state, and the trailing lambda closes it by clearing the flag.
        if (showModal.value) {
            PlayerItemQueueModal(
                coroutineScope,
                sheetState,
                playerAction,
                queueItem.id,
                queueItem.isSaved,
            ) { showModal.value = false }
        }
    }
}
