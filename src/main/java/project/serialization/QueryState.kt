/*
 * Serializable snapshot of one query: a checksum, CRDT state defaulting to CrdtState.EMPTY, a
 * QueryResult2 and activations mapping keys to string lists. Equality, hashing and toString cover
 * all four fields in declaration order.
 */
package project.serialization

import crdt.CrdtState
import kotlinx.serialization.Serializable

@Serializable
class QueryState(
    val checksum: String,
    val state: CrdtState = CrdtState.EMPTY,
    val result: QueryResult2,
    val activations: Map<String, List<String>>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as QueryState

        if (checksum != other.checksum) return false
        if (state != other.state) return false
        if (result != other.result) return false
        if (activations != other.activations) return false

        return true
    }

    override fun hashCode(): Int {
        // Named result1 because result is a property read in the following lines.
        var result1 = checksum.hashCode()
        result1 = 31 * result1 + state.hashCode()
        result1 = 31 * result1 + result.hashCode()
        result1 = 31 * result1 + activations.hashCode()
        return result1
    }

    override fun toString(): String = "QueryState(checksum=${this.checksum}, state=${this.state}, result=${this.result}, activations=${this.activations})"
}
