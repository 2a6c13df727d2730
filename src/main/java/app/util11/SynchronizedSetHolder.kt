/*
 * Single calls on entries are synchronized, but iteration must hold its lock.
 */
package app.util11

import java.util.Collections

class SynchronizedSetHolder {
    val entries: MutableSet<Any> = Collections.synchronizedSet(hashSetOf())
}
