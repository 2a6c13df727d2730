/*
 * A receiver-bound getter that can also set a value on that receiver.
 */
package reflect;

public interface KMutableProperty1Accessor extends KGetter1, KPropertyAccessorHolder {
   void set(Object receiver, Object value);

   KPropertyAccessorFunction2 getAccessorFunction();
}
