/*
 * The press sizes of the simple scaling button: the scale that the button shrinks to while it is
 * pressed. STANDARD is the buttons' default; SMALL is the collection header's.
 */
package app.compose.ui3

enum class ButtonSize(val pressedScale: Float) {
    STANDARD(0.95f),
    SMALL(0.9f),
}
