package app.json

import org.json.JSONException

/**
 * A model that writes itself to a JSON string and reads its fields back from one, as the feature
 * request timeline items do.
 */
interface Jsonable {
    @Throws(JSONException::class)
    fun toJson(): String

    @Throws(JSONException::class)
    fun fromJson(json: String)
}
