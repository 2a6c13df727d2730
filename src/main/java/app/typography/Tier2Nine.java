/*
 * Second-tier token labeled Nine that shares TIER3_NINE with Tier3Nine; the two never compare
 * equal, since equals checks only the class.
 */
package app.typography;

/**
 * 9 - Nine
 */
public final class Tier2Nine extends Tier2Base {

  public static final Tier2Nine INSTANCE = new Tier2Nine(TypeScaleConstants.TIER3_NINE);

  public Tier2Nine(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Nine";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value.
   */
  @Override
  public int hashCode() {
    return 1990602380;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Nine)) {
      return false;
    }

    return true;
  }
}
