package app.typography;

public abstract class Tier2Base extends TypeScaleBase {
  /**
   * Hands value to TypeScaleBase. Tier2 tokens draw on both TIER1 and TIER3 constants.
   */
  public Tier2Base(TypeScaleValue value) {
    super(value);
  }
}
