/*
 * A KFunctionBase that returns its KPropertyAccessorFunction; each of its subtypes narrows that
 * return type.
 */
package reflect;

public interface KPropertyAccessorHolder extends KFunctionBase {
   KPropertyAccessorFunction getAccessorFunction();
}
