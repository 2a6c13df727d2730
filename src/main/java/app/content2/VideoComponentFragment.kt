/*
 * Holds a video component's url, title and thumbnail image as nullable strings, with equals,
 * hashCode and toString written by hand over those three fields.
 */
package app.content2

class VideoComponentFragment(
  val url: String?,
  val title: String?,
  val thumbnailImage: String?,
) : com.apollographql.apollo.api.Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VideoComponentFragment) return false
    if (url != other.url) return false
    if (title != other.title) return false
    if (thumbnailImage != other.thumbnailImage) return false
    return true
  }

  /**
   * With url "a" and the other two fields null, the result is 31 * (31 * "a".hashCode() + 0) + 0.
   */
  override fun hashCode(): Int {
    var __result = url.hashCode()
    __result = 31 * __result + title.hashCode()
    __result = 31 * __result + thumbnailImage.hashCode()
    return __result
  }

  override fun toString(): String =
      "VideoComponentFragment(url=$url, title=$title, thumbnailImage=$thumbnailImage)"
}
