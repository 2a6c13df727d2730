/*
 * Pairs an optional session uuid with a payload; QueryCombinator's default mode replays the
 * payload only when uuid matches the current session and otherwise uses the monoid identity.
 */
package project.serialization

class SessionViewQueryState(
    val uuid: String?,
    val payload: Any?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SessionViewQueryState

        if (uuid != other.uuid) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    /**
     * toString labels the payload as m.
     */
    override fun toString(): String = "SessionViewQueryState(uuid=${this.uuid}, m=${this.payload})"
}
