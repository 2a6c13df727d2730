/*
 * Second-tier token labeled Eight that shares TIER3_EIGHT with Tier3Eight; the two never compare
 * equal, since equals checks only the class.
 */
package app.typography;

/**
 * 8 - Eight
 */
public final class Tier2Eight extends Tier2Base {

  public static final Tier2Eight INSTANCE = new Tier2Eight(TypeScaleConstants.TIER3_EIGHT);

  public Tier2Eight(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Eight";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value.
   */
  @Override
  public int hashCode() {
    return 1570813429;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Eight)) {
      return false;
    }

    return true;
  }
}
