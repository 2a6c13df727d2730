/*
 * Renders two pieces of a player screen: a progress row (played-time label, scrub slider,
 * total-duration label) and an empty-queue state. The progress panel keeps a local drag position.
 * That position follows incoming playback progress only while the user is not dragging. Each
 * slider move is reported through onScrub, and the final position through onSeek when the gesture
 * ends. The empty state shows a fixed string resource above an outlined button whose label and
 * click handler come from the caller.
 */
package app.player.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priraro.lamarr.R
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.playback4.PlaybackProgress
import media.MediaUtils

@Composable
private fun PlayerProgressPanel(
    enabled: Boolean,
    progress: PlaybackProgress,
    onAction: PlayerProgressActions,
    modifier: Modifier = Modifier,
) {
    // One interaction source is passed to both the Slider and its Thumb, so the drag state
    // collected here reflects the same gesture the slider handles.
    val interactionSource = remember { MutableInteractionSource() }
    val isDragging by interactionSource.collectIsDraggedAsState()
    val rawProgress = progress.progress
    val duration = progress.duration
    // Keyed on rawProgress, so a fresh state is created each time the incoming progress changes;
    // the effect below restarts on that change.
    val displayProgress by remember(rawProgress) { mutableLongStateOf(rawProgress) }
    var dragPosition by remember { mutableLongStateOf(rawProgress) }
    // Copies the new playback position into dragPosition only when no drag is in progress, so
    // periodic progress updates do not pull the thumb away from the user's finger; after a drag
    // ends, dragPosition keeps the scrubbed value until the next progress change.
    LaunchedEffect(displayProgress) {
        if (!isDragging) {
            dragPosition = displayProgress
        }
    }
    // Converts the absolute position to the slider's 0..1 range, for example 30_000 of 120_000
    // gives 0.25; a zero or negative duration yields 0f instead of dividing by it.
    val progressFraction = if (duration > 0L) dragPosition.toFloat() / duration.toFloat() else 0f
    // Springs while dragging and eases over 500 ms otherwise, smoothing the jumps between progress
    // updates.
    val animatedProgress by animateFloatAsState(
        targetValue = progressFraction.takeUnless(Float::isNaN) ?: 0f,
        animationSpec = if (isDragging) spring() else tween(durationMillis = 500),
        label = "progress animation",
    )

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both labels use dragPosition, so during a scrub the played time shows the target
        // position rather than the current playback position.
        val playedLabel = MediaUtils.formatDuration(dragPosition)
        val positionLabel = MediaUtils.formatDurationDescription(dragPosition)
        val durationLabel = MediaUtils.formatDurationDescription(duration)
        Text(
            text = playedLabel,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // The spoken description combines the position and total duration descriptions
                    // in one string for this label.
                    contentDescription = "$positionLabel $durationLabel"
                }
                .testTag("large-player-time-played")
                .width(52.dp),
            color = ThemeAccessor.colors.content.primary,
            fontSize = ThemeAccessor.fontSize.textSizes.fontSizeQuote,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyTheme.primarySansLf.small,
        )
        // onValueChange maps the fraction back to the duration's unit, for example 0.25 × 120_000
        // = 30_000, truncated by toLong; onScrub fires on every change, and onSeek fires once from
        // onValueChangeFinished with the last dragPosition.
        Slider(
            value = animatedProgress.takeUnless(Float::isNaN) ?: 0f,
            onValueChange = { fraction ->
                dragPosition = (fraction * duration).toLong()
                onAction.onScrub(dragPosition)
            },
            modifier = Modifier
                .padding(horizontal = Dimens.horizontalPadding)
                .weight(1f)
                .testTag("large-player-slider")
                .clearAndSetSemantics {
                    // Replaces the slider's default semantics with range info in absolute units, 0
                    // to duration, instead of the 0..1 fraction the slider itself uses.
                    progressBarRangeInfo = ProgressBarRangeInfo(dragPosition.toFloat(), 0f..duration.toFloat())
                },
            enabled = enabled,
            onValueChangeFinished = { onAction.onSeek(dragPosition) },
            colors = sliderColors(),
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
                SliderDefaults.Track(sliderState = sliderState, colors = sliderColors())
            },
        )
        // Shows "--:--" while the duration is zero or negative, the same case in which the slider
        // fraction is forced to 0f.
        Text(
            text = if (duration > 0L) MediaUtils.formatDuration(duration) else "--:--",
            modifier = Modifier
                .width(52.dp)
                .testTag("large-player-track-duration")
                .semantics(mergeDescendants = false) {
                    contentDescription = durationLabel
                },
            color = ThemeAccessor.colors.content.primary,
            fontSize = ThemeAccessor.fontSize.textSizes.fontSizeQuote,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyTheme.primarySansLf.small,
        )
    }
}

/**
 * The message parameter becomes the button label, while the body text above it always comes from a
 * fixed string resource.
 */
@Composable
private fun PlayerQueueEmptyState(
    onClick: () -> Unit,
    message: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // Uses its own fixed font size and line height on top of the serif large style, and has no
        // maxLines, so the text can wrap over several lines.
        Text(
            text = stringResource(R.string.audio_player_queue_empty_description),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .testTag("unified-player-empty-queue-message"),
            color = ThemeAccessor.colors.content.primary,
            fontSize = 17.sp,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            style = TypographyTheme.primarySerifOsf.large,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Clicks are forwarded unchanged to the caller's onClick; the border and label share the
        // accent color.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .testTag("unified-player-go-to-today-button"),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(2.dp, ThemeAccessor.colors.content.accent),
        ) {
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 4.dp),
                color = ThemeAccessor.colors.content.accent,
                fontSize = 15.sp,
                lineHeight = 20.sp,
                style = TypographyTheme.primarySansOsf.small,
            )
        }
        // A fixed 84 dp gap after the button adds to this column's total height.
        Spacer(modifier = Modifier.height(84.dp))
    }
}
