/*
 * Immutable action value holding one page position. Equality, hashing and the printed form depend
 * only on that position, so two OnPageChange(3) instances are interchangeable as map keys or in
 * comparisons.
 */
package app.coroutines12;

public final class OnPageChange extends VideoHomeTabAction {
  public final int position;

  public OnPageChange(int position) {
    this.position = position;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // The class is final, so this instanceof check accepts only OnPageChange itself and equals
    // stays symmetric.
    if (!(other instanceof OnPageChange)) {
      return false;
    }
    OnPageChange that = (OnPageChange) other;
    return this.position == that.position;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(this.position);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("OnPageChange(position=");
    sb.append(position);
    sb.append(')');
    return sb.toString();
  }
}
