/*
 * Receives errors that are handled but worth reporting, with a message and the cause if any.
 */
package reporting

interface ErrorReporter {
    fun report(message: String, exception: Throwable?)
}
