/*
 * Singleton token labeled Four that holds TIER1_FOUR; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 4 - Four
 */
public final class Tier1Four extends Tier1Base {

  public static final Tier1Four INSTANCE = new Tier1Four(TypeScaleConstants.TIER1_FOUR);

  public Tier1Four(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Four";
  }

  /**
   * Fixed constant, consistent with equals because every Tier1Four is equal to every other.
   */
  @Override
  public int hashCode() {
    return -371790247;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier1Four)) {
      return false;
    }

    return true;
  }
}
