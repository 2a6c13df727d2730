/*
 * Converts the url object inside an inline image, which holds only an untyped canonical value,
 * between JSON and ImageInlineFragment.Url.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object `ImageInlineFragmentImpl_ResponseAdapter$Url` : Adapter<ImageInlineFragment.Url> {
  private val RESPONSE_NAMES: List<String> = listOf("canonical")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageInlineFragment.Url {
    var canonical: Any? = null
    // The loop stops once selectName returns anything but 0. If canonical never appeared, the
    // result holds null, and a repeated canonical key keeps the last value read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> canonical = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ImageInlineFragment.Url(
      canonical = canonical
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageInlineFragment.Url) {
    writer.name("canonical")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.canonical)
  }
}
