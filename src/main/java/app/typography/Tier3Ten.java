/*
 * Singleton token labeled Ten that holds TIER3_TEN; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 10 - Ten
 */
public final class Tier3Ten extends Tier3Base {

  public static final Tier3Ten INSTANCE = new Tier3Ten(TypeScaleConstants.TIER3_TEN);

  public Tier3Ten(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Ten";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Ten is equal to every other.
   */
  @Override
  public int hashCode() {
    return 1195301720;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Ten)) {
      return false;
    }

    return true;
  }
}
