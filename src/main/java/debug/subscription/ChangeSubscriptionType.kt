/*
 * View action asking for a feed platform override, which SubscriptionViewModel.handleAction stores
 * before replying with SubscriptionTypeChanged. Equality and hashing use only subscriptionType, so
 * two requests for the same platform compare equal.
 */
package debug.subscription

import app.mvi.ViewAction
import feed.FeedPlatform

internal class ChangeSubscriptionType(val subscriptionType: FeedPlatform) : ViewAction {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeSubscriptionType) return false

        if (subscriptionType != other.subscriptionType) return false

        return true
    }

    override fun hashCode(): Int {
        return subscriptionType.hashCode()
    }

    override fun toString(): String {
        return "ChangeSubscriptionType(subscriptionType=$subscriptionType)"
    }
}
