/*
 * Applies one change to the subscriber map held in registry.target: either removing the
 * subscriber, or attaching a SubscriptionDisposable whose dispose later runs a type-0 action
 * against this same registry.
 */
package app.subscription

import app.dispatch4.TaggedDelegate
import java.util.concurrent.ConcurrentHashMap

/* Type 0 removes the subscriber from the registry; any other type registers a
`SubscriptionDisposable` for the subscriber if it has none yet. */
internal class SubscriberAction(
    private val registry: TaggedDelegate,
    private val subscriber: Consumer2,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        if (type == 0) {
            // If the subscriber is absent, the map is left unchanged.
            registry.target.remove(subscriber)
        } else {
            val disposable: ConcurrentHashMap<Consumer2, SubscriptionDisposable> = registry.target

            if (disposable[subscriber] == null) {
                disposable[subscriber] = SubscriptionDisposable(registry, subscriber)
            }
        }
    }
}
