/*
 * Loaded feed state holding the collections; toString labels it as Success.
 */
package videohome

import com.priraro.liskov.core.network.model.video.VideoCollection

data class FeedSuccess(
    val videoCollections: ArrayList<VideoCollection>,
) : FeedState() {
    override fun toString(): String = "Success(videoCollections=$videoCollections)"
}
