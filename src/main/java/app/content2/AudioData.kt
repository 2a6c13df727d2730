/*
 * Holds an audio clip's url, duration text and duration in seconds, with equality and hashing over
 * all three fields so that equal values hash alike.
 */
package app.content2

class AudioData(
  val url: String,
  val duration: String,
  val durationInSeconds: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AudioData) {
      return false
    }
    if (url != other.url) {
      return false
    }
    if (duration != other.duration) {
      return false
    }
    if (durationInSeconds != other.durationInSeconds) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + duration.hashCode()
    result = 31 * result + durationInSeconds.hashCode()
    return result
  }

  /**
   * The text starts with "Audio", not with the class name.
   */
  override fun toString(): String = "Audio(url=$url, duration=$duration, durationInSeconds=$durationInSeconds)"
}
