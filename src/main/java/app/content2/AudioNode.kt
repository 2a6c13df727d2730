/*
 * Holds an optional id and optional audio data, and two instances are equal when both fields are
 * equal, with nulls included.
 */
package app.content2

class AudioNode(
    val id: String?,
    val audio: AudioData?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioNode) return false

        if (id != other.id) return false
        if (audio != other.audio) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so two nodes with both fields null hash alike.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (audio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Node(id=$id, audio=$audio)"
}
