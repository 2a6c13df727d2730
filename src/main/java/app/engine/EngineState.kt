/*
 * Value object holding two QueryStatesBase values: queryState and lastSentState.
 */
package app.engine

import project.serialization.QueryStatesBase

 data class EngineState(
    val queryState: QueryStatesBase,
    val lastSentState: QueryStatesBase
)
