/*
 * Wraps an optional RichTopic, with equality decided by that topic alone.
 */
package app.content2

class Tag(val richTopic: RichTopic?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Tag) {
      return false
    }
    if (richTopic != other.richTopic) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Uses only richTopic's teaserPrefix, so a null topic or a null prefix hashes to 0.
    return richTopic?.teaserPrefix?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "Tag(richTopic=" + richTopic + ")"
  }
}
