/*
 * Defines one constant, FORM, with label "form" and kind 0.
 */
package app.dispatch3;

public final class FormKind extends NamedConstant {

  public static final FormKind FORM = new FormKind("form", 0);

  public FormKind(String label, int kind) {
    super(label, kind);
  }

}
