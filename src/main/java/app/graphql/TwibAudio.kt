/*
 * Pairs a GraphQL typename with its audio fragment data.
 */
package app.graphql

import app.content2.EspressoAudioFragment

data class TwibAudio(
    val __typename: String,
    val espressoAudioFragment: EspressoAudioFragment
)
