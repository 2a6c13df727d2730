/*
 * Turns the JSON of one GraphQL fragment response into MiveViaFragment model values and writes
 * them back, with one adapter object for each model class. The top adapter reads the scalar fields
 * itself and passes the image, url and hasPart objects to nested adapters; Part then handles each
 * entry of hasPart's list. Image and Part read their object twice: once for __typename and again,
 * after a rewind, through another fragment adapter. This is why their callers wrap them with
 * obj(true). Writing follows reading field by field, in a fixed order.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MiveViaFragmentImpl_ResponseAdapter {
  object MiveViaFragment : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment> {
    /**
     * The position of a name in this list is the index selectName returns, so the when branches in
     * fromJson depend on this order. Adding or moving a name means renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "tegID",
        "type",
        "datePublished",
        "image",
        "url",
        "hasPart"
    )

    /**
     * Fields may arrive in any order, and each one found is stored by its index. Fields that never
     * appear stay null. The loop ends when selectName gives no index from the list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment {
      var id: String? = null
      var tegID: String? = null
      var type: List<String?>? = null
      var datePublished: String? = null
      var image: com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Image? = null
      var url: com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Url? = null
      var hasPart: com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.HasPart? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tegID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and each entry in it may be null, so ["a", null] reads as listOf("a",
          // null), and a JSON null reads as a null list.
          2 -> type = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> datePublished = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object so that Image.fromJson can rewind it. Url and
          // HasPart use plain obj() because they read the stream only once.
          4 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> url = Url.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> hasPart = HasPart.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment(
        id = id,
        tegID = tegID,
        type = type,
        datePublished = datePublished,
        image = image,
        url = url,
        hasPart = hasPart
      )
    }

    /**
     * Always writes all seven names in this order, whatever order they were read in. A null
     * property is passed to the nullable adapter, which writes it as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tegID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tegID)
      writer.name("type")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("datePublished")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.datePublished)
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("url")
      Url.obj().nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("hasPart")
      HasPart.obj().nullable().toJson(writer, customScalarAdapters, value.hasPart)
    }
  }

  /**
   * hasPart holds only a list, and Part decodes each entry of it.
   */
  object HasPart : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.HasPart> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "parts"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.HasPart {
      var parts: List<com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Part?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable lets parts be null, and the inner nullable lets single entries be
          // null. Every entry is buffered so that Part can rewind it.
          0 -> parts = Part.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.HasPart(
        parts = parts
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.HasPart) {
      writer.name("parts")
      Part.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.parts)
    }
  }

  object Image : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Image> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * The object must contain __typename. If it is missing, the !! below throws a
     * NullPointerException after the fragment has been read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Image {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object from the start for the fragment's fields
      reader.rewind()
      // This works only because callers give a rewindable reader through obj(true). The fragment
      // adapter then sees the whole object again, __typename included.
      val imageCoverFragment = `ImageCoverFragmentImpl_ResponseAdapter$ImageCoverFragment`.fromJson(reader, customScalarAdapters)
      return com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Image(
        __typename = __typename!!,
        imageCoverFragment = imageCoverFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Image) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, not under a
      // nested name. This mirrors how fromJson read them from that one object.
      `ImageCoverFragmentImpl_ResponseAdapter$ImageCoverFragment`.toJson(writer, customScalarAdapters, value.imageCoverFragment)
    }
  }

  object Part : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Part> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * Uses the same two-pass read as Image: __typename on the first pass, and after the rewind the
     * whole object goes to the ArticleFragment adapter. A missing __typename makes the !! throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Part {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object from the start for the fragment's fields
      reader.rewind()
      val articleFragment = ArticleFragmentImpl_ResponseAdapter.ArticleFragment.fromJson(reader, customScalarAdapters)
      return com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Part(
        __typename = __typename!!,
        articleFragment = articleFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Part) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Like Image, this writes the fragment's fields flat into the current object after
      // __typename.
      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.toJson(writer, customScalarAdapters, value.articleFragment)
    }
  }

  /**
   * canonical is typed Any?, so NullableAnyAdapter decodes whatever JSON value arrives, whether
   * string, number, object, list or null, into plain Kotlin values. The same adapter writes it
   * back.
   */
  object Url : Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Url> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "canonical"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Url {
      // Stays null when the canonical field is absent, as well as when it is JSON null, so the two
      // cases cannot be told apart afterwards.
      var canonical: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> canonical = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Url(
        canonical = canonical
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment.Url) {
      writer.name("canonical")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.canonical)
    }
  }
}
