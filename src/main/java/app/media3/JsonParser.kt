/*
 * Decodes JSON into a given class with Moshi; null input or any parse exception yields null,
 * logged under the context tag when one is given.
 */
package app.media3

import com.squareup.moshi.Moshi
import app.logging.Logger3

class JsonParser(
    private val moshi: Moshi
) {
    fun <T> fromJson(classOfT: Class<T>, json: String?, context: String?): T? {
        if (json == null) return null
        return try {
            moshi.adapter(classOfT).fromJson(json)
        } catch (e: Exception) {
            if (!context.isNullOrBlank()) {
                Logger3.tag(context)
                Logger3.e(e, "Failed to parse JSON")
            }
            null
        }
    }
}
