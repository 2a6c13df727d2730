/*
 * Holds a URL string as a single-field EditIconContent value object.
 */
package app.feed.list

data class OpenWebView(
  val url: String
) : EditIconContent()
