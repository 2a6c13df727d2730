/*
 * Holds a tag's identity and text fields, plus optional rich topic and articles.
 */
package app.graphql

data class FindTag(
  val id: String,
  val slug: String,
  val name: String,
  val description: String,
  val url: String?,
  val richTopic: RichTopic?,
  val articles: Articles3?
)
