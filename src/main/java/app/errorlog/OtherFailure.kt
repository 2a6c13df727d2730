/*
 * Wraps a non-fatal throwable as a Base failure; equality and hash code depend only on that
 * throwable.
 */
package app.errorlog

data class OtherFailure(val e: Throwable) : Base() {
    override fun toString(): String = "Other(e=$e)"
    override fun hashCode(): Int = e.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as OtherFailure
        return e == other.e
    }
}
