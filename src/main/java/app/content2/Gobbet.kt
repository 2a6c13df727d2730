/*
 * Pairs a __typename with the annotated-text fragment parsed for that object.
 */
package app.content2

data class Gobbet(
    val __typename: String,
    val annotatedTextFragment: AnnotatedTextFragment
)
