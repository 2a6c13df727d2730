/*
 * Holds a podcast's id, audio, title and untyped publishedDate, all nullable, with equals,
 * hashCode and toString written by hand over those four fields.
 */
package app.content2

class Podcast3(
  val id: String?,
  val audio: Audio7?,
  val title: String?,
  val publishedDate: Any?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Podcast3) return false
    if (id != other.id) return false
    if (audio != other.audio) return false
    if (title != other.title) return false
    if (publishedDate != other.publishedDate) return false
    return true
  }

  /**
   * Null fields add 0, so an instance with all four fields null hashes to 0.
   */
  override fun hashCode(): Int {
    var __result = id.hashCode()
    __result = 31 * __result + audio.hashCode()
    __result = 31 * __result + title.hashCode()
    __result = 31 * __result + publishedDate.hashCode()
    return __result
  }

  override fun toString(): String =
      "Podcast(id=$id, audio=$audio, title=$title, publishedDate=$publishedDate)"
}
