/*
 * Variant 0 waits for the session to go idle and yields Unit; any other variant yields whether
 * count is positive.
 */
package app.glance.session

class ActivityProbe(private val variant: Int, private val count: Int) {
    suspend fun invoke(): Any {
        return if (variant == 0) {
            SessionIdle.awaitIdle()
            Unit
        } else {
            count > 0
        }
    }
}
