/*
 * Remembers the last weekly edition the reader visited, in the weekly tab's preferences.
 */
package app.coroutine.blocks

import weeklydomain.WeeklyPreferences

class WeeklyRepositoryWrapper(private val preferences: WeeklyPreferences)
