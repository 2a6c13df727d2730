/*
 * Singleton token labeled Zero that holds TIER1_ZERO; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 0 - Zero
 */
public final class Tier1Zero extends Tier1Base {

  public static final Tier1Zero INSTANCE = new Tier1Zero(TypeScaleConstants.TIER1_ZERO);

  public Tier1Zero(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Zero";
  }

  /**
   * Fixed constant, consistent with equals because every Tier1Zero is equal to every other.
   */
  @Override
  public int hashCode() {
    return -371204133;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier1Zero)) {
      return false;
    }

    return true;
  }
}
