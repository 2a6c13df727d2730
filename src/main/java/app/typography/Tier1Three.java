/*
 * Singleton token labeled Three that holds TIER1_THREE; equality and hash depend only on the
 * class, not on the held value.
 */
package app.typography;

/**
 * 3 - Three
 */
public final class Tier1Three extends Tier1Base {

  public static final Tier1Three INSTANCE = new Tier1Three(TypeScaleConstants.TIER1_THREE);

  public Tier1Three(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Three";
  }

  /**
   * Fixed constant, consistent with equals because every Tier1Three is equal to every other.
   */
  @Override
  public int hashCode() {
    return 1372121803;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier1Three)) {
      return false;
    }

    return true;
  }
}
