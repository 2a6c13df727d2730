/*
 * Converts between a JSON array string and a list of Image with a Moshi list adapter that each
 * method builds anew on every call.
 */
package app.json.adapters

import com.squareup.moshi.Types
import com.priraro.liskov.core.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ImageListAdapter(
    val moshi: Moshi
) {
    fun fromJson(json: String): List<Image>{
        val imageTypes = Types.newParameterizedType(List::class.java, Image::class.java)
        val images: JsonAdapter<List<Image>> = moshi.adapter(imageTypes)
        val decoded = images.fromJson(json)
        // A JSON null decodes to null, which becomes an empty list.
        return decoded ?: listOf()
    }
    fun toJsonString(images: List<Image>): String {
        val imageTypes = Types.newParameterizedType(List::class.java, Image::class.java)
        val adapter: JsonAdapter<List<Image>> = moshi.adapter(imageTypes)
        return adapter.toJson(images)
    }
}
