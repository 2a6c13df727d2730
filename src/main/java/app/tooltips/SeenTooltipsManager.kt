package app.tooltips

import app.flow.collect.SharedPrefsHelper

/**
 * The tooltips the user has already seen (their ids, kept comma-separated in the preferences
 * under SEEN_TOOLTIPS): [initialize] loads them, [markSeen] adds one, so each is shown once.
 */
class SeenTooltipsManager(private val prefs: SharedPrefsHelper) : TooltipManager {
    private val seen = LinkedHashSet<String>()

    override suspend fun initialize() {
        val stored = prefs.getString(KEY, null).orEmpty()
        synchronized(seen) {
            seen.clear()
            stored.split(',').filter { it.isNotEmpty() }.forEach { seen.add(it) }
        }
    }

    fun hasSeen(id: String): Boolean = synchronized(seen) { id in seen }

    fun markSeen(id: String) {
        val all = synchronized(seen) { seen.add(id); seen.joinToString(",") }
        prefs.putString(KEY, all)
    }

    private companion object {
        const val KEY = "SEEN_TOOLTIPS"
    }
}
