/*
 * A property accessor function that can be called as a one-argument Function1.
 */
package reflect;

import kotlin.jvm.functions.Function1;

public interface KPropertyAccessorFunction1 extends KPropertyAccessorFunction, Function1 {
}
