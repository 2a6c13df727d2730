/*
 * The player's short log calls, into the app's log sinks.
 */
package app.logging

object AppLog {
    fun d(message: String) = Logger3.log.debug(message)

    fun e(message: String) = Logger3.log.error(message)
}
