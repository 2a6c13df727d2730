package scaling.button

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import state.ButtonState

/**
 * Makes the element a button: a tap calls [onClick], and [buttonStateUpdate] hears Pressed when a
 * finger goes down and Idle when it lifts or the gesture is cancelled. Accessibility services see
 * a button whose click action calls [onClick].
 */
internal fun Modifier.pressGestures(
    onClick: () -> Unit,
    buttonStateUpdate: (ButtonState) -> Unit,
): Modifier =
    this
        .semantics {
            role = Role.Button
            onClick {
                onClick()
                true
            }
        }
        .pointerInput(onClick) {
            detectTapGestures(
                onPress = {
                    buttonStateUpdate(ButtonState.Pressed)
                    tryAwaitRelease()
                    buttonStateUpdate(ButtonState.Idle)
                },
                onTap = { onClick() },
            )
        }
