/*
 * Maps OnCollectionExternalLinkItem to and from JSON through companion functions, since the class
 * cannot be created. readFrom requires url and accepts a null or absent overrides, which
 * OverridesWrapperAdapter parses. writeTo always emits both keys, overrides even when it is null.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

abstract class UrlWithOverridesAdapter private constructor() : Adapter<OnCollectionExternalLinkItem> {
  companion object {
    /**
     * Positions here are the indices that the when branches in readFrom match: 0 for url, 1 for
     * overrides.
     */
    val responseNames = listOf("url", "overrides")

    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCollectionExternalLinkItem {
      var url: String? = null
      var overrides: OverridesWrapper? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> overrides = Adapters.nullable(Adapters.obj(OverridesWrapperAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a url key, the read fails through missingField. An absent overrides simply stays
      // null.
      return OnCollectionExternalLinkItem(
        url = url ?: missingField(reader, "url"),
        overrides = overrides
      )
    }

    fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCollectionExternalLinkItem) {
      writer.name("url")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("overrides")
      Adapters.nullable(Adapters.obj(OverridesWrapperAdapter, true)).toJson(writer, customScalarAdapters, value.overrides)
    }
  }
}
