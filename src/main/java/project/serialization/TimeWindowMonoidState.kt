/*
 * Holds an optional count and a tag map as a value type, compared and hashed over both fields; a
 * null count hashes as 0.
 */
package project.serialization

class TimeWindowMonoidState(
    val count: Long?,
    val tags: Map<Any?, Any?>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TimeWindowMonoidState

        if (count != other.count) return false
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count?.hashCode() ?: 0
        result = 31 * result + tags.hashCode()
        return result
    }

    /**
     * toString prints count as n and tags as m.
     */
    override fun toString(): String = "TimeWindowMonoidState(n=${this.count}, m=${this.tags})"
}
