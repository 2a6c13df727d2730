/*
 * Called by PipMediaControlReceiver for each media control the picture-in-picture window sends.
 */
package app.media2

fun interface PipControlListener {
    fun onMediaControl()
}
