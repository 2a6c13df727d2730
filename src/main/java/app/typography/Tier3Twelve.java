/*
 * Singleton token labeled Twelve that holds TIER3_TWELVE; equality and hash depend only on the
 * class, not on the held value.
 */
package app.typography;

/**
 * 12 - Twelve
 */
public final class Tier3Twelve extends Tier3Base {

  public static final Tier3Twelve INSTANCE = new Tier3Twelve(TypeScaleConstants.TIER3_TWELVE);

  public Tier3Twelve(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Twelve";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Twelve is equal to every other.
   */
  @Override
  public int hashCode() {
    return -323847810;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Twelve)) {
      return false;
    }

    return true;
  }
}
