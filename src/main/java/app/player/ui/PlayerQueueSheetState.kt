/*
 * Holds whether the player queue sheet is shown, from which interaction, and whether as resume.
 */
package app.player.ui

data class PlayerQueueSheetState(
  val interactionSource: String = "",
  val show: Boolean = false,
  val showAsResume: Boolean = false
) {
  override fun toString(): String =
    "ShowPlayerQueueBottomSheet(interactionSource=$interactionSource, show=$show, showAsResume=$showAsResume)"
}
