/*
 * Holds a gobbet fragment's data; id, headline and gobbets are required, and every other field is
 * nullable.
 */
package app.content2

data class GobbetFragment(
  val id: String,
  val sourceId: String?,
  val dateModified: Any?,
  val headline: String,
  val teaserHeadline: String?,
  val leadImage: LeadImage3?,
  val teaserImage: TeaserImage7?,
  val audio: Audio5?,
  val gobbets: List<Gobbet2>,
) : com.apollographql.apollo.api.Fragment.Data
