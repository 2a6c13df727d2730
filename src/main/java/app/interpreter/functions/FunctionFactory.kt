/*
 * Turns one call of an interpreted function into a predicate, aggregate or selector object, with
 * the construction chosen by the integer kind fixed when the factory is created. Each invocation
 * receives a context, a name and the raw argument list. Most branches first check the argument
 * count with require, then evaluate or convert the arguments through the MultiNotificationHandler
 * held as parser. They then pass parser.first, cast to PredicateEvaluator, into the object they
 * build. A wrong count raises IllegalArgumentException and a wrongly typed value raises
 * ClassCastException before anything is returned.
 */
package app.interpreter.functions

import androidx.compose.foundation.layout.d5_2
import app.lambdas2.FeatureRequestHelpers
import app.notify.MultiNotificationHandler
import app.result.IllegalInitException
import explore.DispatchLambda
import project.aggregation.AggregateQuery
import project.serialization.AggregateFunction
import project.serialization.BooleanEqualsPredicate
import project.serialization.CheckedFunction
import project.serialization.ConditionPredicate
import project.serialization.DoubleBinaryOperator
import project.serialization.EqualityPredicate
import project.serialization.ExpectedValueCondition
import project.serialization.FieldSelector
import project.serialization.NumberComparePredicate
import project.serialization.ObjectEqualsPredicate
import project.serialization.ParamEqualsPredicate
import project.serialization.PredicateEvaluator
import project.serialization.SetMembershipPredicate
import project.serialization.StringMatcher
import project.serialization.ThresholdPredicate
import project.serialization.ValueEqualsPredicate

/**
 * Builds the interpreter function selected by [kind] from the call's arguments.
 */
internal class FunctionFactory(
    private val parser: MultiNotificationHandler,
    private val kind: Int,
) : Function3<PreviewLambdas, String, List<ChapterBodyItemsKt>, Any?> {
    /**
     * The suppression covers casts to generic types such as List<String> and Function1. Such casts
     * check only the erased type, so a List holding non-strings passes here and fails later, where
     * an element is used as a String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        preview: PreviewLambdas,
        name: String,
        args: List<ChapterBodyItemsKt>,
    ): Any? {
        // Values 0 through 28 have their own branches. Every other value, including negatives,
        // falls through to the final else branch.
        return when (kind) {
            0 -> {
                // Exactly two arguments: the first becomes the key list via toStringList, and the
                // second is evaluated and must be a List of strings.
                require(args.size == 2)
                // The evaluated list goes through toSet, so duplicates collapse; for example ["a",
                // "a", "b"] becomes a set of two elements. Kinds 0, 1, 3 and 4 share this shape.
                // They differ only in the trailing number (0, 2, 1, 3) and in whether the
                // evaluator or the key list is passed first.
                SetMembershipPredicate(
                    parser.first as PredicateEvaluator,
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    (parser.evaluateValue(preview, args[1]) as List<String>).toSet(),
                    0,
                )
            }
            1 -> {
                require(args.size == 2)
                SetMembershipPredicate(
                    parser.first as PredicateEvaluator,
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    (parser.evaluateValue(preview, args[1]) as List<String>).toSet(),
                    2,
                )
            }
            2 -> {
                // buildList receives the raw arguments, the count 4 and
                // AudioPlayerAction.defaultArgument. The require that follows rejects any result
                // that is not exactly four entries long, so the positional reads below cannot go
                // out of range.
                val args1 = MultiNotificationHandler.buildList(
                    parser,
                    args,
                    4,
                    AudioPlayerAction.defaultArgument,
                )
                require(args1.size == 4)
                // The evaluator cast comes before any argument is converted, so a parser.first of
                // the wrong type fails before toStringList or resolveChecked runs.
                val evaluator = parser.first as PredicateEvaluator
                // Entries are used by position: 0 is the key list, 1 the grouping keys, 2 the
                // mapper from Double, and 3 the filter predicate. Kinds 13 and 24 repeat this
                // exact sequence.
                val keys = MultiNotificationHandler.toStringList(preview, args1[0])
                val groupKeys = MultiNotificationHandler.toStringList(preview, args1[1])
                // resolveChecked is given the message of a failed null-to-non-null cast for the
                // expected function type. Its result is then cast to Function1, which checks only
                // that it is some one-argument function, not its parameter or return types.
                val mapper = FeatureRequestHelpers.resolveChecked(
                    parser,
                    preview,
                    args1[2],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Double, kotlin.Any>",
                    1,
                ) as Function1<Double, Any>
                val predicate = FeatureRequestHelpers.resolveChecked(
                    parser,
                    preview,
                    args1[3],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Any?, kotlin.Boolean>{ com.welredor.queryengine.interpreter.InterpreterKt.GeneralPredicate }",
                    1,
                ) as Function1<Any?, Boolean>
                // Kind 2 ends in an AggregateQuery, which takes no starting value and no operator,
                // unlike kinds 13 and 24.
                AggregateQuery(keys, evaluator, predicate, mapper, groupKeys)
            }
            3 -> {
                require(args.size == 2)
                SetMembershipPredicate(
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    parser.first as PredicateEvaluator,
                    (parser.evaluateValue(preview, args[1]) as List<String>).toSet(),
                    1,
                )
            }
            4 -> {
                require(args.size == 2)
                SetMembershipPredicate(
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    parser.first as PredicateEvaluator,
                    (parser.evaluateValue(preview, args[1]) as List<String>).toSet(),
                    3,
                )
            }
            // Kinds 5, 6, 11, 12, 14 and 15 differ only in the DoubleBinaryOperator and in
            // argument order. Kinds 5 and 6 pass the evaluator first; the others pass the key list
            // first. The compared value is cast to Number, so both 3 and 3.0 are accepted.
            5 -> {
                require(args.size == 2)
                NumberComparePredicate(
                    parser.first as PredicateEvaluator,
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    DoubleBinaryOperator.LESS_THAN,
                    parser.evaluateValue(preview, args[1]) as Number,
                )
            }
            6 -> {
                require(args.size == 2)
                NumberComparePredicate(
                    parser.first as PredicateEvaluator,
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    DoubleBinaryOperator.LESS_THAN_OR_EQUAL,
                    parser.evaluateValue(preview, args[1]) as Number,
                )
            }
            // Kind 7 has no require and reads args[0] directly. An empty list raises
            // IndexOutOfBoundsException, and extra arguments are ignored. The value comes from
            // getStringOrNull, so the matcher may receive null.
            7 -> {
                StringMatcher(
                    MultiNotificationHandler.getStringOrNull(parser, preview, args[0]),
                    parser.first as PredicateEvaluator,
                    6,
                )
            }
            8 -> {
                require(args.size == 2)
                // The second argument becomes an inner StringMatcher, with trailing number 10,
                // that is nested inside the CheckedFunction together with the key list.
                CheckedFunction(
                    parser.first as PredicateEvaluator,
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    StringMatcher(
                        MultiNotificationHandler.getStringOrNull(parser, preview, args[1]),
                        parser.first as PredicateEvaluator,
                        10,
                    ),
                    1,
                )
            }
            // args[1] is not passed through evaluateValue; it is cast to CollectionAdapter and
            // handed over as it arrived.
            9 -> {
                require(args.size == 2)
                ConditionPredicate(
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    args[1] as CollectionAdapter,
                    parser.first as PredicateEvaluator,
                )
            }
            10 -> {
                require(args.size == 2)
                val core = ConditionPredicate(
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    args[1] as CollectionAdapter,
                    parser.first as PredicateEvaluator,
                )
                // Kind 10 builds the same ConditionPredicate as kind 9 and then passes it to d5_2
                // with 4. Kind 26 passes its resolved predicate to d5_2 with the same 4.
                d5_2(core, 4)
            }
            11 -> {
                require(args.size == 2)
                NumberComparePredicate(
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    parser.first as PredicateEvaluator,
                    DoubleBinaryOperator.NOT_EQUAL,
                    parser.evaluateValue(preview, args[1]) as Number,
                )
            }
            12 -> {
                require(args.size == 2)
                NumberComparePredicate(
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    parser.first as PredicateEvaluator,
                    DoubleBinaryOperator.EQUAL,
                    parser.evaluateValue(preview, args[1]) as Number,
                )
            }
            // Kind 13 prepares its four arguments exactly as kind 2 does; only the object built at
            // the end differs.
            13 -> {
                val args1 = MultiNotificationHandler.buildList(
                    parser,
                    args,
                    4,
                    AudioPlayerAction.defaultArgument,
                )
                require(args1.size == 4)
                val evaluator = parser.first as PredicateEvaluator
                val keys = MultiNotificationHandler.toStringList(preview, args1[0])
                val groupKeys = MultiNotificationHandler.toStringList(preview, args1[1])
                val mapper = FeatureRequestHelpers.resolveChecked(
                    parser,
                    preview,
                    args1[2],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Double, kotlin.Any>",
                    1,
                ) as Function1<Double, Any>
                val predicate = FeatureRequestHelpers.resolveChecked(
                    parser,
                    preview,
                    args1[3],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Any?, kotlin.Boolean>{ com.welredor.queryengine.interpreter.InterpreterKt.GeneralPredicate }",
                    1,
                ) as Function1<Any?, Boolean>
                // Positive infinity is the neutral start for MIN: min(+∞, 4.0) = 4.0, so the first
                // value compared against the seed replaces it.
                AggregateFunction(
                    keys,
                    evaluator,
                    predicate,
                    Double.POSITIVE_INFINITY,
                    mapper,
                    DoubleBinaryOperator.MIN,
                    groupKeys,
                )
            }
            14 -> {
                require(args.size == 2)
                NumberComparePredicate(
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    parser.first as PredicateEvaluator,
                    DoubleBinaryOperator.GREATER_THAN_OR_EQUAL,
                    parser.evaluateValue(preview, args[1]) as Number,
                )
            }
            15 -> {
                require(args.size == 2)
                NumberComparePredicate(
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    parser.first as PredicateEvaluator,
                    DoubleBinaryOperator.GREATER_THAN,
                    parser.evaluateValue(preview, args[1]) as Number,
                )
            }
            // Kinds 16 and 18 build ExpectedValueCondition from the same two arguments in swapped
            // positions. Kind 16 passes the possibly null string first and the keys last; kind 18
            // does the reverse.
            16 -> {
                require(args.size == 2)
                val keys = MultiNotificationHandler.toStringList(preview, args[0])
                ExpectedValueCondition(
                    MultiNotificationHandler.getStringOrNull(parser, preview, args[1]),
                    parser.first as PredicateEvaluator,
                    keys,
                )
            }
            17 -> {
                require(args.size == 2)
                val args1 = MultiNotificationHandler.toStringList(preview, args[0])
                val expected = args[1] as CollectionAdapter
                // The inner predicate is chosen by the runtime class of the second argument. The
                // when tests run top to bottom, so a value matching more than one listed type
                // takes the first match. AggregateMetrics maps to FieldSelector.isNull, and any
                // other class raises IllegalInitException(0).
                DispatchLambda(
                    22,
                    args1,
                    parser.first as PredicateEvaluator,
                    when (expected) {
                        is AppComponent -> ValueEqualsPredicate(
                            parser.first as PredicateEvaluator,
                            expected,
                            1,
                        )
                        is ArticleFragment -> ObjectEqualsPredicate(
                            parser.first as PredicateEvaluator,
                            expected,
                            1,
                        )
                        is ConvivaConnector -> ParamEqualsPredicate(
                            parser.first as PredicateEvaluator,
                            expected,
                            1,
                        )
                        is ApiService -> BooleanEqualsPredicate(
                            parser.first as PredicateEvaluator,
                            expected,
                            1,
                        )
                        is AggregateMetrics -> FieldSelector.isNull
                        else -> throw IllegalInitException(0)
                    },
                )
            }
            // Same inputs as kind 16, but the key list comes first and the string comes last.
            18 -> {
                require(args.size == 2)
                ExpectedValueCondition(
                    MultiNotificationHandler.toStringList(preview, args[0]),
                    parser.first as PredicateEvaluator,
                    MultiNotificationHandler.getStringOrNull(parser, preview, args[1]),
                )
            }
            // Kinds 19 and 20 take no arguments and return the values held by
            // FieldSelector.alwaysTrue and FieldSelector.identity instead of constructing
            // anything.
            19 -> {
                require(args.isEmpty())
                FieldSelector.alwaysTrue
            }
            20 -> {
                require(args.isEmpty())
                FieldSelector.identity
            }
            // Kinds 21, 22, 23 and 25 differ only in the trailing number 0, 1, 2, 3. The cast is
            // to Double, not Number, so an evaluated integer such as 5 raises ClassCastException
            // while 5.0 passes.
            21 -> {
                require(args.size == 1)
                ThresholdPredicate(
                    parser.first as PredicateEvaluator,
                    parser.evaluateValue(preview, args[0]) as Double,
                    0,
                )
            }
            22 -> {
                require(args.size == 1)
                ThresholdPredicate(
                    parser.first as PredicateEvaluator,
                    parser.evaluateValue(preview, args[0]) as Double,
                    1,
                )
            }
            23 -> {
                require(args.size == 1)
                ThresholdPredicate(
                    parser.first as PredicateEvaluator,
                    parser.evaluateValue(preview, args[0]) as Double,
                    2,
                )
            }
            // Kind 24 follows the same preparation as kinds 2 and 13 and differs in the starting
            // value and operator below.
            24 -> {
                val args1 = MultiNotificationHandler.buildList(
                    parser,
                    args,
                    4,
                    AudioPlayerAction.defaultArgument,
                )
                require(args1.size == 4)
                val evaluator = parser.first as PredicateEvaluator
                val keys = MultiNotificationHandler.toStringList(preview, args1[0])
                val groupKeys = MultiNotificationHandler.toStringList(preview, args1[1])
                val mapper = FeatureRequestHelpers.resolveChecked(
                    parser,
                    preview,
                    args1[2],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Double, kotlin.Any>",
                    1,
                ) as Function1<Double, Any>
                val predicate = FeatureRequestHelpers.resolveChecked(
                    parser,
                    preview,
                    args1[3],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Any?, kotlin.Boolean>{ com.welredor.queryengine.interpreter.InterpreterKt.GeneralPredicate }",
                    1,
                ) as Function1<Any?, Boolean>
                // 1.0 is the neutral start for PRODUCT, just as infinity is for MIN: 1.0 × 2.5 =
                // 2.5.
                AggregateFunction(
                    keys,
                    evaluator,
                    predicate,
                    1.0,
                    mapper,
                    DoubleBinaryOperator.PRODUCT,
                    groupKeys,
                )
            }
            25 -> {
                require(args.size == 1)
                ThresholdPredicate(
                    parser.first as PredicateEvaluator,
                    parser.evaluateValue(preview, args[0]) as Double,
                    3,
                )
            }
            // The single argument must resolve to a one-argument Boolean function. Like kind 10,
            // it is passed to d5_2 with 4.
            26 -> {
                require(args.size == 1)
                d5_2(
                    FeatureRequestHelpers.resolveChecked(
                        parser,
                        preview,
                        args[0],
                        "null cannot be cast to non-null type kotlin.Function1<kotlin.Any?, kotlin.Boolean>{ com.welredor.queryengine.interpreter.InterpreterKt.GeneralPredicate }",
                        1,
                    ) as Function1<Any?, Boolean>,
                    4,
                )
            }
            // Kind 27 has no count check and reads only args[0], so extra arguments are ignored
            // and an empty list raises IndexOutOfBoundsException. The argument is cast to
            // CollectionAdapter, not evaluated.
            27 -> {
                EqualityPredicate(
                    args[0] as CollectionAdapter,
                    parser.first as PredicateEvaluator,
                    0,
                )
            }
            // Kind 28 returns the evaluator's defaultValue itself rather than a new object built
            // around it.
            28 -> {
                require(args.isEmpty())
                (parser.first as PredicateEvaluator).defaultValue
            }
            else -> {
                // The fallback for every unlisted kind requires exactly one argument. It builds
                // the same EqualityPredicate as kind 27, but with 1 instead of 0 as the last
                // number.
                require(args.size == 1)
                EqualityPredicate(
                    args[0] as CollectionAdapter,
                    parser.first as PredicateEvaluator,
                    1,
                )
            }
        }
    }
}
