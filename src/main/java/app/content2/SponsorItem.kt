/*
 * Pairs an object's __typename with its PodcastSponsorship fragment. toString labels the value
 * Sponsor.
 */
package app.content2

data class SponsorItem(
  val __typename: String,
  val podcastSponsorshipFragment: PodcastSponsorship,
) {
  override fun toString(): String =
    "Sponsor(__typename=${__typename}, podcastSponsorshipFragment=${podcastSponsorshipFragment})"
}
