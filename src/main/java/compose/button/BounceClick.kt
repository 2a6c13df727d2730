/*
 * Shrinks the modified element to 0.9 scale while a press is held and animates it back to 1
 * otherwise. Taps run onClick with no indication. The press gesture writes the remembered
 * tapState, and that state sets the animated scale target.
 */
package compose.button

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.bounceClick(
    onClick: () -> Unit,
    onPress: (String?) -> Unit,
) = composed {
    // Starts Idle, so the element first draws at full scale, and it is remembered so the state
    // survives recomposition.
    val tapState = remember { mutableStateOf(AudioPlayerAction.Idle) }
    // Every state except Pressed targets 1f, so only Pressed shrinks the element, for example from
    // 1 toward 0.9.
    val value = animateFloatAsState(
        targetValue = if (tapState.value == AudioPlayerAction.Pressed) 0.9f else 1f,
    )

    graphicsLayer(
        scaleX = value.value,
        scaleY = value.value,
    )
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = true,
            onClick = onClick,
        )
        .pointerInput(
            Unit,
        ) {
            // This block is keyed on Unit, so it keeps running while the press state
            // changes.
            this.detectClickAndHoldGesture(
                setPressState = {
                    tapState.value = it
                },
                onPress = onPress,
            )
        }
}
