/*
 * Pairs a typename with a required audio fragment; toString labels it TwibAudio.
 */
package app.graphql

import app.content2.EspressoAudioFragment

data class TwibAudio2(
  val __typename: String,
  val espressoAudioFragment: EspressoAudioFragment
) {
  override fun toString(): String = "TwibAudio(__typename=${__typename}, espressoAudioFragment=$espressoAudioFragment)"
}
