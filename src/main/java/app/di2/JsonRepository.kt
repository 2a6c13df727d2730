/*
 * Serialises values to JSON with a Moshi adapter for the constructor's type and stores the text in
 * preferences, decoding it again on read. Decoding failures are reported and read as null rather
 * than thrown, so callers only ever see a value or null.
 */
package app.di2

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import extensions.toOptional
import java.io.IOException
import java.lang.reflect.Type
import optional.EmptyValue
import optional.MaybeSome
import reporting.ErrorReporter

/**
 * Used for reading/writing values to [PreferencesStore]
 */
internal class JsonRepository(
    private val repository: PreferencesStore,
    type: Type, moshi: Moshi,
    private val errorReporter: ErrorReporter
) : KeyValueRepository {

    /**
     * The adapter is built once per repository from the runtime Type and typed as Any, so callers
     * cast what get returns.
     */
    private val jsonAdapter = moshi.adapter<Any>(type)

    override fun getString(key: String): String? {
        return repository.getString2(key)
    }

    override fun store(value: Any?, key: String) {
        val encoded = when (val optional = value.toOptional()) {
            is EmptyValue -> optional
            is MaybeSome -> MaybeSome(jsonAdapter.toJson(optional.value))
        }
        // An empty value becomes a null string, and SharedPreferences treats putString with null
        // as removing the key.
        val json = when (encoded) {
            is EmptyValue -> null
            is MaybeSome -> encoded.value as String?
        }
        repository.getPreferences().edit()
            .putString(key, json)
            .apply()
    }

    override fun get(key: String): Any? {
        val decoded = when (val stored = repository.getString2(key).toOptional()) {
            is EmptyValue -> stored
            is MaybeSome -> try {
                // Malformed JSON (IOException) and JSON of the wrong shape (JsonDataException) are
                // both reported with the same message and fall back to EmptyValue, so get returns
                // null.
                jsonAdapter.fromJson(stored.value as String).toOptional()
            } catch (error: IOException) {
                errorReporter.report("Error decoding json string", error)
                EmptyValue
            } catch (error: JsonDataException) {
                errorReporter.report("Error decoding json string", error)
                EmptyValue
            }
        }
        return when (decoded) {
            is EmptyValue -> null
            is MaybeSome -> decoded.value
        }
    }
}
