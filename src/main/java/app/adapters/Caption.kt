/*
 * Data holder for caption text, which is required, and textJson, an untyped value that may be
 * null.
 */
package app.adapters

public data class Caption(
  public val text: String,
  public val textJson: Any?,
)
