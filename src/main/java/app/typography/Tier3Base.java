package app.typography;

/**
 * Groups the third-tier type-scale tokens under one common supertype.
 */
public abstract class Tier3Base extends TypeScaleBase {
  public Tier3Base(TypeScaleValue value) {
    super(value);
  }
}
