package media

import com.squareup.moshi.Moshi
import app.logging.Logger

/**
 * JSON string to object decoding using Moshi.
 */
class JsonDecoder(
    val moshi: Moshi
) {

    /**
     * Decode a JSON string to the specified type.
     * Returns null when the string is null or cannot be parsed; a parse failure is
     * logged only when [tag] is not blank.
     */
    fun fromJson(type: Class<*>, json: String?, tag: String?): Any? {
        if (json == null) return null
        return try {
            moshi.adapter(type).fromJson(json)
        } catch (e: Exception) {
            // Failures are swallowed and return null; logging needs a non-blank tag, which is set
            // on Logger before the error is written.
            tag?.takeIf { it.isNotBlank() }?.let {
                Logger.tag(it)
                Logger.error(e, "Failed to parse JSON")
            }
            null
        }
    }

    /** Decodes [json] to [T], as [fromJson] does with no tag. */
    inline fun <reified T> fromJson(json: String?): T? = fromJson(T::class.java, json, null) as T?
}
