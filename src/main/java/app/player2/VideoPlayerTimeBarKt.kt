/*
 * Renders a video player's time readouts and its scrubbing bar. Each readout formats milliseconds
 * with MediaUtils.formatMillis and draws themed text. The bar keeps its own displayed position,
 * which follows the reported playback progress except while the thumb is dragged. It turns that
 * position into a slider fraction, using a chapter-aware mapping once the track width has been
 * measured, and animates it. User drags are mapped back to milliseconds and reported to the
 * playback actions as scrubs, then as a seek when the drag ends.
 */
package app.player2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.priraro.lamarr.R
import app.event.BroadcastType
import app.event.Chapter
import app.playback4.PlaybackProgress
import app.player2.PlaybackActions as PlayerActions
import app.player2.PlaybackActions as LivePlayerActions
import app.typography.Tier1Two
import app.typography.Tier1Zero
import app.player.ui.ChapterMarkers
import app.player.ui.fractionForPosition as toSliderFraction
import app.player.ui.positionForFraction as fractionToPosition
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import ui.compose.button.JumpToLiveButton
import app.ui.text2.LiskovText
import media.MediaUtils
import java.util.Locale

/**
 * Shows the live indicator: a coloured dot, a status label with a separator while playing
 * smoothly, the formatted position, and a jump-to-live button while playing and buffering.
 */
@Composable
fun LivePlaybackPositionDuration(
    positionMs: Long,
    broadcastType: BroadcastType,
    isPlaying: Boolean,
    isBuffering: Boolean,
    playerAction: LivePlayerActions,
    modifier: Modifier = Modifier,
) {
    val positionStr = MediaUtils.formatMillis(positionMs)
    // Size label passed to onJumpToLive; here it follows isPlaying, not a full-screen flag.
    val size = if (isPlaying) "full" else "compact"
    // Only LIVE and AS_LIVE get a label. Locale.ROOT keeps the upper-casing independent of the
    // device locale, and every other broadcast type gets an empty label.
    val statusLabel = when (broadcastType) {
        BroadcastType.LIVE -> stringResource(R.string.event_status_live).uppercase(Locale.ROOT)
        BroadcastType.AS_LIVE -> stringResource(R.string.event_status_as_live).uppercase(Locale.ROOT)
        else -> ""
    }
    Box(modifier = modifier) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dot switches to the "behind" colour while buffering. The same colour fills the
            // separator dot.
            val dotColor = if (isBuffering) {
                ThemeAccessor.colors.player.liveDotBehind
            } else {
                ThemeAccessor.colors.player.liveDot
            }
            Canvas(
                modifier = Modifier
                    .padding(end = ThemeAccessor.dimen.base.spacing.md)
                    .size(ThemeAccessor.dimen.player.liveDotSize),
            ) {
                drawCircle(color = dotColor)
            }
            // Label and separator appear only when playing without buffering, so a buffering
            // stream shows just the dot, position and button.
            if (isPlaying && !isBuffering) {
                LiskovText(
                    AnnotatedString(statusLabel),
                    Tier1Two,
                    style = TypographyTheme.primarySansLf.label,
                    color = ThemeAccessor.colors.player.text,
                )
                // Separator dot between the status label and the position
                Box(
                    modifier = Modifier
                        .padding(horizontal = ThemeAccessor.dimen.base.spacing.sm)
                        .size(ThemeAccessor.dimen.player.separatorDotSize)
                        .background(dotColor, CircleShape),
                )
            }
            // The time is hidden whenever it formats to "0:00", so a position of zero, or any
            // position that formats to it, shows no time text.
            if (positionStr != "0:00") {
                LiskovText(
                    AnnotatedString(positionStr),
                    if (isPlaying) Tier1Two else Tier1Zero,
                    Modifier,
                    style = if (isPlaying) {
                        TypographyTheme.primarySansLf.label
                    } else {
                        TypographyTheme.primarySansLf.caption
                    },
                    color = ThemeAccessor.colors.player.text,
                )
            }
            // The button appears only when playing and buffering, the same state in which the
            // status label is hidden.
            if (isBuffering && isPlaying) {
                JumpToLiveButton(
                    stringResource(R.string.text_to_to_live),
                    { playerAction.onJumpToLive(size) },
                )
            }
        }
    }
}

/**
 * Shows "position / duration" as one text, for example "1:05 / 10:00", assuming formatMillis
 * produces that form.
 */
@Composable
fun PlaybackPositionDuration(
    positionMs: Long,
    durationMs: Long,
    modifier: Modifier = Modifier,
) {
    val positionStr = MediaUtils.formatMillis(positionMs)
    val durationStr = MediaUtils.formatMillis(durationMs)
    Box(modifier = modifier) {
        LiskovText(
            AnnotatedString("$positionStr / $durationStr"),
            Tier1Zero,
            color = ThemeAccessor.colors.player.text,
        )
    }
}

/**
 * Pill showing the seek target time, followed by the title of the chapter containing that time
 * when one is found.
 */
@Composable
fun SeekIndicator(
    targetPositionMs: Long,
    isVisible: Boolean,
    chapters: List<Chapter>,
    modifier: Modifier = Modifier,
) {
    val timeText = MediaUtils.formatMillis(targetPositionMs)
    // The current chapter is the one with the greatest start that is not after the target. With
    // chapters starting at 0, 60000 and 120000 and a target of 90000, the one at 60000 wins. It is
    // looked up only when visible, and with no match the result is null.
    val currentChapter = if (isVisible) {
        chapters
            .filter { it.getStartMillis() <= targetPositionMs }
            .maxByOrNull { it.getStartMillis() }
            ?.title
    } else {
        null
    }

    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.large)
            .background(ThemeAccessor.colors.player.seekIndicatorBackground),
        contentAlignment = Alignment.Center,
    ) {
        // A null or empty title falls back to the time alone, with the same padding as the row.
        if (isVisible && !currentChapter.isNullOrEmpty()) {
            Row(
                modifier = Modifier.padding(
                    horizontal = ThemeAccessor.dimen.base.spacing.lg,
                    vertical = ThemeAccessor.dimen.base.spacing.xs,
                ),
            ) {
                LiskovText(
                    AnnotatedString(timeText),
                    Tier1Zero,
                    color = ThemeAccessor.colors.player.text,
                )
                // Puts a middle dot between the time and the trimmed title. The title is capped in
                // width and cut to one line with an ellipsis.
                LiskovText(
                    AnnotatedString(" \u00b7 " + currentChapter.trim()),
                    Tier1Zero,
                    modifier = Modifier.widthIn(max = ThemeAccessor.dimen.player.chapterTitleMaxWidth),
                    color = ThemeAccessor.colors.player.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        } else {
            LiskovText(
                AnnotatedString(timeText),
                Tier1Zero,
                modifier = Modifier.padding(
                    horizontal = ThemeAccessor.dimen.base.spacing.lg,
                    vertical = ThemeAccessor.dimen.base.spacing.xs,
                ),
                color = ThemeAccessor.colors.player.text,
            )
        }
    }
}

/**
 * Scrubbable progress bar. It can show a seek indicator, chapter gaps and markers, a custom
 * minimum touch size, and rounded end caps. The size label sent with scrub and seek calls comes
 * from isFullScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeBar(
    progressState: PlaybackProgress,
    enabled: Boolean,
    showSeekIndicator: Boolean,
    playerAction: PlayerActions,
    modifier: Modifier = Modifier,
    isFullScreen: Boolean = false,
    showChapters: Boolean = false,
    chapters: List<Chapter> = emptyList(),
    minimumInteractiveSize: Dp? = null,
    bottomPadding: Dp = ThemeAccessor.dimen.player.timeBarBottomPadding,
) {
    val density = LocalDensity.current
    val interactionSource = remember { MutableInteractionSource() }
    // Drag state of the slider, read by the sync effect and by the animation spec.
    val isDragged = interactionSource.collectIsDraggedAsState()
    // Position shown on the bar; it follows the player only while the thumb is not dragged
    val displayedPosition = remember { mutableLongStateOf(progressState.progress) }
    // Recreated whenever progressState.progress changes, so its value keys the effect below to
    // each new progress report.
    val playerPosition = remember(progressState.progress) { mutableLongStateOf(progressState.progress) }
    LaunchedEffect(playerPosition.longValue) {
        // While dragging, player updates are ignored so the thumb is not pulled back. After
        // release, the bar keeps the dragged position until the player reports a different
        // progress value.
        if (!isDragged.value) {
            displayedPosition.longValue = playerPosition.longValue
        }
    }
    val chapterGap = ThemeAccessor.dimen.player.chapterGapWidth
    // Track width in pixels, set by the track's onSizeChanged. It stays 0 until the first layout,
    // and while it is 0 the mapping below is linear.
    val trackWidth = remember { mutableFloatStateOf(0f) }
    val chapterGapPx = remember(density, chapterGap) { with(density) { chapterGap.toPx() } }
    val duration = progressState.duration
    // Hash of the chapter start times, used as a key so the fraction is recomputed when the starts
    // change.
    val chapterKey = remember(chapters) { chapters.map { it.getStartMillis() }.hashCode() }
    val position = displayedPosition.longValue
    val width = trackWidth.floatValue
    // Fraction shown on the slider, recomputed only when one of its keys changes.
    val sliderFraction = remember(position, duration, chapterKey, width, chapterGapPx, showChapters) {
        when {
            // A duration of zero or less gives 0, which avoids dividing by zero.
            duration <= 0L -> 0f
            // With chapters the track has gaps, so the fraction is mapped over the chapter segments
            showChapters && !(trackWidth.floatValue <= 0f) -> toSliderFraction(
                displayedPosition.longValue,
                duration,
                chapters,
                trackWidth.floatValue,
                chapterGapPx,
            )
            else -> displayedPosition.longValue.toFloat() / duration
        }
    }
    // Animates toward the fraction, with NaN replaced by 0. A spring keeps the thumb responsive
    // while dragging, and a 500 ms tween smooths the player's periodic updates. The linear case
    // gives, for example, 30000 of 120000 = 0.25.
    val animatedProgress = animateFloatAsState(
        targetValue = if (sliderFraction.isNaN()) 0f else sliderFraction,
        animationSpec = if (isDragged.value) spring() else tween(durationMillis = 500),
        label = "progress animation",
    )
    val size = if (isFullScreen) "full" else "compact"

    Column(modifier = modifier) {
        // The chapter title inside the indicator appears only when chapters are shown.
        if (showSeekIndicator) {
            SeekIndicator(
                targetPositionMs = displayedPosition.longValue,
                isVisible = showChapters,
                chapters = chapters,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }
        // Stacks the two end caps under the slider, each aligned to the bottom with the same
        // bottom padding as the track.
        Box {
            // Rounded caps drawn under both ends of the track
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(bottom = bottomPadding)
                    .height(ThemeAccessor.dimen.player.trackHeight)
                    .width(ThemeAccessor.dimen.player.trackEndWidth)
                    .clip(
                        RoundedCornerShape(
                            topStart = ThemeAccessor.dimen.player.trackCornerRadius,
                            bottomStart = ThemeAccessor.dimen.player.trackCornerRadius,
                        ),
                    )
                    .background(ThemeAccessor.colors.player.sliderActiveTrack),
            )
            // The right cap uses the inactive colour, matching the unplayed side, while the left
            // cap uses the active colour.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = bottomPadding)
                    .height(ThemeAccessor.dimen.player.trackHeight)
                    .width(ThemeAccessor.dimen.player.trackEndWidth)
                    .clip(
                        RoundedCornerShape(
                            topEnd = ThemeAccessor.dimen.player.trackCornerRadius,
                            bottomEnd = ThemeAccessor.dimen.player.trackCornerRadius,
                        ),
                    )
                    .background(ThemeAccessor.colors.player.sliderInactiveTrack),
            )
            // Held in a lambda so the same slider can be placed with or without the minimum-size
            // override.
            val slider: @Composable () -> Unit = {
                Slider(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .clearAndSetSemantics {
                            // Semantics are replaced so accessibility reports the position in
                            // milliseconds over 0 to the duration, instead of the 0..1 fraction.
                            progressBarRangeInfo = ProgressBarRangeInfo(
                                current = displayedPosition.longValue.toFloat(),
                                range = 0f..duration.toFloat(),
                            )
                        },
                    value = animatedProgress.value.let { if (it.isNaN()) 0f else it },
                    colors = sliderColors(),
                    onValueChange = { fraction ->
                        val newPosition = if (showChapters && trackWidth.floatValue > 0f) {
                            // Maps the fraction back to milliseconds, inverting the chapter-gap
                            // mapping when it applies. Linearly, 0.5 of 120000 gives 60000. Each
                            // change updates the displayed position and reports a scrub.
                            fractionToPosition(fraction, duration, chapters, trackWidth.floatValue, chapterGapPx)
                        } else {
                            (fraction * duration).toLong()
                        }
                        displayedPosition.longValue = newPosition
                        playerAction.onScrub(newPosition, size)
                    },
                    onValueChangeFinished = {
                        val chapterTitle = if (showChapters) {
                            // Takes the last chapter, in list order, whose start is not after the
                            // position. This matches the indicator's choice only when chapters are
                            // ordered by start. The title is then sent with the final seek.
                            chapters.lastOrNull { it.getStartMillis() <= displayedPosition.longValue }?.title
                        } else {
                            null
                        }
                        playerAction.onSeek(displayedPosition.longValue, size, chapterTitle)
                    },
                    enabled = enabled,
                    interactionSource = interactionSource,
                    thumb = {
                        SliderDefaults.Thumb(
                            interactionSource = interactionSource,
                            modifier = Modifier
                                .size(ThemeAccessor.dimen.player.thumbSize)
                                .clip(CircleShape),
                            colors = sliderColors(),
                            enabled = enabled,
                        )
                    },
                    track = { sliderState ->
                        Box(
                            modifier = Modifier
                                .onSizeChanged { trackWidth.floatValue = it.width.toFloat() }
                                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
                            contentAlignment = Alignment.Center,
                        ) {
                            // Draws the standard track with no stop indicator and a small gap at
                            // the thumb. The enclosing box is composited offscreen and reports its
                            // width for the fraction mapping.
                            SliderDefaults.Track(
                                sliderState = sliderState,
                                modifier = Modifier.height(ThemeAccessor.dimen.player.trackHeight),
                                colors = sliderColors(),
                                drawStopIndicator = null,
                                thumbTrackGapSize = ThemeAccessor.dimen.base.spacing.xxs,
                            )
                            // Chapter markers are drawn over the track with the same size, using
                            // the chapters and duration.
                            if (showChapters) {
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
            // When given, the size overrides LocalMinimumInteractiveComponentSize for the slider
            // only, which changes the slider's minimum touch target.
            if (minimumInteractiveSize != null) {
                CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides minimumInteractiveSize) {
                    slider()
                }
            } else {
                slider()
            }
        }
    }
}

/**
 * Colours shared by the slider, thumb and track. A disabled thumb takes the inactive track colour.
 */
@Composable
private fun sliderColors(): SliderColors = SliderDefaults.colors(
    thumbColor = ThemeAccessor.colors.player.sliderThumb,
    disabledThumbColor = ThemeAccessor.colors.player.sliderInactiveTrack,
    activeTrackColor = ThemeAccessor.colors.player.sliderActiveTrack,
    inactiveTrackColor = ThemeAccessor.colors.player.sliderInactiveTrack,
)
