/*
 * The feed platform that the subscription debug screen picks to stand in for the account's own,
 * kept in the app's preferences (none until one is picked).
 */
package debug.subscription

import app.flow.collect.SharedPrefsHelper
import feed.FeedPlatform
import javax.inject.Inject

class SubscriptionTypeOverride @Inject constructor(private val preferences: SharedPrefsHelper) {

    fun getSelectedFeedPlatform(): FeedPlatform? =
        preferences.getString(KEY, null)?.let { name -> FeedPlatform.entries.firstOrNull { it.name == name } }

    fun setSubscriptionTypeOverride(platform: FeedPlatform) = preferences.putString(KEY, platform.name)

    private companion object {
        const val KEY = "debug_subscription_type_override"
    }
}
