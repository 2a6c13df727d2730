/*
 * Singleton token labeled Eight that holds TIER3_EIGHT; equality and hash depend only on the
 * class, not on the held value.
 */
package app.typography;

/**
 * 8 - Eight
 */
public final class Tier3Eight extends Tier3Base {

  public static final Tier3Eight INSTANCE = new Tier3Eight(TypeScaleConstants.TIER3_EIGHT);

  public Tier3Eight(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Eight";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Eight is equal to every other.
   */
  @Override
  public int hashCode() {
    return 1914947850;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Eight)) {
      return false;
    }

    return true;
  }
}
