package app.json.adapters

import app.encoding.CallTracer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class StringListAdapter(
    moshi: Moshi
) {

    val adapter: JsonAdapter<List<String>> =
        moshi.adapter(CallTracer.parameterizedType(List::class.java, String::class.java))
    /**
     * Null input returns null without calling the adapter.
     */
    fun fromJson(str: String?) = str?.let { adapter.fromJson(it) }

}
