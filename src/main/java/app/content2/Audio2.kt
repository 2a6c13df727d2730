/*
 * Holds an audio URL and an integer duration; toString labels it Audio.
 */
package app.content2

data class Audio2(
  val url: String,
  val durationInSeconds: Int,
) {
  override fun toString(): String = "Audio(url=$url, durationInSeconds=$durationInSeconds)"
}
