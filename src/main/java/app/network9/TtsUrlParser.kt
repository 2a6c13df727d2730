/*
 * Pulls the lowercase UUID out of the last path segment of URLs that contain /text-to-speech/,
 * ignoring any query or fragment.
 */
package app.network9

/**
 * Utility for extracting TTS resource identifiers from download URLs.
 */
object TtsUrlParser {

    private const val TTS_PATH_MARKER = "/text-to-speech/"
    val UUID_PATTERN = Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")

    fun extractTtsId(url: String): String? {
        val stripped = url.substringBefore('?').substringBefore('#')
        if (TTS_PATH_MARKER !in stripped) {
            return null
        }
        // With no slash the whole string is used, and the first UUID match wins.
        val lastSegment = stripped.substringAfterLast('/', stripped).lowercase()
        return UUID_PATTERN.find(lastSegment)?.value
    }
}
