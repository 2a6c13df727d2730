/*
 * Immutable value holding one enabled flag. Equality, hashing and the "BECeiling(enabled=...)"
 * text all depend only on that flag. CEILING_ENABLED is a shared instance with the flag on.
 */
package anr2;

import app.util3.TextHelpers;

// 带启用标志的配置
public final class BECeiling {

  public static final BECeiling CEILING_ENABLED = new BECeiling(true);
  public final boolean enabled;

  public BECeiling(boolean z) {
    this.enabled = z;
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BECeiling)) {
      return false;
    }
    BECeiling other = (BECeiling) obj;
    return this.enabled == other.enabled;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    // Yields 1 for true and 0 for false, so objects that are equal under equals also hash alike.
    int value = this.enabled ? 1 : 0;
    return value != 0 ? 1 : value;
  }

  @Override // java.lang.Object
  public final String toString() {
    return TextHelpers.appendBooleanChar(new StringBuilder("BECeiling(enabled="), this.enabled, ')');
  }
}
