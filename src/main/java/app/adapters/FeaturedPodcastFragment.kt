/*
 * Fragment data requiring only id and type; the text fields, overrides and podcast may be null.
 */
package app.adapters

import app.content2.PodcastType
import com.apollographql.apollo.api.Fragment

internal data class FeaturedPodcastFragment(
  val id: String,
  val fly: String?,
  val title: String?,
  val headline: String?,
  val description: String?,
  val type: PodcastType,
  val overrides: BottomSheetUiState?,
  val podcast: Podcast?,
) : Fragment.Data
