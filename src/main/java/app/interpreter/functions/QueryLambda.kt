/*
 * Callable that takes a preview, a name and parameter items and builds an evaluator object, always
 * casting the handler's first element to PredicateEvaluator.
 */
package app.interpreter.functions

import app.notify.MultiNotificationHandler
import project.serialization.ExpectedValueCondition
import project.serialization.PredicateEvaluator

// variant 0 builds the allPredicates function, any other variant builds a two-argument condition
private class QueryLambda(
    private val context: MultiNotificationHandler,
    private val variant: Int,
) : (PreviewLambdas, String, List<ChapterBodyItemsKt>) -> Any {
    override operator fun invoke(
        preview: PreviewLambdas,
        name: String,
        params: List<ChapterBodyItemsKt>,
    ): Any = when (variant) {
        0 -> {
            val eval = context.first as PredicateEvaluator
            // Every parameter goes to makeFunction, with allPredicates as the combining function.
            context.makeFunction(preview, params, eval::allPredicates)
        }
        else -> {
            // Exactly two parameters are required. The first becomes a string list and the second
            // must evaluate to a String, or the cast throws ClassCastException.
            require(params.size == 2)
            val eval = context.first as PredicateEvaluator
            ExpectedValueCondition(
                eval,
                context.toStringList(preview, params[0]),
                context.evaluateValue(preview, params[1]) as String,
                2,
            )
        }
    }
}
