/*
 * Parses an Overrides JSON string with Moshi, and a null string yields null without parsing.
 */
package app.json.adapters

import com.priraro.liskov.core.model.Overrides
import com.squareup.moshi.Moshi

class OverridesAdapter(
    moshi: Moshi
) {
    val adapter = moshi.adapter(Overrides::class.java)
    fun fromJson(webOverridesString: String?) = webOverridesString?.let { adapter.fromJson(it) }
}
