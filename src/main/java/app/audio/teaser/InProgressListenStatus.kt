/*
 * A listen status carrying the remaining time text and a progress value.
 */
package app.audio.teaser

data class InProgressListenStatus(
  val remainingDuration: String,
  val progress: Float,
) : CardComponent
