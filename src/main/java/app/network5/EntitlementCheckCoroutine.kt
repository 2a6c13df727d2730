/*
 * Reports entitlement to the insider topic group, checking live entitlements first and falling
 * back to the cached check only when that returns false.
 */
package app.network5

import app.billing.TopicGroups

class EntitlementCheckCoroutine(val interceptor: AuthHeaderInterceptor) {

    suspend operator fun invoke(): Boolean {
        val entitlementProvider = interceptor.entitlementProvider
        return if (entitlementProvider.containsEntitledProduct(TopicGroups.insiderTopics)) {
            true
        } else {
            entitlementProvider.containsCachedEntitledProduct(TopicGroups.insiderTopics)
        }
    }
}
