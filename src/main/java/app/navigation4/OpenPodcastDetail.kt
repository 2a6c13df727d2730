/*
 * Selection event that opens a podcast's detail page by its id or slug.
 */
package app.navigation4

data class OpenPodcastDetail(val podcastIdOrSlug: String) : BaseSelectionEvent()
