/*
 * Pairs a __typename with a Narration4 fragment, and toString labels it Narration.
 */
package app.content2

data class Narration2(
    val typename: String,
    val narrationFragment : Narration4
) {
    override fun toString(): String =
        "Narration(__typename=$typename, narrationFragment=$narrationFragment)"
}
