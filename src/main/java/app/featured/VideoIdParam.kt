/*
 * Wraps one video id; toString labels it Param, not VideoIdParam.
 */
package app.featured

data class VideoIdParam(val videoId: String) {
  override fun toString() = "Param(videoId=$videoId)"
}
