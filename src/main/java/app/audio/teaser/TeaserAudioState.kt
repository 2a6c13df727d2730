/*
 * A teaser's audio button visibility, state code and click callback.
 */
package app.audio.teaser

data class TeaserAudioState(
  val showAudioButton: Boolean,
  val audioState: Int,
  val onAudioClick: () -> Unit,
)
