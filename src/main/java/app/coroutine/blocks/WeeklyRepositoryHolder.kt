/*
 * The last weekly edition the reader visited (its id, as the weekly tab saved it), or null.
 */
package app.coroutine.blocks

import weeklydomain.WeeklyPreferences

class WeeklyRepositoryHolder(private val preferences: WeeklyPreferences) {
    fun get(): String? = preferences.lastVisitedEditionId
}
