/*
 * Bundles the audio-play callback that is passed along with each feed event's dispatch.
 */
package app.feed

import app.model.article.AudioContent
import com.priraro.liskov.core.model.article.SymeZaData

data class FeedScreenEventCallbacks(
    val playAudio: (AudioContent?, SymeZaData, String, String?, String?) -> Unit
)
