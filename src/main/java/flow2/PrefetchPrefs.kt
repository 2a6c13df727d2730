/*
 * Reads the stored content platform and records per-type prefetch timestamps through
 * SharedPrefsHelper.
 */
package flow2

import app.flow.collect.SharedPrefsHelper
import app.remoteconfig2.PrefetchFlagType
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.ContentPlatform

class PrefetchPrefs(
    private val appDatabase: AppDatabase,
    private val sharedPrefsHelper: SharedPrefsHelper,
) {

    /**
     * A missing or unrecognised stored value yields null rather than a platform.
     */
    fun getContentPlatform(): ContentPlatform? =
        when (sharedPrefsHelper.getString("cp_podcast", "")) {
            "CP1"    -> ContentPlatform.CP1
            "CP2"    -> ContentPlatform.CP2
            else     -> null
        }

    /**
     * The key embeds the flag type's kind, so each prefetch type keeps its own timestamp.
     */
    fun setPrefetchTimestamp(prefetchFlagType: PrefetchFlagType, ts: Long) =
        sharedPrefsHelper.putLong(ts, "lastPrefetchTs-${prefetchFlagType.kind}")
}
