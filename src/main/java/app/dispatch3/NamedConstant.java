/*
 * Base for constants that carry a label and an integer kind.
 */
package app.dispatch3;

public abstract class NamedConstant {

  public final int kind;

  public final String label;

  public NamedConstant(String label, int kind) {
    this.kind = kind;
    this.label = label;
  }

  @Override
  public String toString() {
    // Only kind 0 prints its label, so FORM prints "form". Any other kind falls back to Object's
    // class-and-hash form.
    switch (kind) {
      case 0: {
        return label;
      }
    }
    return super.toString();
  }

}
