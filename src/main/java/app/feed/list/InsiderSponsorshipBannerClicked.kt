/*
 * Holds a banner link and name as a HomeStateItem value.
 */
package app.feed.list

data class InsiderSponsorshipBannerClicked(
    val link: String,
    val name: String
) : HomeStateItem()
