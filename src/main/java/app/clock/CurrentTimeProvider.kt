/*
 * The clock that the article cache cleanup is given: the current time in milliseconds.
 */
package app.clock

fun interface CurrentTimeProvider {
    fun currentTimeMillis(): Long
}
