/*
 * Reads and writes the top level of the image-inline fragment and hands each element of its inline
 * list to the Inline adapter.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object `ImageInlineFragmentImpl_ResponseAdapter$ImageInlineFragment` : Adapter<ImageInlineFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("inline")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageInlineFragment {
    var inline: List<ImageInlineFragment.Inline?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing or null inline key yields null. Otherwise each array element is read as an
        // object or as null, so [{...}, null] produces a two-element list whose second entry is
        // null.
        0 -> inline = `ImageInlineFragmentImpl_ResponseAdapter$Inline`.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ImageInlineFragment(
      inline = inline
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageInlineFragment) {
    writer.name("inline")
    `ImageInlineFragmentImpl_ResponseAdapter$Inline`.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.inline)
  }
}
