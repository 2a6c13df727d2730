/*
 * Wraps a single link string, and equality, hashing and toString come from it.
 */
package app.home

data class EmbedLinkClicked(val link: String) : BookmarkToggleLambda()
