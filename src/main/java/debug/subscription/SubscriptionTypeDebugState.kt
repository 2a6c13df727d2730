/*
 * Immutable state for the subscription debug screen: a login flag, the chosen override (null when
 * none is set) and the platforms offered. Equality covers all three fields, so two states are
 * equal only when every field matches.
 */
package debug.subscription

import app.mvi.UiState
import feed.FeedPlatform

internal class SubscriptionTypeDebugState(
    val isLoggedIn: Boolean,
    val selectedSubscriptionType: FeedPlatform?,
    val subscriptionTypes: List<FeedPlatform>
) : UiState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionTypeDebugState) return false

        if (isLoggedIn != other.isLoggedIn) return false
        if (selectedSubscriptionType != other.selectedSubscriptionType) return false
        if (subscriptionTypes != other.subscriptionTypes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isLoggedIn.hashCode()
        // A null selection contributes 0, and each step multiplies the running hash by 31 before
        // adding the next field, so field order changes the result.
        result = 31 * result + (selectedSubscriptionType?.hashCode() ?: 0)
        result = 31 * result + subscriptionTypes.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubscriptionTypeDebugState(isLoggedIn=$isLoggedIn, selectedSubscriptionType=$selectedSubscriptionType, subscriptionTypes=$subscriptionTypes)"
    }
}
