/*
 * Exposes lazily created bug-reporting preferences and a helper that wraps a key and default value
 * in a FlagDelegate.
 */
package instabug.prefs

import android.content.SharedPreferences
import app.features.FlagDelegate
import app.util9.AppUtils

val prefsLazy = AppUtils.lazyNone(BugReportingPrefsFactory)

val preferences: SharedPreferences? by prefsLazy

fun <T> createEntry(keyValue: Pair<String, T>): FlagDelegate<T> = FlagDelegate(
  keyValue.first,
  1,
  keyValue.second
)
