/*
 * SlowMotionConfig wraps an ordered list of Segment objects and refuses lists in which segments
 * overlap. It does this by comparing each start against the previous segment's end. Equality,
 * hashing and text output all come straight from the list.
 */
package slowmotion;

import app.dispatch27.AiIconPreviewProvider;
import core.util.CoreUtils;
import java.util.ArrayList;

public final class SlowMotionConfig implements AiIconPreviewProvider {
  public final ArrayList segments;

  public SlowMotionConfig(ArrayList segments) {
    // The scan assumes the list is sorted by start. Each start must be at or after the preceding
    // end, so 0–100 then 100–200 passes but 0–100 then 50–200 sets hasOverlap. An empty list skips
    // the scan and passes, and an element that is not a Segment fails at the cast.
    boolean hasOverlap = false;
    this.segments = segments;
    if (!segments.isEmpty()) {
      long end = ((Segment) segments.get(0)).endTimeMs;
      for (int i = 1; i < segments.size(); ++i) {
        if (((Segment) segments.get(i)).startTimeMs < end) {
          hasOverlap = true;
          break;
        }
        end = ((Segment) segments.get(i)).endTimeMs;
      }
    }
    CoreUtils.checkArgument(!hasOverlap);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || SlowMotionConfig.class != o.getClass()) {
      return false;
    }
    SlowMotionConfig other = (SlowMotionConfig) o;
    return segments.equals(other.segments);
  }

  @Override
  public final int hashCode() {
    return segments.hashCode();
  }

  @Override
  public final String toString() {
    return "SlowMotion: segments=" + segments;
  }
}
