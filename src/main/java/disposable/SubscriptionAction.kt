package disposable

import com.google.crypto.tink.internal.h_2
import java.util.concurrent.ConcurrentHashMap

// Removes a subscriber from, or registers it in, the owner's subscriptions
class SubscriptionAction(
    val owner: h_2,
    val subscriber: Subscriber,
    val operation: Int // 0 = remove, otherwise add if absent
) : () -> Unit {
    override fun invoke() {
        when (operation) {
            // Removing a subscriber that is not registered leaves the map unchanged.
            0 -> (owner.b as ConcurrentHashMap<Subscriber, AdTracker>).remove(subscriber)
            else -> {
                // Inserts only when no entry exists, so a repeated add keeps the first registered
                // disposable.
                if ((owner.b as ConcurrentHashMap<Subscriber, AdTracker>)[subscriber] == null) {
                    (owner.b as ConcurrentHashMap<Subscriber, AdTracker>)[subscriber] = SubscriptionDisposable(owner, subscriber)
                }
            }
        }
    }
}
