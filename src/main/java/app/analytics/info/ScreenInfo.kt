/*
 * Identifies the screen an event happened on and turns it into analytics properties.
 */
package app.analytics.info

data class ScreenInfo(
    val screenName: String,
    val screenSource: String,
    val domain: String,
) {

  // When set, toMap() reports nothing for this screen.
  var placeholder = false

  fun toMap(): Map<String, String> {
    if (placeholder) {
      return mapOf()
    }

    return mapOf<String, String>(
        "domain" to this.domain,
        "screen_name" to this.screenName,
        "screen_source" to this.screenSource,
    )
  }

  companion object {

    val keys = listOf("domain", "screen_name", "screen_source")

    /**
     * placeholder lives outside the constructor, so equals and copy ignore it, and EMPTY.copy()
     * would report three empty strings.
     */
    val EMPTY = ScreenInfo("", "", "").apply { placeholder = true }
  }
}
