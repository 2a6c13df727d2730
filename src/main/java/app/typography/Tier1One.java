/*
 * Singleton token labeled One that holds TIER1_ONE; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 1 - One
 */
public final class Tier1One extends Tier1Base {

  public static final Tier1One INSTANCE = new Tier1One(TypeScaleConstants.TIER1_ONE);

  public Tier1One(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "One";
  }

  /**
   * Fixed constant, consistent with equals because every Tier1One is equal to every other.
   */
  @Override
  public int hashCode() {
    return -1674552621;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier1One)) {
      return false;
    }

    return true;
  }
}
