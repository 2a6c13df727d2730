/*
 * Pairs a type name with its required annotated text fragment data.
 */
package app.content2

data class Item2(
      val __typename: String,
    val annotatedTextFragment: AnnotatedTextFragment
)
