/*
 * Second-tier token labeled Two, like Tier2Two, but holding TIER3_TWO; the two never compare
 * equal, even though toString gives the same text.
 */
package app.typography;

/**
 * 2 - Two
 */
public final class Tier2TwoAlt extends Tier2Base {

  public static final Tier2TwoAlt INSTANCE = new Tier2TwoAlt(TypeScaleConstants.TIER3_TWO);

  public Tier2TwoAlt(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Two";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value.
   */
  @Override
  public int hashCode() {
    return 341313842;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2TwoAlt)) {
      return false;
    }

    return true;
  }
}
