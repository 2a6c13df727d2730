/*
 * Second-tier token labeled Eleven that shares TIER3_ELEVEN with Tier3Eleven; the two never
 * compare equal, since equals checks only the class.
 */
package app.typography;

/**
 * 11 - Eleven
 */
public final class Tier2Eleven extends Tier2Base {

  public static final Tier2Eleven INSTANCE = new Tier2Eleven(TypeScaleConstants.TIER3_ELEVEN);

  public Tier2Eleven(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Eleven";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value entirely.
   */
  @Override
  public int hashCode() {
    return 1453300123;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Eleven)) {
      return false;
    }

    return true;
  }
}
