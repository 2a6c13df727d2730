package app.content2

/** The article of a mixed episodes carousel's content entry: only its podcast is selected. */
data class PodcastWrapper(
  val podcast: PodcastData?,
) {
  override fun toString(): String = "Article(podcast=$podcast)"
}
