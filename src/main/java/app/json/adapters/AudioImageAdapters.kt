/*
 * Builds one Moshi adapter each for Audio and Image at construction and parses a JSON string into
 * either type, which may return null.
 */
package app.json.adapters

import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image
import com.squareup.moshi.Moshi

class AudioImageAdapters(moshi: Moshi) {
    val audioAdapter = moshi.adapter(Audio::class.java)
    val imageAdapter = moshi.adapter(Image::class.java)
    fun parseAudio(audioString: String) = audioAdapter.fromJson(audioString)
    fun parseImage(imageString: String) = imageAdapter.fromJson(imageString)
}
