/*
 * Pairs an object's __typename with the AnnotatedTextFragment read from that same object.
 */
package app.content2

data class Caption(
  val __typename: String,
  val annotatedTextFragment: AnnotatedTextFragment,
)
