/*
 * Wraps content in a Surface that shrinks while pressed and returns to full size on release, with
 * the scale animated by animateFloatAsState. A float state holds the target scale; the tap
 * detector, attached only when enabled, writes it, and the animated value feeds a graphicsLayer on
 * the Surface. Each press is also reported as press and release interactions to an optional
 * interaction source, and the callbacks for press start, press end and tap all run from that one
 * detector.
 */
package app.compose.ui3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import app.theme.ThemeAccessor
import kotlinx.coroutines.launch

@Composable
fun LiskovSimpleScalingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = ThemeAccessor.colors.background.primary,
    title: String = "ScalableButtonAnimation",
    subtitle: String? = null,
    interactionSource: MutableInteractionSource? = null,
    size: ButtonSize = ButtonSize.STANDARD,
    onLongPress: (() -> Unit)? = null,
    onLongPressCancel: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Target scale is 1 at rest and the size's pressed scale during a press; writes here are what
    // the animation below follows.
    val mutableFloatState = remember { mutableFloatStateOf(1.0f) }
    // Moves toward the target over time instead of jumping, so the Surface eases between scales;
    // title serves only as the animation's label.
    val animatedScale = animateFloatAsState(mutableFloatState.floatValue, label = title)
    // A coroutine scope is only needed when there is an interaction source to report to
    val scope = if (interactionSource != null) {
        rememberCoroutineScope()
    } else {
        null
    }
    // Merging descendants makes the content read as one accessibility node described by subtitle,
    // and the semantics block is remembered per subtitle.
    val backgroundModifier = modifier
        .semantics(
            mergeDescendants = true,
            properties = remember(subtitle) {
                { receiver: SemanticsPropertyReceiver ->
                    receiver.contentDescription = subtitle ?: ""
                    receiver.onClick(null) { true }
                }
            },
        )
        .background(color, RectangleShape)
    // Gesture handling, which also drives the scale state, is attached only while enabled
    val then: Modifier = if (enabled) {
        backgroundModifier.then(
            Modifier.pointerInput(
                Unit,
                remember(scope, interactionSource, onLongPress, size, onLongPressCancel, onClick) {
                    // Rebuilt whenever any remembered key changes, so the handler captures the
                    // current callbacks, scope and size.
                    PointerInputEventHandler {
                        // A press reports itself to the interaction source, runs onLongPress,
                        // shrinks the button to the size's pressed scale until release or cancel,
                        // then reports the release, runs onLongPressCancel and restores the scale;
                        // a tap is the click.
                        detectTapGestures(
                            onPress = { offset ->
                                val press = PressInteraction.Press(offset)
                                scope?.launch { interactionSource?.emit(press) }
                                onLongPress?.invoke()
                                mutableFloatState.floatValue = size.pressedScale
                                tryAwaitRelease()
                                scope?.launch { interactionSource?.emit(PressInteraction.Release(press)) }
                                onLongPressCancel?.invoke()
                                mutableFloatState.floatValue = 1f
                            },
                            onTap = { onClick() },
                        )
                    }
                },
            ),
        )
    } else {
        // When disabled there is no pointer handler, so the target stays at 1 and taps run
        // nothing.
        backgroundModifier.then(Modifier)
    }
    // The scale is applied in the graphics layer around the centre, so it changes only drawing,
    // not layout: a pressedScale of 0.9 would draw a 100dp button at 90dp while it still takes
    // 100dp.
    Surface(
        modifier = then.graphicsLayer(scaleX = animatedScale.value, scaleY = animatedScale.value),
        color = color,
    ) {
        content()
    }
}
