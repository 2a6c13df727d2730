/*
 * Singleton token labeled Six that holds TIER1_SIX; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 6 - Six
 */
public final class Tier1Six extends Tier1Base {

  public static final Tier1Six INSTANCE = new Tier1Six(TypeScaleConstants.TIER1_SIX);

  public Tier1Six(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Six";
  }

  /**
   * Fixed constant, consistent with equals because every Tier1Six is equal to every other.
   */
  @Override
  public int hashCode() {
    return -1674548913;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier1Six)) {
      return false;
    }

    return true;
  }
}
