/*
 * A choice in one of the player's option sheets, such as a playback speed.
 */
package playeroptions

data class PlayerOption(val id: String, val label: String, val isSelected: Boolean = false)
