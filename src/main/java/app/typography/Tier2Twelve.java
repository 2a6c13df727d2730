/*
 * Second-tier token labeled Twelve that shares TIER3_TWELVE with Tier3Twelve; the two never
 * compare equal, since equals checks only the class.
 */
package app.typography;

/**
 * 12 - Twelve
 */
public final class Tier2Twelve extends Tier2Base {

  public static final Tier2Twelve INSTANCE = new Tier2Twelve(TypeScaleConstants.TIER3_TWELVE);

  public Tier2Twelve(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Twelve";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value entirely.
   */
  @Override
  public int hashCode() {
    return 1892887027;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Twelve)) {
      return false;
    }

    return true;
  }
}
