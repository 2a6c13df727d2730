package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Rect
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.IconMarker
import com.amplitude.android.engagement.types.ImageMarker
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.OffsetValue
import com.amplitude.android.engagement.types.PinPointerType
import com.amplitude.android.engagement.types.TooltipFormFactor
import com.amplitude.android.engagement.types.TooltipPointerType
import com.amplitude.android.engagement.types.TooltipPosition
import com.amplitude.android.engagement.ui.LocalNudgeViewManager
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.amplitude.android.engagement.ui.formfactors.content.TooltipMarker
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import kotlinx.coroutines.launch

private const val DEFAULT_MARKER_SIZE_DP = 24

/**
 * Renders a tooltip nudge step.
 *
 * For ELEMENT markers: places a clickable overlay over the target element.
 * For other markers: renders the marker icon near the target element.
 * In both cases, a pin dialog opens on marker click.
 */
@Composable
public fun TooltipView(nudge: Nudge, step: NudgeStep) {
    // Steps without a tooltip form factor render nothing.
    val formFactor = step.formFactor as? TooltipFormFactor
        ?: return

    // Previews skip view lookup and render the pin content with a null target rect.
    if (LocalInspectionMode.current) {
        val pinPointer = when (formFactor.pointer?.type) {
            TooltipPointerType.ARROW -> PinPointerType.ARROW
            else -> null
        }
        AnchoredContentForTargetRect(nudge, step, pinPointer, null, {})
        return
    }

    val context = LocalContext.current
    val nudgeViewManager = LocalNudgeViewManager.current

    // anchorSelector's selector wins over anchor when both are present.
    val selector = formFactor.anchorSelector?.selector ?: formFactor.anchor

    // Bounds are in dp. Rect coordinates are clamped against them and applied with .dp, so they
    // are treated as dp as well.
    val screenWidth = context.resources.configuration.screenWidthDp
    val screenHeight = context.resources.configuration.screenHeightDp

    // For ELEMENT markers, a clickable overlay covers the anchor element itself.
    // For other markers, the marker renders near the target element.
    val elementIsMarker = formFactor.marker.elementIsMarker

    // Get marker size from marker configuration
    val markerSize = when (val marker = formFactor.marker) {
        is IconMarker -> {
            // Only width is read, so the marker is square. A missing width gives 24x24.
            val size = marker.width ?: DEFAULT_MARKER_SIZE_DP
            IntSize(size, size)
        }
        is ImageMarker -> {
            val size = marker.width ?: DEFAULT_MARKER_SIZE_DP
            IntSize(size, size)
        }
        else -> IntSize(DEFAULT_MARKER_SIZE_DP, DEFAULT_MARKER_SIZE_DP)
    }

    var markerPosition by remember { mutableStateOf<IntOffset?>(null) }
    // For ELEMENT markers: store the element's size for the overlay Box
    var elementSize by remember { mutableStateOf<IntSize?>(null) }

    // The open state is not reset when the tooltip is repositioned.
    var opened by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so this runs once. Selector, screen size and marker size are the values
    // captured on first composition, and a recomposition does not re-run positioning.
    LaunchedEffect(Unit) {
        positionTooltip(
            nudgeViewManager = nudgeViewManager,
            selector = selector,
            formFactor = formFactor,
            elementIsMarker = elementIsMarker,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            markerSize = markerSize,
            onPosition = {
                markerPosition = it
            },
            onElementSize = { size ->
                elementSize = size
            },
        )
    }

    // Re-position whenever the view manager requests a reposition of nudges.
    // Each request launches the full positionTooltip pipeline in the coroutine scope.
    DisposableEffect(Unit) {
        val subscriber = nudgeViewManager.onRepositionNudges {
            coroutineScope.launch {
                positionTooltip(
                    nudgeViewManager = nudgeViewManager,
                    selector = selector,
                    formFactor = formFactor,
                    elementIsMarker = elementIsMarker,
                    screenWidth = screenWidth,
                    screenHeight = screenHeight,
                    markerSize = markerSize,
                    onPosition = {
                        markerPosition = it
                    },
                    onElementSize = { size ->
                        elementSize = size
                    },
                )
            }
        }
        onDispose {
            // Calls the function returned by onRepositionNudges when this tooltip leaves
            // composition.
            subscriber()
        }
    }

    // Only render when we have a valid position.
    // For ELEMENT markers, wait until element size is also resolved (set in
    // the same positionTooltip block that sets markerPosition).
    val mp = markerPosition ?: return
    val posLeft = mp.x
    val posTop = mp.y
    val tapTargetSize = if (elementIsMarker) {
        // Element markers need both a position and the element's size. Until both are set, nothing
        // renders and the pin dialog cannot open.
        elementSize ?: return
    } else markerSize

    // Use a Box to position the marker.
    // For ELEMENT markers: the overlay takes the element's size and sits over the element.
    // For other markers: the marker is placed near the target element.
    Box(modifier = Modifier.fillMaxSize().offset(y = 0.dp)) {
        Box(
            modifier = Modifier.offset(posLeft.dp, posTop.dp),
        ) {
            if (elementIsMarker) {
                // Overlay matching element size.
                // Uses clickable to make the entire overlay the touch target.
                Box(
                    modifier = Modifier
                        .size(tapTargetSize.width.dp, tapTargetSize.height.dp)
                        .clickable(true) {
                            opened = !opened
                        },
                )
            } else {
                // Rendered near the target element.
                // Tapping the marker icon/image toggles the pin dialog.
                TooltipMarker(formFactor.marker) {
                    opened = !opened
                }
            }
        }
        // Pin dialog anchored to the marker's absolute bounds
        if (opened) {
            val pinPointer = when (formFactor.pointer?.type) {
                TooltipPointerType.ARROW -> PinPointerType.ARROW
                else -> null
            }
            // Compute the absolute position for the pin dialog
            val rect = Rect(
                posLeft,
                posTop,
                posLeft + tapTargetSize.width,
                posTop + tapTargetSize.height,
            )
            // Dismissing the pin content clears opened. The marker can then open it again.
            AnchoredContentForTargetRect(nudge, step, pinPointer, rect, { opened = false })
        }
    }
}

/**
 * Calculates the tooltip position relative to the target element.
 * For non-ELEMENT markers: positions the marker near (LEFT/RIGHT) the target.
 * For ELEMENT markers: stores the element's size and places the overlay at its top-left.
 */
private suspend fun positionTooltip(
    nudgeViewManager: NudgeViewManager,
    selector: String?,
    formFactor: TooltipFormFactor,
    elementIsMarker: Boolean,
    screenWidth: Int,
    screenHeight: Int,
    markerSize: IntSize,
    onPosition: (IntOffset?) -> Unit,
    onElementSize: (IntSize) -> Unit,
) {
    val targetRect = nudgeViewManager.findViewsWithSelector(selector).firstOrNull()
    if (targetRect == null) {
        // A null position makes TooltipView return before drawing, which hides the marker while
        // its target cannot be found.
        onPosition(null)
        return
    }

    val positioning = formFactor.marker.positioning
    val offset = parsePositioningOffset(positioning.offset)

    if (elementIsMarker) {
        // For ELEMENT markers, the overlay takes the target element's width and
        // height and is positioned at the target rect's top-left.
        val width = targetRect.width()
        val height = targetRect.height()
        onElementSize(IntSize(width, height))
        val position = IntOffset(targetRect.left, targetRect.top)
        val bounded = applyBounds(
            position,
            Rect(0, 0, screenWidth, screenHeight),
        )
        onPosition(bounded)
        return
    }

    // For non-ELEMENT markers: position near the target element
    val absoluteOffset = when (positioning.position) {
        TooltipPosition.LEFT -> {
            // A positive offset.x moves the marker further left, away from the target. With target
            // left = 100, top = 200, height = 40, a 24x24 marker and offset (8, 0): x = 100 - 24 -
            // 8 = 68 and y = 200 + 20 + 0 - 12 = 208, which centres the marker vertically on the
            // target.
            IntOffset(
                x = targetRect.left - markerSize.width - offset.x,
                y = targetRect.top + targetRect.height() / 2 + offset.y - markerSize.height / 2,
            )
        }
        TooltipPosition.RIGHT -> {
            // A positive offset.x moves the marker further right of the target's right edge. The
            // vertical centring is the same as LEFT.
            IntOffset(
                x = targetRect.right + offset.x,
                y = targetRect.top + targetRect.height() / 2 + offset.y - markerSize.height / 2,
            )
        }
        else -> null
    }
    // TOP, BOTTOM and any other position never call onPosition. The earlier position is kept, or
    // nothing renders if none was ever set.
    if (absoluteOffset != null) {
        onPosition(applyBounds(absoluteOffset, Rect(0, 0, screenWidth, screenHeight)))
    }
}

/**
 * Clamps only the top-left corner, and the range includes right and bottom. With bounds 0..400, x
 * = -10 becomes 0 and x = 500 becomes 400. Marker size is not subtracted.
 */
fun applyBounds(offset: IntOffset, bounds: Rect): IntOffset {
    return offset.copy(
        x = offset.x.coerceIn(bounds.left, bounds.right),
        y = offset.y.coerceIn(bounds.top, bounds.bottom),
    )
}

fun parsePositioningOffset(offset: OffsetValue): IntOffset {
    return try {
        // Each axis falls back to 0 on its own. With x = "12" and y = "abc", the result is (12,
        // 0).
        val x = try {
            Integer.parseInt(offset.x)
        } catch (e: NumberFormatException) {
            0
        }

        val y = try {
            Integer.parseInt(offset.y)
        } catch (e: NumberFormatException) {
            0
        }

        IntOffset(x, y)
    } catch (e: Exception) {
        AmplitudeEngagementImpl.logger.error("TooltipView: Error parsing offset")
        IntOffset(0, 0)
    }
}

@Composable
fun TooltipClassicPreview() {
    NudgeTheme {
    }
}

@Composable
fun TooltipVerticalPreview() {
    NudgeTheme {
    }
}
