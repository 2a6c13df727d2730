/*
 * Second-tier token labeled Seven that shares TIER3_SEVEN with Tier3Seven; the two never compare
 * equal, since equals checks only the class.
 */
package app.typography;

/**
 * 7 - Seven
 */
public final class Tier2Seven extends Tier2Base {

  public static final Tier2Seven INSTANCE = new Tier2Seven(TypeScaleConstants.TIER3_SEVEN);

  public Tier2Seven(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Seven";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value.
   */
  @Override
  public int hashCode() {
    return 1583637875;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Seven)) {
      return false;
    }

    return true;
  }
}
