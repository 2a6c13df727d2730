/*
 * Parses a JSON array into a list of VideoSource with a Moshi list adapter created once, and null
 * input gives null instead.
 */
package app.json.adapters

import com.squareup.moshi.Types
import com.priraro.liskov.core.model.video.VideoSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class VideoSourceListAdapter(
    moshi: Moshi
) {
    val adapter: JsonAdapter<List<VideoSource>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoSource::class.java))
    fun fromJson(str: String?) = str?.let { adapter.fromJson(it) }
}
