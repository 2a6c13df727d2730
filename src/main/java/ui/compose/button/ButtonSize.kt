/*
 * Sealed base for button sizes, where isDefault is true only when the instance equals FillSize.
 */
package ui.compose.button

sealed class ButtonSize {

  val isDefault: Boolean
    get() = this == FillSize

}
