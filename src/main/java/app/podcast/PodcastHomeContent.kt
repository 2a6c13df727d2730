package app.podcast

/**
 * What the podcasts home shows above its categories: the featured show's episode, as a record that
 * a detail or player can take, or null while there is none.
 */
data class PodcastHomeContent(
    val featuredShow: AudioRecord?,
)
