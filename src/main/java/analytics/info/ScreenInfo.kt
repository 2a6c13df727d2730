/*
 * Describes a screen and maps it to three analytics keys, or to none for EMPTY.
 */
package analytics.info

data class ScreenInfo(val screenName: String, val screenSource: String, val domain: String) {
    /**
     * Sits outside the constructor, so equals, hashCode and copy ignore it; copying EMPTY clears
     * the flag.
     */
    var isEmpty = false
    companion object {
        val EMPTY: ScreenInfo = ScreenInfo("", "", "").apply { isEmpty = true }
        val SCREEN_KEYS: List<String> = listOf("domain", "screen_name", "screen_source")
    }

    fun toMap(): Map<String, Any> {
        return if(isEmpty) emptyMap()
        else mapOf(
            "domain" to domain,
            "screen_name" to screenName,
            "screen_source" to screenSource
        )
    }
}
