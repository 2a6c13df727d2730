/*
 * Serializable record of one query's checksum, saved state, result and activations; state defaults
 * to empty.
 */
package app.query

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StatePayload

@Serializable
@SerialName("com.welredor.queryengine.queries.QueryState")
data class QueryState(
    val checksum: String,
    val state: StatePayload = StatePayload.EMPTY,
    val result: QueryResult,
    val activations: Map<String, Set<String>>,
)
