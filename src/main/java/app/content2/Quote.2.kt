/*
 * Data holder pairing a __typename string with an AnnotatedTextFragment value.
 */
package app.content2

data class Quote(
  val __typename: String,
  val annotatedTextFragment: AnnotatedTextFragment,
)
