/*
 * Draws the fullscreen player's seek bar, which fades in and out, follows incoming playback
 * progress and lets the user drag to seek. Incoming progress is copied into a separate displayed
 * position except while a drag is running, so updates never pull the thumb away from the finger.
 * That position becomes a slider fraction: spacing is chapter-aware once there are at least two
 * chapters and the track width has been measured, and linear before that. The thumb animates
 * toward that fraction, and releasing a drag sends the displayed position as a seek. The
 * interaction source, displayed position and measured track width are shared between the slider,
 * its thumb, its track and the mapping code.
 */
package app.player.queue

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.Dp

import kotlinx.collections.immutable.ImmutableList

import app.event.Chapter
import app.player.state.PlayerUpdate
import app.playback4.PlaybackProgress
import app.player2.ChapterMarkers
import app.playercontrols.SeekIndicator
import app.playercontrols.fractionToPosition
import app.playercontrols.toSliderFraction
import app.theme.ThemeAccessor

/**
 * Dragging changes only the local display until the drag finishes. With a null onPlayerUpdate no
 * seek is ever sent, and when isActive is false both the slider and its thumb are disabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerFullscreenTimeBar(
    progressState      : PlaybackProgress,
    isActive           : Boolean,
    chapters           : ImmutableList<Chapter>,
    sliderEnabled      : Boolean,
    onPlayerUpdate     : ((PlayerUpdate) -> Unit)?,
    modifier           : Modifier = Modifier,
) {
    val density = LocalDensity.current
    val interactionSource = remember { MutableInteractionSource() }
    // This drag flag drives four things: whether progress is copied, which animation is used,
    // whether the bar stays visible, and whether the seek indicator shows.
    val isDragged = interactionSource.collectIsDraggedAsState()

    // Incoming position; copied into the displayed position unless the user is dragging.
    val livePos = remember(progressState.progress) { mutableLongStateOf(progressState.progress) }
    // Remembered without a key so a drag position survives progress updates. It is written by the
    // effect below and by onValueChange, and it is read when the drag finishes.
    val displayPos = remember { mutableLongStateOf(progressState.progress) }
    // Reruns on every new progress value but skips the copy during a drag. After a release, the
    // display stays at the seek target until the next progress value arrives.
    LaunchedEffect(livePos.longValue) {
        if (!isDragged.value) displayPos.longValue = livePos.longValue
    }

    val effectiveDuration = progressState.duration
    // A single chapter counts as none: no markers are drawn and the mapping stays linear.
    val hasChapters       = chapters.size > 1

    // Thumb size in px, used by toSliderFraction.
    val thumbSize    = ThemeAccessor.dimen.player.thumbSize
    // Track width in px, measured by the slider track.
    val trackWidthPx = remember { mutableFloatStateOf(0f) }
    val thumbSizePx  = remember(density, thumbSize) { with(density) { thumbSize.toPx() } }
    // Hashing the start times gives a cheap key, so the fraction below is recomputed whenever
    // chapter starts change.
    val chaptersKey = remember(chapters) { chapters.map { it.startSeconds }.hashCode() }

    // Without chapters, or before the track is measured, the fraction is linear. For example, a
    // position of 50000 in a duration of 200000 gives 0.25. A zero or negative duration yields 0,
    // and a NaN result is forced to 0.
    val targetValue = remember(
        displayPos.longValue,
        effectiveDuration,
        chaptersKey,
        trackWidthPx.floatValue,
        thumbSizePx,
        hasChapters,
    ) {
        if (effectiveDuration <= 0L) 0f
        else if (!hasChapters || trackWidthPx.floatValue <= 0f) displayPos.longValue.toFloat() / effectiveDuration
        else toSliderFraction(displayPos.longValue, effectiveDuration, chapters, trackWidthPx.floatValue, thumbSizePx)
    }.let { if (it.isNaN()) 0f else it }

    // A 500 ms tween smooths normal playback ticks. While dragging, a spring lets the thumb keep
    // up with the finger.
    val animatedTargetValue = animateFloatAsState(
        targetValue   = targetValue,
        animationSpec = if (isDragged.value) spring() else tween(500),
        label         = "fullscreen progress animation",
    )

    val sliderHeight = ThemeAccessor.dimen.slider.height

    // Also staying visible while dragged keeps the bar from fading out under the user's finger.
    val visible = sliderEnabled || isDragged.value
    val enterTransition = fadeIn(tween(500))
    val exitTransition  = fadeOut(tween(500))

    AnimatedVisibility(
        visible  = visible,
        modifier = modifier,
        enter    = enterTransition,
        exit     = exitTransition,
    ) {
        Column(
            verticalArrangement   = Arrangement.Bottom,
            horizontalAlignment   = Alignment.CenterHorizontally,
        ) {
            // The position readout appears above the slider only during a drag.
            if (isDragged.value) {
                SeekIndicator(
                    positionMs   = displayPos.longValue,
                    hasChapters  = hasChapters,
                    chapters     = chapters,
                    modifier     = Modifier.padding(bottom = ThemeAccessor.dimen.common.spacing.small),
                )
            }

            // Clearing the minimum interactive size stops the slider from being padded to a
            // touch-target height, so it takes only sliderHeight.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                // onValueChange writes only displayPos. When the user lets go,
                // onValueChangeFinished sends that value as a SeekTo.
                Slider(
                    value                 = if (animatedTargetValue.value.isNaN()) 0f else animatedTargetValue.value,
                    onValueChange         = { fraction ->
                        displayPos.longValue =
                            if (hasChapters && trackWidthPx.floatValue > 0f) {
                                // This inverts the chapter-aware mapping using the same width and
                                // thumb size, so dragging stays consistent with the drawn
                                // fraction. The linear branch gives, for example, 0.25 × 200000 =
                                // 50000.
                                fractionToPosition(fraction, effectiveDuration, chapters, trackWidthPx.floatValue, thumbSizePx)
                            } else {
                                (fraction * effectiveDuration).toLong()
                            }
                    },
                    modifier              = Modifier
                        .fillMaxWidth(1f)
                        .height(sliderHeight)
                        .testTag("large-player-slider")
                        .clearAndSetSemantics {
                            // Accessibility reports the position and duration in progress units,
                            // in place of the slider's default fraction.
                            progressBarRangeInfo = ProgressBarRangeInfo(
                                displayPos.longValue.toFloat(),
                                0f..effectiveDuration.toFloat(),
                            )
                        },
                    enabled               = isActive,
                    onValueChangeFinished = { onPlayerUpdate?.invoke(PlayerUpdate.SeekTo(displayPos.longValue)) },
                    colors                = fullscreenSliderColors(),
                    interactionSource     = interactionSource,
                    thumb                 = {
                        SliderDefaults.Thumb(
                            interactionSource = interactionSource,
                            modifier          = Modifier
                                .size(ThemeAccessor.dimen.slider.thumbSize)
                                .clip(CircleShape),
                            colors            = fullscreenSliderColors(),
                            enabled           = isActive,
                        )
                    },
                    track                 = { sliderState ->
                        Box(
                            modifier         = Modifier
                                .onSizeChanged { trackWidthPx.floatValue = it.width.toFloat() }
                                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The track's enclosing box reports its width into trackWidthPx, which
                            // makes the fraction above switch to chapter-aware spacing once the
                            // width is known. The box is drawn offscreen, so the track and markers
                            // are composited as one layer.
                            SliderDefaults.Track(
                                sliderState       = sliderState,
                                modifier          = Modifier.height(ThemeAccessor.dimen.slider.trackHeight),
                                colors            = fullscreenSliderColors(),
                                drawStopIndicator = null,
                                thumbTrackGapSize = ThemeAccessor.dimen.common.spacing.xSmall,
                            )
                            if (hasChapters) {
                                // The markers fill the same box as the track, so they line up with
                                // it. They get the same duration value that the fraction mapping
                                // uses.
                                ChapterMarkers(
                                    chapters             = chapters,
                                    totalDurationSeconds = effectiveDuration,
                                    modifier             = Modifier.matchParentSize().align(Alignment.Center),
                                )
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Builds the slider, thumb and track colours from the theme; all three call sites use it so their
 * colours match. A disabled thumb takes the inactive track colour.
 */
@Composable
private fun fullscreenSliderColors(): SliderColors {
    val color1 = ThemeAccessor.colors.slider.thumb
    val color2 = ThemeAccessor.colors.slider.inactiveTrack
    return SliderDefaults.colors(
        thumbColor         = color1,
        activeTrackColor   = ThemeAccessor.colors.slider.activeTrack,
        inactiveTrackColor = ThemeAccessor.colors.slider.inactiveTrack,
        disabledThumbColor = color2,
    )
}
