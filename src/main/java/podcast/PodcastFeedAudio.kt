/*
 * Serializable value with a text duration, a seconds count and a url, all nullable and defaulting
 * to null.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable
data class PodcastFeedAudio(
  val duration: String? = null,
  val durationInSeconds: Int? = null,
  val url: String? = null,
)
