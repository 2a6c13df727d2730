package app.typography;

/**
 * Root of every tier token, holding the size pair each one exposes.
 */
public abstract class TypeScaleBase {

  public final TypeScaleValue value;

  public TypeScaleBase(TypeScaleValue value) {
    this.value = value;
  }
}
