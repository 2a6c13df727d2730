/*
 * Holds an audio fragment whose id, title and episodes may all be null. equals compares all three
 * and hashCode treats each null as 0, so an instance with all three null hashes to 0.
 */
package app.adapters

import app.context.GraphqlFragment

class AudioFragment(
  val id: String?,
  val title: String?,
  val episodes: EpisodeCollection?
) : GraphqlFragment {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioFragment) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (episodes != other.episodes) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id?.hashCode() ?: 0
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (episodes?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "EspressoAudioFragment(id=$id, title=$title, episodes=$episodes)"
}
