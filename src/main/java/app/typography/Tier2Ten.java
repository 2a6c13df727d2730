/*
 * Second-tier token labeled Ten that shares TIER3_TEN with Tier3Ten; the two never compare equal,
 * since equals checks only the class.
 */
package app.typography;

/**
 * 10 - Ten
 */
public final class Tier2Ten extends Tier2Base {

  public static final Tier2Ten INSTANCE = new Tier2Ten(TypeScaleConstants.TIER3_TEN);

  public Tier2Ten(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Ten";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value.
   */
  @Override
  public int hashCode() {
    return 341313283;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Ten)) {
      return false;
    }

    return true;
  }
}
