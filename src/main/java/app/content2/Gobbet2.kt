/*
 * Pairs a type name with paragraph component fragment data, which may be null.
 */
package app.content2

data class Gobbet2(
    val __typename: String,
    val paragraphComponentFragment: ParagraphComponentFragment?
)
