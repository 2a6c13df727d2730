/*
 * Disposing runs a type-0 SubscriberAction, which removes the subscriber from the registry's map;
 * any Exception is caught and passed on rather than thrown.
 */
package app.subscription

import app.dispatch4.TaggedDelegate
import va.a_2

internal class SubscriptionDisposable(
    private val registry: TaggedDelegate,
    private val subscriber: Consumer2
) : Disposable {

    override fun dispose() {
        try {
            SubscriberAction(registry, subscriber, 0).invoke()
        } catch (exp: Exception) {
            a_2.d(exp.message.orEmpty(), "BELMETOR-Core", exp)
        }
    }
}
