/*
 * Holds one featured entry: optional text, image and URL reference.
 */
package app.graphql

public data class Featured(
  public val text: String?,
  public val image: Image?,
  public val url: UrlRef?,
)
