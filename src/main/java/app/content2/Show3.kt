/*
 * Pairs a type name with its podcast show fragment data.
 */
package app.content2

data class Show3 (
      val __typename: String,
    val podcastShowFragment: PodcastShowFragment
)
