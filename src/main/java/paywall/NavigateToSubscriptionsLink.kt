/*
 * A field-less paywall event, so every instance equals every other and all share one fixed hash
 * code.
 */
package paywall

public class NavigateToSubscriptionsLink : PaywallEvent() {
    override fun equals(other: Any?): Boolean = this === other || other is NavigateToSubscriptionsLink

    override fun hashCode(): Int = 770794094

    override fun toString(): String =
        "NavigateToExternalLink(link=https://play.google.com/store/account/subscriptions)"
}
