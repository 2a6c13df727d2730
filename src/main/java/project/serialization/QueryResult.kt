/*
 * Holds query results keyed by name plus a list of errors, with equality and hashing over both
 * fields.
 */
package project.serialization

class QueryResult(
    val queries: Map<String, Any?>,
    val errors: List<Any?>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // QueryResult.
        if (other == null || this::class != other::class) return false

        other as QueryResult

        if (queries != other.queries) return false
        if (errors != other.errors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = queries.hashCode()
        result = 31 * result + (errors.hashCode())
        return result
    }

    override fun toString(): String = "Result(queries=${this.queries}, errors=${errors})"
}
