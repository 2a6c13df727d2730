/*
 * Draws the small pointer that joins a pinned nudge to its anchor: either a bordered triangular
 * arrow or a pulsing beacon. Each composable turns a nullable PinNudgePosition and the measured
 * nudge size into an IntOffset, held in remember keyed on both inputs, then applies it with offset
 * in dp units. ArrowPointer also picks a rotation from the placement side. BeaconPointerPositioned
 * only computes the offset and hands drawing and clicks to BeaconPointer. The private Placement
 * helpers group each side's three variants and accept null.
 */
package com.amplitude.android.engagement.ui.anchoring

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.formfactors.PinNudgePosition
import com.amplitude.android.engagement.ui.formfactors.Placement
import com.amplitude.android.engagement.ui.theme.NudgeTheme

import nl.i_2

/**
 * The arrow box is ARROW_SIZE tall and twice that wide, so 12 by 24.
 */
private const val ARROW_SIZE = 12
/**
 * The margins below nudge the arrow a few units inward so it overlaps the nudge edge.
 */
private const val ARROW_MARGIN = 2
private const val HORIZONTAL_ADJUSTMENT = 5

/**
 * Arrow pointer that points toward the anchor element.
 */
@Composable
fun ArrowPointer(
    position: PinNudgePosition?,
    nudgeSize: IntSize,
    modifier: Modifier = Modifier,
) {
    // A null position gives a null placement, and every side helper returns false for null, so
    // rotation falls to 0.
    val placement = position?.placement
    // The triangle is drawn with its apex at the bottom, so 0 points down for a nudge placed above
    // its anchor and 180 points up for one placed below.
    val rotation = when {
        placement.isTop() -> 0f
        placement.isBottom() -> 180f
        placement.isLeft() -> 270f
        placement.isRight() -> 90f
        else -> 0f
    }

    // Recomputed only when the position or measured size changes.
    val positionOffset = remember(position, nudgeSize) {
        when {
            // When both arrow coordinates are set, x wins and y is ignored. For BOTTOM, y = -12 +
            // 2 = -10; for TOP with a 100-high nudge, y = 98.
            position?.arrow?.x != null -> {
                val x = position.arrow.x.toInt()
                val y = when {
                    // A side placement that reaches this branch gets y = 0.
                    placement.isBottom() -> -ARROW_SIZE + ARROW_MARGIN
                    placement.isTop() -> nudgeSize.height - 2
                    else -> 0
                }
                IntOffset(x, y)
            }
            // With a 200-wide nudge, LEFT gives x = 200 - 5 - 2 = 193, and RIGHT gives x = -12 - 5
            // = -17.
            position?.arrow?.y != null -> {
                val y = position.arrow.y.toInt()
                val x = when {
                    placement.isLeft() -> nudgeSize.width - HORIZONTAL_ADJUSTMENT - ARROW_MARGIN
                    placement.isRight() -> -ARROW_SIZE - HORIZONTAL_ADJUSTMENT
                    else -> 0
                }
                IntOffset(x, y)
            }
            else -> IntOffset.Zero
        }
    }

    val theme = NudgeTheme.getTheme()
    val backgroundColor = theme.backgroundPrimaryColor
    // The border colour is fixed and does not follow the theme.
    val strokeColor = Color(0xFFE2E2E2)

    // Rotation comes after offset and size, so it turns the drawing about the box centre without
    // changing the layout bounds.
    Box(
        modifier = modifier
            .offset(positionOffset.x.dp, positionOffset.y.dp)
            .height(ARROW_SIZE.dp)
            .width((ARROW_SIZE * 2).dp)
            .rotate(rotation),
    ) {
        // Outer triangle (filled)
        Canvas(modifier = Modifier.fillMaxSize()) {
            val w = size.width
            val h = size.height

            // Outer arrow triangle
            val outerPath = Path().apply {
                // Apex at bottom centre, base along the top edge.
                moveTo(w / 2, h)
                lineTo(0f, 0f)
                lineTo(w, 0f)
                close()
            }
            drawPath(outerPath, backgroundColor)

            // Border along the two slanted edges
            val borderPath = Path().apply {
                moveTo(w / 2, h)
                lineTo(0f, 0f)
                moveTo(w / 2, h)
                lineTo(w, 0f)
            }
            // A 1-pixel stroke drawn over the fill.
            drawPath(borderPath, strokeColor, style = Stroke(width = 1f))
        }
    }
}

/**
 * Beacon pointer: pulsing indicator.
 */
@Composable
fun BeaconPointer(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    val theme = NudgeTheme.getTheme()
    val beaconConfig = theme.beacon
    val size = beaconConfig.height

    // Pulsing animation
    val infiniteTransition = rememberInfiniteTransition(label = "BeaconPulse")
    // Both animations share the same 1500 ms tween and easing, so the layer reaches 4x scale just
    // as it fades to fully transparent, then restarts.
    val pulsating by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 4f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500,
                easing = CubicBezierEasing(0f, 0f, 0.2f, 1f),
            ),
        ),
        label = "scale",
    )
    val opacity by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500,
                easing = CubicBezierEasing(0f, 0f, 0.2f, 1f),
            ),
        ),
        label = "alpha",
    )

    // One shape from the configured corner radius clips both the pulsing and the solid box.
    val squircleShape = i_2.b(beaconConfig.cornerRadius)
    val backgroundColor = beaconConfig.backgroundColor

    // graphicsLayer sits before size, so scaling only changes drawing and the pulse never resizes
    // the layout. Both boxes get the caller's modifier, so both take the same offset.
    Box(
        modifier = modifier
            .graphicsLayer {
                scaleX = pulsating
                scaleY = pulsating
                alpha = opacity
            }
            .size(size)
            .clip(squircleShape)
            .background(backgroundColor, androidx.compose.ui.graphics.RectangleShape),
    )
    // Solid inner beacon, clickable only when a click handler is given
    Box(
        modifier = modifier
            .size(size)
            .clip(squircleShape)
            .background(backgroundColor, androidx.compose.ui.graphics.RectangleShape)
            .conditional(onClick != null) {
                // Clicks register only on the solid box, never on the pulsing one.
                clickable { onClick?.invoke() }
            },
    )
}

/**
 * Beacon pointer with positioning and click handling.
 */
@Composable
fun BeaconPointerPositioned(
    position: PinNudgePosition?,
    nudgeSize: IntSize,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // START placements pin the beacon to the leading edge and END placements to the trailing edge
    // less 12. For TOP_END with a 200 by 80 nudge, x = 188 and y = 80.
    val positionOffset = remember(position, nudgeSize) {
        val x: Int
        val y: Int
        if (position?.arrow?.x != null) {
            x = when {
                // A side placement that reaches this branch uses the given arrow x and y = 0.
                position.placement == Placement.TOP_START || position.placement == Placement.BOTTOM_START -> 0
                position.placement == Placement.TOP_END || position.placement == Placement.BOTTOM_END -> nudgeSize.width - 12
                else -> position.arrow.x.toInt()
            }
            y = when {
                position.placement == Placement.TOP_START || position.placement == Placement.TOP_END || position.placement == Placement.TOP -> nudgeSize.height
                position.placement == Placement.BOTTOM_START || position.placement == Placement.BOTTOM_END || position.placement == Placement.BOTTOM -> -12
                else -> 0
            }
        } else if (position?.arrow?.y != null) {
            // For LEFT_END with a 200 by 80 nudge, y = 68 and x = 200; RIGHT variants put x at
            // -12.
            y = when {
                position.placement == Placement.LEFT_START || position.placement == Placement.RIGHT_START -> 0
                position.placement == Placement.LEFT_END || position.placement == Placement.RIGHT_END -> nudgeSize.height - 12
                else -> position.arrow.y.toInt()
            }
            x = when {
                position.placement == Placement.LEFT || position.placement == Placement.LEFT_START || position.placement == Placement.LEFT_END -> nudgeSize.width
                position.placement == Placement.RIGHT || position.placement == Placement.RIGHT_START || position.placement == Placement.RIGHT_END -> -12
                else -> 0
            }
        } else {
            // With no arrow coordinates the beacon sits at the nudge origin.
            x = 0
            y = 0
        }
        IntOffset(x, y)
    }

    // The offset is added after the caller's modifier, so caller modifiers are applied first.
    BeaconPointer(
        modifier = modifier.offset(positionOffset.x.dp, positionOffset.y.dp),
        onClick = onClick,
    )
}

// --- Placement helpers ---

private fun Placement?.isTop(): Boolean =
    this == Placement.TOP || this == Placement.TOP_START || this == Placement.TOP_END

/**
 * Like isTop, a null receiver simply compares unequal to every constant and yields false.
 */
private fun Placement?.isBottom(): Boolean =
    this == Placement.BOTTOM || this == Placement.BOTTOM_START || this == Placement.BOTTOM_END

private fun Placement?.isLeft(): Boolean =
    this == Placement.LEFT || this == Placement.LEFT_START || this == Placement.LEFT_END

private fun Placement?.isRight(): Boolean =
    this == Placement.RIGHT || this == Placement.RIGHT_START || this == Placement.RIGHT_END
