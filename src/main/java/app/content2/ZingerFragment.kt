/*
 * Holds a quote teaser as Fragment.Data. id, headline, author and quote are non-null, so building
 * one needs all four, while the source id, image, teaser headline and audio may be null.
 */
package app.content2

import com.apollographql.apollo.api.Fragment

data class ZingerFragment(
  val id: String,
  val sourceId: String?,
  val headline: String,
  val teaserImage: TeaserImage9?,
  val teaserHeadline: String?,
  val author: String,
  val quote: Quote,
  val audio: Audio6?,
) : Fragment.Data {
  // Reports the fragment's schema name rather than this class's name.
  override fun toString(): String =
    "ZingerFragment(id=$id, sourceId=$sourceId, headline=$headline, teaserImage=$teaserImage, teaserHeadline=$teaserHeadline, author=$author, quote=$quote, audio=$audio)"
}
