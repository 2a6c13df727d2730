/*
 * Adapts one callback so a single function type can serve many UI handlers. The constructor fixes
 * a kind, and each call casts the incoming argument to the type that kind expects. It then wraps
 * the argument in a feed, paywall or environment event, reduces it to one field, swaps it for a
 * fixed constant, or passes it on unchanged. Kind never changes, so one instance always follows
 * the same branch. Every branch except kind 6 returns Unit rather than the callback's result.
 */
package app.player.compact

import androidx.compose.ui.layout.LayoutCoordinates
import app.account.AccountEntitlementStatus
import app.environment2.EnvironmentIndexChanged
import app.environment2.EnvironmentOverrideToggled
import app.environment2.EnvironmentSelected
import app.navigation2.PodcastDownloadUiParam
import app.paywall.entitlement.EntitlementOverride
import app.paywall4.PaymentTerm
import app.paywall4.IapSubscriptionStatus
import app.paywall5.AccountEntitlementStatusChanged
import app.paywall5.IapSubscriptionStatusChanged
import app.paywall5.LoginStateChanged
import app.paywall5.PaymentTermChanged
import app.paywall5.PaywallEntitlementOverrideStatusChanged
import app.paywall5.RegistrationStateChanged
import app.podcasts.feed.CarouselEpisodeClicked
import app.podcasts.feed.ContinueListeningEpisodeCardClicked
import app.podcasts.feed.ContinueListeningEpisodeDownloadClicked
import app.podcasts.feed.ContinuePlayingVideoClicked
import app.podcasts.feed.ShowListFilterSelected
import app.quicklinks2.QuickLinkItem

// Maps a callback argument to the event or value selected by kind and forwards it.
class EventRouter(val callback: (Any?) -> Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // A null or wrongly typed value throws at the cast in the chosen branch, before the
        // callback is reached.
        return when (kind) {
            0 -> {
                val articleId = value as String
                callback(ContinueListeningEpisodeCardClicked(articleId))
                Unit
            }
            1 -> {
                val episodeId = value as String
                callback(ContinuePlayingVideoClicked(episodeId))
                Unit
            }
            2 -> {
                val param = value as PodcastDownloadUiParam
                callback(ContinueListeningEpisodeDownloadClicked(param))
                Unit
            }
            3 -> {
                val articleId = value as String
                callback(CarouselEpisodeClicked(articleId))
                Unit
            }
            4 -> {
                val filterId = value as String
                callback(ShowListFilterSelected(filterId))
                Unit
            }
            5 -> {
                val item = value as String
                // Empty strings are dropped, so the callback only ever sees non-empty text; Unit
                // is returned either way.
                if (item.isNotEmpty()) {
                    callback(item)
                }
                Unit
            }
            6 -> {
                // This is the only branch that returns whatever the callback returns instead of
                // Unit.
                val id = value as Long
                callback(id)
            }
            7 -> {
                val hyperlink = value as String
                callback(hyperlink)
                Unit
            }
            // Kinds 8 to 11 share one path that forwards the link string as it is.
            8, 9, 10, 11 -> {
                val link = value as String
                callback(link)
                Unit
            }
            12 -> {
                val link = value as QuickLinkItem
                // Only the item's url reaches the callback, not the item itself.
                callback(link.url)
                Unit
            }
            13 -> {
                val coordinates = value as LayoutCoordinates
                // Forwards the laid-out width in whole pixels, for example 1080 for a node
                // spanning a 1080-pixel-wide screen.
                callback(coordinates.size.width)
                Unit
            }
            14 -> {
                // Kinds 14 to 22 wrap the raw value in the matching login, paywall or environment
                // change event.
                callback(LoginStateChanged(value as Boolean))
                Unit
            }
            15 -> {
                callback(RegistrationStateChanged(value as Boolean))
                Unit
            }
            16 -> {
                val override = value as EntitlementOverride
                callback(PaywallEntitlementOverrideStatusChanged(override))
                Unit
            }
            17 -> {
                val status = value as IapSubscriptionStatus
                callback(IapSubscriptionStatusChanged(status))
                Unit
            }
            18 -> {
                val term = value as PaymentTerm
                callback(PaymentTermChanged(term))
                Unit
            }
            19 -> {
                val status = value as AccountEntitlementStatus
                callback(AccountEntitlementStatusChanged(status))
                Unit
            }
            20 -> {
                callback(EnvironmentSelected(value as Int))
                Unit
            }
            21 -> {
                callback(EnvironmentIndexChanged(value as Int))
                Unit
            }
            22 -> {
                callback(EnvironmentOverrideToggled(value as Boolean))
                Unit
            }
            23 -> {
                val text = value as String
                callback(text)
                Unit
            }
            24 -> {
                // Kinds 24 to 28 cast the argument only to require a Boolean. Its value is ignored
                // and a fixed entitlement status is sent, LOGGED_OUT here.
                value as Boolean
                callback(AccountEntitlementStatus.LOGGED_OUT)
                Unit
            }
            25 -> {
                value as Boolean
                callback(AccountEntitlementStatus.REGISTERED)
                Unit
            }
            26 -> {
                value as Boolean
                callback(AccountEntitlementStatus.ESPRESSO)
                Unit
            }
            27 -> {
                value as Boolean
                callback(AccountEntitlementStatus.PODCAST)
                Unit
            }
            28 -> {
                value as Boolean
                callback(AccountEntitlementStatus.FULL_DIGITAL_ACCESS)
                Unit
            }
            else -> {
                // Any kind not listed, such as a negative number or 29, lands here: it requires a
                // Boolean and sends EntitlementOverride.NONE.
                value as Boolean
                callback(EntitlementOverride.NONE)
                Unit
            }
        }
    }
}
