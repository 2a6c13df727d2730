/*
 * Pairs a GraphQL __typename with its annotated text fragment data.
 */
package app.graphql

import app.content2.AnnotatedTextFragment

data class Introduction(
  val __typename: String,
  val annotatedTextFragment: AnnotatedTextFragment
)
