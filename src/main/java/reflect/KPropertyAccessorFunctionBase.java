/*
 * The return type of KFunctionBase.getSubtype; it has the same supertypes as
 * KPropertyAccessorFunction and adds nothing.
 */
package reflect;

public interface KPropertyAccessorFunctionBase extends KPropertyAccessor, KFunction {
}
