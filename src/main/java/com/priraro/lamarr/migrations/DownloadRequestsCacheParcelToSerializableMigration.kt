/*
 * Rewrites each entry of the download-request cache that decodes as a DownloadRequestWrapper into
 * JSON bytes under the same key, guarded by a boolean flag kept in a separate migration cache. Any
 * exception is logged and swallowed.
 */
package com.priraro.lamarr.migrations

import com.priraro.lamarr.ErrorService
import com.priraro.lamarr.FirebaseErrorService
import com.priraro.lamarr.filedownloader.CacheManager
import com.priraro.lamarr.filedownloader.models.DownloadRequestWrapper

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private const val HAS_PERFORMED_MIGRATION_FLAG = "HAS_PERFORMED_MIGRATION"

fun migrateDownloadRequestCache(
  cacheManager: CacheManager,
  migrationCacheManager: CacheManager,
  errorService: ErrorService = FirebaseErrorService()
) {
  try {
    // One off migration of downloaded items from parcel to json
    if (!migrationCacheManager.decodeBoolean(HAS_PERFORMED_MIGRATION_FLAG)) {
      cacheManager.allKeys().forEach {
        // Entries that decode to null are left untouched.
        cacheManager.decode(it, DownloadRequestWrapper::class.java)?.let { decodedItem ->
          cacheManager.removeValueForKey(it)
          cacheManager.encode(it, Json.encodeToString(decodedItem).toByteArray())
        }
      }
      // The flag is set only after the whole loop finishes, so a failure partway through makes the
      // next call run the migration again.
      migrationCacheManager.encode(HAS_PERFORMED_MIGRATION_FLAG, true)
    }
  } catch (e: Exception) {
    errorService.logException(e)
  }
}
