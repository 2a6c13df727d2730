/*
 * Tag data whose only field, richTopic, may be null.
 */
package app.adapters

internal data class Tag2(
  val richTopic: RichTopic?,
) {
  // Reported under the GraphQL selection name.
  override fun toString(): String =
    "Tag(richTopic=$richTopic)"
}
