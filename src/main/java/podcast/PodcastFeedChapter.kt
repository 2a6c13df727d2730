/*
 * Holds one chapter's optional start and title, written and read by PodcastFeedChapterSerializer.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable(with = PodcastFeedChapterSerializer::class)
data class PodcastFeedChapter(
  val start: Int? = null,
  val title: String? = null,
)
