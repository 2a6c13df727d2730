/*
 * Implements QueryStep, reporting source as its monoid and state as its node, and chooses how to
 * evaluate by mode: lazy list combination, boolean and/or over a pair, a flag read from context
 * attributes, a boolean mapping, or, for any other mode, replaying a step over session-scoped
 * saved state.
 */
package project.serialization

import results.toResultValue

class QueryCombinator(val source: Monoid, val state: QueryNode, val m: Any?, val f: Any?, val mode: Int) : QueryStep {
    override fun monoid() = source

    override fun node() = state

    override fun apply(p1: QueryContext, p2: Any?): ValueResult {
        when (mode) {

            0 -> {
                // Pairs each sub-step with its input value and hands the evaluations to the combining function
                val source = p2 as List<Any?>
                // Each evaluation is wrapped in a lambda, so the combining function decides when a
                // sub-step runs; zip stops at the shorter list.
                return toResultValue(
                    (m as (List<Any?>) -> Any?)(
                        (f as List<QueryStep>).zip(source) { sub, src ->
                            { sub.apply(p1, src) }
                        }
                    )
                )
            }

            1 -> {
                val (source, result) = p2 as Pair<Any?, Any?>
                val result1 = (m as QueryStep).apply(p1, source)
                val result2 = (f as QueryStep).apply(p1, result)
                // Both operands are evaluated before and-ing, so neither short-circuits; mode 4
                // does the same for or.
                return BooleanResult(result1.asBoolean() && result2.asBoolean())
            }

            2 -> {
                val key = f as String
                val state = (p1.attributes["1p"] as Map<String, Any?>?)
                // A missing attribute map, missing key or null value all give false.
                return toResultValue(state?.get(key) as Boolean? ?: false)
            }
            3 -> return toResultValue((m as (Boolean) -> Any?)((f as QueryStep).apply(p1, p2).asBoolean()))
            4 -> {
                val a = p2 as Pair<Any?, Any?>
                val result1 = (m as QueryStep).apply(p1, a.first)
                val result2 = (f as QueryStep).apply(p1, a.second)
                return BooleanResult(result1.asBoolean() || result2.asBoolean())
            }
        }

        // Use the stored state only when it belongs to the current session, otherwise start from the identity
        val w = p2 as SessionViewQueryState
        val f0 = m as QueryStep
        val uuid = w.uuid
        return f0.apply(
            p1,
            if (uuid != null && uuid == (f as (QueryContext) -> Any?).invoke(p1)) {
                w.payload
            } else {
                f0.monoid().identity
            }

        )
    }
}
