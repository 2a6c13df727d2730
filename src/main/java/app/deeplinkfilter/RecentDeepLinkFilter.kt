/*
 * The deep links handled lately, by key, with the time each was handled: a link whose key is here
 * and younger than the dedupe window is a repeat (an attribution SDK and the intent delivering the
 * same link) and is dropped.
 */
package app.deeplinkfilter

class RecentDeepLinkFilter {
    val recentLinks: MutableMap<String, Long> = LinkedHashMap()

    companion object {
        const val DEDUPE_WINDOW_MS = 2_000L
    }
}
