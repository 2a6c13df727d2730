/*
 * Singleton token labeled Five that holds TIER3_FIVE; equality and hash depend only on the class,
 * not on the held value.
 */
package app.typography;

/**
 * 5 - Five
 */
public final class Tier3Five extends Tier3Base {

  public static final Tier3Five INSTANCE = new Tier3Five(TypeScaleConstants.TIER3_FIVE);

  public Tier3Five(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Five";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Five is equal to every other.
   */
  @Override
  public int hashCode() {
    return -1600765225;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Five)) {
      return false;
    }

    return true;
  }
}
