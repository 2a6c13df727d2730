/*
 * The saved articles' sync flags (a migration's check pending, its notice shown, a resync to run)
 * and the store products' cached entitlements, kept in the app's preferences: a value is read as a
 * flow of what is stored.
 */
package app.flow.collect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DataStoreHelper(private val prefs: SharedPrefsHelper) {
    fun getValue(key: String, default: Boolean): Flow<Boolean> = flowOf(prefs.getBoolean(key, default))

    fun setValue(key: String, value: Boolean) = prefs.putBoolean(key, value)

    fun read(key: String, default: String): Flow<String> = flowOf(prefs.getString(key, null) ?: default)

    fun write(key: String, value: String) = prefs.putString(key, value)

    /** Readies the store before its first read: the preferences need no loading. */
    suspend fun initialize() = Unit
}

object DataStoreKeys {
    const val MIGRATION_FLAG_CHECK_PENDING = "migration_flag_check_pending"
    const val MIGRATION_FLAG_MODAL_SHOW = "migration_flag_modal_show"
    const val MIGRATION_FLAG_RESYNC_ENABLED = "migration_flag_resync_enabled"
    const val PRODUCTS_IAP_MAP = "products_iap_map"
}
