/*
 * Immutable text size and line height pair, compared and hashed by value.
 */
package app.typography;

public final class TypeScaleValue {

  public final float textSize;
  public final float lineHeight;

  public TypeScaleValue(float textSize, float lineHeight) {
    this.textSize = textSize;
    this.lineHeight = lineHeight;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TypeScaleValue)) {
      return false;
    }
    TypeScaleValue value = (TypeScaleValue) other;
    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike the ==
    // operator.
    if (Float.compare(textSize, value.textSize) != 0) {
      return false;
    }
    return Float.compare(lineHeight, value.lineHeight) == 0;
  }

  @Override
  public int hashCode() {
    // Combines the two hashes as 31 times the textSize hash plus the lineHeight hash, so swapping
    // the fields usually changes the result.
    int result = Float.hashCode(textSize) * 31;
    return Float.hashCode(lineHeight) + result;
  }

  @Override
  public String toString() {
    return "TypeScaleValue(textSize=" + textSize + ", lineHeight=" + lineHeight + ")";
  }
}
