/*
 * An accessor function usable as a two-argument Function2; it adds no members.
 */
package reflect;

import kotlin.jvm.functions.Function2;

public interface KSetter2Function extends KPropertyAccessorFunctionBase, Function2 {
}
