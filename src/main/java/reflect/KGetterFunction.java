/*
 * An accessor function usable as a zero-argument Function0; it adds no members.
 */
package reflect;

import kotlin.jvm.functions.Function0;

public interface KGetterFunction extends KPropertyAccessorFunctionBase, Function0 {
}
