/*
 * Shows a chapter list in a panel that slides in from the end edge over the player, and slides it
 * back out before dismissing. BoxWithConstraints sizes the panel from the available width. One
 * Animatable horizontal offset drives both the entry effect and the two exit paths, system back
 * and the content's own dismiss callback. Each exit animates to the panel width and only then
 * calls onDismiss, while chapter taps go straight to the playback actions without closing the
 * panel.
 */
package feature.player.composables

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.event.Chapter
import androidx.compose.ui.focus.FocusRequester
import player.composables.ChaptersListOptionsModalContent
import kotlinx.coroutines.launch
import app.player2.PlaybackActions
import app.theme.ThemeAccessor

private val PanelWidth = 420.dp

/**
 * Side panel with chapter options, anchored to the end edge and slid in horizontally.
 * The panel takes [widthFraction] of the available width, at most [maxPanelWidth].
 */
@Composable
fun ChaptersSidePanelOverlay(
    visible: Boolean,
    title: String,
    chapters: List<Chapter>,
    playerAction: PlaybackActions,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    maxPanelWidth: Dp = PanelWidth,
    widthFraction: Float = 0.33f,
    enabled: Boolean = false,
    onSleep: () -> Unit = {},
) {
    // Returning early removes the whole overlay, including its back handler, so hiding through
    // visible skips the slide-out animation.
    if (!visible) return

    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Handed to the options content; this overlay never requests focus itself.
    val optionsState = remember { FocusRequester() }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .zIndex(20f)
    ) {
        // On a 1000dp-wide area 0.33 gives 330dp, under the 420dp default cap, while at 1600dp the
        // 528dp result is capped to 420dp.
        val panelWidth = minOf(maxWidth * widthFraction, maxPanelWidth)
        val panelWidthPx = with(density) { panelWidth.toPx() }
        // Horizontal offset of the panel: 0 when fully shown, panel width when hidden
        val offsetX = remember { Animatable(if (enabled) 0f else panelWidthPx) }
        // Keyed on the pixel width, so a width change reruns the entry. When enabled the panel
        // snaps fully in; otherwise it jumps off-screen and slides to 0. onSleep runs only after
        // that, and not if the effect is cancelled first.
        LaunchedEffect(panelWidthPx) {
            if (enabled) {
                offsetX.snapTo(0f)
            } else {
                offsetX.snapTo(panelWidthPx)
                offsetX.animateTo(0f)
            }
            onSleep()
        }
        // Back slides the panel out by its full width and then calls onDismiss, so onDismiss is
        // skipped if the coroutine is cancelled mid-slide.
        BackHandler {
            coroutineScope.launch {
                offsetX.animateTo(panelWidthPx)
                onDismiss()
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // translationX only moves drawing, not layout, so the panel keeps its end-aligned slot
            // while it slides.
            Surface(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(panelWidth)
                    .align(Alignment.CenterEnd)
                    .graphicsLayer { translationX = offsetX.value }
                    .semantics { paneTitle = title },
                color = ThemeAccessor.colors.surface.primary,
                tonalElevation = 2.dp,
            ) {
                Row(modifier = Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                            .background(ThemeAccessor.colors.stroke.divider, RectangleShape)
                    )
                    // Arguments are positional: title, chapters, chapter click, modifier, focus
                    // requester, and a dismiss callback that mirrors the back handler.
                    ChaptersListOptionsModalContent(
                        title,
                        chapters,
                        { playerAction.playChapter(it) },
                        Modifier.fillMaxSize(),
                        optionsState,
                        {
                            coroutineScope.launch {
                                offsetX.animateTo(panelWidthPx)
                                onDismiss()
                            }
                        }
                    )
                }
            }
        }
    }
}
