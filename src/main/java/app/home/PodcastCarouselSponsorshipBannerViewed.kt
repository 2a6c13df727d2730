/*
 * Pairs a banner name with its sponsorship source, and both decide equality.
 */
package app.home

import app.foryou.SponsorshipSource

data class PodcastCarouselSponsorshipBannerViewed(val name: String, val source: SponsorshipSource) : BookmarkToggleLambda()
