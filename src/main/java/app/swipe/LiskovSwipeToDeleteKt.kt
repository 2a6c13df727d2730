/*
 * Draws a row that the user can drag left to uncover a delete action behind it. Dragging,
 * releasing past a threshold or tapping the action deletes the row. The content `Surface` is
 * shifted by the `offsetX` animatable. The action `Row` reports its measured width into
 * `actionWidth`, which sets both where the row rests when open and how far it may be dragged.
 * Deletion first hides the action and the content, then plays the outer exit animation, then calls
 * `onDelete`.
 */
package app.swipe

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

import app.ui.text2.LiskovText
import app.ui.text.TextVariant
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.LiskovTypography

import com.priraro.lamarr.R

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

@Composable
fun LiskovSwipeToDelete(
    isRevealed: Boolean,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    onSwipeStart: () -> Unit = {},
    onSwipeEnd: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Stays 0 until the action row has been measured by `onSizeChanged`. While it is 0, the drag
    // clamp range is 0..0, so the content cannot move.
    var actionWidth by remember { mutableFloatStateOf(0f) }
    // Horizontal offset of the content in pixels. It is never positive: 0 means closed and
    // `-actionWidth` means open.
    val offsetX = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // These three flags are all set to false together on delete. `isVisible` drives the outer
    // fade-and-shrink exit. The other two drop the action and fade the content inside it.
    var isVisible by remember { mutableStateOf(true) }
    var isContentVisible by remember { mutableStateOf(true) }
    var isActionVisible by remember { mutableStateOf(true) }
    val visibleState = remember { MutableTransitionState(true) }
    visibleState.targetState = isVisible
    val haptic = LocalHapticFeedback.current

    // Swiping past this distance deletes the item directly.
    val maxSwipeDistance = actionWidth * 1.5f

    // Re-runs when `isRevealed` changes or the action is re-measured, so the open position follows
    // the real width. For example, with a width of 200 and `isRevealed` true, the row animates to
    // -200.
    LaunchedEffect(isRevealed, actionWidth) {
        offsetX.animateTo(if (isRevealed) -actionWidth else 0f)
    }

    AnimatedVisibility(
        visibleState = visibleState,
        exit = fadeOut() + shrinkVertically(),
    ) {
        // `IntrinsicSize.Min` gives the box the content's height, so the action's `fillMaxHeight`
        // matches the row. The alert background shows wherever the content has slid away.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(LiskovTheme.colors.alert.background, RectangleShape),
        ) {
            if (isActionVisible) {
                // Aligned to the end, so a left drag of the content uncovers it from the right
                // edge.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .onSizeChanged { actionWidth = it.width.toFloat() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ActionIcon(
                        modifier = Modifier
                            .background(LiskovTheme.colors.alert.background, RectangleShape)
                            .clickable {
                                // The haptic cue fires before the flags clear. `onDelete` runs
                                // last, after the exit animation has finished.
                                scope.launch {
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    isActionVisible = false
                                    isContentVisible = false
                                    isVisible = false
                                    snapshotFlow { visibleState.isIdle && !visibleState.currentState }.first { it }
                                    onDelete()
                                }
                            }
                            .fillMaxHeight()
                            .padding(LiskovTheme.dimen.layout.spacing.medium),
                        icon = {
                            Icon(
                                imageVector = Icons.Default.Delete,
                                contentDescription = null,
                                tint = Color.White,
                            )
                        },
                    )
                }
            }

            AnimatedVisibility(
                visible = isContentVisible,
                exit = fadeOut(),
            ) {
                // The offset is applied at layout time from `offsetX.value`, so animation frames
                // move the content without changing its size.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                        .pointerInput(maxSwipeDistance) {
                            // Horizontal drags are consumed here, so a parent that scrolls
                            // vertically still gets vertical gestures.
                            detectHorizontalDragGestures(
                                onDragStart = { onSwipeStart() },
                                onDragEnd = {
                                    scope.launch {
                                        // Release is resolved in three ways. At or beyond
                                        // `-maxSwipeDistance` the row deletes. Past half the
                                        // action width it settles open. Otherwise it springs
                                        // closed. With `maxSwipeDistance` 300 and `actionWidth`
                                        // 200: release at -300 deletes, -120 opens to -200, and
                                        // -80 closes to 0. The `> 0f` check stops a zero width
                                        // from deleting on a release at 0.
                                        if (maxSwipeDistance > 0f && offsetX.value <= -maxSwipeDistance) {
                                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                            isActionVisible = false
                                            isContentVisible = false
                                            isVisible = false
                                            snapshotFlow { visibleState.isIdle && !visibleState.currentState }.first { it }
                                            onDelete()
                                        } else if (offsetX.value <= -actionWidth / 2) {
                                            offsetX.animateTo(-actionWidth)
                                        } else {
                                            offsetX.animateTo(0f)
                                        }
                                    }
                                    onSwipeEnd()
                                },
                                onHorizontalDrag = { change, dragAmount ->
                                    change.consume()
                                    scope.launch {
                                        // `snapTo` moves to the new value at once and stops any
                                        // running `animateTo`, so a new drag takes over from a
                                        // settling animation. The clamp keeps the offset between
                                        // `-maxSwipeDistance` and 0, so a right drag never pushes
                                        // the content past its resting edge.
                                        offsetX.snapTo(
                                            (offsetX.value + dragAmount).coerceIn(-maxSwipeDistance, 0f)
                                        )
                                    }
                                },
                            )
                        },
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Stacks the given icon over a localized delete label, separated by `spacing`, centered both ways.
 * All styling can be overridden, with white text by default.
 */
@Composable
private fun ActionIcon(
    modifier: Modifier = Modifier,
    spacing: Dp = LiskovTheme.dimen.layout.spacing.small,
    textStyle: TextStyle = LiskovTypography.primarySansOsf.small,
    textVariant: TextVariant = TextVariant.Default,
    textColor: Color = Color.White,
    icon: @Composable () -> Unit,
) {
    // The caller's modifier goes on the column, so the clickable area, background and padding
    // cover both icon and label.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon()
        Spacer(Modifier.height(spacing))
        LiskovText(
            AnnotatedString(stringResource(R.string.delete)),
            textVariant,
            style = textStyle,
            color = textColor,
        )
    }
}

/**
 * Shows only the action icon inside the preview theme wrapper, without the swipe container.
 */
@Preview
@Composable
fun PlayerScreenPreview() {
    LiskovThemePreview {
        ActionIcon(
            modifier = Modifier,
            icon = {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = null,
                    tint = Color.White,
                )
            },
        )
    }
}
