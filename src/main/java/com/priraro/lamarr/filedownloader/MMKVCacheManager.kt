/*
 * Implements CacheManager by forwarding each call to one MMKV instance, and adds a cleanup that
 * deletes every entry whose stored value does not parse as a JSON object.
 */
package com.priraro.lamarr.filedownloader

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class MMKVCacheManager(private val mmkv: MMKV) : CacheManager {
  override fun encode(key: String, data: String): Boolean {
    return mmkv.encode(key, data)
  }

  override fun encode(key: String, data: ByteArray): Boolean {
    return mmkv.encode(key, data)
  }

  override fun encode(key: String, data: Boolean): Boolean {
    return mmkv.encode(key, data)
  }

  override fun decode(key: String): String? {
    return mmkv.decodeString(key)
  }

  override fun decodeByteArray(key: String): ByteArray? {
    return mmkv.decodeBytes(key)
  }

  override fun <T : Parcelable?> decode(key: String, dataClass: Class<T>): T? {
    return mmkv.decodeParcelable(key, dataClass)
  }

  override fun decodeBoolean(key: String): Boolean {
    return mmkv.decodeBool(key)
  }

  /**
   * A null key array from MMKV becomes an empty list.
   */
  override fun allKeys(): List<String> {
    return mmkv.allKeys()?.toList().orEmpty()
  }

  override fun removeValueForKey(key: String) {
    mmkv.removeValueForKey(key)
  }

  override fun removeValuesForKeys(vararg keys: String?) {
    mmkv.removeValuesForKeys(keys)
  }

  override fun remove(key: String) {
    mmkv.remove(key)
  }

  /**
   * Only a JSON object counts: JSONObject throws for arrays, plain strings and empty text, and any
   * exception yields false.
   */
  override fun isJSONValid(json: String): Boolean {
    return try {
      JSONObject(json)
      true
    } catch (e: Exception) {
      false
    }
  }

  /**
   * Each value is read as a string; a value that decodes as null becomes an empty string, which
   * fails to parse, so its key is removed.
   */
  override fun removeInvalidJsonEntries() {
    allKeys()
      .forEach { key ->
        if (isJSONValid(decode(key) ?: "").not()) {
          remove(key)
        }
      }
  }

}
