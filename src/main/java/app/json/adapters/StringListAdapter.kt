/*
 * Holds a Moshi adapter for a list of strings, and fromJson skips parsing and returns null for
 * null input.
 */
package app.json.adapters

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class StringListAdapter(
    moshi: Moshi
) {

    val adapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    fun fromJson(str: String?) = str?.let { adapter.fromJson(it) }

}
