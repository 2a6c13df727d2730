/*
 * Adapts the engine's callbacks to RxJava's Function, Consumer and Predicate interfaces, plus one
 * transformer interface, in a single class. The kind chosen at construction decides which callback
 * type the context is cast to and, for apply, what type the result is checked against. The same
 * class is therefore created many times with different kinds across the start-up pipeline. Pairing
 * a kind with the wrong context type fails only at call time, with ClassCastException.
 */
package app.engine

import common.TripleHolder
import app.client.plugins.LambdaDispatcher
import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.playback3.StateMapper
import tuples.ResultTuple

class ActionAdapter : Function<Any, Any>, Consumer<Any>, io.reactivex.r_2, Predicate<Any> {
    // Selects which of the merged callbacks this instance runs
    @JvmField
    val kind: Int

    /**
     * Its real type depends on kind. For example, kind 7 needs a SwitchLambda when used as a
     * Consumer.
     */
    @JvmField
    val context: Any

    constructor(
        context: Any,
        kind: Int,
    ) {
        this.kind = kind
        this.context = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(upstream: Observable<Any>): Observable<Any> {
        val controller = context as EngineController
        val step = SyncStep(controller, 7)
        // Each upstream item runs through SyncStep step 7, and adapter kind 11 checks that each
        // result is an a0_2.
        return upstream.flatMapSingle(ActionAdapter(step, 11) as Function<Any, SingleSource<Any>>)
    }

    override fun accept(p1: Any) {
        // The callback's return value is dropped, since a Consumer returns nothing.
        when (this.kind) {
            4, 5, 10 ->
                {
                    (context as SyncStep).invoke(p1)
                }
            7 ->
                {
                    (context as SwitchLambda).invoke(p1)
                }
            12 ->
                {
                    (context as ResultCombiner).invoke(p1)
                }
            17 ->
                {
                    (context as InitStep).invoke(p1)
                }
            // Kind 18 and every unlisted kind both go to InitAction.
            18 ->
                {
                    (context as InitAction).invoke(p1)
                }
            else ->
                {
                    (context as InitAction).invoke(p1)
                }
        }
    }

    override fun apply(p1: Any): Any {
        var p1 = p1
        // The cast fixes the expected result. In InitAction, kind 25 wraps connectivity and must
        // yield a Boolean, kind 26 wraps configuration and must yield an Int, and kind 16 wraps
        // SyncStep and must yield an a0_2.
        when (this.kind) {
            0 -> p1 = (context as LambdaDispatcher).invoke(p1) as TripleHolder
            1, 3, 6 -> p1 = (context as SyncStep).invoke(p1) as io.reactivex.e_2
            2, 11, 15, 16, 21 -> p1 = (context as SyncStep).invoke(p1) as io.reactivex.a0_2
            9, 13, 27 -> p1 = (context as StateMapper).invoke(p1) as Pair<*, *>
            14 -> p1 = (context as InitStep).invoke(p1) as io.reactivex.q_2
            19, 22, 25 -> p1 = (context as StateMapper).invoke(p1) as Boolean
            23 -> p1 = (context as InitAction).invoke(p1) as io.reactivex.a0_2
            24 -> p1 = (context as ResultCombiner).invoke(p1) as ResultTuple
            26 -> p1 = (context as StateMapper).invoke(p1) as Int
            else -> p1 = (context as StateMapper).invoke(p1) as List<*>
        }
        return p1
    }

    /**
     * Ignores kind. The context must be a UserIdPredicate whose own kind returns a Boolean,
     * meaning 1 or above.
     */
    override fun test(p1: Any): Boolean {
        return (context as UserIdPredicate).invoke(p1) as Boolean
    }
}
