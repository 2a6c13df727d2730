/*
 * Adapts one target to Action: type 0 passes l_2.b to a Consumer, type 1 calls onComplete on an
 * s_2, and any other type invokes a Function0.
 */
package io.reactivex.internal.functions

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.l_2
import io.reactivex.s_2
import kotlin.jvm.functions.Function0

class f_2(public val target: Any, public val type: Int) : Action {
    override fun run() {
        when (type) {
            0 -> (target as Consumer<Any?>).accept(l_2.b)
            1 -> (target as s_2).onComplete()
            else -> (target as Function0<*>).invoke()
        }
    }
}
