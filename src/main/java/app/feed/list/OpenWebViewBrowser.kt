/*
 * Holds a URL string as a single-field EditIconContent value object.
 */
package app.feed.list

data class OpenWebViewBrowser(
  val url: String
) : EditIconContent()
