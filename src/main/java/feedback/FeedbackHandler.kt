/*
 * Holds the thumbs-up and thumbs-down state plus their click and reset callbacks. Value equality,
 * hashing and printing are written out by hand over all five fields.
 */
package feedback

public class FeedbackHandler(
  public val isThumbUpActive: Boolean,
  public val isThumbDownActive: Boolean,
  public val onThumbUpClick: () -> Unit,
  public val onThumbDownClick: () -> Unit,
  public val resetState: () -> Unit,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is FeedbackHandler) {
      return false
    }
    if (this.isThumbUpActive != other.isThumbUpActive) {
      return false
    }
    if (this.isThumbDownActive != other.isThumbDownActive) {
      return false
    }
    // Callbacks count toward equality. Two handlers with the same flags but different callback
    // instances differ unless those callbacks' own equals says they match.
    if (this.onThumbUpClick != other.onThumbUpClick) {
      return false
    }
    if (this.onThumbDownClick != other.onThumbDownClick) {
      return false
    }
    if (this.resetState != other.resetState) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // The hash folds the same five fields with a 31 multiplier, so equal handlers hash equally.
    // For example, flags true, false give 1231, then 1231*31+1237 = 39398 before the callbacks are
    // folded in.
    var result = this.isThumbUpActive.hashCode()
    result = result * 31 + this.isThumbDownActive.hashCode()
    result = result * 31 + this.onThumbUpClick.hashCode()
    result = result * 31 + this.onThumbDownClick.hashCode()
    result = result * 31 + this.resetState.hashCode()
    return result
  }

  /**
   * Prints in data-class style, with each callback shown through its own toString.
   */
  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("FeedbackHandler(isThumbUpActive=")
    builder.append(this.isThumbUpActive)
    builder.append(", isThumbDownActive=")
    builder.append(this.isThumbDownActive)
    builder.append(", onThumbUpClick=")
    builder.append(this.onThumbUpClick)
    builder.append(", onThumbDownClick=")
    builder.append(this.onThumbDownClick)
    builder.append(", resetState=")
    builder.append(this.resetState)
    builder.append(")")
    return builder.toString()
  }
}
