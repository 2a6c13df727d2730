/*
 * Adapts one wrapped object to RxJava's Function, Consumer, ObservableTransformer and Predicate
 * interfaces, so a plain invocable can be passed wherever RxJava expects one of these. The arity
 * number picks which concrete type impl is cast to before it is invoked. The same arity can mean
 * different types depending on which interface method is called: arity 0 goes to
 * ThirdPartyEventRelay in accept but to ReactiveStepFunction in apply. A pairing of arity and impl
 * that does not match throws ClassCastException only when the callback is used.
 */
package app.init

import app.lambdas.IndexedFunction
import app.player.ui.DispatchingLambda
import app.thirdparty.QueryStatesBinder
import app.welredor.sync.ThirdPartyEventRelay
import io.reactivex.Observable

class DelegatingCallback(
    val impl: Any?,
    val arity: Int,
) : io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.Consumer<Any?>,
    io.reactivex.ObservableTransformer<Any?, Any?>,
    io.reactivex.functions.Predicate<Any?> {

    /**
     * Any arity not listed falls to ThirdPartyEventRelay; for example arity 2 lands there.
     * Whatever invoke returns is discarded.
     */
    override fun accept(value: Any?) {
        when (arity) {
            1 -> (impl as DispatchingLambda).invoke(value)
            4 -> (impl as ReactiveStepFunction).invoke(value)
            6 -> (impl as EngineCommandFunction).invoke(value)
            11 -> (impl as PlaybackCaption).invoke(value)
            12 -> (impl as AppComponent).invoke(value)
            14 -> (impl as AppComponent).invoke(value)
            else -> (impl as ThirdPartyEventRelay).invoke(value)
        }
    }

    /**
     * Any arity not listed falls to MappingFunction; for example ReactiveStepFunction step 2 uses
     * arity 29, which lands in the else branch.
     */
    override fun apply(value: Any?): Any? = when (arity) {
        0 -> (impl as ReactiveStepFunction).invoke(value)
        3 -> (impl as IndexedFunction).invoke(value)
        5 -> (impl as ReactiveStepFunction).invoke(value)
        7 -> (impl as IndexedFunction).invoke(value)
        8 -> (impl as PlaybackCaption).invoke(value)
        9 -> (impl as ReactiveStepFunction).invoke(value)
        10 -> (impl as ReactiveStepFunction).invoke(value)
        13 -> (impl as IndexedFunction).invoke(value)
        15 -> (impl as ReactiveStepFunction).invoke(value)
        16 -> (impl as IndexedFunction).invoke(value)
        17 -> (impl as AppComponent).invoke(value)
        18 -> (impl as EngineCommandFunction).invoke(value)
        19 -> (impl as IndexedFunction).invoke(value)
        20 -> (impl as MappingFunction).invoke(value)
        21 -> (impl as MappingFunction).invoke(value)
        23 -> (impl as MappingFunction).invoke(value)
        24 -> (impl as QueryStatesBinder).invoke(value)
        25 -> (impl as DispatchingLambda).invoke(value)
        27 -> (impl as MappingFunction).invoke(value)
        28 -> (impl as QueryStatesBinder).invoke(value)
        else -> (impl as MappingFunction).invoke(value)
    }

    /**
     * Ignores arity and treats impl as the repository. The inner callback has arity 5, which apply
     * routes to ReactiveStepFunction, so each upstream item runs step 7. The cast to a
     * SingleSource function is unchecked, so step 7's result is only checked when flatMapSingle
     * uses it.
     */
    override fun apply(upstream: Observable<Any?>): Observable<Any?> {
        val receiver = impl as QueryStateRepository
        return upstream.flatMapSingle(
            DelegatingCallback(ReactiveStepFunction(receiver, 7), 5)
                as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>
        )
    }

    /**
     * Ignores arity; a result from SessionFilter that is not a Boolean throws ClassCastException.
     */
    override fun test(value: Any?): Boolean = (impl as SessionFilter).invoke(value) as Boolean
}
