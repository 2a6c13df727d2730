/*
 * Turns one query function call into a predicate or matcher object. An instance is fixed to one
 * opcode. When invoked with a scope, an operator name and argument expressions, it evaluates the
 * arguments through the interpreter and wraps the results in the predicate type that opcode
 * selects, handing evaluator.predicates to each object it builds. Opcode 28 is the only branch
 * that keeps state: it reads and fills the scope's subexpression cache, so each index is evaluated
 * at most once per table. Most branches check the argument count with require before evaluating
 * anything, and a failed check throws IllegalArgumentException.
 */
package app.query.ops

import app.coroutines.DispatchLambda
import dispatch2.SwitchLambda
import interpreter.Interpreter
import kotlin.jvm.internal.Lambda
import predicates.Aggregation
import app.query.BooleanComparison
import app.query.CompoundPredicate
import predicates.ConditionalPredicate
import app.query.DoubleComparison
import app.query.IdentityMonoid
import app.query.ListPredicate
import app.query.LongComparison
import predicates.NumberPredicate
import predicates.PropertyNumberPredicate
import predicates.PropertyStringPredicate
import predicates.StateNode
import app.query.StringComparison
import predicates.StringPredicate
import app.query.WindowPredicate

/**
 * Extends Lambda with arity 3 and implements Function3, so an instance can be passed wherever a
 * function of scope, name and arguments is expected; the opcode set at construction picks the same
 * branch on every call.
 */
class ExpressionFactory(val evaluator: Interpreter, val opcode: Int) :
    Lambda<Any>(3), Function3<EvalScope, String, List<QExpression>, Any> {
    /**
     * Create a new Function expression from the args in the arg group.
     **/
    override fun invoke(scope: EvalScope, op: String, args: List<QExpression>): Any {
        val e = evaluator
        // Filler used by padArgs in opcodes 5, 16 and 27 when fewer arguments than needed are
        // given.
        val q = ArgDefaults.defaultArg

        // Branches are not in numeric order; any opcode not listed here, such as 29 or a negative
        // value, falls through to the final else branch.
        return when (opcode) {
            28 -> {
                require(args.size == 1)
                // The single argument must be a QLong, and Long.toInt keeps only its low 32 bits;
                // an index of 3 reads cache[3] and expressions[3].
                val index = (args[0] as QLong).value.toInt()
                val table = scope.subexpressions
                val cache = table.cache
                var compiled = cache[index]
                // A null entry means this index has not been evaluated yet; after the store below,
                // later calls with the same index return the cached object without evaluating
                // again.
                if (compiled == null) {
                    val b = table.expressions[index]
                    // Both kinds of subexpression are evaluated the same way; the result is cached by index.
                    compiled = when (b) {
                        is ArgShape -> e.evaluate(scope, b)
                        is ArgExpression -> e.evaluate(scope, b)
                        else -> throw IllegalArgumentException("Unexpected type in subexpression, got $b")
                    } ?: throw IllegalArgumentException("Unexpected null when parsing subexpression")

                    cache[index] = compiled
                }
                // The cast checks only that the cached value is a function object, so a result of
                // the wrong shape fails later, when it is called.
                compiled as (Any?) -> Boolean
            }
            0 -> {
                require(args.size == 1)
                val inner = e.evaluate(scope, args[0]) as List<(Any?) -> Boolean>
                // Opcodes 0 and 1 both expect an expression that evaluates to a list of
                // predicates, and differ only in the flag passed to ListPredicate.
                ListPredicate(inner, true)
            }
            1 -> {
                require(args.size == 1)
                val inner = e.evaluate(scope, args[0]) as List<(Any?) -> Boolean>
                ListPredicate(inner, false)
            }
            2 -> {
                require(args.size == 1)
                val literal = e.evaluate(scope, args[0]) as Any
                // The evaluated literal's runtime type picks the matcher: "abc" gives a
                // StringPredicate, 5 a NumberPredicate, and true a SwitchLambda tagged 4; any
                // other value throws.
                val matcher = when (literal) {
                    is String -> StringPredicate(e.predicates, literal, 0)
                    is Number -> NumberPredicate(e.predicates, literal, 0)
                    is Boolean -> SwitchLambda(4, e.predicates, literal)
                    else -> throw IllegalArgumentException("invalid property type $literal")
                }
                SwitchLambda(e.predicates, matcher)
            }
            3 -> {
                require(args.size == 2)
                val propertyId = e.evaluateList(scope, args[0])
                // The second argument is matched as an unevaluated QValue. Because this when
                // yields a value and has no else, these five cases cover every QValue; only QNull
                // is rejected.
                val comparison = when (val att = (args[1] as QValue)) {
                    is QString -> StringComparison(e.predicates, att, 0)
                    is QDouble -> DoubleComparison(e.predicates, att, 0)
                    is QLong -> LongComparison(e.predicates, att, 0)
                    is QBoolean -> BooleanComparison(e.predicates, att, 0)
                    is QNull -> throw IllegalArgumentException("invalid property type when comparing properties [$att]")
                }
                CompoundPredicate(e.predicates, propertyId, comparison, 0)
            }
            4 -> {
                StringPredicate(e.predicates, e.evaluateString(scope, args[0]), 2)
            }
            5 -> {
                // Missing arguments are padded with q, and require confirms that four expressions
                // exist before they are indexed.
                val expressions = e.padArgs(args, 4, q)
                require(expressions.size == 4)
                val propertyId = e.evaluateList(scope, expressions[0])
                val aggregationWindow = e.evaluateList(scope, expressions[1])
                val fn = e.evaluate(scope, expressions[2]) as (Double) -> Any
                val condition = e.evaluate(scope, expressions[3]) as (Any?) -> Boolean
                // Sums over the window starting from 0.0, the identity for addition; opcode 27 has
                // the same argument shape but takes a maximum.
                WindowPredicate(propertyId, e.predicates, condition, 0.0, fn, Aggregation.SUM, aggregationWindow)
            }

            // Opcodes 15, 18, 20, 22, 24 and 26 share this shape, a property list plus a Number,
            // and differ only in the mode passed to PropertyNumberPredicate (0, 2, 1, 4, 3 and 5).
            15 -> {
                require(args.size == 2)
                val propertyId = e.evaluateList(scope, args[0])
                val newValue = e.evaluate(scope, args[1]) as Number
                PropertyNumberPredicate(e.predicates, propertyId, newValue, 0)
            }
            // Opcodes 6, 9 and 11 build the same PropertyStringPredicate with modes 0, 4 and 5.
            6 -> {
                require(args.size == 2)
                val propertyId = e.evaluateList(scope, args[0])
                val value = e.evaluateString(scope, args[1])
                PropertyStringPredicate(e.predicates, propertyId, value, 0)
            }
            7 -> {
                StringPredicate(e.predicates, e.evaluateString(scope, args[0]), 4)
            }
            8 -> {
                StringPredicate(e.predicates, e.evaluateString(scope, args[0]), 5)
            }
            9 -> {
                require(args.size == 2)
                val fieldId = e.evaluateList(scope, args[0])
                val property = e.evaluateString(scope, args[1])
                PropertyStringPredicate(e.predicates, fieldId, property, 4)
            }
            10 -> {
                require(args.size == 2)
                val fieldId = e.evaluateList(scope, args[0])
                val value = e.evaluateString(scope, args[1])
                // Opcodes 10 and 12 wrap a StringPredicate, in mode 8 and 9 respectively, inside a
                // CompoundPredicate in mode 1 over the field list.
                CompoundPredicate(e.predicates, fieldId, StringPredicate(e.predicates, value, 8), 1)
            }
            11 -> {
                require(args.size == 2)
                val fieldId = e.evaluateList(scope, args[0])
                val aHead = e.evaluateString(scope, args[1])
                PropertyStringPredicate(e.predicates, fieldId, aHead, 5)
            }
            12 -> {
                require(args.size == 2)
                val fieldId = e.evaluateList(scope, args[0])
                val aHead = e.evaluateString(scope, args[1])
                CompoundPredicate(e.predicates, fieldId, StringPredicate(e.predicates, aHead, 9), 1)
            }
            13 -> {
                require(args.size == 2)
                val lower = e.evaluate(scope, args[0]) as Number
                val upper = e.evaluate(scope, args[1]) as Number
                // Both bounds must evaluate to Number; either one failing the cast throws
                // ClassCastException before anything is built.
                DispatchLambda(27, e.predicates, lower, upper)
            }
            14 -> {
                require(args.size == 1)
                // Opcodes 14, 17, 19, 21, 23 and 25 each wrap a single number, using modes 1 to 6
                // in that order.
                NumberPredicate(e.predicates, e.evaluate(scope, args[0]) as Number, 1)
            }
            16 -> {
                // Pads to three arguments: a property list and two predicate functions, both
                // passed to ConditionalPredicate in mode 2.
                val expressions = e.padArgs(args, 3, q)
                require(expressions.size == 3)
                val propertyId = e.evaluateList(scope, expressions[0])
                val fn = e.evaluate(scope, expressions[1]) as (Any?) -> Boolean
                val lastFn = e.evaluate(scope, expressions[2]) as (Any?) -> Boolean
                ConditionalPredicate(e.predicates, propertyId, fn, lastFn, 2)
            }
            17 -> {
                require(args.size == 1)
                NumberPredicate(e.predicates, e.evaluate(scope, args[0]) as Number, 2)
            }
            18 -> {
                require(args.size == 2)
                val key = e.evaluateList(scope, args[0])
                val otherKey = e.evaluate(scope, args[1]) as Number

                PropertyNumberPredicate(e.predicates, key, otherKey, 2)
            }
            19 -> {
                require(args.size == 1)
                NumberPredicate(e.predicates, e.evaluate(scope, args[0]) as Number, 3)
            }
            20 -> {
                require(args.size == 2)
                val key = e.evaluateList(scope, args[0])
                val otherKey = e.evaluate(scope, args[1]) as Number

                PropertyNumberPredicate(e.predicates, key, otherKey, 1)
            }
            21 -> {
                require(args.size == 1)
                NumberPredicate(e.predicates, e.evaluate(scope, args[0]) as Number, 4)
            }
            23 -> {
                require(args.size == 1)
                NumberPredicate(e.predicates, e.evaluate(scope, args[0]) as Number, 5)
            }
            22 -> {
                require(args.size == 2)
                val key = e.evaluateList(scope, args[0])
                val otherKey = e.evaluate(scope, args[1]) as Number

                PropertyNumberPredicate(e.predicates, key, otherKey, 4)
            }
            25 -> {
                require(args.size == 1)
                NumberPredicate(e.predicates, e.evaluate(scope, args[0]) as Number, 6)
            }
            24 -> {
                require(args.size == 2)
                val key = e.evaluateList(scope, args[0])
                val otherKey = e.evaluate(scope, args[1]) as Number

                PropertyNumberPredicate(e.predicates, key, otherKey, 3)
            }
            27 -> {
                val expressions = e.padArgs(args, 4, q)
                require(expressions.size == 4)
                val propertyId = e.evaluateList(scope, expressions[0])
                val aggregationWindow = e.evaluateList(scope, expressions[1])
                val fn = e.evaluate(scope, expressions[2]) as (Double) -> Any
                val condition = e.evaluate(scope, expressions[3]) as (Any?) -> Boolean
                // The maximum starts at negative infinity, so the first finite value in the window
                // always replaces it.
                WindowPredicate(
                    propertyId,
                    e.predicates,
                    condition,
                    Double.NEGATIVE_INFINITY,
                    fn,
                    Aggregation.MAX,
                    aggregationWindow
                )
            }
            26 -> {
                require(args.size == 2)
                val propertyId = e.evaluateList(scope, args[0])
                val newValue = e.evaluate(scope, args[1]) as Number
                PropertyNumberPredicate(e.predicates, propertyId, newValue, 5)
            }
            else -> {
                // Every unlisted opcode needs exactly four arguments: a name, a trigger predicate,
                // an emit function taking a Number, and a reset value.
                require(args.size == 4)
                val holder = e.multiHolder
                val name = e.evaluateName(scope, args[0])
                val trigger = e.evaluate(scope, args[1]) as (Any?) -> Boolean
                val emit = e.evaluate(scope, args[2]) as (Number) -> Any
                val resetAt = e.evaluate(scope, args[3]) as Number
                // Each call builds a fresh IdentityMonoid with an empty values map, so StateNodes
                // built by separate invocations never share initial state.
                val initialState = IdentityMonoid().apply {
                    this.values = emptyMap()
                }
                // The query is built from the interpreter's multiHolder together with the name,
                // trigger and reset value; emit goes only to the StateNode below, which takes mode
                // 2.
                val query = com.google.firebase.messaging.q_2(holder, name, trigger, resetAt)
                StateNode(initialState, query, emit, 2)
            }
        }
    }
}
