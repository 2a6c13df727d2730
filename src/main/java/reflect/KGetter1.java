/*
 * A one-receiver getter whose get takes the receiver; getSubtype narrows to KGetter1Function.
 */
package reflect;

import kotlin.jvm.functions.Function1;

public interface KGetter1 extends KFunctionBase, Function1 {
   Object get(Object receiver);

   KGetter1Function getSubtype();
}
