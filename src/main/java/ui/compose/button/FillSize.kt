package ui.compose.button

/**
 * The default button size: the button fills the space it is given.
 */
object FillSize : ButtonSize()
