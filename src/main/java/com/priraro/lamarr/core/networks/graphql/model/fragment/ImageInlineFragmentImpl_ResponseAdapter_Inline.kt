/*
 * Converts one inline image entry between JSON and ImageInlineFragment.Inline. Keys are matched by
 * name, so the response may list url, width and height in any order. The nested url object goes to
 * the Url adapter, and toJson emits all three keys in a fixed order.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object `ImageInlineFragmentImpl_ResponseAdapter$Inline` : Adapter<ImageInlineFragment.Inline> {
  /**
   * Positions in this list must match the when branches below: url is 0, width is 1 and height is
   * 2.
   */
  private val RESPONSE_NAMES: List<String> = listOf("url", "width", "height")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageInlineFragment.Inline {
    var url: ImageInlineFragment.Url? = null
    var width: Int? = null
    var height: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = `ImageInlineFragmentImpl_ResponseAdapter$Url`.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ImageInlineFragment.Inline(
      url = url,
      width = width,
      height = height
    )
  }

  /**
   * Names are written without beginObject or endObject, because the obj() wrapper used by callers
   * supplies the braces. Null fields are written as explicit JSON nulls.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageInlineFragment.Inline) {
    writer.name("url")
    `ImageInlineFragmentImpl_ResponseAdapter$Url`.obj().nullable().toJson(writer, customScalarAdapters, value.url)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
  }
}
