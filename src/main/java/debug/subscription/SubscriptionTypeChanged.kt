/*
 * One-off UI event carrying the platform just chosen, sent by SubscriptionViewModel right after it
 * starts saving the override. The hand-written equals, hashCode and toString behave as the data
 * class would generate them for its single property.
 */
package debug.subscription

import app.mvi.UiAction
import feed.FeedPlatform

data class SubscriptionTypeChanged(val subscriptionType: FeedPlatform) : UiAction {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionTypeChanged) return false

        if (subscriptionType != other.subscriptionType) return false

        return true
    }

    override fun hashCode(): Int {
        return subscriptionType.hashCode()
    }

    override fun toString(): String {
        return "SubscriptionTypeChanged(subscriptionType=$subscriptionType)"
    }
}
