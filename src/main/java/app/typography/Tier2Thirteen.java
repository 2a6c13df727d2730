/*
 * Second-tier token labeled Thirteen that shares TIER3_THIRTEEN with Tier3Thirteen; the two never
 * compare equal, since equals checks only the class.
 */
package app.typography;

/**
 * 13 - Thirteen
 */
public final class Tier2Thirteen extends Tier2Base {

  public static final Tier2Thirteen INSTANCE = new Tier2Thirteen(TypeScaleConstants.TIER3_THIRTEEN);

  public Tier2Thirteen(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Thirteen";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value entirely.
   */
  @Override
  public int hashCode() {
    return 1985614801;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Thirteen)) {
      return false;
    }

    return true;
  }
}
