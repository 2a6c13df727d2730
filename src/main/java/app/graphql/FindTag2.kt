/*
 * Holds a tag's id, slug, name, description and optional articles; toString prints it as FindTag.
 */
package app.graphql

data class FindTag2(
  val id: String,
  val slug: String,
  val name: String,
  val description: String,
  val articles: Articles2?
) {
  override fun toString(): String =
    "FindTag(id=$id, slug=$slug, name=$name, description=$description, articles=$articles)"
}
