/*
 * Pairs an executor with a copy-on-write listener list, so iterating sees a stable snapshot.
 */
package listeners

import java.util.concurrent.CopyOnWriteArrayList

import app.executor2.KeyedExecutor

internal class ListenerRegistry(
    val executor: KeyedExecutor,
) {
    val listeners = CopyOnWriteArrayList<Any>()
}
