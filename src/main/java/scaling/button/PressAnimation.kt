/*
 * Runs one press cycle. It announces a press, sets the pressed scale, suspends until the gesture
 * releases, then announces the release and restores the scale to 1f.
 */
package scaling.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import gestures.PairContinuation2
import gestures.PairContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun pressAnimation(
    coroutineScope: CoroutineScope?,
    pressOffset: Offset,
    onPress: (() -> Unit)?,
    targetScale: AudioClickLambda,
    onRelease: (() -> Unit)?,
    interactionSource: MutableInteractionSource,
    scale: MutableFloatState,
    scope: PairContinuation2,
) {
    val press = PressInteraction.Press(pressOffset)
    // The emit is launched, not awaited, so it may land after onPress. With a null scope, no
    // interaction is emitted at all.
    coroutineScope?.launch {
        interactionSource.emit(press)
    }
    onPress?.invoke()
    // Set before suspending, so the pressed scale holds for the whole press.
    scale.floatValue = targetScale.pressedScale
    (scope as PairContinuationImpl).awaitRelease()
    coroutineScope?.launch {
        // Release wraps the same Press object, so collectors can pair the two.
        interactionSource.emit(
            PressInteraction.Release(press),
        )
    }
    onRelease?.invoke()
    scale.floatValue = 1f
}
