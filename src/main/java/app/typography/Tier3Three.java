/*
 * Singleton token labeled Three that holds TIER3_THREE; equality and hash depend only on the
 * class, not on the held value.
 */
package app.typography;

/**
 * 3 - Three
 */
public final class Tier3Three extends Tier3Base {

  public static final Tier3Three INSTANCE = new Tier3Three(TypeScaleConstants.TIER3_THREE);

  public Tier3Three(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Three";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Three is equal to every other.
   */
  @Override
  public int hashCode() {
    return 1928781337;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Three)) {
      return false;
    }

    return true;
  }
}
