/*
 * Shows a pin or tooltip nudge anchored to an on-screen target rectangle, with an optional dimmed
 * mask and an arrow or beacon pointer. PinView finds the target by asking the view manager for
 * views matching the step's selector, repeats that lookup whenever the manager signals a
 * reposition, and hands the resulting rect to AnchoredContentForTargetRect. That function has the
 * context manager compute the nudge position, redoing it when the target or the measured nudge
 * size changes, and launches onNudgeTimeout while no target exists. MaskedBackground draws the dim
 * overlay with a cut-out around the target and reports the mask to the view manager for TalkBack
 * while it is shown.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.types.PinPointerType
import com.amplitude.android.engagement.types.TooltipFormFactor
import com.amplitude.android.engagement.ui.KeyboardAwareNudgeContent
import com.amplitude.android.engagement.ui.anchoring.ArrowPointer
import com.amplitude.android.engagement.ui.anchoring.BeaconPointerPositioned
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutTemplate
import com.amplitude.android.engagement.ui.localEngagement
import com.amplitude.android.engagement.ui.localNudgeEditingState
import com.amplitude.android.engagement.ui.localNudgeViewManager
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Composable
fun AnchoredContentForTargetRect(
    nudge: Nudge,
    step: NudgeStep,
    pointerType: PinPointerType?,
    targetRect: Rect?,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    stepIndex: Int = 0
) {
    // In inspection mode the layout is centred at 90% width with no positioning, and the function
    // returns before any engagement, context or positioning state below is read.
    if (LocalInspectionMode.current) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            KeyboardAwareNudgeContent {
                NudgeLayoutTemplate(
                    step = step,
                    layoutComponents = NudgeLayoutComponents(nudge, step, stepIndex, onClose),
                    modifier = Modifier.fillMaxWidth(0.9f)
                )
            }
        }
        return
    }
    val engagement = localEngagement.current
    val context = LocalContext.current
    val theme = NudgeTheme.theme
    val localDensity = LocalDensity.current

    // Editing mode applies only to pin form factors; a tooltip step still goes through normal
    // positioning while editing is active.
    val isEditingMode = localNudgeEditingState.current.isActive && step.formFactor is PinFormFactor
    val layoutComponents = NudgeLayoutComponents(nudge, step, stepIndex, onClose)
    val contentAlignment = Alignment.TopStart
    // While editing, the layout is drawn at top-start with no offset, mask or pointer.
    if (isEditingMode) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = contentAlignment) {
            KeyboardAwareNudgeContent {
                NudgeLayoutTemplate(
                    step = step,
                    layoutComponents = layoutComponents
                )
            }
        }
        return
    }

    // Pins take their open state and mask flag from the form factor, tooltips always start open
    // without a mask, and any other form factor draws nothing.
    val (isInitiallyOpen, hasMask) = when (val formFactor = step.formFactor) {
        is PinFormFactor -> {
            formFactor.isOpenByDefault to formFactor.isShowingMask
        }

        is TooltipFormFactor -> {
            true to false
        }

        else -> {
            // No pin/tooltip, don't show anything
            return
        }
    }

    // Measured nudge size in dp values stored as ints; it stays zero until the first layout pass,
    // which keeps the pointer hidden.
    var nudgeSize by remember { mutableStateOf(IntSize.Zero) }
    // Starts from the form factor's open state; only the beacon click toggles it afterwards.
    var isContentVisible by remember { mutableStateOf(isInitiallyOpen) }
    var pinNudgePosition by remember { mutableStateOf<PinNudgePosition?>(null) }
    // Holds the pending timeout so a later positioning pass can cancel it.
    var closeTimerJob by remember { mutableStateOf<Job?>(null) }

    // Without a target the nudge is hidden and a close timer starts; otherwise the position is recomputed
    suspend fun positionNudge() {
        // coroutineScope makes the timeout a child of the calling LaunchedEffect, so restarting
        // that effect or leaving composition cancels it, and this function suspends until the
        // child finishes.
        coroutineScope<Unit> {
            if (targetRect == null) {
                pinNudgePosition = null
                closeTimerJob?.cancel()
                closeTimerJob = launch {
                    onNudgeTimeout(engagement, nudge)
                }
            } else {
                // The target is back, so any pending timeout is dropped before the position is
                // recomputed.
                closeTimerJob?.cancel()
                // The callback receives setters for size and position, which update the remembered
                // state read below.
                engagement.contextManager.evaluate(
                    positionNudgeCallback(
                        context, theme, step,
                        targetRect,
                        { nudgeSize = it },
                        { pinNudgePosition = it }
                    )
                )
            }
        }
    }

    // Repositions whenever the target rect changes or editing mode switches off.
    LaunchedEffect(targetRect, isEditingMode) {
        if (!isEditingMode) {
            positionNudge()
        }
    }

    // Repositions again once the real nudge size is measured, so placement reflects the actual
    // content size rather than zero.
    LaunchedEffect(nudgeSize.width, nudgeSize.height, isEditingMode) {
        if (!isEditingMode) {
            positionNudge()
        }
    }

    // Position values are read as dp, e.g. pos.x of 24 gives 24.dp; nothing is drawn until both
    // offsets exist.
    val xOffset = pinNudgePosition?.pos?.x?.toDouble()?.dp
    val yOffset = pinNudgePosition?.pos?.y?.toDouble()?.dp

    if (xOffset != null && yOffset != null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .conditional(isContentVisible && hasMask) {
                    // The dim layer exists only while content is visible and masked; the
                    // pointerInput key restarts tap detection if the outside-close setting
                    // changes, and a tap closes only when the pin allows it.
                    Modifier
                        .background(
                            Color.Black.copy(alpha = 0.4f),
                            shape = RectangleShape
                        )
                        .pointerInput(
                            step.formFactor is PinFormFactor &&
                                (step.formFactor as PinFormFactor).canClickOutsideToClose
                        ) {
                            detectTapGestures {
                                if ((step.formFactor as? PinFormFactor)?.canClickOutsideToClose == true) {
                                    onClose()
                                }
                            }
                        }
                }
                .offset(y = 0.dp),
            contentAlignment = contentAlignment
        ) {
            if (hasMask && isContentVisible) {
                MaskedBackground(
                    targetRect = targetRect,
                    modifier = Modifier.fillMaxSize()
                )
            }

            Box(
                modifier = modifier
                    .width(theme.popoverMaxContentWidth)
                    .offset(
                        x = xOffset,
                        y = yOffset,
                    )
                    .graphicsLayer {
                        // Hidden content stays laid out and only becomes transparent, so nudgeSize
                        // remains known and the beacon keeps its place.
                        alpha = if (isContentVisible) 100f else 0f
                    },
                contentAlignment = contentAlignment
            ) {
                NudgeLayoutTemplate(
                    step = step,
                    layoutComponents = layoutComponents,
                    modifier = Modifier.onGloballyPositioned {
                        // Pixel size is converted to dp and truncated, e.g. 300px at density 2
                        // stores 150; changes restart the size-keyed effect.
                        val newWidth = with(localDensity) { it.size.width.toDp() }
                        val newHeight = with(localDensity) { it.size.height.toDp() }
                        nudgeSize = IntSize(newWidth.value.toInt(), newHeight.value.toInt())
                    }
                )
            }

            // Pointers wait for the first measurement, share the content's offset and sit at
            // zIndex 1 to draw above it; a null or other pointer type draws nothing.
            if (nudgeSize != IntSize.Zero) {
                when (pointerType) {
                    PinPointerType.ARROW -> ArrowPointer(
                        pinNudgePosition = pinNudgePosition,
                        nudgeSize = nudgeSize,
                        modifier = Modifier
                            .zIndex(1f)
                            .offset(x = xOffset, y = yOffset),
                    )

                    PinPointerType.BEACON -> BeaconPointerPositioned(
                        pinNudgePosition = pinNudgePosition,
                        nudgeSize = nudgeSize,
                        modifier = Modifier
                            .zIndex(1f)
                            .offset(x = xOffset, y = yOffset),
                        onClick = { isContentVisible = !isContentVisible })

                    else -> {}
                }
            }
        }
    }
}

@Composable
fun MaskedBackground(
    targetRect: Rect?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black.copy(alpha = 0.4f),
    cornerRadius: Float = 8f,
    padding: Float = 12f
) {
    // Keyed on Unit, so the mask is reported once on entry and cleared on disposal, matching the
    // mask's lifetime in composition.
    val nudgeViewManager = localNudgeViewManager.current
    DisposableEffect(Unit) {
        nudgeViewManager.updateTalkBackStateForNudgeMask(true)
        onDispose {
            nudgeViewManager.updateTalkBackStateForNudgeMask(false)
        }
    }

    val density = LocalDensity.current

    // Offscreen compositing makes BlendMode.Clear erase only this layer's pixels, so the content
    // behind shows through the hole.
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    ) {
        drawRect(
            color = backgroundColor,
            size = this.size
        )
        // Target coordinates are treated as dp and converted, while padding and corner radius are
        // already pixels: left 100 at density 2 gives x = 200 - 12 = 188, and width 50 gives 100 +
        // 24 = 124.
        if (targetRect != null) {
            // Calculate the target rect in pixels
            val x =
                with(density) { targetRect.left.dp.toPx() } - padding
            val y =
                with(density) { targetRect.top.dp.toPx() } - padding
            val width =
                with(density) { targetRect.width().dp.toPx() + (padding * 2) }
            val height =
                with(density) { targetRect.height().dp.toPx() + (padding * 2) }

            // Punch a hole in the background
            drawRoundRect(
                color = Color.Transparent,
                topLeft = Offset(
                    x,
                    y
                ),
                size = Size(width, height),
                cornerRadius = CornerRadius(
                    cornerRadius,
                    cornerRadius
                ),
                blendMode = BlendMode.Clear,
            )
        }
    }
}

/**
 * Preview of the first step of testData.nudge3 inside the nudge theme.
 */
@Composable
fun PinClassicPreview() {
    NudgeTheme {
        PinView(
            nudge = testData.nudge3,
            step = testData.nudge3.steps[0],
            onClose = {}
        )
    }
}

/**
 * Preview of the second step of the same test nudge.
 */
@Composable
fun PinVerticalPreview() {
    NudgeTheme {
        PinView(
            nudge = testData.nudge3,
            step = testData.nudge3.steps[1],
            onClose = {}
        )
    }
}

@Composable
fun PinView(
    nudge: Nudge,
    step: NudgeStep,
    stepIndex: Int = 0,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    // Steps whose form factor is not a pin render nothing.
    val formFactor = step.formFactor as? PinFormFactor ?: return

    // In previews the target is null, which leads to the centred inspection layout.
    if (LocalInspectionMode.current) {
        AnchoredContentForTargetRect(nudge, step, formFactor.pointer.type, null, onClose, modifier, stepIndex)
        return
    }
    val nudgeViewManager = localNudgeViewManager.current
    val selector = formFactor.selector
    var targetRect by remember {
        mutableStateOf<Rect?>(null)
    }
    val coroutineScope = rememberCoroutineScope()

    // Runs in the remembered scope; the target becomes the first matching view's rect, or null
    // when there is no selector or no match.
    fun searchForTargetRectBySelector() {
        coroutineScope.launch {
            targetRect = selector?.let { nudgeViewManager.findViewsWithSelector(it) }?.getOrNull(0)
        }
    }

    // Performs the initial lookup once when PinView enters composition.
    LaunchedEffect(Unit) {
        searchForTargetRectBySelector()
    }

    DisposableEffect(Unit) {
        // Each reposition signal repeats the lookup; the returned unsubscribe is called on
        // disposal so the listener does not outlive this view.
        val unsubscribe = nudgeViewManager.onRepositionNudges {
            searchForTargetRectBySelector()
        }
        onDispose {
            unsubscribe()
        }
    }

    AnchoredContentForTargetRect(
        nudge,
        step,
        formFactor.pointer.type,
        targetRect,
        onClose,
        modifier,
        stepIndex
    )
}
