/*
 * Draws a playback progress panel: a slider with optional chapter markers, the elapsed and total
 * times under it, and an optional mode button between the two times. Playback position from
 * progressState is copied into a local slider position. That position becomes a 0..1 fraction,
 * either linear or through toSliderFraction when chapter markers are shown, and is animated before
 * it reaches the Slider. A drag runs the other way: the fraction is mapped back to milliseconds,
 * stored locally and sent as a scrub action, and a seek action follows when the drag ends. The
 * track's measured width is state shared by the track, which writes it, and both mappings, which
 * read it.
 */
package app.player.queue

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.priraro.lamarr.R

import app.player.state.PlayerAction
import app.player.state.PlayerActionScrub
import app.player.state.PlayerActionSeekTo
import app.player.state.PlayerActionToggleMode

import app.event.Chapter

import player.unified.component.ChapterSeekPreview
import player.unified.component.PlayerModeButton

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import app.player.ui.ChapterMarkers
import app.player.ui.positionForFraction as fromSliderFraction
import app.player.ui.fractionForPosition as toSliderFraction

import app.sync.model.MediaType2 as PlayerMode

import app.playback4.PlaybackProgress as ProgressState

import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyAccessor

import media.MediaUtils.formatMillis
import media.MediaUtils.formatMillisAsMinutesSeconds

/**
 * Fixed width for both time labels, so the left and right labels take equal space on either side
 * of the middle element.
 */
val panelWidth: Dp = 52.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerProgressPanel(
    isActive: Boolean,
    progressState: ProgressState,
    onSeek: ((PlayerAction) -> Unit)?,
    modifier: Modifier = Modifier,
    mediaType: PlayerMode? = null,
    chaptersVisible: Boolean = false,
    chapters: ImmutableList<Chapter> = persistentListOf(),
    content: @Composable () -> Unit = {},
    seekLabel: String? = null
) {
    val density = LocalDensity.current
    val interactionSource = remember { MutableInteractionSource() }
    val isDragged by interactionSource.collectIsDraggedAsState()
    // Keyed on progressState.progress, so each new progress value makes a fresh state; its value
    // changing is what restarts the LaunchedEffect below.
    val playbackPosition = remember(progressState.progress) { mutableLongStateOf(value = progressState.progress) }
    // Not keyed, so it keeps the user's drag position across playback updates; it is set from
    // progress only on first composition and later by the effect or by onValueChange.
    val sliderPosition = remember { mutableLongStateOf(value = progressState.progress) }
    // The slider follows playback only while the user is not dragging it
    LaunchedEffect(playbackPosition.longValue) {
        // isDragged is read when the effect runs; a progress update that arrives mid-drag is
        // dropped, and the slider next resyncs on the following progress change.
        if (!isDragged) {
            sliderPosition.longValue = playbackPosition.longValue
        }
    }
    // Markers need both the visible flag and at least two chapters; with zero or one chapter,
    // every mapping below uses the plain linear ratio.
    val showChapterMarkers = chaptersVisible && chapters.size > 1
    val markerGap = ThemeAccessor.dimen.chapters.markerGap
    // Width of the slider track in pixels, measured once laid out
    val trackWidth = remember { mutableFloatStateOf(0f) }
    // The marker gap in pixels, passed as the last argument to both the fraction mapping and its
    // inverse; recomputed only when density or the gap changes.
    val sliderHeightPx = remember(density, markerGap) {
        with(density) { markerGap.toPx() }
    }
    // Hash of the chapter start times only, used as a remember key; a change to titles alone does
    // not change it, so the seek label is not recomputed for that.
    val chaptersKey = remember(chapters) { chapters.map { it.startSeconds }.hashCode() }
    val sliderPos = sliderPosition.longValue
    val dur = progressState.duration
    val trackWidthPx = trackWidth.floatValue
    // Four cases: a duration of zero or less gives 0 and avoids dividing by zero; with markers
    // off, 65,000 of 240,000 ms gives about 0.271; with markers on and a measured track, the
    // chapter-aware mapping is used; before the track is measured, the width is 0 and the linear
    // ratio stands in until onSizeChanged sets the width and the key changes.
    val targetV = remember(sliderPos, dur, chaptersKey, trackWidthPx, sliderHeightPx, showChapterMarkers) {
        if (dur <= 0L) {
            0f
        } else if (!showChapterMarkers) {
            sliderPosition.longValue.toFloat() / dur.toFloat()
        } else if (trackWidth.floatValue > 0f) {
            toSliderFraction(sliderPosition.longValue, dur, chapters, trackWidth.floatValue, sliderHeightPx)
        } else {
            sliderPosition.longValue.toFloat() / dur.toFloat()
        }
    }
    // A NaN target falls back to 0; a spring is used while dragging and a 500 ms tween otherwise,
    // so playback ticks move the thumb smoothly.
    val progressX by animateFloatAsState(
        targetValue = if (targetV.isNaN()) 0f else targetV,
        animationSpec = if (isDragged) {
            spring()
        } else {
            tween(durationMillis = 500)
        },
        label = "progress animation"
    )
    val progressDescription = stringResource(R.string.audio_player_accessibility_playback_progress)
    // Left label text; seekToDescription and currentTrackDuration are minutes-seconds forms used
    // only in accessibility descriptions.
    val position2 = formatMillis(ms = sliderPosition.longValue)
    val seekToDescription = formatMillisAsMinutesSeconds(ms = sliderPosition.longValue)
    val currentTrackDuration = formatMillisAsMinutesSeconds(ms = progressState.duration)
    // When duration is zero or negative, the right label shows "--:--" instead of a formatted
    // time.
    val tvDuration = if (progressState.duration > 0) formatMillis(ms = progressState.duration) else "--:--"
    val sliderHeight = ThemeAccessor.dimen.progress.sliderHeight
    val textHeight = ThemeAccessor.dimen.progress.spacing
    // Half the thumb size, used as the horizontal padding of the time row under the slider.
    val spaceBetweenElements = ThemeAccessor.dimen.progress.thumbSize / 2
    // While dragging across chapters, show the target time and chapter title
    val seekFeedback = seekLabel ?: remember(isDragged, sliderPosition.longValue, chaptersKey) {
        if (isDragged && chapters.size > 1) {
            chapters
                .filter { it.getStartMillis() <= sliderPosition.longValue }
                .maxByOrNull { it.startSeconds }
                ?.title
                ?.trim()
                ?.takeIf { it.isNotBlank() }
                ?.let { "${formatMillis(ms = sliderPosition.longValue)} · $it" }
        } else {
            null
        }
    }
    // A non-blank label swaps the caller's content for the preview and switches the spacer below
    // to the preview spacing.
    val showSeekPreview = !seekFeedback.isNullOrBlank()
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The preview and the caller's content never show together; the content slot is not
            // composed while a seek label is shown.
            if (showSeekPreview) {
                ChapterSeekPreview(
                    text = seekFeedback,
                    modifier = Modifier.padding(top = ThemeAccessor.dimen.progress.seekPreviewPadding)
                )
            } else {
                content()
            }
        }

        if (showSeekPreview) {
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.progress.seekPreviewSpacing))
        } else {
            Spacer(modifier = Modifier.height(ThemeAccessor.dimen.progress.topSpacing))
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(textHeight),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // An unspecified minimum interactive size keeps the Slider from being enlarged to the
            // material minimum touch target, so it takes the height given by sliderHeight.
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentSize provides Dp.Unspecified
            ) {
                Slider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(sliderHeight)
                        .testTag(tag = "large-player-slider")
                        .clearAndSetSemantics {
                            contentDescription = progressDescription
                            progressBarRangeInfo = ProgressBarRangeInfo(
                                current = sliderPosition.longValue.toFloat(),
                                range = 0f..dur.toFloat()
                            )
                        },
                    value = if (progressX.isNaN()) 0f else progressX,
                    colors = sliderColors(),
                    onValueChange = { fraction ->
                        val position = if (showChapterMarkers && trackWidth.floatValue > 0f) {
                            // Must mirror toSliderFraction with the same duration, chapters, width
                            // and gap, or the thumb would jump between the dragged and the stored
                            // position.
                            fromSliderFraction(fraction, dur, chapters, trackWidth.floatValue, sliderHeightPx)
                        } else {
                            (fraction * dur).toLong()
                        }
                        sliderPosition.longValue = position
                        onSeek?.invoke(PlayerActionScrub(position))
                    },
                    onValueChangeFinished = {
                        onSeek?.invoke(PlayerActionSeekTo(sliderPosition.longValue))
                    },
                    enabled = isActive,
                    interactionSource = interactionSource,
                    thumb = {
                        SliderDefaults.Thumb(
                            interactionSource = interactionSource,
                            modifier = Modifier
                                .size(ThemeAccessor.dimen.progress.thumbSize)
                                .clip(CircleShape),
                            colors = sliderColors(),
                            enabled = isActive
                        )
                    },
                    track = { sliderState ->
                        Box(
                            modifier = Modifier
                                .onSizeChanged { trackWidth.floatValue = it.width.toFloat() }
                                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
                            contentAlignment = Alignment.Center
                        ) {
                            SliderDefaults.Track(
                                sliderState = sliderState,
                                modifier = Modifier.height(ThemeAccessor.dimen.progress.trackHeight),
                                colors = sliderColors(),
                                drawStopIndicator = null,
                                thumbTrackGapSize = ThemeAccessor.dimen.slider.track.thumbGap
                            )

                            // The markers overlay is sized to the track box, so it spans the same
                            // width the mappings measure.
                            if (showChapterMarkers) {
                                ChapterMarkers(
                                    chapters = chapters,
                                    durationMs = dur,
                                    modifier = Modifier
                                        .matchParentSize()
                                        .align(Alignment.Center)
                                )
                            }
                        }
                    }
                )
            }

            // The row takes the mode button's height only when a mode is given; otherwise it sizes
            // to its content.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spaceBetweenElements)
                    .then(
                        if (mediaType != null) {
                            Modifier.height(ThemeAccessor.dimen.modeButton.height)
                        } else {
                            Modifier
                        }
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The visible text uses formatMillis, while the spoken description gives position
                // and duration in minutes-seconds form.
                Text(
                    text = position2,
                    modifier = Modifier
                        .width(panelWidth)
                        .align(Alignment.Top)
                        .semantics { contentDescription = "$seekToDescription, $currentTrackDuration" }
                        .testTag(tag = "large-player-time-played"),
                    style = TypographyAccessor.primarySansLf.caption,
                    fontSize = ThemeAccessor.fontSize.label.small,
                    color = ThemeAccessor.colors.text.secondary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The mode toggle reuses the onSeek callback, so a null callback disables seeking
                // and mode switching alike.
                if (mediaType != null) {
                    PlayerModeButton(
                        currentMode = mediaType,
                        onSwitchModeClick = { onSeek?.invoke(PlayerActionToggleMode) },
                        modifier = Modifier
                            .height(ThemeAccessor.dimen.modeButton.height)
                            .testTag(tag = "large-player-mode-button")
                    )
                } else {
                    // Keeps a middle element of the button's height, so SpaceBetween still pushes
                    // the two labels to opposite ends.
                    Spacer(modifier = Modifier.height(ThemeAccessor.dimen.modeButton.height))
                }
                Text(
                    text = tvDuration,
                    modifier = Modifier
                        .width(panelWidth)
                        .align(Alignment.Top)
                        .semantics { contentDescription = currentTrackDuration }
                        .testTag(tag = "large-player-track-duration"),
                    style = TypographyAccessor.primarySansLf.caption,
                    fontSize = ThemeAccessor.fontSize.label.small,
                    color = ThemeAccessor.colors.text.secondary,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * One colour set shared by the slider, thumb and track; a disabled thumb takes the inactive track
 * colour.
 */
@Composable
fun sliderColors(): SliderColors {
    return SliderDefaults.colors(
        thumbColor = ThemeAccessor.colors.slider.thumb,
        disabledThumbColor = ThemeAccessor.colors.slider.inactiveTrack,
        activeTrackColor = ThemeAccessor.colors.slider.activeTrack,
        inactiveTrackColor = ThemeAccessor.colors.slider.inactiveTrack
    )
}

/**
 * Plain panel at 65 of 240 seconds with no chapters, markers or mode button.
 */
@Composable
private fun PlayerProgressPanelPreview() {
    LiskovThemePreview {
        PlayerProgressPanel(
            isActive = true,
            progressState = ProgressState(65_000L, 240_000L),
            onSeek = {}
        )
    }
}

/**
 * Passes seekLabel directly, so the seek preview replaces the content area without a drag.
 */
@Composable
private fun PlayerProgressPanelChapterSeekPreview() {
    LiskovThemePreview {
        PlayerProgressPanel(
            isActive = true,
            progressState = ProgressState(65_000L, 240_000L),
            onSeek = {},
            chaptersVisible = true,
            chapters = persistentListOf(Chapter(0, "Introduction"), Chapter(60, "Second chapter")),
            seekLabel = "01:05 · Second chapter"
        )
    }
}

/**
 * Two chapters with markers visible and no seek label, so the track shows markers and the content
 * slot stays in place.
 */
@Composable
private fun PlayerProgressPanelWithChaptersPreview() {
    LiskovThemePreview {
        PlayerProgressPanel(
            isActive = true,
            progressState = ProgressState(65_000L, 240_000L),
            onSeek = {},
            chaptersVisible = true,
            chapters = persistentListOf(Chapter(0, "Introduction"), Chapter(60, "Second chapter"))
        )
    }
}
