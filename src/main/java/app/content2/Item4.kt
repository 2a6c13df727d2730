/*
 * Pairs a GraphQL typename with an annotated text fragment, printed by toString.
 */
package app.content2

data class Item4(
    val __typename: String,
    val annotatedTextFragment: AnnotatedTextFragment,
) {
    override fun toString(): String =
        "Item(__typename=${__typename}, annotatedTextFragment=$annotatedTextFragment)"
}
