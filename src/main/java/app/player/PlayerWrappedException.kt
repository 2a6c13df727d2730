/*
 * Player exception that always carries a message, with an optional cause.
 */
package app.player

class PlayerWrappedException(
    message: String,
    throwable: Throwable?,
) : PlayerException(message, throwable)
