/*
 * An accessor function usable as a one-argument Function1; it adds no members.
 */
package reflect;

import kotlin.jvm.functions.Function1;

public interface KGetter1Function extends KPropertyAccessorFunctionBase, Function1 {
}
