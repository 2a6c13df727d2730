/*
 * Holds a URL and customer key, both as plain strings.
 */
package app.playerconfig

data class ConvivaConfig (
  val url: String,
  val customerKey: String,
)
