/*
 * A UI event asking to toggle the bookmark on one episode. Equality follows the episode alone, and
 * the hash is exactly episode.hashCode(), since OR with 0 changes nothing.
 */
package app.navigation4

import com.priraro.lamarr.core.models.Episode

public data class ToggleBookmark(
  @JvmField
  public val episode: Episode
) : UiEvent() {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToggleBookmark) return false
    val u = other
    if (episode != u.episode) return false
    return true
  }

  public override fun hashCode(): Int {
    var `$dirty` = 0
    `$dirty` = `$dirty` or episode.hashCode()
    return `$dirty`
  }

  public override fun toString(): String {
    var `$dirty` = ""
    `$dirty` = `$dirty` + "ToggleBookmark("
    `$dirty` = `$dirty` + "episode="
    `$dirty` = `$dirty` + episode
    `$dirty` = `$dirty` + ")"
    return `$dirty`
  }
}
