/*
 * Declares value(), which returns an Object, and withTransform, which takes a Function1 and
 * returns another Deferred.
 */
package crdt;

import kotlin.jvm.functions.Function1;

public interface Deferred {

   Deferred withTransform(Function1 transform);

   Object value();
}
