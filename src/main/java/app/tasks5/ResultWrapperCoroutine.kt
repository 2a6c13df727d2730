/*
 * Produces one value on demand, chosen by the kind given at construction.
 */
package app.tasks5

import app.dispatch18.TaggedHolder

class ResultWrapperCoroutine(private val kind: Int, private val source: TaggedHolder) {
    suspend fun run(): Any? {
        // Only 0 awaits the holder's bundle; any other value, negatives included, passes the
        // holder to loadOnIo.
        val value = when (kind) {
            0 -> source.awaitBundle()
            else -> TaggedHolder.loadOnIo(source)
        }
        return value
    }
}
