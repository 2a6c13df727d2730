/*
 * Audio data: a url and a duration counted in whole seconds.
 */
package app.adapters

internal data class Audio2(
  val url: String,
  val durationInSeconds: Int,
) {
  // Reported under the GraphQL selection name.
  override fun toString(): String =
    "Audio(url=$url, durationInSeconds=$durationInSeconds)"
}
