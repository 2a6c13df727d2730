/*
 * Records a sponsorship banner view by name only, and equality compares it.
 */
package app.home

data class InsiderSponsorshipBannerViewed(val name: String) : BookmarkToggleLambda()
