/*
 * Failed feed state holding the throwable; toString labels it Error.
 */
package app.videohome

data class ErrorState(val throwable: Throwable) : FeedState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
