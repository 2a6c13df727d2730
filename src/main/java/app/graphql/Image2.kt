/*
 * Holds an image URL and its optional height and width.
 */
package app.graphql

public data class Image(
  public val url: String?,
  public val height: Int?,
  public val width: Int?,
)
