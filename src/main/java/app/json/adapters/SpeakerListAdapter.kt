/*
 * Parses a JSON array of Speaker objects with a Moshi list adapter built once, and a null input
 * string returns null without parsing.
 */
package app.json.adapters

import com.squareup.moshi.Types
import com.priraro.liskov.core.model.insider.Speaker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SpeakerListAdapter(
    moshi: Moshi
) {
    val adapter: JsonAdapter<List<Speaker>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Speaker::class.java))
    fun fromJson(str: String?) = str?.let { adapter.fromJson(it) }
}
