/*
 * Home content item holding an optional error message, whose equality and hash depend only on that
 * message, so a null message hashes to zero.
 */
package app.feed.list

class GenericError(val errorMessage: String?) : HomeContentBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericError) return false

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return errorMessage?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Generic(errorMessage=$errorMessage)"
    }
}
