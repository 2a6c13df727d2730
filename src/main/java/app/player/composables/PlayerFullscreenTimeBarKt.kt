/*
 * Draws the fullscreen player's seek bar as a Material 3 Slider whose value is a 0..1 fraction of
 * the playback position. The player position is copied into a locally held smoothedPosition,
 * turned into a fraction (a plain ratio, or fractionForPosition once chapters exist and the track
 * width is known), animated, and given to the slider. During a drag the flow reverses: the slider
 * fraction is turned back into a position, stored in smoothedPosition and sent as Seeking actions,
 * with one SeekTo on release. The track's measured width is state shared by both conversions, so
 * chapter-aware mapping starts only after the first layout.
 */
package app.player.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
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
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp

import app.features.ContinuePlayingItemList
import app.player.state.PlayerAction
import app.player.ui.ChapterMarkers
import app.player.ui.SeekIndicator
import app.player.ui.fractionForPosition
import app.player.ui.positionForFraction
import app.playback4.PlaybackProgress
import app.ui.theme.AppTheme

/**
 * Seek bar shown in the fullscreen player. It is visible while [visible] is set or while the
 * thumb is being dragged; chapter markers are drawn on the track when there is more than one chapter.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("FunctionNaming")
internal fun PlayerFullscreenTimeBar(
    progressState: PlaybackProgress,
    enabled: Boolean,
    chapters: ContinuePlayingItemList,
    visible: Boolean,
    onAction: ((PlayerAction) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current

    // The Slider and its thumb both get this source, so isDragged reflects the user's gesture on
    // this slider only.
    val interactionSource = remember { MutableInteractionSource() }
    val isDragged = interactionSource.collectIsDraggedAsState()

    val position = progressState.position
    // A new position value creates a fresh state, which restarts the LaunchedEffect below through
    // its key.
    val positionState = remember(position) { mutableLongStateOf(position) }
    // Not keyed, so it outlives position changes; it feeds the fraction, the SeekIndicator, the
    // semantics and the final SeekTo, and both player updates and onValueChange write it.
    val smoothedPosition = remember { mutableLongStateOf(position) }
    LaunchedEffect(positionState.longValue) {
        // Follow the player position unless the user is dragging the thumb.
        if (!isDragged.value) {
            // Skipping updates mid-drag keeps the thumb from jumping back to the playing position;
            // after release the dragged value stays until the next position change.
            smoothedPosition.longValue = positionState.longValue
        }
    }

    val duration = progressState.duration
    // A single chapter is handled like none: linear mapping and no markers.
    val hasChapters = chapters.size > 1
    val chapterSpacing = AppTheme.dimen.chapter.spacing
    // Written by the track's onSizeChanged and 0 until the track has been measured.
    val sliderWidthState = remember { mutableFloatStateOf(0f) }
    // Holds the chapter spacing in pixels and is passed where the mapping functions take a thumb
    // size.
    val thumbSizePx = remember(density, chapterSpacing) { with(density) { chapterSpacing.toPx() } }
    // Key on the chapter starts rather than on the list instance.
    val chaptersKey = remember(chapters) { chapters.map { it.start }.hashCode() }

    // Recomputed only when a key changes; chaptersKey is used instead of chapters, so a new list
    // with the same start times does not force recomputation.
    val fraction = remember(
        smoothedPosition.longValue,
        duration,
        chaptersKey,
        sliderWidthState.floatValue,
        thumbSizePx,
        hasChapters,
    ) {
        // Examples: duration 0 gives 0 with no division; no chapters, 30000 of 120000 gives 0.25;
        // chapters but width 0 gives the same 0.25 until the track is measured.
        when {
            duration <= 0L -> 0f
            !hasChapters -> smoothedPosition.longValue.toFloat() / duration
            sliderWidthState.floatValue <= 0f -> smoothedPosition.longValue.toFloat() / duration
            else -> {
                fractionForPosition(
                    smoothedPosition.longValue,
                    duration,
                    chapters,
                    sliderWidthState.floatValue,
                    thumbSizePx,
                )
            }
        }
    }
    // Spring while dragging so the thumb follows the finger quickly, otherwise a 500 ms tween
    // smooths the stepwise position updates; NaN falls back to 0.
    val animatedFraction by animateFloatAsState(
        targetValue = if (fraction.isNaN()) 0F else fraction,
        animationSpec = if (isDragged.value) {
            spring()
        } else {
            tween(durationMillis = 500)
        },
        label = "fullscreen progress animation",
    )

    val sliderHeight: Dp = AppTheme.dimen.slider.height
    // Stays shown while dragging even if visible turns false, so the bar does not fade out under
    // the finger.
    AnimatedVisibility(
        visible = visible || isDragged.value,
        modifier = modifier,
        enter = fadeIn(tween(durationMillis = 500)),
        exit = fadeOut(tween(durationMillis = 500)),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (isDragged.value) {
                // Shows the position being dragged to, taken from smoothedPosition, which
                // onValueChange updates.
                val dragPos = smoothedPosition.longValue
                SeekIndicator(
                    dragPos,
                    hasChapters,
                    chapters,
                    Modifier.padding(bottom = AppTheme.dimen.common.spacing.large),
                )
            }
            // Let the slider shrink below the minimum interactive component size.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                // Guarded against NaN a second time; onValueChange sends Seeking on every change,
                // and onValueChangeFinished sends one SeekTo with the last stored position.
                Slider(
                    value = if (animatedFraction.isNaN()) 0f else animatedFraction,
                    onValueChange = { newValue ->
                        val newPosition = if (hasChapters && sliderWidthState.floatValue > 0f) {
                            // Uses the same width and pixel size as fractionForPosition, so a
                            // dragged fraction maps back to a position on the same scale; the
                            // linear branch truncates, e.g. 0.5 of 120000 gives 60000.
                            positionForFraction(
                                newValue,
                                duration,
                                chapters,
                                sliderWidthState.floatValue,
                                thumbSizePx,
                            )
                        } else {
                            (newValue * duration).toLong()
                        }
                        smoothedPosition.longValue = newPosition
                        onAction?.invoke(PlayerAction.Seeking(newPosition))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(sliderHeight)
                        .testTag("large-player-slider")
                        .semantics {
                            // Accessibility gets the position in milliseconds over 0..duration,
                            // not the 0..1 fraction the slider holds.
                            progressBarRangeInfo = ProgressBarRangeInfo(
                                smoothedPosition.longValue.toFloat(),
                                0f..duration.toFloat(),
                            )
                        },
                    enabled = enabled,
                    onValueChangeFinished = {
                        onAction?.invoke(PlayerAction.SeekTo(smoothedPosition.longValue))
                    },
                    colors = fullscreenSliderColors(),
                    interactionSource = interactionSource,
                    thumb = {
                        SliderDefaults.Thumb(
                            interactionSource = interactionSource,
                            modifier = Modifier
                                .size(AppTheme.dimen.slider.thumbSize)
                                .clip(CircleShape),
                            colors = fullscreenSliderColors(),
                            enabled = enabled,
                        )
                    },
                    track = { sliderState ->
                        Box(
                            modifier = Modifier
                                .onSizeChanged { size ->
                                    sliderWidthState.floatValue = size.width.toFloat()
                                }
                                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The surrounding Box's measured width is what sliderWidthState
                            // receives; the track has no stop indicator and leaves a small gap on
                            // each side of the thumb.
                            SliderDefaults.Track(
                                sliderState = sliderState,
                                modifier = Modifier
                                    .height(AppTheme.dimen.slider.trackHeight),
                                colors = fullscreenSliderColors(),
                                drawStopIndicator = null,
                                thumbTrackGapSize = AppTheme.dimen.common.spacing.small,
                            )

                            // Markers fill the whole track box and are drawn only when there is
                            // more than one chapter, matching the condition used for the
                            // chapter-aware mapping.
                            if (hasChapters) {
                                ChapterMarkers(
                                    chapters,
                                    duration,
                                    Modifier.matchParentSize().align(Alignment.Center),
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
 * One set of colours for the slider, thumb and track; a disabled thumb takes the inactive track
 * colour.
 */
@Composable
private fun fullscreenSliderColors(): SliderColors = SliderDefaults.colors(
    thumbColor = AppTheme.colors.slider.thumb,
    disabledThumbColor = AppTheme.colors.slider.inactiveTrack,
    activeTrackColor = AppTheme.colors.slider.activeTrack,
    inactiveTrackColor = AppTheme.colors.slider.inactiveTrack,
)
