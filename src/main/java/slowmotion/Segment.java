/*
 * Segment holds a fixed time range in milliseconds together with a speed divisor. Equality and
 * hashing use all three fields, so SlowMotionConfig can compare whole segment lists by value.
 */
package slowmotion;

import core.util.CoreUtils;
import java.util.Locale;
import java.util.Objects;

public final class Segment {
  public final int speedDivisor;
  public final long startTimeMs;
  public final long endTimeMs;

  /**
   * The start must be strictly below the end, so a zero-length range such as 500 to 500 fails
   * CoreUtils.checkArgument; speedDivisor is stored with no check at all.
   */
  public Segment(int speedDivisor, long startTimeMs, long endTimeMs) {
    CoreUtils.checkArgument(startTimeMs < endTimeMs);
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.speedDivisor = speedDivisor;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || Segment.class != o.getClass()) {
      return false;
    }
    Segment other = (Segment) o;
    return startTimeMs == other.startTimeMs && endTimeMs == other.endTimeMs && speedDivisor == other.speedDivisor;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(startTimeMs, endTimeMs, speedDivisor);
  }

  @Override
  public final String toString() {
    return String.format(Locale.US, "Segment: startTimeMs=%s, endTimeMs=%s, speedDivisor=%s", startTimeMs, endTimeMs, speedDivisor);
  }
}
