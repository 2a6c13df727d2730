/*
 * Converts the masthead result, which holds three optional lists: featured, sections and quickNav.
 * Each list is read and written through its own item adapter, LinkAdapter3, SectionAdapter or
 * TextLinkAdapter, wrapped unbuffered. The same wrapper chain is used in both directions, so a
 * list read here is written back in the same shape.
 */
package app.graphql.adapter

import app.graphql.Featured
import app.graphql.FindMasthead
import app.graphql.Section
import app.graphql.QuickNav
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MastheadAdapter2 : Adapter<FindMasthead> {
  val RESPONSE_FIELDS = listOf("featured", "sections", "quickNav")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FindMasthead {
    var featured: List<Featured?>? = null
    var sections: List<Section?>? = null
    var quickNav: List<QuickNav?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // The chain nullable().list().nullable() lets the list itself be null and lets each item
        // be null. For example, [null, {...}] keeps a null at index 0 and parses index 1 through
        // the item adapter.
        0 ->
            featured = LinkAdapter3.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        1 ->
            sections = SectionAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        2 ->
            quickNav = TextLinkAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required; a key that never appears leaves its list null rather than empty.
    return FindMasthead(
        featured = featured,
        sections = sections,
        quickNav = quickNav
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FindMasthead
  ) {
    writer.name("featured")
    LinkAdapter3.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.featured)
    writer.name("sections")
    SectionAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.sections)
    writer.name("quickNav")
    TextLinkAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.quickNav)
  }
}
