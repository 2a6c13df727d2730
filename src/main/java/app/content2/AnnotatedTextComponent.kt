/*
 * Holds a typename with its annotated text fragment; toString labels it as Component.
 */
package app.content2

data class AnnotatedTextComponent(
  val __typename: String,
  val annotatedTextFragment: AnnotatedTextFragment,
) {
  override fun toString(): String =
      "Component(__typename=${__typename}, annotatedTextFragment=${annotatedTextFragment})"
}
