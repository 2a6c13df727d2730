/*
 * Moshi parses a nullable section list and an untyped degraded value; the companion keeps four
 * field names.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastsPageData(
  val sections: List<PodcastSectionDto>? = null,
  val degraded: Any? = null,
) {
  companion object {
    val fieldNames = listOf("id", "section", "sectionId", "type")
  }
}
