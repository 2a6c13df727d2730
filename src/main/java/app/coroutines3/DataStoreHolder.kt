/*
 * Holds one Preferences DataStore for the given name, built with a migration that imports the
 * SharedPreferences file of that same name, and offers a synchronous edit over it.
 */
package app.coroutines3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class DataStoreHolder(
    context: Context,
    private val name: String,
) {
    private val threadLocalBuffer = ThreadLocal<Any?>()
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = name,
        produceMigrations = { appContext -> listOf(SharedPreferencesMigration(appContext, name)) },
    )
    private val store: DataStore<Preferences> = context.dataStore

    /** Applies [transform] to the stored preferences, blocking the calling thread until the edit is done. */
    fun updateData(transform: (MutablePreferences) -> Unit) {
        // runBlocking returns only after edit has run transform and persisted the result, so the
        // calling thread is held for the whole read, transform and write.
        runBlocking(EmptyCoroutineContext) {
            store.edit { transform(it) }
        }
    }
}
