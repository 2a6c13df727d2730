/*
 * Reads and writes single typed entries of the app-wide preferences DataStore: observe turns the
 * store's data into a flow of one value, while put and remove each run one edit transaction.
 */
package app.content

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DataStoreRepository(private val context: Context) {

    fun <T> observe(key: Preferences.Key<T>, defaultValue: T): Flow<T> =
        context.dataStore.data
            // A failed read falls back to empty preferences, so the default value is emitted.
            .catch { emit(emptyPreferences()) }
            .map { it[key] ?: defaultValue }

    suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        context.dataStore.edit {
            it[key] = value
        }
    }

    /**
     * Removing an absent key leaves the store unchanged, and observers of that key then receive
     * their default value.
     */
    suspend fun remove(key: Preferences.Key<*>) {
        context.dataStore.edit {
            it.remove(key)
        }
    }
}
