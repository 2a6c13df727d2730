/*
 * Evaluates one node of a query tree, where kind decides whether left and right are functions,
 * child queries or a lookup key. Combinators split the incoming state result across their
 * children: a list for kind 0 and a pair for kinds 1 and 4. codec and monoid only return the
 * values given at construction.
 */
package app.query

import com.google.android.gms.internal.measurement.d4_2
import lists.ListCodec
import lists.ListMonoid

class ExpressionNode(
    val identity: Monoid,
    val node: StateCodec,
    val left: Any?,
    val right: Any?,
    val kind: Int,
) : Query {

    /**
     * Builds a kind 0 node where left combines lazily evaluated children and right lists those
     * children.
     */
    constructor(
        identity: ListMonoid,
        node: ListCodec,
        left: (List<() -> Evaluation>) -> Any?,
        right: ArrayList<Query>,
    ) : this(identity, node, left, right, 0)

    @Suppress("UNCHECKED_CAST")
    override fun evaluate(evalContext: EvalContext, result: Any?): Evaluation = when (kind) {
        // Each child gets a thunk, so left decides which children run; zip stops at the shorter
        // side, e.g. three children with two values give two eldania.
        0 -> d4_2.i((left as (List<() -> Evaluation>) -> Any?).invoke(
            (right as ArrayList<Query>).zip(result as List<*>) { child, value -> { child.evaluate(evalContext, value) } }
        ))
        1 -> {
            val pair = result as Pair<*, *>
            // Both sides are evaluated before the && is applied, so neither is skipped; each side
            // receives its own half of the pair.
            val lr = (left as Query).evaluate(evalContext, pair.first)
            val rr = (right as Query).evaluate(evalContext, pair.second)
            BooleanEvaluation(lr.isTrue() && rr.isTrue())
        }
        2 -> {
            // Looks the key up among the first-party entries
            val key = right as String
            val map = evalContext.data["1p"] as Map<*, *>?
            d4_2.i(map?.get(key) as Boolean? ?: false)
        }
        3 -> {
            // Maps the inner node's truth value
            d4_2.i((left as (Boolean) -> Any?).invoke((right as Query).evaluate(evalContext, result).isTrue()))
        }
        4 -> {
            val pair = result as Pair<*, *>
            val lr = (left as Query).evaluate(evalContext, pair.first)
            val rr = (right as Query).evaluate(evalContext, pair.second)
            // As in kind 1, both sides are already evaluated before || combines them.
            BooleanEvaluation(lr.isTrue() || rr.isTrue())
        }
        else -> {
            // The stored value is used only when its id matches the current one
            val b = result as SessionViewQueryState
            val inner = left as Query
            val value = b.uuid
            // On a null or mismatched uuid, the inner query starts from its monoid identity, so
            // state saved under another id is dropped.
            inner.evaluate(
                evalContext,
                if (value != null && value == (right as (EvalContext) -> Any?).invoke(evalContext)) {
                    b.m
                } else {
                    inner.monoid().getIdentity()
                },
            )
        }
    }

    override fun codec(): StateCodec = node

    override fun monoid(): Monoid = identity
}
