/*
 * Builds a StateMerger from a project's query definitions and supplies a small numeric monoid.
 * parseQuery gathers the lookup tables into one QueryDefinitions and evaluates each query function
 * with a MultiNotificationHandler. The QueryStep results go to StateMerger together with the event
 * segments, the monoid and the state map.
 */
package project.serialization

import app.codec.ListCodec
import app.core5.CoreHelper
import app.interpreter.functions.QueryDefinitions
import app.interpreter.functions.SubexpressionCache
import app.notify.MultiNotificationHandler
import app.ui.expandable.MultiCaseFunction
import callbacks.QueryStepFunction

internal fun parseQuery(
    queries: ProjectDefinition,
    queryMonoid: CoreHelper,
    recordNodeFactory: MultiCaseFunction,
    eventNodeFactory: MultiCaseFunction
): StateMerger {
    val interpreter = MultiNotificationHandler(queryMonoid, recordNodeFactory, eventNodeFactory)
    val queryDefinitions = QueryDefinitions(
        literalsLookup = queries.definition.literalsLookup,
        eventsLookup = queries.definition.eventsLookup,
        propertiesLookup = queries.definition.propertiesLookup,
        ahoCorasickLookup = queries.definition.ahoCorasickLookup ?: emptyList(),
        subexpressionsLookup = queries.definition.subexpressionsLookup?.let { SubexpressionCache(it, mutableMapOf()) }
            ?: SubexpressionCache(emptyList(), mutableMapOf())
    )

    // Queries that fail to parse are skipped.
    val queryMap = queries.definition.queries.mapNotNull { (id, queryFun) ->
        val query = try {
            // Only IllegalArgumentException is caught. A result that is not a QueryStep throws
            // ClassCastException out of parseQuery.
            interpreter.evaluateValue(queryDefinitions, queryFun) as QueryStep
        } catch (e: IllegalArgumentException) {
            null
        }
        // Each id maps to a binding that holds the step twice plus a QueryStepFunction with mode
        // 5. If an id repeats, toMap keeps the last binding.
        query?.let { id to QueryBinding(it, QueryStepFunction(it, 5), it) }
    }.toMap()

    return StateMerger(queryMap, queries.definition.eventSegments, queryMonoid, queries.stateMap)
}

internal class QueryAlgebra<S>(
    private val kind: Int
) : QueryNode<S>, QueryMonoid<S> {
    /**
     * Resolves no record to a state, and evaluate below does nothing.
     */
    override fun resolve(record: ListCodec, context: QueryContext): S? = null

    override fun evaluate(state: S, context: QueryContext) {
        // no-op
    }

    /**
     * Kind 1 sums Longs from 0L, kind 4 takes the maximum from negative infinity, and every other
     * kind sums Doubles from 0.0. For example, kind 4 combining 3 and 7 gives 7.0.
     */
    override val identity: S?
        get() = when (kind) {
            1 -> 0L as S
            4 -> Double.NEGATIVE_INFINITY as S
            else -> 0.0 as S
        }

    override fun combine(
        first: S,
        second: S
    ): S? = when (kind) {
        1 -> (((first as Number).toLong() + (second as Number).toLong()) as Number) as S
        4 -> (maxOf((first as Number).toDouble(), (second as Number).toDouble()) as Number) as S
        else -> (((second as Number).toDouble() + (first as Number).toDouble()) as Number) as S
    }
}
