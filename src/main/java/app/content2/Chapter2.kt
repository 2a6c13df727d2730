/*
 * Holds a chapter's timestamp and title as a value type, with equality and hashing over both
 * fields.
 */
package app.content2

class Chapter2(
    val timestamp: Int,
    val title: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Chapter2) {
            return false
        }
        if (timestamp != other.timestamp) {
            return false
        }
        return title == other.title
    }

    override fun hashCode(): Int {
        // Combines both fields; for timestamp 2 the result is the title's hash plus 62.
        return title.hashCode() + (timestamp.hashCode() * 31)
    }

    @Override
    override fun toString(): String {
        return "Chapter(timestamp=" + timestamp + ", title=" + title + ")"
    }
}
