/*
 * Pairs a GraphQL __typename with its parsed audio fragment; toString prints both fields under the
 * name TwibAudio.
 */
package app.graphql2

import app.adapters.AudioFragment

public data class TwibAudio(
    public val __typename: String,
    public val espressoAudioFragment: AudioFragment,
) {
    public override fun toString(): String =
        "TwibAudio(__typename=$__typename, espressoAudioFragment=$espressoAudioFragment)"
}
