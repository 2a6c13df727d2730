/*
 * Reads and writes the top level of the image-cover fragment, whose only field is a list of
 * covers, with each cover decoded by the Cover adapter.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object `ImageCoverFragmentImpl_ResponseAdapter$ImageCoverFragment` : Adapter<ImageCoverFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("cover")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageCoverFragment {
    var cover: List<ImageCoverFragment.Cover?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The wrappers apply from the inside out: obj reads one object, nullable allows null
        // elements, list walks the array and the outer nullable allows the whole field to be null.
        // For example, [null, {...}] gives a list holding null and then a Cover.
        0 -> cover = `ImageCoverFragmentImpl_ResponseAdapter$Cover`.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ImageCoverFragment(
      cover = cover
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageCoverFragment) {
    writer.name("cover")
    `ImageCoverFragmentImpl_ResponseAdapter$Cover`.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.cover)
  }
}
