/*
 * Immutable timeout settings that default to 45 s initial, 5 s additional and 5 s idle, with value
 * equality over all four properties including the time source.
 */
package app.glance.session

import com.google.firebase.messaging.l_2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

public class TimeoutOptions(
  public val initialTimeout: Duration = 45.seconds,
  public val additionalTime: Duration = 5.seconds,
  public val idleTimeout: Duration = 5.seconds,
  public val timeSource: l_2 = HintHolder.sharedLock
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TimeoutOptions) return false
    if (initialTimeout != other.initialTimeout) return false
    if (additionalTime != other.additionalTime) return false
    if (idleTimeout != other.idleTimeout) return false
    if (timeSource != other.timeSource) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the same four fields that equals compares, so equal options hash equally; field
    // order matters because each step multiplies the running result by 31.
    var result = initialTimeout.hashCode()
    result = 31 * result + additionalTime.hashCode()
    result = 31 * result + idleTimeout.hashCode()
    result = 31 * result + timeSource.hashCode()
    return result
  }

  override fun toString(): String {
    return "TimeoutOptions(" +
      "initialTimeout=$initialTimeout, " +
      "additionalTime=$additionalTime, " +
      "idleTimeout=$idleTimeout, " +
      "timeSource=$timeSource)"
  }
}
