/*
 * Turns one operator call into a query-engine object. The opcode fixed at construction picks one
 * of 28 numbered branches or a fallback, and invoke receives the evaluation context, the name and
 * the argument nodes. Every branch except opcode 0 first checks the argument count. Each branch
 * then resolves its arguments through `interpreter`: values through evaluateValue, paths through
 * toStringList or getStringRef, and function arguments through resolveChecked. It combines them
 * with `interpreter.first` (cast to PredicateEvaluator) or `interpreter.second` (cast to
 * GetContentAccessResolverUseCase) into a predicate, filter, switch step, combinator or compute
 * node. invoke writes nothing back to the instance, so each call re-resolves its arguments from
 * scratch.
 */
package app.interpreter.functions

import androidx.compose.foundation.e1_2
import androidx.compose.foundation.layout.d5_2
import app.client2.TypedHolder
import app.core3.AppServiceHub
import app.core3.MediaCoordinator
import app.core3.MultiPurposeHelper
import app.database.dao.RequestDispatcher
import app.dispatch11.ComponentHost
import app.event4.TelemetryHub
import app.feedback.DiagnosticsStore
import app.feedback2.DelegatingHandler
import app.lambdas2.FeatureRequestHelpers
import app.notify.MultiNotificationHandler
import app.player.state.TaggedDelegate
import app.storage.StorageRequest
import anr.ConfigHolder
import automation.limits.GetContentAccessResolverUseCase
import com.google.android.gms.internal.ads.s2
import events3.TaggedDelegate as EventsTaggedDelegate
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import project.serialization.ConditionPredicate
import project.serialization.DoubleBinaryOperator
import project.serialization.FieldSelector
import project.serialization.ListFilterFunction
import project.serialization.ListTransform
import project.serialization.ComputeNode
import project.serialization.FlagQueryStep
import project.serialization.NumberComparePredicate
import project.serialization.PairQueryNode
import project.serialization.PredicateEvaluator
import project.serialization.QueryAlgebra
import project.serialization.QueryCombinator
import project.serialization.QueryInvokeFunction
import project.serialization.QueryStep
import project.serialization.StringMatchPredicate
import project.serialization.StringValuePredicate
import project.serialization.SwitchQueryStep
import project.serialization.TimeWindowMonoidState
import project.serialization.WindowedQueryNode

/**
 * Builds query-engine operators from the evaluation context, the operator name and its argument nodes.
 * [opcode] selects which operator is built.
 */
class OperatorBuilder(
    @JvmField val interpreter: MultiNotificationHandler,
    @JvmField val opcode: Int,
) : Lambda<Any>(3), Function3<PreviewLambdas, String, List<ChapterBodyItemsKt>, Any> {
    /**
     * Dispatches on `opcode`, and p1 is passed to every evaluation call. Failures are exceptions,
     * not null results. A wrong argument count gives IllegalArgumentException("Failed
     * requirement."), the same type and message a Kotlin require would produce. An argument of the
     * wrong type gives ClassCastException from the `as` casts, and a null value cast to a non-null
     * type gives NullPointerException. Arguments are resolved in list order, so an earlier
     * argument's evaluation has already run when a later one fails.
     */
    override fun invoke(p1: PreviewLambdas, p2: String, p3: List<ChapterBodyItemsKt>): Any {
        // Both default sets are read on every call, even by branches that never use them.
        // jsonDefaults goes to buildList for opcodes 3, 9 and 22, and numericDefaults for opcodes
        // 10 and 21.
        val numericDefaults = AudioPlayerAction.numericDefaults
        val jsonDefaults = AudioPlayerAction.jsonDefaults
        // Any opcode outside 0..27, negative ones included, reaches the else branch and builds a
        // StringValuePredicate rather than failing.
        when (opcode) {
            // 0: function built from the evaluator's anyPredicate
            0 -> {
                // The arguments to e1_2 name PredicateEvaluator's anyPredicate by class, method
                // name and JVM descriptor. The descriptor reads as taking two Lists and returning
                // a Function1. No arity check is made in this branch before the raw argument list
                // is handed on.
                val evaluator = e1_2(
                    2,
                    interpreter.first as PredicateEvaluator,
                    PredicateEvaluator::class.java,
                    "anyPredicate",
                    "anyPredicate-1ah8FJ8(Ljava/util/List;Ljava/util/List;)Lkotlin/jvm/functions/Function1;",
                    0,
                    21
                )
                // The whole argument list p3 goes to makeFunction unevaluated, together with the
                // context and the e1_2 value, so argument handling for opcode 0 happens there.
                return MultiNotificationHandler.makeFunction(interpreter, p1, p3, evaluator)
            }
            // 1: StringMatchPredicate
            1 -> {
                // Exactly two arguments are required. The first becomes a string list through
                // toStringList, and the second goes through buildTokenArrays with the interpreter.
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                return StringMatchPredicate(
                    interpreter.first as PredicateEvaluator,
                    MultiNotificationHandler.toStringList(p1, p3[0]),
                    MultiNotificationHandler.buildTokenArrays(interpreter, p1, p3[1])
                )
            }
            // 2: StringMatchPredicate (tokens first)
            2 -> {
                // Same inputs as opcode 1, but handed over in a different order.
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                val key = interpreter.first as PredicateEvaluator
                val tokens = MultiNotificationHandler.toStringList(p1, p3[0])
                val matcher = MultiNotificationHandler.buildTokenArrays(interpreter, p1, p3[1])
                // Here the string list comes first and the evaluator second. Since the parameter
                // types differ in order, this compiles against a different StringMatchPredicate
                // constructor than opcode 1 uses.
                return StringMatchPredicate(tokens, key, matcher)
            }
            // 3: SwitchQueryStep (QueryAlgebra + DiagnosticsStore)
            3 -> {
                // The size check below runs on the list buildList returns, not on p3. How many
                // trailing arguments a caller may leave out therefore depends on buildList and on
                // the jsonDefaults it receives.
                val args = MultiNotificationHandler.buildList(interpreter, p3, 3, jsonDefaults)
                if (!(args.size == 3)) throw IllegalArgumentException("Failed requirement.")
                // `interpreter.second` is the source handed to the built step. Every branch that
                // needs a source casts it here, before resolving any argument.
                val source = interpreter.second as GetContentAccessResolverUseCase
                val field = MultiNotificationHandler.getStringRef(interpreter, p1, args[0])
                // args[1] must resolve to a one-argument function. The cast to Function1 fails at
                // once if resolveChecked returns anything else.
                val keyFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, args[1],
                    "null cannot be cast to non-null type kotlin.Function1<com.welredor.queryengine.PropertyObject<P of com.welredor.queryengine.interpreter.Interpreter>?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.PropertyObjectPredicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1
                ) as Function1<Any?, Any?>
                val valFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, args[2],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Long, kotlin.Any>",
                    1
                ) as Function1<Any?, Any?>
                // The evaluated function valFn is passed alongside the DiagnosticsStore, which
                // takes the field reference and keyFn. Each of the seven SwitchQueryStep branches
                // (3, 4, 5, 6, 9, 15, 22) passes its own trailing number to SwitchQueryStep.
                return SwitchQueryStep(QueryAlgebra(1), DiagnosticsStore(28, source, field, keyFn), valFn, 1)
            }
            // 4: SwitchQueryStep (s2 + StorageRequest + value)
            4 -> {
                // No defaults apply here. All four arguments must be present in p3 itself.
                if (!(p3.size == 4)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val field = MultiNotificationHandler.getStringRef(interpreter, p1, p3[0])
                val keyFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, p3[1],
                    "null cannot be cast to non-null type kotlin.Function1<com.welredor.queryengine.PropertyObject<P of com.welredor.queryengine.interpreter.Interpreter>?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.PropertyObjectPredicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1
                ) as Function1<Any?, Any?>
                val valFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, p3[2],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Long, kotlin.Any>",
                    1
                ) as Function1<Any?, Any?>
                // The fourth argument is checked as a raw node and never evaluated. It must itself
                // be a ConvivaConnector, so an expression that would merely evaluate to a number
                // is rejected. The first three arguments have already been resolved by the time
                // this check throws.
                val fourth = p3[3]
                if (!(fourth is ConvivaConnector)) {
                    throw IllegalArgumentException(
                        "Must be a Long, was: $fourth"
                    )
                }
                val value = fourth.value
                // The same Long from the ConvivaConnector feeds both s2 and the StorageRequest.
                // Changing how it is read affects both halves of the switch step.
                return SwitchQueryStep(s2(value, 4), StorageRequest(source, field, keyFn, value), valFn, 0)
            }
            // 5: SwitchQueryStep (MultiPurposeHelper + TelemetryHub)
            5 -> {
                if (!(p3.size == 3)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val eligible = interpreter.evaluateValue(p1, p3[0]) as QueryStep
                MultiNotificationHandler.getStringRef(interpreter, p1, p3[1])
                val sessionTimeout = interpreter.evaluateValue(p1, p3[2]) as Number
                // The initial value starts from an empty list plus the evaluated sessionTimeout.
                // The same eligible step is passed to TelemetryHub twice and again as the
                // SwitchQueryStep's third argument.
                val initial = MultiPurposeHelper(21, emptyList<Any>(), sessionTimeout)
                val step = TelemetryHub(eligible, source, -1, sessionTimeout, eligible, 12)
                return SwitchQueryStep(initial, step, eligible, 3)
            }
            // 6: SwitchQueryStep (AppServiceHub + TelemetryHub)
            6 -> {
                // If the fourth argument is absent, buildList receives ConvivaConnector(1L) as the
                // default.
                val args = MultiNotificationHandler.buildList(interpreter, p3, 4, ConvivaConnector(1L))
                if (!(args.size == 4)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val eligible = interpreter.evaluateValue(p1, args[0]) as QueryStep
                MultiNotificationHandler.getStringRef(interpreter, p1, args[1])
                val sessionTimeout = interpreter.evaluateValue(p1, args[2]) as Number
                val batchSize = interpreter.evaluateValue(p1, args[3]) as Number
                // Unlike opcode 5, this branch passes the evaluated batchSize to TelemetryHub
                // where opcode 5 passes -1. The initial value is an AppServiceHub rather than a
                // MultiPurposeHelper.
                val initial = AppServiceHub(emptyList<Any>(), sessionTimeout)
                val step = TelemetryHub(eligible, source, batchSize, sessionTimeout, eligible, 12)
                return SwitchQueryStep(initial, step, eligible, 4)
            }
            // 7: session_id
            7 -> {
                if (!(p3.size == 1)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val eligible = interpreter.evaluateValue(p1, p3[0]) as QueryStep
                // Opcodes 7 and 8 differ only in the FieldSelector member, the field name in the
                // list and the constant passed to QueryInvokeFunction.
                val keyFn = FieldSelector.dValue
                // Unlike most branches, this one applies the built QueryInvokeFunction straight
                // away to the evaluated step. It returns that result cast to QueryStep, not the
                // function itself.
                return QueryInvokeFunction(source, keyFn, listOf("session_id"), 1800000).invoke(eligible) as QueryStep
            }
            // 8: view_id
            8 -> {
                if (!(p3.size == 1)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val eligible = interpreter.evaluateValue(p1, p3[0]) as QueryStep
                val keyFn = FieldSelector.nullify
                // The field list holds only "view_id". Together with the FieldSelector.nullify
                // selector and the smaller constant, this separates it from opcode 7.
                return QueryInvokeFunction(source, keyFn, listOf("view_id"), 300000).invoke(eligible) as QueryStep
            }
            // 9: SwitchQueryStep (QueryAlgebra + RequestDispatcher)
            9 -> {
                // As with opcode 3, the four-argument requirement is checked after buildList
                // applies jsonDefaults. A shorter p3 can still pass if buildList fills it in.
                val args = MultiNotificationHandler.buildList(interpreter, p3, 4, jsonDefaults)
                if (!(args.size == 4)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val field = MultiNotificationHandler.getStringRef(interpreter, p1, args[0])
                val keyFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, args[1],
                    "null cannot be cast to non-null type kotlin.Function1<com.welredor.queryengine.PropertyObject<P of com.welredor.queryengine.interpreter.Interpreter>?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.PropertyObjectPredicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1
                ) as Function1<Any?, Any?>
                // args[2] is read as a list of names and passed as a separate constructor argument
                // of RequestDispatcher, next to the single field reference from args[0].
                val members = MultiNotificationHandler.toStringList(p1, args[2])
                val valFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, args[3],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Any?, kotlin.Boolean>{ com.welredor.queryengine.interpreter.InterpreterKt.GeneralPredicate }",
                    1
                ) as Function1<Any?, Any?>
                return SwitchQueryStep(QueryAlgebra(4), RequestDispatcher(source, field, keyFn, members, 12), valFn, 5)
            }
            // 10: ListFilterFunction
            10 -> {
                // With numericDefaults as padding, the result must hold exactly three entries: a
                // path, then two predicate functions.
                val args = MultiNotificationHandler.buildList(interpreter, p3, 3, numericDefaults)
                if (!(args.size == 3)) throw IllegalArgumentException("Failed requirement.")
                val lambdaEvaluator = interpreter.first as PredicateEvaluator
                val operandNames = MultiNotificationHandler.toStringList(p1, args[0])
                val valFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, args[1],
                    "null cannot be cast to non-null type kotlin.Function1<P of com.welredor.queryengine.interpreter.Interpreter?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.Predicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1
                ) as Function1<Any?, Any?>
                val resultFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, args[2],
                    "null cannot be cast to non-null type kotlin.Function1<P of com.welredor.queryengine.interpreter.Interpreter?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.Predicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1
                ) as Function1<Any?, Any?>
                // Here args[1] becomes valFn and args[2] becomes resultFn, and the evaluator comes
                // first. Opcode 21 swaps both of these orders.
                return ListFilterFunction(lambdaEvaluator, operandNames, valFn, resultFn, 0)
            }
            // 11: QueryCombinator for a segment id
            11 -> {
                if (!(p3.size == 1)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                // The evaluated value must be a String. A null or a non-String value fails the
                // cast before the QueryCombinator is built.
                val segmentId = interpreter.evaluateValue(p1, p3[0]) as String
                val initial = EventsTaggedDelegate(Unit, 2)
                return QueryCombinator(initial, QueryAlgebra(2), source, segmentId, 2)
            }
            // 12: FlagQueryStep
            12 -> {
                // All four arguments are evaluated in order, as String, String, Boolean and
                // String. The first value that fails its cast stops the branch.
                if (!(p3.size == 4)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val providerId = interpreter.evaluateValue(p1, p3[0]) as String
                val segmentId = interpreter.evaluateValue(p1, p3[1]) as String
                val flag = interpreter.evaluateValue(p1, p3[2]) as Boolean
                val queryId = interpreter.evaluateValue(p1, p3[3]) as String
                return FlagQueryStep(DelegatingHandler(Unit, 7), QueryAlgebra(6), source, providerId, segmentId, flag, queryId)
            }
            // 13: FlagQueryStep (same as 12)
            13 -> {
                // This builds exactly what opcode 12 builds. The two branches are written out
                // separately, so a change to one does not carry over to the other.
                if (!(p3.size == 4)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val providerId = interpreter.evaluateValue(p1, p3[0]) as String
                val segmentId = interpreter.evaluateValue(p1, p3[1]) as String
                val flag = interpreter.evaluateValue(p1, p3[2]) as Boolean
                val queryId = interpreter.evaluateValue(p1, p3[3]) as String
                return FlagQueryStep(DelegatingHandler(Unit, 7), QueryAlgebra(6), source, providerId, segmentId, flag, queryId)
            }
            // 14: ComputeNode for a model id
            14 -> {
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val modelName = interpreter.evaluateValue(p1, p3[0]) as String
                val predicateFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, p3[1],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Double?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.Predicate<kotlin.Double> }",
                    1
                ) as Function1<Any?, Any?>
                // The model name is evaluated to a String, and the second argument must resolve to
                // a one-argument function. Both go into the ComputeNode with the source and fresh
                // TaggedDelegate and QueryAlgebra values.
                return ComputeNode(TaggedDelegate(Unit, 3), QueryAlgebra(3), predicateFn, source, modelName, 0)
            }
            // 15: SwitchQueryStep (WindowedQueryNode)
            15 -> {
                // Missing trailing arguments can be filled by buildList, which is given
                // ConvivaConnector(100L) as its default.
                val args = MultiNotificationHandler.buildList(interpreter, p3, 3, ConvivaConnector(100L))
                if (!(args.size == 3)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val eligible = interpreter.evaluateValue(p1, args[0]) as QueryStep
                val batchTimeout = interpreter.evaluateValue(p1, args[1]) as Number
                val windowEnd = interpreter.evaluateValue(p1, args[2]) as Number
                // The window count is the ratio rounded up. For example, 250 and 100 give 2.5, and
                // ceil turns that into 3.0. The arithmetic is in Double, so a zero divisor yields
                // Infinity, or NaN for 0/0, instead of throwing.
                val totalDuration = kotlin.math.ceil(batchTimeout.toDouble() / windowEnd.toDouble())
                return SwitchQueryStep(
                    ConfigHolder(21, TimeWindowMonoidState(Long.MIN_VALUE, emptyMap()), eligible),
                    WindowedQueryNode(eligible, source, batchTimeout, totalDuration, batchTimeout, totalDuration, eligible),
                    eligible,
                    7
                )
            }
            // 16: QueryCombinator (pair)
            16 -> {
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val first = interpreter.evaluateValue(p1, p3[0]) as QueryStep
                val second = interpreter.evaluateValue(p1, p3[1]) as QueryStep
                // The initial state pairs the identity of each step's monoid, first then second.
                // Both steps are passed repeatedly to PairQueryNode and QueryCombinator, so
                // swapping the argument order changes the pairing everywhere.
                return QueryCombinator(GetContentAccessResolverUseCase(false, Pair(first.monoid().identity, second.monoid().identity), first, second), PairQueryNode(source, first, second, first, second, 0), first, second, 1)
            }
            // 17: QueryCombinator (pair, TypedHolder + ComponentHost)
            17 -> {
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val first = interpreter.evaluateValue(p1, p3[0]) as QueryStep
                val second = interpreter.evaluateValue(p1, p3[1]) as QueryStep
                // The structure matches opcode 16, but TypedHolder and ComponentHost replace
                // GetContentAccessResolverUseCase and PairQueryNode, and the trailing numbers
                // differ.
                return QueryCombinator(TypedHolder(28, Pair(first.monoid().identity, second.monoid().identity), first, second), ComponentHost(source, first, second, first, second, 13), first, second, 4)
            }
            // 18: combination of all queries (ListTransform 0)
            18 -> {
                // At least two steps are required, with no upper bound. A single argument fails
                // this check.
                if (!(p3.size >= 2)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                // Every argument is evaluated in order and must be a QueryStep. A non-step value
                // partway through throws after the earlier ones have already been evaluated.
                val steps = p3.map { interpreter.evaluateValue(p1, it) as QueryStep }
                // The evaluated steps go to the source's combineQueries. Opcodes 18 and 19 differ
                // only in the number given to ListTransform.
                return source.combineQueries(steps, ListTransform(source, 0))
            }
            // 19: combination of all queries (ListTransform 1)
            19 -> {
                if (!(p3.size >= 2)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val steps = p3.map { interpreter.evaluateValue(p1, it) as QueryStep }
                // This is opcode 18 with ListTransform(source, 1) in place of
                // ListTransform(source, 0).
                return source.combineQueries(steps, ListTransform(source, 1))
            }
            // 20: ComputeNode over a pair of queries
            20 -> {
                if (!(p3.size == 3)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val first = interpreter.evaluateValue(p1, p3[0]) as QueryStep
                val second = interpreter.evaluateValue(p1, p3[1]) as QueryStep
                val fn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, p3[2],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Number, kotlin.Any>",
                    1
                ) as Function1<Any?, Any?>
                // A new MultiNotificationHandler is built here as the initial pair of monoid
                // identities. It is separate from the `interpreter` field, even though the type is
                // the same.
                return ComputeNode(MultiNotificationHandler(28, Pair(first.monoid().identity, second.monoid().identity), first, second), PairQueryNode(source, first, second, first, second, 1), fn, first, second, 1)
            }
            // 21: ListFilterFunction (tokens first)
            21 -> {
                // Shaped like opcode 10, but the second argument is resolved as the result
                // function and the third as the value predicate.
                val args = MultiNotificationHandler.buildList(interpreter, p3, 3, numericDefaults)
                if (!(args.size == 3)) throw IllegalArgumentException("Failed requirement.")
                val lambdaEvaluator = interpreter.first as PredicateEvaluator
                val operandNames = MultiNotificationHandler.toStringList(p1, args[0])
                val resultFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, args[1],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Int, kotlin.Any>",
                    1
                ) as Function1<Any?, Any?>
                val valFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, args[2],
                    "null cannot be cast to non-null type kotlin.Function1<P of com.welredor.queryengine.interpreter.Interpreter?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.Predicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1
                ) as Function1<Any?, Any?>
                // Taking the name list first and the evaluator second, this call resolves to a
                // different ListFilterFunction constructor from opcode 10. It passes no trailing
                // number.
                return ListFilterFunction(operandNames, lambdaEvaluator, valFn, resultFn)
            }
            // 22: SwitchQueryStep (QueryAlgebra + MediaCoordinator)
            22 -> {
                val args = MultiNotificationHandler.buildList(interpreter, p3, 4, jsonDefaults)
                if (!(args.size == 4)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val field = MultiNotificationHandler.getStringRef(interpreter, p1, args[0])
                val keyFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, args[1],
                    "null cannot be cast to non-null type kotlin.Function1<com.welredor.queryengine.PropertyObject<P of com.welredor.queryengine.interpreter.Interpreter>?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.PropertyObjectPredicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1
                ) as Function1<Any?, Any?>
                val members = MultiNotificationHandler.toStringList(p1, args[2])
                val valFn = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, args[3],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Number, kotlin.Any>",
                    1
                ) as Function1<Any?, Any?>
                return SwitchQueryStep(QueryAlgebra(5), MediaCoordinator(source, field, keyFn, members), valFn, 6)
            }
            // 23: ConditionPredicate
            23 -> {
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                // The second argument is cast directly to ExpectedValueCondition without being
                // evaluated. The raw node must already be of that type, and an expression that
                // only evaluates to one fails the cast.
                return ConditionPredicate(interpreter.first as PredicateEvaluator, MultiNotificationHandler.toStringList(p1, p3[0]), p3[1] as ExpectedValueCondition)
            }
            // 24: QueryCombinator built from a query's monoid and node
            24 -> {
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                val source = interpreter.second as GetContentAccessResolverUseCase
                val transform = FeatureRequestHelpers.resolveChecked(
                    interpreter, p1, p3[0],
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Boolean, kotlin.Any>",
                    1
                ) as Function1<Any?, Any?>
                val query = interpreter.evaluateValue(p1, p3[1]) as QueryStep
                // The monoid and node are taken from the evaluated query and passed on as they
                // are, along with the resolved transform and the query itself.
                val monoid = query.monoid()
                val queryNode = query.node()
                return QueryCombinator(monoid, queryNode, transform, query, 3)
            }
            // 25: ConditionPredicate wrapped in d5_2
            25 -> {
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                val condition = ConditionPredicate(interpreter.first as PredicateEvaluator, MultiNotificationHandler.toStringList(p1, p3[0]), p3[1] as ExpectedValueCondition)
                // Builds the same ConditionPredicate as opcode 23, with the same unevaluated
                // second argument, and passes it to d5_2 with the number 4.
                return d5_2(condition, 4)
            }
            // 26: NumberComparePredicate with DoubleBinaryOperator.ratio
            26 -> {
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                val evaluator = interpreter.first as PredicateEvaluator
                val path = MultiNotificationHandler.toStringList(p1, p3[0])
                val number = interpreter.evaluateValue(p1, p3[1]) as Number
                // The second argument is evaluated and must be a Number. It is passed with
                // DoubleBinaryOperator.ratio, and opcode 27 differs only in that operator.
                return NumberComparePredicate(evaluator, path, DoubleBinaryOperator.ratio, number)
            }
            // 27: NumberComparePredicate with DoubleBinaryOperator.difference
            27 -> {
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                val evaluator = interpreter.first as PredicateEvaluator
                val path = MultiNotificationHandler.toStringList(p1, p3[0])
                val number = interpreter.evaluateValue(p1, p3[1]) as Number
                // Same as opcode 26 except that DoubleBinaryOperator.difference is used.
                return NumberComparePredicate(evaluator, path, DoubleBinaryOperator.difference, number)
            }
            // default: StringValuePredicate
            else -> {
                // The fallback for every opcode not matched above. The second argument is
                // evaluated and must be a String, and a null value fails the cast.
                if (!(p3.size == 2)) throw IllegalArgumentException("Failed requirement.")
                return StringValuePredicate(
                    interpreter.first as PredicateEvaluator,
                    MultiNotificationHandler.toStringList(p1, p3[0]),
                    interpreter.evaluateValue(p1, p3[1]) as String,
                    1
                )
            }
        }
    }

}
