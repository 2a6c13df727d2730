/*
 * Keeps one DataStore per file name for the whole process, creating each one lazily through a
 * FileStore and handing it out for reads, updates and removal. A single mutex guards the map:
 * getDataStore is the only path that fills it and removeDataStore the only path that empties it.
 * Reads and updates then run outside the lock on the returned instance.
 */
package app.glance.state

import android.content.Context
import androidx.datastore.core.DataStore
import app.dispatch21.StateFileFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object GlanceStateDataStores : GlanceStateStore {

    private val mutex = Mutex()
    private val dataStores = LinkedHashMap<String, DataStore<*>>()

    suspend fun getDataStore(
        context: Context,
        fileStore: FileStore,
        fileName: String
    ): DataStore<*> = mutex.withLock {
        // Loading runs while the lock is held, so two concurrent first requests for one name share
        // a single instance.
        dataStores.getOrPut(fileName) {
            fileStore.loadCachedData(context, fileName) as DataStore<*>
        }
    }

    suspend fun getDataStoreData(
        context: Context,
        fileStore: FileStore,
        fileName: String
    ): Any? {
        val dataStore = getDataStore(
            context = context,
            fileStore = fileStore,
            fileName = fileName
        )
        return dataStore.data.first()
    }

    suspend fun <T> updateDataStore(
        context: Context,
        fileStore: FileStore,
        fileName: String,
        transform: suspend (t: T) -> T
    ): T {
        // T must match the type that the cached store holds, because this cast does not check it.
        val dataStore = getDataStore(
            context = context,
            fileStore = fileStore,
            fileName = fileName
        ) as DataStore<T>
        
        return dataStore.updateData(transform)
    }

    suspend fun removeDataStore(
        context: Context,
        stateFileFactory: StateFileFactory,
        fileName: String
    ) {
        mutex.withLock {
            dataStores.remove(fileName)
            stateFileFactory.getFile(context, fileName).delete()
        }
    }
}
