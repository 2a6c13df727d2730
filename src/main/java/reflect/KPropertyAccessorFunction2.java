/*
 * A property accessor function that can be called as a two-argument Function2.
 */
package reflect;

import kotlin.jvm.functions.Function2;

public interface KPropertyAccessorFunction2 extends KPropertyAccessorFunction, Function2 {
}
