/*
 * Marks a stop as caused by the wrapped PlayerException.
 */
package app.player3

import app.player.PlayerException

internal data class Error(
    val exception: PlayerException
) : StopReason()
