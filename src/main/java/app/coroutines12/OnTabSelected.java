/*
 * Immutable action value with one tab position. Two OnTabSelected values with the same position
 * are equal and hash alike, and toString prints that position.
 */
package app.coroutines12;

public final class OnTabSelected extends VideoHomeTabAction {
  public final int position;

  public OnTabSelected(int position) {
    this.position = position;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // The class is final, so this instanceof check matches its own instances only, and equals
    // stays symmetric.
    if (!(other instanceof OnTabSelected)) {
      return false;
    }
    OnTabSelected that = (OnTabSelected) other;
    return this.position == that.position;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(this.position);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("OnTabSelected(position=");
    sb.append(position);
    sb.append(')');
    return sb.toString();
  }
}
