/*
 * Singleton token labeled Fourteen that holds TIER3_FOURTEEN; equality and hash depend only on the
 * class, not on the held value.
 */
package app.typography;

/**
 * 14 - Fourteen
 */
public final class Tier3Fourteen extends Tier3Base {

  public static final Tier3Fourteen INSTANCE = new Tier3Fourteen(TypeScaleConstants.TIER3_FOURTEEN);

  public Tier3Fourteen(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Fourteen";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Fourteen is equal to every other.
   */
  @Override
  public int hashCode() {
    return 1343815333;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Fourteen)) {
      return false;
    }

    return true;
  }
}
