package state

/** Whether a button is being pressed. */
enum class ButtonState {
    Idle,
    Pressed,
}
