/*
 * A getter whose accessor function is the one-argument KPropertyAccessorFunction1.
 */
package reflect;

public interface KProperty0Accessor extends KGetter, KPropertyAccessorHolder {
   KPropertyAccessorFunction1 getAccessorFunction();
}
