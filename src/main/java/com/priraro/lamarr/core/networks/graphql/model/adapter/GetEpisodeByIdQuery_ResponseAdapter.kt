/*
 * Converts the JSON response of GetEpisodeByIdQuery into GetEpisodeByIdQuery.Data and back. Data
 * reads the top-level "section" key and hands its object to Section through a buffered, nullable
 * wrapper. Section takes __typename, rewinds the reader and lets
 * EpisodeFragmentImpl_ResponseAdapter parse the same object from its start, so the section is read
 * twice. On output, __typename is written first and the fragment's fields follow in the same
 * object.
 */
package com.priraro.lamarr.core.networks.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.priraro.lamarr.core.networks.graphql.model.GetEpisodeByIdQuery
import com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment
import com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragmentImpl_ResponseAdapter

object GetEpisodeByIdQuery_ResponseAdapter {
  object Data : Adapter<GetEpisodeByIdQuery.Data> {
    /**
     * selectName returns 0 for "section" because of its position in this list, and the when branch
     * below matches that index.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
          "section"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodeByIdQuery.Data {
      var _section: GetEpisodeByIdQuery.Section? = null

      // Loops until selectName returns something other than 0. A missing "section" leaves _section
      // null, and a duplicate key overwrites the earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering via obj(true) is what lets Section.fromJson call rewind inside this object.
          // nullable() maps a JSON null to a null section without calling Section.
          0 -> _section = GetEpisodeByIdQuery_ResponseAdapter.Section.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetEpisodeByIdQuery.Data(
        section = _section
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.Data)
        {
      writer.name("section")
      GetEpisodeByIdQuery_ResponseAdapter.Section.obj(true).nullable().toJson(writer, customScalarAdapters, value.section)
      
    }
  }

  object Section : Adapter<GetEpisodeByIdQuery.Section> {
    private val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodeByIdQuery.Section
        {
      // If the object has no __typename, this stays null and the !! below throws
      // NullPointerException.
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      // Reads the whole section object again from its first field, into the episode fragment.
      val episodeFragment: EpisodeFragment =
          EpisodeFragmentImpl_ResponseAdapter.EpisodeFragment.fromJson(reader, customScalarAdapters)

      return GetEpisodeByIdQuery.Section(
        __typename = __typename!!,
        episodeFragment = episodeFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery.Section)
        {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields after __typename, inside the object that the obj wrapper in
      // Data opened and closes.
      EpisodeFragmentImpl_ResponseAdapter.EpisodeFragment.toJson(writer, customScalarAdapters, value.episodeFragment)
    }
  }
}
