/*
 * Navigation event that opens a podcast show identified by its slug.
 */
package app.explore.navigation

public data class NavigateToPodcastShow(public val slug: String) : BookInfoComponents()
