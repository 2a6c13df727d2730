/*
 * Holds a required description and title, neither of which may be null.
 */
package app.graphql

public data class Seo(
  public val description: String,
  public val title: String,
)
