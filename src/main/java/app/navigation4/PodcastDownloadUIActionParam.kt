/*
 * Carries the episode, collection and position details of a podcast download action as one value.
 * Equality needs all four fields to match, with the strings compared first. The hash folds the
 * fields in the order episodeId, collectionType, contentPosition, collectionPosition, multiplying
 * by 31 at each step, and Int overflow wraps. An Int hashes to itself, so contentPosition 2 and
 * collectionPosition 5 add 2*31 + 5 = 67. toString also lists episodeId first.
 */
package app.navigation4

public data class PodcastDownloadUIActionParam(
  public val contentPosition: Int,
  public val episodeId: String,
  public val collectionType: String,
  public val collectionPosition: Int
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PodcastDownloadUIActionParam) return false
    val v = other
    if (episodeId != v.episodeId) return false
    if (collectionType != v.collectionType) return false
    if (contentPosition != v.contentPosition) return false
    if (collectionPosition != v.collectionPosition) return false
    return true
  }

  public override fun hashCode(): Int {
    var `$dirty` = 0
    `$dirty` = `$dirty` or episodeId.hashCode()
    `$dirty` = `$dirty` * 31
    `$dirty` = `$dirty` + collectionType.hashCode()
    `$dirty` = `$dirty` * 31
    `$dirty` = `$dirty` + contentPosition.hashCode()
    `$dirty` = `$dirty` * 31
    `$dirty` = `$dirty` + collectionPosition.hashCode()
    return `$dirty`
  }

  public override fun toString(): String {
    var `$dirty` = ""
    `$dirty` = `$dirty` + "PodcastDownloadUIActionParam("
    `$dirty` = `$dirty` + "episodeId="
    `$dirty` = `$dirty` + episodeId
    `$dirty` = `$dirty` + ", "
    `$dirty` = `$dirty` + "collectionType="
    `$dirty` = `$dirty` + collectionType
    `$dirty` = `$dirty` + ", "
    `$dirty` = `$dirty` + "contentPosition="
    `$dirty` = `$dirty` + contentPosition
    `$dirty` = `$dirty` + ", "
    `$dirty` = `$dirty` + "collectionPosition="
    `$dirty` = `$dirty` + collectionPosition
    `$dirty` = `$dirty` + ")"
    return `$dirty`
  }
}
