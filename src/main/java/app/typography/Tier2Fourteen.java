/*
 * Second-tier token labeled Fourteen that shares TIER3_FOURTEEN with Tier3Fourteen; the two never
 * compare equal, since equals checks only the class.
 */
package app.typography;

/**
 * 14 - Fourteen
 */
public final class Tier2Fourteen extends Tier2Base {

  public static final Tier2Fourteen INSTANCE = new Tier2Fourteen(TypeScaleConstants.TIER3_FOURTEEN);

  public Tier2Fourteen(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Fourteen";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value entirely.
   */
  @Override
  public int hashCode() {
    return 1322214874;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Fourteen)) {
      return false;
    }

    return true;
  }
}
