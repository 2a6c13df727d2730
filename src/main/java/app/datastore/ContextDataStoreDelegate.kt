/*
 * Property delegate that builds one PreferencesStore lazily on first read and returns that same
 * store on every later read through this delegate, from any thread.
 */
package app.datastore

import android.content.Context
import app.feature.support.FeatureLambda
import app.io.ViewModelScope
import app.store.PreferencesStore
import app.store.createPreferencesStore
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ContextDataStoreDelegate(
    val name: String,
    private val produceMigrations: (Context) -> List<Any>,
    private val scope: ViewModelScope,
) : ReadOnlyProperty<Context, PreferencesStore> {

    private val lock = Any()

    /**
     * Volatile so the read outside the lock sees a store that another thread has already
     * published.
     */
    @Volatile
    private var cachedDataStore: PreferencesStore? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): PreferencesStore =
        cachedDataStore ?: synchronized(lock) {
            // Checked again inside the lock so a thread that waited while another built the store
            // reuses it instead of building a second one.
            cachedDataStore ?: run {
                // Only the application context, never thisRef, is passed on to migrations and the
                // store.
                val applicationContext = thisRef.applicationContext
                createPreferencesStore(
                    produceMigrations(applicationContext),
                    scope,
                    FeatureLambda(7, applicationContext, this)
                ).also { cachedDataStore = it }
            }
        }
}
