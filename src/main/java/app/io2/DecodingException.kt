/*
 * Decoding failure reported as a PlayerException with a message and optional cause.
 */
package app.io2

import app.player.PlayerException

internal class DecodingException(message: String, cause: Throwable?) :
    PlayerException(message, cause)
