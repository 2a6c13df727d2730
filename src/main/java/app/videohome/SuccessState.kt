/*
 * Loaded feed state holding the video collections; toString labels it Success rather than
 * SuccessState.
 */
package app.videohome

import com.priraro.liskov.core.network.model.video.VideoCollection

data class SuccessState(val videoCollections: ArrayList<VideoCollection>) : FeedState() {
    override fun toString(): String = "Success(videoCollections=$videoCollections)"
}
