/*
 * A property accessor function that can be called as a three-argument Function3.
 */
package reflect;

import kotlin.jvm.functions.Function3;

public interface KPropertyAccessorFunction3 extends KPropertyAccessorFunction, Function3 {
}
