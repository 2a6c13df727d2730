/*
 * Second-tier token labeled Six that shares TIER3_SIX with Tier3Six; the two never compare equal,
 * since equals checks only the class.
 */
package app.typography;

/**
 * 6 - Six
 */
public final class Tier2Six extends Tier2Base {

  public static final Tier2Six INSTANCE = new Tier2Six(TypeScaleConstants.TIER3_SIX);

  public Tier2Six(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Six";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value.
   */
  @Override
  public int hashCode() {
    return 341312456;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Six)) {
      return false;
    }

    return true;
  }
}
