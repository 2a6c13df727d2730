/*
 * The reader's subscription type: the debug menu's override, else the first platform that the
 * account's entitlements unlock (group, core, Play, podcast), else none (signed out or no
 * subscription).
 */
package app.subscription

import app.holder.AccountProvider
import debug.subscription.SubscriptionTypeOverride
import feed.FeedPlatform

class SubscriptionTypeUseCase(
    private val subscriptionTypeOverride: SubscriptionTypeOverride,
    private val accountProvider: AccountProvider,
) {
    operator fun invoke(): FeedPlatform? =
        subscriptionTypeOverride.getSelectedFeedPlatform()
            ?: listOf(FeedPlatform.B2B_GROUP, FeedPlatform.B2C_CORE, FeedPlatform.B2C_PLAY, FeedPlatform.B2C_PODCAST)
                .firstOrNull(accountProvider::isFeatureUnLocked)
}
