/*
 * Holds a section's id, tegId, name, URL and articles, all nullable except id.
 */
package app.graphql2

data class Section(
  val id: String,
  val tegId: String?,
  val name: String?,
  val url: String?,
  val articles: Articles2?
) {
  override fun toString(): String =
    "FindSection(id=$id, tegId=$tegId, name=$name, url=$url, articles=$articles)"
}
