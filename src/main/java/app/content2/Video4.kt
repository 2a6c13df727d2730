/*
 * Video fragment data. sourceId and sourceType are required, while url, the text duration and
 * durationInSeconds may each be null.
 */
package app.content2

import app.schema.SourceType

data class Video4(
  val url: String?,
  val duration: String?,
  val durationInSeconds: Int?,
  val sourceId: String,
  val sourceType: SourceType,
) : com.apollographql.apollo.api.Fragment.Data {
  override fun toString(): String =
    "VideoFragment(url=${url}, duration=${duration}, durationInSeconds=${durationInSeconds}, " +
      "sourceId=${sourceId}, sourceType=${sourceType})"
}
