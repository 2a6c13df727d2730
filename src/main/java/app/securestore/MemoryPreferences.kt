/*
 * Buffers preference values in an insertion-ordered map, and every getter and setter checks
 * whether a disk store is attached. Until one is, a getter returns its default when the stored
 * value has another type. After attachDisk, every call goes straight to the
 * SharedPreferencesStore. All methods synchronize on the instance, so the switch-over cannot
 * interleave with a read or write. attachDisk copies the buffer over once and then empties it.
 */
package app.securestore

import app.content.SharedPreferencesStore
import app.flow.collect.BooleanUpdate
import app.flow.collect.FloatUpdate
import app.flow.collect.IntUpdate
import app.flow.collect.LongUpdate
import app.flow.collect.PreferenceUpdate
import app.flow.collect.SharedPrefsHelper
import app.flow.collect.StringUpdate

// Keeps values in memory until a disk store is attached, then delegates to it.
class MemoryPreferences : SharedPrefsHelper {
    /**
     * Null until attachDisk succeeds. Nothing in this class sets it back to null, so the map goes
     * unused from then on.
     */
    var disk: SharedPreferencesStore? = null
    /**
     * Holds only String, Int, Long, Float and Boolean values, the types toUpdate can convert.
     * Insertion order is the order in which updates are replayed to disk.
     */
    val entries = LinkedHashMap<String, Any>()

    @Synchronized
    fun attachDisk(helper: SharedPreferencesStore) {
        // Later calls do nothing, so the first store attached stays in use.
        if (disk == null) {
            val sp = helper.sharedPreferences
            // The disk preferences are cleared synchronously with commit before the copy. Any
            // value left on disk is dropped, and only the buffered values remain.
            sp.edit().clear().commit()
            val updates = entries.map { toUpdate(it.value, it.key) }
            // All buffered values go to disk as one batch.
            helper.applyUpdates(ArrayList(updates))
            // Set only after the copy. If toUpdate or applyUpdates throws, the instance stays in
            // memory mode with its entries intact.
            disk = helper
            entries.clear()
        }
    }

    @Synchronized
    override fun getString(key: String, defaultValue: String?): String? {
        val d = disk
        if (d != null) {
            return d.getString(key, defaultValue)
        }
        val v = entries[key]
        // A value of another type counts as missing. For example, an Int 5 stored under a key read
        // through getString returns defaultValue.
        return (v as? String) ?: defaultValue
    }

    @Synchronized
    override fun getInt(key: String, defaultValue: Int): Int {
        val d = disk
        if (d != null) {
            return d.getInt(key, defaultValue)
        }
        val v = entries[key]
        return (v as? Int) ?: defaultValue
    }

    @Synchronized
    override fun getLong(key: String, defaultValue: Long): Long {
        val d = disk
        if (d != null) {
            return d.getLong(key, defaultValue)
        }
        val v = entries[key]
        return (v as? Long) ?: defaultValue
    }

    @Synchronized
    override fun getFloat(key: String): Float {
        val d = disk
        if (d != null) {
            return d.getFloat(key)
        }
        val v = entries[key]
        // There is no caller default here. An absent or non-Float entry reads as 1.0f in memory
        // mode, while in disk mode the store decides.
        return (v as? Float) ?: 1.0f
    }

    @Synchronized
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val d = disk
        if (d != null) {
            return d.getBoolean(key, defaultValue)
        }
        val v = entries[key]
        return (v as? Boolean) ?: defaultValue
    }

    @Synchronized
    override fun putString(key: String, value: String?) {
        val d = disk
        if (d != null) {
            d.putString(key, value)
        } else if (value == null) {
            entries.remove(key)
        } else {
            entries[key] = value
        }
    }

    @Synchronized
    override fun putInt(value: Int, key: String) {
        val d = disk
        if (d != null) {
            // The value comes before the key in this call, unlike putString.
            d.putInt(value, key)
        } else {
            entries[key] = value
        }
    }

    @Synchronized
    override fun putLong(value: Long, key: String) {
        val d = disk
        if (d != null) {
            d.putLong(value, key)
        } else {
            entries[key] = value
        }
    }

    @Synchronized
    override fun putFloat(value: Float, key: String) {
        val d = disk
        if (d != null) {
            d.putFloat(value, key)
        } else {
            entries[key] = value
        }
    }

    @Synchronized
    override fun putBoolean(key: String, value: Boolean) {
        val d = disk
        if (d != null) {
            d.putBoolean(key, value)
        } else {
            entries[key] = value
        }
    }

    @Synchronized
    override fun remove(key: String) {
        val d = disk
        if (d != null) {
            d.remove(key)
        } else {
            entries.remove(key)
        }
    }

    @Synchronized
    override fun applyUpdates(updates: ArrayList<PreferenceUpdate>) {
        val d = disk
        if (d != null) {
            d.applyUpdates(updates)
        } else {
            // Strings go through putString, which drops the key for a null value. The other types
            // are stored directly.
            for (update in updates) {
                when (update) {
                    is StringUpdate -> putString(update.key, update.value)
                    is IntUpdate -> entries[update.key] = update.value
                    is LongUpdate -> entries[update.key] = update.value
                    is FloatUpdate -> entries[update.key] = update.value
                    is BooleanUpdate -> entries[update.key] = update.value
                }
            }
        }
    }

    companion object {
        /**
         * Turns one buffered value into its typed update. FloatUpdate takes the value before the
         * key. Any other type throws IllegalStateException, which aborts attachDisk before the
         * store is set.
         */
        fun toUpdate(value: Any, key: String): PreferenceUpdate {
            return when (value) {
                is String -> StringUpdate(key, value)
                is Int -> IntUpdate(key, value)
                is Long -> LongUpdate(key, value)
                is Boolean -> BooleanUpdate(key, value)
                is Float -> FloatUpdate(key, value)
                else -> throw IllegalStateException("Unsupported value type ${value::class.simpleName}")
            }
        }
    }
}
