package app.content2

/** The podcast of a mixed episodes carousel's article: only its show is selected. */
data class PodcastData(
  val show: Show5?,
) {
  override fun toString(): String = "Podcast(show=$show)"
}
