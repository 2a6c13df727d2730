/*
 * A setter holder whose accessor function takes three arguments, through Function3.
 */
package reflect;

public interface KMutableProperty2Accessor extends KSetter2, KPropertyAccessorHolder {
   KPropertyAccessorFunction3 getAccessorFunction();
}
