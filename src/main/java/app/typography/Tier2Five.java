/*
 * Second-tier token labeled Five that holds the first-tier constant TIER1_FIVE; equality checks
 * only the class, so the held value never decides it.
 */
package app.typography;

/**
 * 5 - Five
 */
public final class Tier2Five extends Tier2Base {

  public static final Tier2Five INSTANCE = new Tier2Five(TypeScaleConstants.TIER1_FIVE);

  public Tier2Five(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Five";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value.
   */
  @Override
  public int hashCode() {
    return 1812787792;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2Five)) {
      return false;
    }

    return true;
  }
}
