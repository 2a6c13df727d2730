/*
 * Second-tier token labeled Two that holds TIER1_TWO; it never equals Tier2TwoAlt, which holds
 * TIER3_TWO and prints the same.
 */
package app.typography;

/**
 * 2 - Two
 */
public final class Tier2Two extends Tier2Base {

  public static final Tier2Two INSTANCE = new Tier2Two(TypeScaleConstants.TIER1_TWO);

  public Tier2Two(TypeScaleValue value) {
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
    return -1326982418;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Two)) {
      return false;
    }

    return true;
  }
}
