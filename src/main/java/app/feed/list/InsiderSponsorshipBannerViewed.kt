/*
 * Holds a sponsorship banner name as a single-field HomeStateItem value.
 */
package app.feed.list

data class InsiderSponsorshipBannerViewed(
    val name: String
) : HomeStateItem()
