/*
 * Holds a podcast episode fragment's data as Apollo fragment data, typed with schema enums for
 * episode type, source, presentation and event status.
 */
package app.content2

import app.schema.EpisodeType
import app.schema.EventStatus
import app.schema.PresentationType
import app.schema.SourceType

/**
 * Every property is nullable, so code reading any of them must handle null.
 */
data class PodcastEpisodeFragment(
  val id: String?,
  val title: String?,
  val description: String?,
  val type: EpisodeType?,
  val publishedDate: Any?,
  val episodeUrl: String?,
  val imageUrl: String?,
  val sourceType: SourceType?,
  val audio: Audio4?,
  val season: Int?,
  val episodeNumber: Int?,
  val articles: Articles2?,
  val subscriberContent: Boolean?,
  val presentationType: PresentationType?,
  val eventStatus: EventStatus?,
  val chapters: List<Chapter2>?,
  val video: Video3?,
  val speakers: List<Speaker2>?,
  val qAndA: QAndA?,
) : com.apollographql.apollo.api.Fragment.Data
