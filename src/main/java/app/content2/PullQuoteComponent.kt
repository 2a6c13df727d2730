/*
 * Pull-quote fragment data. text is required, while textJson is untyped and may be null.
 */
package app.content2

data class PullQuoteComponent(
  val text: String,
  val textJson: Any?,
) : com.apollographql.apollo.api.Fragment.Data {
  override fun toString(): String =
    "PullQuoteComponentFragment(text=${text}, textJson=${textJson})"
}
