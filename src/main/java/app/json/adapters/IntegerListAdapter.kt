/*
 * Exposes a Moshi adapter for a list of boxed integers, so elements may be null.
 */
package app.json.adapters

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class IntegerListAdapter(
    moshi: Moshi
) {
    val adapter: JsonAdapter<List<Int?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
}
