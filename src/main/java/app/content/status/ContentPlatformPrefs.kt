/*
 * Maps the stored "cp_podcast" preference to a ContentPlatform and writes prefetch timestamps
 * under a separate key for each flag type.
 */
package app.content.status

import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.ContentPlatform
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig4.PrefetchFlagType

class ContentPlatformPrefs(
    private val appDatabase: AppDatabase,
    val sharedPrefsHelper: SharedPrefsHelper
) {
    fun getContentPlatform(): ContentPlatform? {
        val platformStr = sharedPrefsHelper.getString("cp_podcast", "")
        // Matching is exact and case-sensitive; the empty default or any other stored value gives
        // null.
        return when (platformStr) {
            "CP1" -> ContentPlatform.CP1
            "CP2" -> ContentPlatform.CP2
            else -> null
        }
    }

    fun setLastPrefetchTs(prefetchFlagType: PrefetchFlagType, ts: Long) {
        // A flag whose key is "x" is stored under "lastPrefetchTs-x".
        sharedPrefsHelper.putLong(ts, "lastPrefetchTs-${prefetchFlagType.key}")
    }
}
