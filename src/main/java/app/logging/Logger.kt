package app.logging

import app.logging4.Logger2

/**
 * The app's logger as a single object, like Timber's Forest: messages logged here, or through
 * [instance] or [tree], go to the trees planted in Timber.
 */
object Logger : Logger2() {
    @JvmField
    val instance: Logger2 = this

    @JvmField
    val tree: Logger2 = this
}
