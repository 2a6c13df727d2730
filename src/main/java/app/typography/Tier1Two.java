/*
 * Singleton token labeled Two that holds TIER1_TWO; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 2 - Two
 */
public final class Tier1Two extends Tier1Base {

  public static final Tier1Two INSTANCE = new Tier1Two(TypeScaleConstants.TIER1_TWO);

  public Tier1Two(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Two";
  }

  /**
   * Fixed constant, consistent with equals because every Tier1Two is equal to every other.
   */
  @Override
  public int hashCode() {
    return -1674547527;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier1Two)) {
      return false;
    }

    return true;
  }
}
