/*
 * Reports whether the cached entitlements include a product from the insider topic group.
 */
package app.network5

import app.billing.TopicGroups

class SubscriptionCheckCoroutine(val interceptor: AuthHeaderInterceptor) {

    suspend operator fun invoke(): Boolean {

        return interceptor.entitlementProvider.containsCachedEntitledProduct(TopicGroups.insiderTopics)
    }
}
