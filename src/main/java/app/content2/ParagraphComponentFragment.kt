/*
 * Holds a paragraph's required text plus an untyped, nullable textJson value.
 */
package app.content2

import app.billing3.Observable

public data class ParagraphComponentFragment(
  public val text: String,
  public val textJson: Any?,
) : Observable
