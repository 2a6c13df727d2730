/*
 * Fragment data for a podcast sponsor: a required id, name, label, description and CTA URL, with
 * optional light and dark logos; toString prints it as PodcastSponsorshipFragment.
 */
package app.content2

data class PodcastSponsorship(
  val id: String,
  val name: String,
  val label: String,
  val description: String,
  val ctaUrl: String,
  val logoLight: Url3?,
  val logoDark: Url3?
) : com.apollographql.apollo.api.Fragment.Data {
  override fun toString(): String =
    "PodcastSponsorshipFragment(id=$id, name=$name, label=$label, description=$description, ctaUrl=$ctaUrl, logoLight=$logoLight, logoDark=$logoDark)"
}
