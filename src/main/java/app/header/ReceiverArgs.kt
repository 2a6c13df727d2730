package app.header

import app.screenshot2.ScreenshotSaver

/**
 * Equality and hashing depend only on receiver, because no mode is stored.
 */
data class ReceiverArgs(val receiver: ScreenshotSaver) {
    // The mode is always 0
    override fun toString(): String = "Args(mode=0, receiver=$receiver)"
}
