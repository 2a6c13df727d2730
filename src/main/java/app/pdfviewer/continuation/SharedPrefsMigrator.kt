/*
 * Decides whether a migration from a named private SharedPreferences file has anything to do. The
 * outer predicate gates it first, then either the whole file or just the listed keys is checked,
 * and the preferences are opened lazily on the first check.
 */
package app.pdfviewer.continuation

import android.content.Context
import app.pipeline2.ResumableTask
import app.state2.ExcludeKeysContinuation

class SharedPrefsMigrator(
    private val context: Context,
    private val sharedPreferencesName: String,
    keysToMigrate: Set<String>,
    private val shouldRunMigration: ExcludeKeysContinuation,
    private val migrate: ResumableTask,
) {
    private val sharedPrefs by lazy { context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE) }

    // The shared sentinel set (compared by identity) means "all keys", kept as null.
    private val keys = if (keysToMigrate === FeaturedPodcast.allKeys) null else keysToMigrate.toMutableSet()

    suspend fun shouldMigrate(currentData: Any?): Boolean {
        if (!shouldRunMigration(currentData)) {
            return false
        }

        val keysCopy = keys

        // In the all-keys case any stored entry means there is work to do, so an empty file
        // returns false.
        return if (keysCopy == null) {
            sharedPrefs.all.isNotEmpty()
        } else {
            keysCopy.any { sharedPrefs.contains(it) }
        }
    }
}
