/*
 * Singleton token labeled Seven that holds TIER3_SEVEN; equality and hash depend only on the
 * class, not on the held value.
 */
package app.typography;

/**
 * 7 - Seven
 */
public final class Tier3Seven extends Tier3Base {

  public static final Tier3Seven INSTANCE = new Tier3Seven(TypeScaleConstants.TIER3_SEVEN);

  public Tier3Seven(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Seven";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Seven is equal to every other.
   */
  @Override
  public int hashCode() {
    return 1927772296;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Seven)) {
      return false;
    }

    return true;
  }
}
