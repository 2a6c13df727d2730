/*
 * Value holder that pairs an int spec with a fill flag; equality, hashing and the text form all
 * use both fields.
 */
package app.ui.layout;

import app.transition.HashUtils;

public final class EmbeddedDimension {

  public final int spec;
  public final boolean fill;

  public EmbeddedDimension(int spec, boolean fill) {
    this.spec = spec;
    this.fill = fill;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof EmbeddedDimension) {
      EmbeddedDimension embeddedDimension = (EmbeddedDimension) obj;
      if (this.spec == embeddedDimension.spec && this.fill == embeddedDimension.fill) {
        return true;
      }
    }
    return false;
  }

  public final int hashCode() {
    // Hash is 31 times the spec hash plus the fill hash, so EmbeddedDimension(1, true) gives 31 +
    // 1231 = 1262, which stays consistent with equals on both fields.
    return Boolean.hashCode(this.fill) + (Integer.hashCode(this.spec) * 31);
  }

  public final String toString() {
    return HashUtils.appendAndClose(
        new StringBuilder("EmbeddedDimension(spec=")
            .append(this.spec)
            .append(", fill="),
        this.fill,
        ')');
  }
}
