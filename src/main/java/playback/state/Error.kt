/*
 * Stop reason carrying the player exception that ended playback.
 */
package playback.state

import app.player.PlayerException
import app.player3.StopReason

data class Error(val exception: PlayerException) : StopReason()
