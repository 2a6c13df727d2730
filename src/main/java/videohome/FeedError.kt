/*
 * Failed feed state holding its throwable; toString labels it as Error.
 */
package videohome

data class FeedError(
    val throwable: Throwable,
) : FeedState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
