/*
 * Picks the UUID out of the last path segment of text-to-speech URLs, and builds `ttsVoiceMap` by
 * chaining two DispatchLambda values.
 */
package app.download.retry

import app.feed.storage.DispatchLambda
import comparators.chain
import java.util.Locale

object TextToSpeechUrls {
    val UUID_PATTERN = Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")
    val ttsVoiceMap = chain(DispatchLambda(1), DispatchLambda(2))

    fun extractTextToSpeechId(url: String): String? {
        val noQueryFragment = url.substringBefore('?').substringBefore('#')
        if (noQueryFragment.contains("/text-to-speech/")) {
            // Query and fragment are already stripped, and lowercasing lets an uppercase UUID
            // match the lowercase pattern. For example, ".../text-to-speech/ABCDEF01-...?x=1"
            // yields the lowercase UUID.
            val lastPath = noQueryFragment.substringAfterLast('/', noQueryFragment).lowercase(Locale.ROOT)
            val match = UUID_PATTERN.find(lastPath)
            if (match != null) {
                return match.value
            }
        }
        return null
    }
}
