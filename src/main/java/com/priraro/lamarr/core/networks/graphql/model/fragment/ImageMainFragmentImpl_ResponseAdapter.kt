/*
 * Turns JSON into the ImageMainFragment model tree and back. The outer adapter handles the "main"
 * field and passes its object to Main, which passes "url" to Url, so each level is read or written
 * by the adapter one level down and any level can come back null. Every fromJson gathers fields in
 * local nullable vars and builds its model only once its read loop ends.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ImageMainFragmentImpl_ResponseAdapter {
  // Nested adapter names shadow the model classes, so the models are referenced by their full names.
  object ImageMainFragment : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment> {
    /**
     * Positions here are the indexes selectName returns, so each must line up with its when
     * branch; reordering the list alone would put values in the wrong field.
     */
    private val RESPONSE_NAMES: List<String> = listOf("main")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment {
      var main: com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment.Main? = null
      while (true) {
        // The loop stops on any result without a branch, which marks the end of the object's
        // fields; an absent field leaves its var null and a repeated one keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Main, and nullable() returns null
          // for a JSON null without calling Main.
          0 -> main = ImageMainFragmentImpl_ResponseAdapter.Main.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment(
        main = main
      )
    }

    /**
     * Only the name and value are written, not the braces, so the writer must already be inside an
     * open object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment) {
      writer.name("main")
      ImageMainFragmentImpl_ResponseAdapter.Main.obj().nullable().toJson(writer, customScalarAdapters, value.main)
    }
  }

  object Main : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment.Main> {
    private val RESPONSE_NAMES: List<String> = listOf("url", "width", "height")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment.Main {
      var url: com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment.Url? = null
      var width: Int? = null
      var height: Int? = null
      // For {"width": 640, "height": 480} with no "url" key, the result is Main(url = null, width
      // = 640, height = 480).
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = ImageMainFragmentImpl_ResponseAdapter.Url.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment.Main(
        url = url,
        width = width,
        height = height
      )
    }

    /**
     * All three names are always written in list order, so a null width or height becomes an
     * explicit null rather than a missing key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment.Main) {
      writer.name("url")
      ImageMainFragmentImpl_ResponseAdapter.Url.obj().nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
  }

  object Url : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment.Url> {
    private val RESPONSE_NAMES: List<String> = listOf("canonical")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment.Url {
      // Read through NullableAnyAdapter, canonical keeps whatever JSON value arrives, whether
      // string, number, list or map, since its type is Any?.
      var canonical: kotlin.Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> canonical = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment.Url(
        canonical = canonical
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.ImageMainFragment.Url) {
      writer.name("canonical")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.canonical)
    }
  }
}
