/*
 * Disposal runs a removal action on the owner's subscriptions for this subscriber and logs any
 * exception rather than letting it leave dispose.
 */
package disposable

import app.logging.CoreLogger
import com.google.crypto.tink.internal.h_2

/**
 * Disposable that removes a subscriber from its owner's subscriptions.
 */
class SubscriptionDisposable(
    val owner: h_2,
    val subscriber: Subscriber
) : AdTracker {
    override fun dispose() {
        // Operation 0 selects removal.
        val action = SubscriptionAction(owner, subscriber, 0)
        try {
            action.invoke()
        } catch (e: Exception) {
            CoreLogger.logError(e.message ?: "", "BELMETOR-Core", e)
        }
    }
}
