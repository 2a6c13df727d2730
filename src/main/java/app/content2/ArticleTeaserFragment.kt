/*
 * Immutable holder of an article teaser's fields; only id and section are required, and every
 * other field may be null.
 */
package app.content2

import app.billing3.Observable
import app.schema.BrandType

/**
 * The four date fields are typed Any?, so their values come through without a fixed type.
 */
data class ArticleTeaserFragment(
  val id: String,
  val tegId: String?,
  val url: String?,
  val rubric: String?,
  val headline: String?,
  val flyTitle: String?,
  val brand: BrandType?,
  val byline: String?,
  val dateFirstPublished: Any?,
  val dateline: String?,
  val dateModified: Any?,
  val datePublished: Any?,
  val dateRevised: Any?,
  val estimatedReadTime: Double?,
  val wordCount: Int?,
  val printHeadline: String?,
  val contentIdentity: ContentIdentity3?,
  val section: Section3,
  val teaserImage: TeaserImage8?,
  val leadComponent: LeadComponent2?,
  val narration: Narration3?,
  val podcast: Podcast2?,
) : Observable
