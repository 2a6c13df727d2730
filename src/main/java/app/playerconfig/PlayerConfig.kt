/*
 * Groups player settings, holding only the audio configuration.
 */
package app.playerconfig

data class PlayerConfig(
  val audio: AudioPlayerConfig,
)
