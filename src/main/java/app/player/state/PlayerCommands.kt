/*
 * The transport commands the large player sends with PlayerActionCommand; ChapterController
 * carries them out on the player controller.
 */
package app.player.state

object PlayCommand : PlayerCommand

object PauseCommand : PlayerCommand

object NextTrackCommand : PlayerCommand

object PreviousTrackCommand : PlayerCommand
