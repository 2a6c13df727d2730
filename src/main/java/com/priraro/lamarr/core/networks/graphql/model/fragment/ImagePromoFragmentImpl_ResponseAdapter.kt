/*
 * Reads and writes the ImagePromoFragment model as JSON, level by level. The outer adapter owns
 * the "promo" field and delegates its object to Promo, which delegates "url" to Url; scalar fields
 * go through Apollo's nullable string, int and untyped adapters. Reading fills local nullable vars
 * in a loop and constructs the model afterward, while writing emits every field in a fixed order.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ImagePromoFragmentImpl_ResponseAdapter {
  // Nested adapter names shadow the model classes, so the models are referenced by their full names.
  object ImagePromoFragment : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("promo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment {
      var promo: com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment.Promo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // With obj() the Promo adapter runs between the start and end of the nested object, and
          // nullable() short-circuits a JSON null to a null promo.
          0 -> promo = ImagePromoFragmentImpl_ResponseAdapter.Promo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment(
        promo = promo
      )
    }

    /**
     * Like the other toJson methods here, this writes no braces of its own, so the caller has to
     * open the enclosing object first.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment) {
      writer.name("promo")
      ImagePromoFragmentImpl_ResponseAdapter.Promo.obj().nullable().toJson(writer, customScalarAdapters, value.promo)
    }
  }

  object Promo : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment.Promo> {
    /**
     * The when branches below depend on these positions: index 1 is "id" and 3 is "height", so
     * inserting a name shifts every later branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("url", "id", "width", "height")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment.Promo {
      var url: com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment.Url? = null
      var id: String? = null
      var width: Int? = null
      var height: Int? = null
      // Fields may arrive in any order; each selectName call returns the matched position, and a
      // result with no branch ends the loop with any unseen field left null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = ImagePromoFragmentImpl_ResponseAdapter.Url.obj().nullable().fromJson(reader, customScalarAdapters)
          // id is a plain nullable string, unlike canonical, which is untyped.
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"id": "a1", "width": 300}, the result is Promo(url = null, id = "a1", width = 300,
      // height = null).
      return com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment.Promo(
        url = url,
        id = id,
        width = width,
        height = height
      )
    }

    /**
     * Fields go out as url, id, width, height even when null, so every key is present in the
     * output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment.Promo) {
      writer.name("url")
      ImagePromoFragmentImpl_ResponseAdapter.Url.obj().nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
  }

  object Url : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment.Url> {
    private val RESPONSE_NAMES: List<String> = listOf("canonical")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment.Url {
      // canonical is Any? and NullableAnyAdapter both reads and writes it, so its value passes
      // through as a generic JSON value rather than a typed string.
      var canonical: kotlin.Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> canonical = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment.Url(
        canonical = canonical
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.ImagePromoFragment.Url) {
      writer.name("canonical")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.canonical)
    }
  }
}
