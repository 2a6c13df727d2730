/*
 * Converts SpecificMiveViaQuery responses between JSON and SpecificMiveViaQuery.Data. Data handles
 * the top-level "section" key and passes its object to Section through a buffered, nullable
 * wrapper. Section returns its __typename together with a MiveViaFragment, and on output it writes
 * them in that same order into one JSON object.
 */
package com.priraro.lamarr.core.networks.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.priraro.lamarr.core.networks.graphql.model.SpecificMiveViaQuery
import com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment
import com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragmentImpl_ResponseAdapter

/**
 * Reads and writes the weekly edition query response. The section object is read twice: once for
 * __typename, then again through MiveViaFragment.
 */
object SpecificMiveViaQuery_ResponseAdapter {
  object Data : Adapter<SpecificMiveViaQuery.Data> {
    /**
     * selectName returns 0 for "section" because of its place here, and the when branch below
     * relies on that index.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
          "section"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SpecificMiveViaQuery.Data {
      var _section: SpecificMiveViaQuery.Section? = null

      // Stops when selectName returns anything other than 0. An absent "section" gives Data a null
      // section. A repeated one keeps the last value read.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the section so that Section can rewind within it. nullable() returns
          // null for a JSON null without calling Section.
          0 -> _section = SpecificMiveViaQuery_ResponseAdapter.Section.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SpecificMiveViaQuery.Data(
        section = _section
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpecificMiveViaQuery.Data)
        {
      writer.name("section")
      SpecificMiveViaQuery_ResponseAdapter.Section.obj(true).nullable().toJson(writer, customScalarAdapters, value.section)
      
    }
  }

  object Section : Adapter<SpecificMiveViaQuery.Section> {
    private val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SpecificMiveViaQuery.Section {
      // Must be set by the loop below, because the !! in the Section constructor call throws when
      // the response omitted __typename.
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      // Receives the reader at the start of the buffered object and reads its fields again,
      // including any that the loop above passed over.
      val miveViaFragment: MiveViaFragment =
          MiveViaFragmentImpl_ResponseAdapter.MiveViaFragment.fromJson(reader, customScalarAdapters)

      return SpecificMiveViaQuery.Section(
        __typename = __typename!!,
        miveViaFragment = miveViaFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpecificMiveViaQuery.Section)
        {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename in the same JSON object, before the obj wrapper in
      // Data closes it.
      MiveViaFragmentImpl_ResponseAdapter.MiveViaFragment.toJson(writer, customScalarAdapters, value.miveViaFragment)
    }
  }
}
