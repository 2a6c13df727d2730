/*
 * Immutable action value carrying one tab position. equals, hashCode and toString all read only
 * that position, so OnTabReselected(0) equals any other OnTabReselected(0).
 */
package app.coroutines12;

public final class OnTabReselected extends VideoHomeTabAction {
  public final int position;

  public OnTabReselected(int position) {
    this.position = position;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Because the class is final, only OnTabReselected instances pass this check, which keeps
    // equals symmetric.
    if (!(other instanceof OnTabReselected)) {
      return false;
    }
    OnTabReselected that = (OnTabReselected) other;
    return this.position == that.position;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(this.position);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("OnTabReselected(position=");
    sb.append(position);
    sb.append(')');
    return sb.toString();
  }
}
