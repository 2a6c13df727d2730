/*
 * Second-tier token labeled Three that holds TIER1_THREE; it never equals Tier2ThreeAlt, which
 * holds TIER3_THREE and prints the same.
 */
package app.typography;

/**
 * 3 - Three
 */
public final class Tier2Three extends Tier2Base {

  public static final Tier2Three INSTANCE = new Tier2Three(TypeScaleConstants.TIER1_THREE);

  public Tier2Three(TypeScaleValue value) {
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
    return 374742464;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Three)) {
      return false;
    }

    return true;
  }
}
