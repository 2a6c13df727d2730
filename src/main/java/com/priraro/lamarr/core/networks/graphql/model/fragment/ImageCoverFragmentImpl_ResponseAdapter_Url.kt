/*
 * Converts the url object of a cover, which carries a single canonical field, between JSON and
 * ImageCoverFragment.Url.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object `ImageCoverFragmentImpl_ResponseAdapter$Url` : Adapter<ImageCoverFragment.Url> {
  private val RESPONSE_NAMES: List<String> = listOf("canonical")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageCoverFragment.Url {
    // canonical is kept untyped: NullableAnyAdapter accepts whatever JSON value appears, such as a
    // string, a number, an object or null, and toJson writes it back the same way.
    var canonical: Any? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> canonical = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ImageCoverFragment.Url(
      canonical = canonical
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageCoverFragment.Url) {
    writer.name("canonical")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.canonical)
  }
}
