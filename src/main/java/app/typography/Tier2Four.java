/*
 * Second-tier token labeled Four that holds TIER1_FOUR; it never equals Tier1Four or Tier2FourAlt,
 * since equals checks only this class.
 */
package app.typography;

/**
 * 4 - Four
 */
public final class Tier2Four extends Tier2Base {

  public static final Tier2Four INSTANCE = new Tier2Four(TypeScaleConstants.TIER1_FOUR);

  public Tier2Four(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Four";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value.
   */
  @Override
  public int hashCode() {
    return 1812793540;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Four)) {
      return false;
    }

    return true;
  }
}
