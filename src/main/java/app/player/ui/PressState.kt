/*
 * Pairs a press flag with the callback that reports changes to it.
 */
package app.player.ui

data class PressState(
    val onPressStateChanged: (Boolean) -> Unit,
    val isPressed: Boolean
) {
    /**
     * Gives an unpressed state whose callback does nothing.
     */
    constructor() : this({}, false) {
    }

    override fun hashCode(): Int {
        return isPressed.hashCode() * 31 + onPressStateChanged.hashCode()
    }

    override fun toString(): String {
        return "PressState(isPressed=$isPressed, onPressStateChanged=$onPressStateChanged)"
    }
}
