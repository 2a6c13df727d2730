/*
 * Pairs a GraphQL typename with a narration fragment, printed by toString.
 */
package app.content2

data class Audio6(
    val __typename: String,
    val narrationFragment: Narration4,
) {
    override fun toString(): String =
        "Audio(__typename=${__typename}, narrationFragment=$narrationFragment)"
}
