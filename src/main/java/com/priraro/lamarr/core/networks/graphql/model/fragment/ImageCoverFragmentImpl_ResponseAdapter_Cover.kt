/*
 * Converts one cover entry of the image-cover fragment between JSON and ImageCoverFragment.Cover.
 * Reading matches each key by name, hands the scalar fields to Apollo's nullable adapters and
 * hands the nested url object to the Url adapter. Writing emits the same five keys in a fixed
 * order, and the obj() wrapper that callers apply supplies the enclosing braces.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object `ImageCoverFragmentImpl_ResponseAdapter$Cover` : Adapter<ImageCoverFragment.Cover> {
  /**
   * An index in this list is the branch number used in fromJson, so reordering or inserting a name
   * means renumbering the when branches to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf("headline", "width", "height", "url", "regionsAllowed")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageCoverFragment.Cover {
    var headline: String? = null
    var width: Int? = null
    var height: Int? = null
    var url: ImageCoverFragment.Url? = null
    var regionsAllowed: List<String?>? = null

    // The loop runs until selectName returns something other than 0 to 4. A key missing from the
    // response leaves its variable null, and a repeated key overwrites the value read earlier.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> url = `ImageCoverFragmentImpl_ResponseAdapter$Url`.obj().nullable().fromJson(reader, customScalarAdapters)
        // The outer nullable accepts "regionsAllowed": null, and each element may itself be null,
        // so ["US", null] reads as listOf("US", null).
        4 -> regionsAllowed = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ImageCoverFragment.Cover(
      headline = headline,
      width = width,
      height = height,
      url = url,
      regionsAllowed = regionsAllowed
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageCoverFragment.Cover) {
    writer.name("headline")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name("url")
    `ImageCoverFragmentImpl_ResponseAdapter$Url`.obj().nullable().toJson(writer, customScalarAdapters, value.url)
    writer.name("regionsAllowed")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.regionsAllowed)
  }
}
