/*
 * A callable that also reports its accessor-function subtype through getSubtype.
 */
package reflect;

public interface KFunctionBase extends KCallable {
   KPropertyAccessorFunctionBase getSubtype();
}
