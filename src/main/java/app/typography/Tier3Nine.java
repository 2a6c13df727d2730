/*
 * Singleton token labeled Nine that holds TIER3_NINE; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 9 - Nine
 */
public final class Tier3Nine extends Tier3Base {

  public static final Tier3Nine INSTANCE = new Tier3Nine(TypeScaleConstants.TIER3_NINE);

  public Tier3Nine(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Nine";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Nine is equal to every other.
   */
  @Override
  public int hashCode() {
    return -1600527145;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Nine)) {
      return false;
    }

    return true;
  }
}
