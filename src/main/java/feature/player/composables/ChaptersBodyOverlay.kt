/*
 * Shows a chapter list as a bottom sheet over a tinted scrim, sliding in from below. The sheet can
 * be dismissed by system back, a tap on the scrim, a downward drag, or the content's own dismiss
 * callback. A single Animatable holds the sheet's vertical pixel offset and drives both its
 * translation and the scrim's opacity. Every dismiss path animates the offset to the full sheet
 * height before calling onDismiss.
 */
package feature.player.composables

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.player2.PlaybackActions
import player.composables.ChaptersListOptionsModalContent
import app.event.Chapter
import app.ui.theme.AppTheme
import kotlinx.coroutines.launch

private val OverlayElevation = 2.dp

@Composable
fun ChaptersBodyOverlay(
    visible: Boolean,
    widthPx: Dp,
    heightPx: Dp,
    title: String,
    chapters: List<Chapter>,
    playerAction: PlaybackActions,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onBack: () -> Unit = {},
) {
    // Returning before any remember call keeps no state while hidden, so each new showing creates
    // a fresh offset.
    if (!visible) return

    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val focusRequester = remember { FocusRequester() }
    // Animatable works in pixels, so the Dp height is converted; it is also the off-screen target
    // of every dismiss path.
    val sheetHeightPx = with(density) { heightPx.toPx() }
    // Vertical offset of the sheet; the sheet starts off-screen unless it is already shown.
    val offset = remember { Animatable(if (enabled) 0f else sheetHeightPx) }

    // Keyed on the pixel height, so this reruns if the height changes; when not enabled the sheet
    // slides up to 0 before onBack is called.
    LaunchedEffect(sheetHeightPx) {
        if (!enabled) {
            offset.animateTo(0f)
        }
        onBack()
    }

    BackHandler {
        scope.launch {
            offset.animateTo(sheetHeightPx)
            onDismiss()
        }
    }

    // Drag distance past which releasing the sheet dismisses it.
    val dragThreshold = remember(sheetHeightPx) { 0.3f * sheetHeightPx }

    // The outer box is pushed down by widthPx, drawn above siblings via zIndex, and announced to
    // accessibility services by its paneTitle.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = widthPx)
            .height(heightPx)
            .zIndex(10f)
            .semantics { paneTitle = title },
    ) {
        // The scrim fades out as the sheet is dragged down.
        val scrimAlpha = ((1f - (offset.value / (2f * dragThreshold)).coerceIn(0f, 1f) * 0.75f) * 0.35f)
            .coerceIn(0f, 0.35f)

        // The scrim has no semantics and no ripple, and a tap dismisses. Its alpha falls from 0.35
        // at rest to 0.0875 at twice dragThreshold; with a 1000px sheet, an offset of 300px gives
        // (1 - 0.5 * 0.75) * 0.35 ≈ 0.219.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(heightPx)
                .background(AppTheme.colors.background.primary.copy(alpha = scrimAlpha), RectangleShape)
                .clearAndSetSemantics {}
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    scope.launch {
                        offset.animateTo(sheetHeightPx)
                        onDismiss()
                    }
                },
        )

        // The sheet follows offset through translationY, so dragging moves it without relayout.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(heightPx)
                .graphicsLayer { translationY = offset.value }
                .semantics { isTraversalGroup = true }
                .draggable(
                    state = rememberDraggableState { delta ->
                        scope.launch {
                            // Clamping at 0 stops the sheet from being pulled above its resting
                            // position; snapTo suspends, hence the launch.
                            offset.snapTo((offset.value + delta).coerceAtLeast(0f))
                        }
                    },
                    orientation = Orientation.Vertical,
                    onDragStopped = {
                        scope.launch {
                            // With a 1000px sheet the threshold is 300px, so releasing at 350px
                            // dismisses while 250px springs back.
                            if (offset.value > dragThreshold) {
                                offset.animateTo(sheetHeightPx)
                                onDismiss()
                            } else {
                                offset.animateTo(0f)
                            }
                        }
                    },
                ),
            color = AppTheme.colors.background.primary,
            tonalElevation = OverlayElevation,
        ) {
            // Choosing a chapter only calls playChapter; it does not close the sheet.
            ChaptersListOptionsModalContent(
                title,
                chapters,
                { chapter: Chapter -> playerAction.playChapter(chapter) },
                focusRequester = focusRequester,
                onDismiss = {
                    scope.launch {
                        offset.animateTo(sheetHeightPx)
                        onDismiss()
                    }
                },
            )
        }
    }
}
