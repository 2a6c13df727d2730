/*
 * Gives elapsed milliseconds from System.nanoTime, which wall-clock changes cannot affect.
 */
package app.bootstrap

internal object MonotonicClock : () -> Long {
    override fun invoke(): Long = System.nanoTime() / 1_000_000L
}
