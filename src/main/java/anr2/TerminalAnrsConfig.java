/*
 * Immutable value wrapping one effectiveEnabled flag. Equals, hashCode and toString depend only on
 * that flag, so two configs with the same flag are interchangeable.
 */
package anr2;

import app.util3.TextHelpers;

// 终止 ANR 配置
public final class TerminalAnrsConfig {

  public final boolean effectiveEnabled;

  public TerminalAnrsConfig(boolean z) {
    this.effectiveEnabled = z;
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TerminalAnrsConfig)) {
      return false;
    }
    TerminalAnrsConfig other = (TerminalAnrsConfig) obj;
    return this.effectiveEnabled == other.effectiveEnabled;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    // Gives 1 when enabled and 0 otherwise, which matches equals.
    int value = this.effectiveEnabled ? 1 : 0;
    return value != 0 ? 1 : value;
  }

  @Override // java.lang.Object
  public final String toString() {
    // Builds the "TerminalAnrsConfig(effectiveEnabled=" prefix, then TextHelpers appends the flag
    // and the closing parenthesis.
    return TextHelpers.appendBooleanChar(
        new StringBuilder("TerminalAnrsConfig(effectiveEnabled="), this.effectiveEnabled, ')');
  }
}
