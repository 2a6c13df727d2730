/*
 * Second-tier token labeled Three, like Tier2Three, but holding TIER3_THREE; the two never compare
 * equal, even though toString gives the same text.
 */
package app.typography;

/**
 * 3 - Three
 */
public final class Tier2ThreeAlt extends Tier2Base {

  public static final Tier2ThreeAlt INSTANCE = new Tier2ThreeAlt(TypeScaleConstants.TIER3_THREE);

  public Tier2ThreeAlt(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Three";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value.
   */
  @Override
  public int hashCode() {
    return 1584646916;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2ThreeAlt)) {
      return false;
    }

    return true;
  }
}
