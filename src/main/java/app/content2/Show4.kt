/*
 * Pairs a typename with a podcast show fragment; toString prints the value under the name Show.
 */
package app.content2

public data class Show4(
  public val __typename: String,
  public val podcastShowFragment: PodcastShowFragment
) {
  override fun toString(): String =
      "Show(__typename=$__typename, podcastShowFragment=$podcastShowFragment)"
}
