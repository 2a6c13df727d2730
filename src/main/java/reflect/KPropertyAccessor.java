/*
 * Anything that can return its backing accessor as a KFunctionBase.
 */
package reflect;

public interface KPropertyAccessor {
   KFunctionBase getBackingAccessor();
}
