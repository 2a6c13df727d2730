/*
 * Second-tier token labeled One that holds TIER1_ONE, as Tier1One does; the two never compare
 * equal, since equals checks only the class.
 */
package app.typography;

/**
 * 1 - One
 */
public final class Tier2One extends Tier2Base {

  public static final Tier2One INSTANCE = new Tier2One(TypeScaleConstants.TIER1_ONE);

  public Tier2One(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "One";
  }

  /**
   * Constant hash agrees with equals, which ignores the held value.
   */
  @Override
  public int hashCode() {
    return -1326987512;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier2One)) {
      return false;
    }

    return true;
  }
}
