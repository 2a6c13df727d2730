/*
 * EditIconContent holding an ArticleTeaser and collection position, plus a fixed playlist type
 * used in hash and text.
 */
package app.feed.list

import app.content.feed.ArticleTeaser

data class PlayPodcastEpisodeContent(
  val contentToPlay: ArticleTeaser,
  val collectionPosition: Int
) : EditIconContent() {
  private val playlistType = "home"

  /**
   * playlistType is the same constant everywhere, so hashing it stays consistent with equals on
   * contentToPlay and collectionPosition.
   */
  override fun hashCode(): Int =
    (contentToPlay.hashCode() * 31 + playlistType.hashCode()) * 31 + collectionPosition.hashCode()

  override fun toString(): String =
    "PlayPodcastEpisodeContent(contentToPlay=$contentToPlay, playlistType=$playlistType, " +
      "collectionPosition=$collectionPosition)"
}
