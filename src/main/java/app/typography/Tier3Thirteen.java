/*
 * Singleton token labeled Thirteen that holds TIER3_THIRTEEN; equality and hash depend only on the
 * class, not on the held value.
 */
package app.typography;

/**
 * 13 - Thirteen
 */
public final class Tier3Thirteen extends Tier3Base {

  public static final Tier3Thirteen INSTANCE = new Tier3Thirteen(TypeScaleConstants.TIER3_THIRTEEN);

  public Tier3Thirteen(TypeScaleValue value) {
    super(value);
  }

  @Override
  public String toString() {
    return "Thirteen";
  }

  /**
   * Fixed constant, consistent with equals because every Tier3Thirteen is equal to every other.
   */
  @Override
  public int hashCode() {
    return 2007215260;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Tier3Thirteen)) {
      return false;
    }

    return true;
  }
}
