/*
 * Turns one operator call from the query language into a runtime object: a predicate, a query or a
 * combined query. The interpreter calls an OperatorBuilder with the evaluation context, the
 * operator name and the argument terms, which are not yet evaluated, and kind, fixed at
 * construction, picks the branch. Each branch checks the argument count, then evaluates terms
 * through Interpreter, EvaluationSupport or interpreter.evaluate. Predicate branches build on
 * interpreter.predicates, and query branches build on interpreter.queryFactory. Query branches put
 * together a monoid and an operation, and nested queries are evaluated first so that their monoids
 * can be paired or reused.
 */
package app.query.ops

import accumulate.Accumulator
import androidx.compose.foundation.e1_2
import buffer.BoundedBuffer
import com.google.android.gms.internal.ads.r2
import evaluation.EvaluationSupport
import interpreter.Interpreter
import kotlin.jvm.internal.Lambda
import kotlin.math.ceil
import models.ModelMonoid
import operators.Comparison
import operators.CompositeQuery
import operators.DerivedQuery
import operators.FunctionQuery
import operators.GroupingTransform
import operators.ListPredicate
import operators.PairOperation
import app.query.Predicates
import operators.ProviderSegmentQuery
import operators.Query
import operators.QueryCombiner
import operators.SegmentKind
import operators.SimpleMonoid
import operators.StringPredicate
import operators.TermPredicate
import operators.ThresholdPredicate
import operators.ValuePredicate
import operators.WindowOperation
import operators.WindowState
import pairing.PairMonoid
import pairs.PairCombiner
import properties.PropertyListOperation
import properties.PropertyNumberOperation
import queries.PropertyOperation
import queries.ProviderMonoid
import queries.QueryFactory
import segments.SegmentMonoid
import sliding.SlidingOperation
import state.StateMonoid
import windows.WindowedPropertyOperation
import wrappers.PredicateWrapper

/**
 * Builds the operator selected by [kind] from the evaluation context, the operator name
 * and the operator's argument terms.
 */
class OperatorBuilder(
    @JvmField val interpreter: Interpreter,
    @JvmField val kind: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * The three values arrive untyped to fit Function3, so the casts below fix their real types,
     * and a caller passing anything else fails with a cast exception before any work is done. The
     * result is typed Any? because branches return predicates, queries or wrappers. Each branch
     * evaluates its argument terms left to right, so evaluation side effects and failures follow
     * argument order.
     */
    override fun invoke(rawContext: Any?, rawName: Any?, rawArguments: Any?): Any? {
        val context = rawContext as EvalContext
        rawName as String
        // kind is never range-checked, so every value outside 0..27, negatives included, falls
        // through to the final string-predicate branch. Any new kind therefore needs its own
        // number, and the else branch must stay last.
        return when (kind) {
            // Unlike the other branches, this one checks no argument count. The whole argument
            // list goes to combinePredicates along with an object built from
            // interpreter.predicates and its anyPredicate member, so the arity rules for this
            // operator live in combinePredicates.
            0 -> Interpreter.combinePredicates(
                interpreter,
                context,
                rawArguments as List<*>,
                e1_2(
                    2,
                    interpreter.predicates as Predicates,
                    Predicates::class.java,
                    "anyPredicate",
                    "anyPredicate-1ah8FJ8(Ljava/util/List;Ljava/util/List;)Lkotlin/jvm/functions/Function1;",
                    0,
                    28,
                ),
            )
            1 -> {
                val args = rawArguments as List<*>
                // require throws IllegalArgumentException for any other count, so a call with one
                // or three arguments stops here before either term is evaluated.
                require(args.size == 2)
                val predicates = interpreter.predicates as Predicates
                // The first term is read as a key path and the second as a literal. This branch
                // and the next take identical inputs and differ only in the argument order given
                // to ValuePredicate, which selects a different constructor.
                val keys = Interpreter.evaluatePath(context, args[0] as Term)
                val literal = Interpreter.evaluateLiteral(interpreter, context, args[1] as Term)
                ValuePredicate(predicates, keys, literal)
            }
            2 -> {
                val args = rawArguments as List<*>
                require(args.size == 2)
                val predicates = interpreter.predicates as Predicates
                val keys = Interpreter.evaluatePath(context, args[0] as Term)
                val literal = Interpreter.evaluateLiteral(interpreter, context, args[1] as Term)
                ValuePredicate(keys, predicates, literal)
            }
            3 -> {
                // padArguments gets a target of three and the default function term, so the
                // trailing mapper may be left out. The require afterward still rejects any list
                // that does not end up with exactly three terms.
                val args = Interpreter.padArguments(interpreter, rawArguments as List<*>, 3, DefaultTerms.defaultFunction)
                require(args.size == 3)
                val queries = interpreter.queryFactory as QueryFactory
                val property = Interpreter.evaluateString(interpreter, context, args[0] as Term)
                // Both function arguments are evaluated to Function1 values. The string passed
                // along is the text used when the evaluated value cannot be cast, and the trailing
                // 1 goes with it.
                val predicate = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[1] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<com.welredor.queryengine.PropertyObject<P of com.welredor.queryengine.interpreter.Interpreter>?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.PropertyObjectPredicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1,
                ) as Function1<*, *>
                val mapper = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[2] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Long, kotlin.Any>", 1,
                ) as Function1<*, *>
                // The query is built from a monoid, an operation that reads the named property
                // filtered by the predicate, and the mapper. The final number passed to
                // DerivedQuery tells this form apart from the other branches that build a
                // DerivedQuery.
                val monoid = SimpleMonoid(1)
                val operation = PropertyOperation(queries, property, predicate)
                DerivedQuery(monoid, operation, mapper, 1)
            }
            4 -> {
                val args = rawArguments as List<*>
                require(args.size == 4)
                val queries = interpreter.queryFactory as QueryFactory
                val property = Interpreter.evaluateString(interpreter, context, args[0] as Term)
                val predicate = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[1] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<com.welredor.queryengine.PropertyObject<P of com.welredor.queryengine.interpreter.Interpreter>?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.PropertyObjectPredicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1,
                ) as Function1<*, *>
                val mapper = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[2] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Long, kotlin.Any>", 1,
                ) as Function1<*, *>
                val countTerm = args[3] as Term
                // The count must be a literal LongTerm, not an expression that evaluates to a
                // number. A literal such as 5 is accepted, while a path or string term throws with
                // its own text in the message. This check runs only after the property and both
                // functions have already been evaluated.
                if (countTerm !is LongTerm) {
                    throw IllegalArgumentException("Must be a Long, was: $countTerm")
                }
                val count = countTerm.value
                // The same count goes to both the monoid and the windowed operation, so the two
                // always agree on it.
                val monoid = r2(count, 7)
                val operation = WindowedPropertyOperation(queries, property, predicate, count)
                DerivedQuery(monoid, operation, mapper, 0)
            }
            5 -> {
                val args = rawArguments as List<*>
                require(args.size == 3)
                val queries = interpreter.queryFactory as QueryFactory
                // The first argument is itself a query, evaluated to its runtime object. That
                // object serves both as the source passed to SlidingOperation and as the third
                // DerivedQuery argument.
                val query = interpreter.evaluate(context, args[0] as Term) as Query
                Interpreter.evaluateString(interpreter, context, args[1] as Term)
                // size comes from evaluating an arbitrary term, so any Number type passes the
                // cast. It goes to both the Accumulator and the sliding operation.
                val size = interpreter.evaluate(context, args[2] as Term) as Number
                val initial = emptyList<Any?>()
                val monoid = Accumulator(25, initial, size)
                val step = -1
                emptyList<Any?>()
                // In this form the step given to SlidingOperation is fixed at -1, while the next
                // branch takes the step from the caller.
                val operation = SlidingOperation(query, queries, step, size, query)
                DerivedQuery(monoid, operation, query, 3)
            }
            6 -> {
                // Four arguments are expected, and padArguments is offered the literal 1 as the
                // default term. A call that leaves out the step is therefore handed to
                // padArguments rather than rejected outright.
                val args = Interpreter.padArguments(interpreter, rawArguments as List<*>, 4, LongTerm(1L))
                require(args.size == 4)
                val queries = interpreter.queryFactory as QueryFactory
                val query = interpreter.evaluate(context, args[0] as Term) as Query
                Interpreter.evaluateString(interpreter, context, args[1] as Term)
                val size = interpreter.evaluate(context, args[2] as Term) as Number
                val step = interpreter.evaluate(context, args[3] as Term) as Number
                val initial = emptyList<Any?>()
                // The starting state is a BoundedBuffer over an empty list, sized by the caller's
                // size. The step passed on is the caller's evaluated value.
                val monoid = BoundedBuffer(initial, size)
                val operation = SlidingOperation(query, queries, step, size, query)
                DerivedQuery(monoid, operation, query, 4)
            }
            7 -> {
                val args = rawArguments as List<*>
                require(args.size == 1)
                val queries = interpreter.queryFactory as QueryFactory
                val query = interpreter.evaluate(context, args[0] as Term) as Query
                val groupKind = SegmentKind.SESSION
                val groupKeys = listOf("session_id")
                // The inner query is evaluated first and then rewritten by a GroupingTransform
                // with the SESSION kind, the single key session_id and the constant 1800000. The
                // result of invoke is cast back to Query, so a transform returning anything else
                // fails here.
                GroupingTransform(queries, groupKind, groupKeys, 1800000).invoke(query) as Query
            }
            8 -> {
                val args = rawArguments as List<*>
                require(args.size == 1)
                val queries = interpreter.queryFactory as QueryFactory
                val query = interpreter.evaluate(context, args[0] as Term) as Query
                val groupKind = SegmentKind.VIEW
                val groupKeys = listOf("view_id")
                // Same shape as the session form, but grouped by view_id with the VIEW kind and
                // the constant 300000.
                GroupingTransform(queries, groupKind, groupKeys, 300000).invoke(query) as Query
            }
            9 -> {
                // The padding target is four with the default function term, so the trailing
                // filter may be omitted.
                val args = Interpreter.padArguments(interpreter, rawArguments as List<*>, 4, DefaultTerms.defaultFunction)
                require(args.size == 4)
                val queries = interpreter.queryFactory as QueryFactory
                val property = Interpreter.evaluateString(interpreter, context, args[0] as Term)
                val predicate = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[1] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<com.welredor.queryengine.PropertyObject<P of com.welredor.queryengine.interpreter.Interpreter>?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.PropertyObjectPredicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1,
                ) as Function1<*, *>
                // The arguments come in the order property, predicate, key path, filter.
                // PropertyListOperation receives predicate and keys before property, which differs
                // from the argument order, and the filter becomes DerivedQuery's third argument.
                val keys = Interpreter.evaluatePath(context, args[2] as Term)
                val filter = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[3] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Any?, kotlin.Boolean>{ com.welredor.queryengine.interpreter.InterpreterKt.GeneralPredicate }",
                    1,
                ) as Function1<*, *>
                val monoid = SimpleMonoid(4)
                val operation = PropertyListOperation(queries, predicate, keys, property)
                DerivedQuery(monoid, operation, filter, 5)
            }
            10 -> {
                // Padding uses the default predicate term, so the second predicate may be left
                // out. Both predicates are evaluated after the key path.
                val args = Interpreter.padArguments(interpreter, rawArguments as List<*>, 3, DefaultTerms.defaultPredicate)
                require(args.size == 3)
                val predicates = interpreter.predicates as Predicates
                val keys = Interpreter.evaluatePath(context, args[0] as Term)
                val firstPredicate = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[1] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<P of com.welredor.queryengine.interpreter.Interpreter?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.Predicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1,
                ) as Function1<*, *>
                val secondPredicate = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[2] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<P of com.welredor.queryengine.interpreter.Interpreter?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.Predicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1,
                ) as Function1<*, *>
                // This five-argument ListPredicate constructor takes two predicates plus a
                // trailing 0. Kind 21 uses a different constructor, with keys first and a mapper.
                ListPredicate(predicates, keys, firstPredicate, secondPredicate, 0)
            }
            11 -> {
                val args = rawArguments as List<*>
                require(args.size == 1)
                val queries = interpreter.queryFactory as QueryFactory
                // The argument must evaluate to a String, so a number or query term fails at this
                // cast. The segment monoid is created with Unit and paired with SimpleMonoid(2).
                val segmentId = interpreter.evaluate(context, args[0] as Term) as String
                val segmentMonoid = SegmentMonoid(Unit)
                val monoid = SimpleMonoid(2)
                CompositeQuery(segmentMonoid, monoid, queries, segmentId, 2)
            }
            12 -> {
                val args = rawArguments as List<*>
                require(args.size == 4)
                val queries = interpreter.queryFactory as QueryFactory
                val providerId = interpreter.evaluate(context, args[0] as Term) as String
                val segmentId = interpreter.evaluate(context, args[1] as Term) as String
                // The third argument must evaluate to a Boolean. All four arguments are evaluated
                // in order before anything is built, so a cast failure on the last one happens
                // only after the first three have been evaluated.
                val flag = interpreter.evaluate(context, args[2] as Term) as Boolean
                val queryId = interpreter.evaluate(context, args[3] as Term) as String
                val providerMonoid = ProviderMonoid(Unit)
                val monoid = SimpleMonoid(6)
                ProviderSegmentQuery(providerMonoid, monoid, queries, providerId, segmentId, flag, queryId)
            }
            13 -> {
                val args = rawArguments as List<*>
                require(args.size == 4)
                val queries = interpreter.queryFactory as QueryFactory
                // This branch builds the same ProviderSegmentQuery, from the same four evaluated
                // arguments, as kind 12.
                val providerId = interpreter.evaluate(context, args[0] as Term) as String
                val segmentId = interpreter.evaluate(context, args[1] as Term) as String
                val flag = interpreter.evaluate(context, args[2] as Term) as Boolean
                val queryId = interpreter.evaluate(context, args[3] as Term) as String
                val providerMonoid = ProviderMonoid(Unit)
                val monoid = SimpleMonoid(6)
                ProviderSegmentQuery(providerMonoid, monoid, queries, providerId, segmentId, flag, queryId)
            }
            14 -> {
                val args = rawArguments as List<*>
                require(args.size == 2)
                val queries = interpreter.queryFactory as QueryFactory
                // The model identifier must evaluate to a String, and the predicate is evaluated
                // as a function over a nullable Double. Both go to FunctionQuery, together with a
                // ModelMonoid created with Unit.
                val modelId = interpreter.evaluate(context, args[0] as Term) as String
                val predicate = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[1] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Double?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.Predicate<kotlin.Double> }",
                    1,
                ) as Function1<*, *>
                val modelMonoid = ModelMonoid(Unit)
                val monoid = SimpleMonoid(3)
                FunctionQuery(modelMonoid, monoid, predicate, queries, modelId, 0)
            }
            15 -> {
                // This branch takes three arguments: a query, a total and a divisor.
                // LongTerm(100L) is the default term offered for padding.
                val args = Interpreter.padArguments(interpreter, rawArguments as List<*>, 3, LongTerm(100L))
                require(args.size == 3)
                val queries = interpreter.queryFactory as QueryFactory
                val query = interpreter.evaluate(context, args[0] as Term) as Query
                val total = interpreter.evaluate(context, args[1] as Term) as Number
                val divisor = interpreter.evaluate(context, args[2] as Term) as Number
                // bucketCount rounds up, so a partial bucket still counts. For example, total 250
                // with divisor 100 gives ceil(2.5) = 3.0, and total 1000 with divisor 100 gives
                // 10.0. The value stays a Double, and a zero divisor yields infinity, or NaN for
                // 0/0, rather than an exception, because this is floating-point division.
                val bucketCount = ceil(total.toDouble() / divisor.toDouble())
                // The window state starts at Long.MIN_VALUE, which is below every other Long, with
                // an empty map. StateMonoid receives this state together with the query.
                val initialState = WindowState(Long.MIN_VALUE, emptyMap<Any?, Any?>())
                val monoid = StateMonoid(initialState, query)
                val operation = WindowOperation(query, queries, total, bucketCount, total, bucketCount, query)
                DerivedQuery(monoid, operation, query, 7)
            }
            16 -> {
                val args = rawArguments as List<*>
                require(args.size == 2)
                val queries = interpreter.queryFactory as QueryFactory
                val first = interpreter.evaluate(context, args[0] as Term) as Query
                val second = interpreter.evaluate(context, args[1] as Term) as Query
                // The identity pair is built from each sub-query's monoid identity in argument
                // order, so swapping the two arguments swaps the halves of the pair.
                val identity = Pair(first.monoid().identity, second.monoid().identity)
                val monoid = PairMonoid(9, identity, first, second)
                // This branch uses PairOperation with mode 0. Kind 20 uses the same operation type
                // with mode 1 and adds a mapper.
                val operation = PairOperation(queries, first, second, first, second, 0)
                CompositeQuery(monoid, operation, first, second, 1)
            }
            17 -> {
                val args = rawArguments as List<*>
                require(args.size == 2)
                val queries = interpreter.queryFactory as QueryFactory
                val first = interpreter.evaluate(context, args[0] as Term) as Query
                val second = interpreter.evaluate(context, args[1] as Term) as Query
                // The identities are paired the same way as in kind 16, but the operation is a
                // PairCombiner and the composite mode is 4.
                val identity = Pair(first.monoid().identity, second.monoid().identity)
                val monoid = PairMonoid(9, identity, first, second)
                val operation = PairCombiner(queries, first, second, first, second, 14)
                CompositeQuery(monoid, operation, first, second, 4)
            }
            18 -> {
                val args = rawArguments as List<*>
                // At least two sub-queries are required, with no upper bound. Each argument is
                // evaluated to a Query in order, and the resulting list goes to queries.combine
                // along with a QueryCombiner in mode 0.
                require(args.size >= 2)
                val queries = interpreter.queryFactory as QueryFactory
                val subQueries = args.map { interpreter.evaluate(context, it as Term) as Query }
                queries.combine(subQueries, QueryCombiner(queries, 0))
            }
            19 -> {
                val args = rawArguments as List<*>
                require(args.size >= 2)
                val queries = interpreter.queryFactory as QueryFactory
                val subQueries = args.map { interpreter.evaluate(context, it as Term) as Query }
                // Identical to kind 18 except that the combiner is created with mode 1.
                queries.combine(subQueries, QueryCombiner(queries, 1))
            }
            20 -> {
                val args = rawArguments as List<*>
                require(args.size == 3)
                val queries = interpreter.queryFactory as QueryFactory
                val first = interpreter.evaluate(context, args[0] as Term) as Query
                val second = interpreter.evaluate(context, args[1] as Term) as Query
                // The mapper is typed to take a Number. The identity pair seeds a PairMonoid, and
                // FunctionQuery receives the mapper along with both queries.
                val mapper = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[2] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Number, kotlin.Any>", 1,
                ) as Function1<*, *>
                val identity = Pair(first.monoid().identity, second.monoid().identity)
                val monoid = PairMonoid(10, identity, first, second)
                val operation = PairOperation(queries, first, second, first, second, 1)
                FunctionQuery(monoid, operation, mapper, first, second, 1)
            }
            21 -> {
                // Padding to three uses the default predicate term, so the trailing predicate may
                // be omitted. Note that the argument order here is keys, mapper, predicate.
                val args = Interpreter.padArguments(interpreter, rawArguments as List<*>, 3, DefaultTerms.defaultPredicate)
                require(args.size == 3)
                val predicates = interpreter.predicates as Predicates
                val keys = Interpreter.evaluatePath(context, args[0] as Term)
                val mapper = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[1] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Int, kotlin.Any>", 1,
                ) as Function1<*, *>
                val predicate = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[2] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<P of com.welredor.queryengine.interpreter.Interpreter?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.Predicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1,
                ) as Function1<*, *>
                // This constructor takes keys first and the mapper last, which sets it apart from
                // the two-predicate form in kind 10.
                ListPredicate(keys, predicates, predicate, mapper)
            }
            22 -> {
                val args = Interpreter.padArguments(interpreter, rawArguments as List<*>, 4, DefaultTerms.defaultFunction)
                require(args.size == 4)
                val queries = interpreter.queryFactory as QueryFactory
                val property = Interpreter.evaluateString(interpreter, context, args[0] as Term)
                val predicate = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[1] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<com.welredor.queryengine.PropertyObject<P of com.welredor.queryengine.interpreter.Interpreter>?, kotlin.Boolean>{ com.welredor.queryengine.queries.PredicatesKt.PropertyObjectPredicate<P of com.welredor.queryengine.interpreter.Interpreter> }",
                    1,
                ) as Function1<*, *>
                val keys = Interpreter.evaluatePath(context, args[2] as Term)
                val mapper = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[3] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Number, kotlin.Any>", 1,
                ) as Function1<*, *>
                val monoid = SimpleMonoid(5)
                val operation = PropertyNumberOperation(queries, property, predicate, keys)
                DerivedQuery(monoid, operation, mapper, 6)
            }
            23 -> {
                val args = rawArguments as List<*>
                require(args.size == 2)
                val predicates = interpreter.predicates as Predicates
                val keys = Interpreter.evaluatePath(context, args[0] as Term)
                // The second argument is taken as a raw SubTerm without being evaluated, so
                // TermPredicate receives the term itself. Any other term type fails this cast.
                val subTerm = args[1] as SubTerm
                TermPredicate(predicates, keys, subTerm)
            }
            24 -> {
                val args = rawArguments as List<*>
                require(args.size == 2)
                interpreter.queryFactory as QueryFactory
                val mapper = EvaluationSupport.evaluateFunction(
                    interpreter, context, args[0] as Term,
                    "null cannot be cast to non-null type kotlin.Function1<kotlin.Boolean, kotlin.Any>", 1,
                ) as Function1<*, *>
                val query = interpreter.evaluate(context, args[1] as Term) as Query
                val monoid = query.monoid()
                val operation = query.operation()
                // The mapper, typed to take a Boolean, is evaluated before the query. The result
                // reuses the inner query's own monoid and operation, so it keeps the inner query's
                // state shape and adds the mapper on top.
                CompositeQuery(monoid, operation, mapper, query, 3)
            }
            25 -> {
                val args = rawArguments as List<*>
                require(args.size == 2)
                val predicates = interpreter.predicates as Predicates
                val keys = Interpreter.evaluatePath(context, args[0] as Term)
                val subTerm = args[1] as SubTerm
                val predicate = TermPredicate(predicates, keys, subTerm)
                // Builds the same TermPredicate as kind 23, then wraps it in a PredicateWrapper
                // with mode 5.
                PredicateWrapper(predicate, 5)
            }
            26 -> {
                val args = rawArguments as List<*>
                require(args.size == 2)
                val predicates = interpreter.predicates as Predicates
                val keys = Interpreter.evaluatePath(context, args[0] as Term)
                val threshold = interpreter.evaluate(context, args[1] as Term) as Number
                // The threshold may be any Number. Using Comparison.BELOW here, versus ABOVE in
                // kind 27, is the only difference between the two branches.
                ThresholdPredicate(predicates, keys, Comparison.BELOW, threshold)
            }
            27 -> {
                val args = rawArguments as List<*>
                require(args.size == 2)
                val predicates = interpreter.predicates as Predicates
                val keys = Interpreter.evaluatePath(context, args[0] as Term)
                val threshold = interpreter.evaluate(context, args[1] as Term) as Number
                ThresholdPredicate(predicates, keys, Comparison.ABOVE, threshold)
            }
            else -> {
                // This branch is reached for every kind not matched above. The second argument
                // must evaluate to a String, which goes to StringPredicate together with the key
                // path and mode 1.
                val args = rawArguments as List<*>
                require(args.size == 2)
                val predicates = interpreter.predicates as Predicates
                val keys = Interpreter.evaluatePath(context, args[0] as Term)
                val value = interpreter.evaluate(context, args[1] as Term) as String
                StringPredicate(predicates, keys, value, 1)
            }
        }
    }
}
