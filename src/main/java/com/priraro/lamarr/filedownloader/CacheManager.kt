package com.priraro.lamarr.filedownloader

import android.os.Parcelable

/**
 * A key-value cache of the downloaders' state (MMKVCacheManager).
 */
interface CacheManager {
  fun encode(key: String, data: String): Boolean

  fun encode(key: String, data: ByteArray): Boolean

  fun encode(key: String, data: Boolean): Boolean

  fun decode(key: String): String?

  fun decodeByteArray(key: String): ByteArray?

  fun <T : Parcelable?> decode(key: String, dataClass: Class<T>): T?

  fun decodeBoolean(key: String): Boolean

  fun allKeys(): List<String>

  fun removeValueForKey(key: String)

  fun removeValuesForKeys(vararg keys: String?)

  fun remove(key: String)

  fun isJSONValid(json: String): Boolean

  fun removeInvalidJsonEntries()
}
