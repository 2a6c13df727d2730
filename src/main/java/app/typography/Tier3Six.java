/*
 * Singleton token labeled Six that holds TIER3_SIX; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 6 - Six
 */
public final class Tier3Six extends Tier3Base {

  public static final Tier3Six INSTANCE = new Tier3Six(TypeScaleConstants.TIER3_SIX);

  public Tier3Six(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Six";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Six is equal to every other.
   */
  @Override
  public int hashCode() {
    return 1195300893;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Six)) {
      return false;
    }

    return true;
  }
}
