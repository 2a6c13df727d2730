/*
 * Pairs __typename with a NarrationFragment; toString prints it under the label Audio.
 */
package app.adapters

data class Audio3(
    val __typename: String,
    val narrationFragment: NarrationFragment
) {
    override fun toString(): String =
        "Audio(__typename=$__typename, narrationFragment=$narrationFragment)"
}
