package disposable

/**
 * Something that holds on to a resource, such as an event bus subscription, until it is disposed.
 */
interface AdTracker {
    fun dispose()
}
