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
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.events5.EventStoreAction
import app.theme.ThemeAccessor
import el.o_2

@Composable
fun LiskovSimpleScalingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = ThemeAccessor.colors.background.primary,
    title: String = "ScalableButtonAnimation",
    subtitle: String? = null,
    interactionSource: o_2? = null,
    size: AdTracker = AdTracker.STANDARD,
    onLongPress: (() -> Unit)? = null,
    onLongPressCancel: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Target scale starts at 1.0 (unscaled). The gesture handler writes it, and animatedScale
    // eases toward each new value.
    val mutableFloatState = remember { mutableFloatStateOf(1.0f) }
    val animatedScale = animateFloatAsState(mutableFloatState.floatValue, label = title)
    // A coroutine scope is only needed when there is an interaction source to report to
    val scope = if (interactionSource != null) {
        rememberCoroutineScope()
    } else {
        null
    }
    // mergeDescendants makes the content read as one accessibility node; properties are rebuilt
    // only when subtitle changes.
    val backgroundModifier = modifier
        .semantics(
            mergeDescendants = true,
            properties = remember(subtitle) { EventStoreAction(subtitle, 6) } as (SemanticsPropertyReceiver) -> Unit,
        )
        .background(color, RectangleShape)
    // Gesture handling, which also drives the scale state, is attached only while enabled
    val then: Modifier = if (enabled) {
        backgroundModifier.then(
            Modifier.pointerInput(
                Unit,
                remember(scope, interactionSource, onLongPress, size, onLongPressCancel, onClick) {
                    CardImageStyle(scope, onLongPress, size, onLongPressCancel, interactionSource, mutableFloatState, onClick)
                } as PointerInputEventHandler,
            ),
        )
    } else {
        backgroundModifier.then(Modifier)
    }
    Surface(
        modifier = then.graphicsLayer(scaleX = animatedScale.value, scaleY = animatedScale.value),
        color = color,
    ) {
        content()
    }
}
