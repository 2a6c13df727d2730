/*
 * Holds an object's __typename together with its AnnotatedTextFragment content.
 */
package app.content2

data class Quote(
    val __typename: String,
    val annotatedTextFragment: AnnotatedTextFragment
)
