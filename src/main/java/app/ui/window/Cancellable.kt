package app.ui.window

/**
 * Something registered with the back dispatcher that can be undone: cancel removes it again.
 */
interface Cancellable {
    fun cancel()
}
