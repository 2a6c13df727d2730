/*
 * A zero-argument Function0 getter; getSubtype narrows the return type to KGetterFunction.
 */
package reflect;

import kotlin.jvm.functions.Function0;

public interface KGetter extends KFunctionBase, Function0 {
   Object get();

   KGetterFunction getSubtype();
}
