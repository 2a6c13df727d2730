/*
 * Pairs a chapter timestamp with a title and gives it value equality, so instances with the same
 * timestamp and title are equal and hash alike.
 */
package app.content2

class Chapter(
        val timestamp: Int,
        val title: String
)
 {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Chapter) return false

        if (timestamp != other.timestamp) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Uses the Int timestamp directly as the seed: timestamp 10 with a title hash of 7 gives 31 *
     * 10 + 7 = 317.
     */
    override fun hashCode(): Int {
        var result = timestamp
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String = "Chapter(timestamp=$timestamp, title=$title)"

}
