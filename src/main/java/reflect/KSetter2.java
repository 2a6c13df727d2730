/*
 * A two-argument Function2 callable; getSubtype narrows the return type to KSetter2Function.
 */
package reflect;

import kotlin.jvm.functions.Function2;

public interface KSetter2 extends KFunctionBase, Function2 {
   KSetter2Function getSubtype();
}
