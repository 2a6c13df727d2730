/*
 * Renders a round floating debug button whose border ring reflects a DebugStatus. The outer
 * container is sized for the thickest ring, so the surrounding layout does not shift while the
 * ring width animates between 2 and 4 dp for warning and info. The status also decides which layer
 * takes taps. When a ring is shown, the whole clipped container is tappable; on success, only the
 * inner circle is.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.R
import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.ui.theme.DebugTheme
import ym.u

private const val DEBUG_PIN_REPOSITION_KEY = "debug_pinReposition"

/**
 * Floating debug button with a status-colored border ring
 *
 * Features:
 * - Border ring shown for every status except success
 * - Pulsing border animation for warning and info status
 * - Accessibility label on the icon
 */
@Composable
private fun FloatingDebugButton(
    backgroundColor: Color = DebugTheme.analyticsCorePrimaryBase,
    status: DebugStatus = DebugStatus.SUCCESS,
    modifier: Modifier = Modifier,
    onTap: () -> Unit = {},
) {
    // Determine border color based on status
    fun getBorderColor(): Color =
        when (status) {
            // The ring is never drawn on success, so this colour is not visible in that state.
            DebugStatus.SUCCESS -> DebugTheme.analyticsCorePrimaryBase
            // Warning and info share both this colour and the pulse.
            DebugStatus.WARNING, DebugStatus.INFO -> DebugTheme.alertNoticeBase
            DebugStatus.ERROR -> DebugTheme.alertErrorBase
            // Pending, like error, gets a steady 2 dp ring because it is not in the pulse set.
            DebugStatus.PENDING -> DebugTheme.monochromeBase
        }

    val shouldPulse = status == DebugStatus.WARNING || status == DebugStatus.INFO

    // Border width animation for warning and info status
    val infiniteTransition = rememberInfiniteTransition(label = "border-pulse")
    // The transition runs for every status, and shouldPulse only chooses whether its value is
    // used. Reverse mode makes each 1000 ms leg go from 2 to 4 and back from 4 to 2, so one full
    // pulse takes 2 s.
    val pulseProgress by infiniteTransition.animateFloat(
        initialValue = 2.0f,
        targetValue = 4.0f,
        animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = 1000),
                repeatMode = RepeatMode.Reverse,
            ),
        label = "border-width",
    )

    val baseSize = DebugTheme.debugButtonSize
    // Example: if debugButtonSize were 48 dp and debugButtonBorderSize 2 dp, the container would
    // be 48+4+8 = 60 dp. The ring would grow from 56 dp to 60 dp, filling the container exactly at
    // the peak of the pulse.
    val borderThic = DebugTheme.debugButtonBorderSize

    // Animated border width - pulses between 2 and 4, otherwise stays at 2
    val animatedBorderWidth = if (shouldPulse) pulseProgress else 2.0f

    // The container reserves room for the widest border so the layout stays stable
    val containerSize = baseSize + borderThic * 2 + 4.dp * 2
    // The ring uses the animated border width so it grows from center
    // while the baseSize background stays unchanged
    val borderSize = baseSize + borderThic * 2 + animatedBorderWidth.dp * 2

    Box(
        modifier =
            modifier
                .size(containerSize)
                .then(
                    if (status != DebugStatus.SUCCESS) {
                        // With a ring shown, the container is clipped to a circle before it is
                        // made clickable, so taps on the ring area count as well as taps on the
                        // inner button.
                        Modifier.clip(CircleShape).clickable { onTap() }
                    } else {
                        Modifier
                    },
                ),
        contentAlignment = Alignment.Center,
    ) {
        // Animated border ring - only visible for non-success status
        val showBorder = status != DebugStatus.SUCCESS
        if (showBorder) {
            // Drawn first, so it sits behind the inner circle. Only the part of the ring outside
            // baseSize stays visible.
            Box(
                modifier =
                    Modifier
                        .size(borderSize)
                        .clip(CircleShape)
                        .border(
                            width = animatedBorderWidth.dp,
                            color = getBorderColor(),
                            shape = CircleShape,
                        ),
            )
        }

        // This circle keeps baseSize in every state. Clipping to CircleShape before the
        // rectangular background is what makes the fill round.
        Box(
            modifier =
                Modifier
                    .size(baseSize) // Always use baseSize, border grows from center
                    .clip(CircleShape)
                    .background(backgroundColor, shape = RectangleShape)
                    .then(
                        if (status == DebugStatus.SUCCESS) {
                            // On success the outer container has no click handler, so only this
                            // inner circle responds to taps.
                            Modifier.clickable { onTap() }
                        } else {
                            Modifier
                        },
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is 40% of debugButtonSize, so it scales with the button.
            Icon(
                painter = painterResource(R.drawable.ic_debug_button),
                contentDescription = "Debug",
                modifier = Modifier.size(DebugTheme.debugButtonSize * 0.4f),
                tint = u.k,
            )
        }
    }
}
