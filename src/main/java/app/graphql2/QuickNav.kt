/*
 * Holds one quick-navigation link: optional text and optional target URL.
 */
package app.graphql2

  data class QuickNav(
    val text: String?,
    val url: Url2?
  )
