/*
 * Pairs the current query states with the query states last sent.
 */
package app.engine2

import app.query.QueryStates

data class EngineState(
    val queryState: QueryStates,
    val lastSentState: QueryStates,
)
