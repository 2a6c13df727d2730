/*
 * Second-tier token labeled Four, like Tier2Four, but holding TIER3_FOUR; the two never compare
 * equal, even though toString gives the same text.
 */
package app.typography;

/**
 * 4 - Four
 */
public final class Tier2FourAlt extends Tier2Base {

  public static final Tier2FourAlt INSTANCE = new Tier2FourAlt(TypeScaleConstants.TIER3_FOUR);

  public Tier2FourAlt(TypeScaleValue value) {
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
    return 1990370048;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2FourAlt)) {
      return false;
    }

    return true;
  }
}
