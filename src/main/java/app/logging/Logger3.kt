package app.logging

import app.logging4.Logger2

/**
 * The app's logger as a single object, like Timber's Forest: messages logged here, or through
 * [instance] and its other names, go to the trees planted in Timber.
 */
object Logger3 : Logger2() {
    @JvmField
    val instance: Logger2 = this

    @JvmField
    val logger: Logger2 = this

    @JvmField
    val tree: Logger2 = this

    @JvmField
    val shared: Logger2 = this

    @JvmField
    val Forest: Logger2 = this

    @JvmField
    val log: Logger2 = this
}
