/*
 * Wraps one Kotlin function object so it can be passed where RxJava expects a Function, Predicate,
 * Consumer, BiConsumer or Function4. The operator calls whichever interface method it uses, and
 * that method casts delegate to the class chosen by type and forwards the arguments to its invoke.
 * The caller sets the pairing of type and delegate class at construction, and nothing checks it. A
 * mismatch surfaces only when the callback runs, as a ClassCastException.
 */
package app.bridge3

import app.coroutine.IndexedFunctionAdapter
import article.LambdaDispatcher as ArticleLambdaDispatcher
import composable.LambdaDispatcher
import app.dispatch9.DispatchFunction
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import results.ResultMapper

/**
 * Adapts a Kotlin function to the RxJava callback interfaces; [type] selects the class of [delegate].
 */
class LambdaAdapter(
    val delegate: kotlin.Function<*>,
    val type: Int
) :
    Function<Any, Any>, Predicate<Any>, BiConsumer<Any, Any>, Consumer<Any>, Function4<Any, Any, Any, Any, Any> {

    /**
     * A type without its own branch falls to the else branch. For example, type 5 casts delegate
     * to DaoHolderV.
     */
    override fun apply(a: Any): Any {
        return when (type) {
            0 -> (delegate as DaoHolderF).invoke(a)
            8 -> (delegate as AudioClickLambda).invoke(a)
            25 -> (delegate as ArticleRepository).invoke(a)
            3 -> (delegate as AudioClickLambda).invoke(a)
            2 -> (delegate as DaoHolderF).invoke(a)
            14 -> (delegate as AudioClickLambda).invoke(a)
            28 -> (delegate as DaoHolderV).invoke(a)
            12 -> (delegate as DaoHolderF).invoke(a)
            4 -> (delegate as EventBatchHandler).invoke(a)
            23 -> (delegate as DaoHolderV).invoke(a)
            24 -> (delegate as ArticleLambdaDispatcher).invoke(a)
            18 -> (delegate as AudioClickLambda).invoke(a)
            26 -> (delegate as ResultMapper).invoke(a)
            27 -> (delegate as DaoHolderV).invoke(a)
            13 -> (delegate as DispatchFunction).invoke(a)
            21 -> (delegate as AudioClickLambda).invoke(a)
            else -> (delegate as DaoHolderV).invoke(a)
        }
    }

    /**
     * Every branch casts to AudioClickLambda, so type changes nothing here. The result must be a
     * Boolean, or the cast throws.
     */
    override fun test(t1: Any): Boolean {
        return when (type) {
            1 -> (delegate as AudioClickLambda).invoke(t1) as Boolean
            11 -> (delegate as AudioClickLambda).invoke(t1) as Boolean
            else -> (delegate as AudioClickLambda).invoke(t1) as Boolean
        }
    }

    /**
     * Ignores type, and delegate must be an IndexedFunctionAdapter that takes four arguments.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        return (delegate as IndexedFunctionAdapter).invoke(t1, t2, t3, t4)
    }

    /**
     * Types 6, 7 and 9 reach EventBatchHandler, and 16 and 17 reach CoroutineUtils. Every other
     * value, including 10 and 15, reaches DispatchFunction, and the delegate's return value is
     * dropped.
     */
    override fun accept(t: Any) {
        when (type) {
            9 -> (delegate as EventBatchHandler).invoke(t)
            15 -> (delegate as DispatchFunction).invoke(t)
            10 -> (delegate as DispatchFunction).invoke(t)
            7 -> (delegate as EventBatchHandler).invoke(t)
            17 -> (delegate as CoroutineUtils).invoke(t)
            16 -> (delegate as CoroutineUtils).invoke(t)
            6 -> (delegate as EventBatchHandler).invoke(t)
            else -> (delegate as DispatchFunction).invoke(t)
        }
    }

    override fun accept(t1: Any, t2: Any) {
        (delegate as LambdaDispatcher).invoke(t1, t2)
    }

}
