/*
 * Singleton token labeled Eleven that holds TIER3_ELEVEN; equality and hash depend only on the
 * class, not on the held value.
 */
package app.typography;

/**
 * 11 - Eleven
 */
public final class Tier3Eleven extends Tier3Base {

  public static final Tier3Eleven INSTANCE = new Tier3Eleven(TypeScaleConstants.TIER3_ELEVEN);

  public Tier3Eleven(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Eleven";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Eleven is equal to every other.
   */
  @Override
  public int hashCode() {
    return -763434714;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Eleven)) {
      return false;
    }

    return true;
  }
}
