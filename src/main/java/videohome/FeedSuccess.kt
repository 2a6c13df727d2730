/*
 * Loaded feed state holding the collections; toString labels it as Success.
 */
package videohome

data class FeedSuccess(
    val videoCollections: ArrayList<*>,
) : FeedState() {
    override fun toString(): String = "Success(videoCollections=$videoCollections)"
}
