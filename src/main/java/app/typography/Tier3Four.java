/*
 * Singleton token labeled Four that holds TIER3_FOUR; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 4 - Four
 */
public final class Tier3Four extends Tier3Base {

  public static final Tier3Four INSTANCE = new Tier3Four(TypeScaleConstants.TIER3_FOUR);

  public Tier3Four(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Four";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Four is equal to every other.
   */
  @Override
  public int hashCode() {
    return -1600759477;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Four)) {
      return false;
    }

    return true;
  }
}
