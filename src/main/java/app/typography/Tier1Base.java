package app.typography;

/**
 * Groups the first-tier type-scale tokens under one common supertype.
 */
public abstract class Tier1Base extends TypeScaleBase {
  public Tier1Base(TypeScaleValue value) {
    super(value);
  }
}
