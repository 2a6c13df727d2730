/*
 * Field-less action whose instances are all equal, since the string comparison is always true,
 * share one fixed hash code, and print as an external link to the Play subscriptions page.
 */
package app.main

class NavigateToSubscriptions : BaseAction() {
    override fun equals(other: Any?): Boolean =
        this === other || other is NavigateToSubscriptions && "https://play.google.com/store/account/subscriptions" == "https://play.google.com/store/account/subscriptions"

    override fun hashCode(): Int = 770794094

    override fun toString(): String =
        "NavigateToExternalLink(link=https://play.google.com/store/account/subscriptions)"
}
