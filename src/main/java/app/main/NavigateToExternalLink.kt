package app.main

// Always points at the Play Store subscriptions page
class NavigateToExternalLink : NavigationEvent() {

    /**
     * Instances hold no state, so any two are equal and hashCode is a constant.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is NavigateToExternalLink

    override fun hashCode(): Int = 770794094

    override fun toString(): String =
        "NavigateToExternalLink(link=https://play.google.com/store/account/subscriptions)"
}
