/*
 * Exposes loadFunction as a Function2, whose invoke calls it on the first argument with the
 * second.
 */
package app.reflect.metadata

import ph1.s
import xg1.x_2

public object LoadFunctionReference : Function2<s, x_2, Any?> {
    public override fun invoke(p1: s, p2: x_2): Any? {
        return p1.loadFunction(p2)
    }
}
