/*
 * Converts episode data between JSON and the EpisodeFragment model, with one adapter object for
 * each nested type. EpisodeFragment.fromJson reads the top-level fields and hands the audio and
 * image objects to the Audio and Image adapters; Audio in turn uses Main, and Main uses Url. Image
 * reads its __typename, rewinds the reader and lets ImageMainFragmentImpl_ResponseAdapter read the
 * same object again. Each toJson writes the fields in a fixed order that mirrors fromJson.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EpisodeFragmentImpl_ResponseAdapter {

  object EpisodeFragment :
      Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment> {
    /**
     * The position of each name here is the branch number matched in fromJson, so reordering this
     * list means renumbering the when branches.
     */
    private val RESPONSE_NAMES = listOf("id", "tegID", "title", "audio", "image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment {
      // Fields start as null, so any key missing from the JSON object leaves that property null in
      // the result.
      var id: String? = null
      var tegID: String? = null
      var title: String? = null
      var audio: com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Audio? = null
      var image: com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Image? = null
      // Loops until selectName returns an index outside 0..4; a key seen twice keeps its last
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tegID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Audio and its nested Main and Url objects are read in one pass without buffering.
          3 -> audio = Audio.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object, which Image.fromJson needs because it rewinds the
          // reader and reads the object a second time.
          4 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment(id = id,
          tegID = tegID, title = title, audio = audio, image = image)
    }

    /**
     * Writes only names and values, with no beginObject or endObject, so the writer must already
     * be inside an object, as the obj() wrappers arrange for Audio and Image.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tegID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tegID)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("audio")
      Audio.obj().nullable().toJson(writer, customScalarAdapters, value.audio)
      writer.name("image")
      // Uses the same buffered obj(true) wrapper as fromJson, so reading and writing share one
      // adapter setup.
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
    }
  }

  object Audio :
      Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Audio> {
    private val RESPONSE_NAMES = listOf("main")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Audio {
      var main: com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Main? = null
      // Loops while the next selected name is "main"; the loop ends on the first other result, and
      // a repeated "main" overwrites the earlier value.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        main = Main.obj().nullable().fromJson(reader, customScalarAdapters)
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Audio(main = main)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Audio
    ) {
      writer.name("main")
      Main.obj().nullable().toJson(writer, customScalarAdapters, value.main)
    }
  }

  object Image :
      Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Image> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Image {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Rewinding returns to the start of the object, so the ImageMainFragment adapter can select
      // its own fields, including ones already passed while looking for __typename.
      reader.rewind()
      val imageMainFragment =
          ImageMainFragmentImpl_ResponseAdapter.ImageMainFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is required: if the object lacked it, the !! throws a NullPointerException.
      return com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Image(__typename =
          __typename!!, imageMainFragment = imageMainFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Image
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, not under a
      // nested name, which matches how fromJson reads them back from that object.
      ImageMainFragmentImpl_ResponseAdapter.ImageMainFragment.toJson(writer, customScalarAdapters,
          value.imageMainFragment)
    }
  }

  object Main :
      Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Main> {
    private val RESPONSE_NAMES = listOf("id", "duration", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Main {
      var id: String? = null
      var duration: Any? = null
      var url: com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Url? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // duration goes through NullableAnyAdapter, so it arrives as an untyped value rather
          // than a number, and callers must check its type.
          1 -> duration = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = Url.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Main(id = id,
          duration = duration, url = url)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Main
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("duration")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("url")
      Url.obj().nullable().toJson(writer, customScalarAdapters, value.url)
    }
  }

  object Url :
      Adapter<com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Url> {
    private val RESPONSE_NAMES = listOf("canonical")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Url {
      var canonical: Any? = null
      // canonical is likewise untyped; as in Audio, a repeated key keeps the last value.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        canonical = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
      }
      return com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Url(canonical =
          canonical)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment.Url
    ) {
      writer.name("canonical")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.canonical)
    }
  }
}
