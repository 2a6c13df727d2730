/*
 * Singleton token labeled Two that holds TIER3_TWO; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 2 - Two
 */
public final class Tier3Two extends Tier3Base {

  public static final Tier3Two INSTANCE = new Tier3Two(TypeScaleConstants.TIER3_TWO);

  public Tier3Two(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Two";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Two is equal to every other.
   */
  @Override
  public int hashCode() {
    return 1195302279;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Two)) {
      return false;
    }

    return true;
  }
}
