/*
 * Keeps values of one reflected type as JSON strings in the repository's SharedPreferences,
 * through a Moshi adapter built once at construction. get decodes, and malformed JSON is reported
 * and returned as null rather than thrown; getString returns the raw text.
 */
package app.welredor.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Type
import reporting.ErrorReporter

class JsonPreferenceStore(
    val repository: PreferencesRepository,
    type: Type,
    moshi: Moshi,
    val errorReporter: ErrorReporter,
) : KeyValueStore {
    val jsonAdapter: JsonAdapter<Any> = moshi.adapter(type)

    override fun getString(key: String): String? {
        return repository.getString(key)
    }

    override fun putValue(value: Any?, key: String) {
        // A null value writes a null string, which SharedPreferences treats as removing the key.
        val json = value?.let { jsonAdapter.toJson(it) }
        repository.getPreferences().edit().putString(key, json).apply()
    }

    override fun get(key: String): Any? {
        return repository.getString(key)?.let {
            try {
                jsonAdapter.fromJson(it)
            } catch (e: IOException) {
                errorReporter.report("Error decoding json string", e)
                null
            } catch (e: JsonDataException) {
                errorReporter.report("Error decoding json string", e)
                null
            }
        }
    }
}
