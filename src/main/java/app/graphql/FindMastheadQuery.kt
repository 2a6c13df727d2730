/*
 * Defines the Apollo query for the masthead of one type, asking for featured links with images,
 * titled sections of links and quick-navigation links. Its one variable is an Optional: a present
 * value is written by enum name, and an absent one is written as MOBILE only when default values
 * are requested. Otherwise nothing is sent and the document's own MOBILE default applies.
 * FindMastheadQueryAdapter parses the reply into Data, whose masthead may be null.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import app.graphql.adapter.FindMastheadQueryAdapter
import app.json.JsonWriter2 as JsonWriter
import app.menu.MenuType as MastheadType
import app.schema.QueryType

data class FindMastheadQuery(
    val mastheadType: Optional<MastheadType>,
) : Query<FindMastheadQuery.Data> {
    override fun name(): String = "FindMasthead"

    /**
     * mastheadType is non-null with default MOBILE, so leaving it out still asks for the mobile
     * masthead.
     */
    override fun document(): String = """query FindMasthead(${"$"}mastheadType: MastheadType! = MOBILE ) { findMasthead(mastheadType: ${"$"}mastheadType) { featured { text image { url height width } url { id type canonicalUrl } } sections { title items { text url { id type canonicalUrl } } } quickNav { text url { id type canonicalUrl } } } }"""

    override fun id(): String =
        "dfd794abb954829382166d66741c31bbb7ad43866a02fe7fab50e2a13e379da9"

    override fun adapter(): Adapter<Data> = Adapters.obj(FindMastheadQueryAdapter, false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        val mastheadType = mastheadType
        // The Kotlin enum name is sent as the value, so each constant's name has to match the
        // schema's spelling; the return keeps the default from also being written.
        if (mastheadType is Present<MastheadType>) {
            writer.name("mastheadType")
            writer.value(mastheadType.value.name)
            return
        }
        // Without a value only the default is written
        if (withDefaultValues) {
            writer.name("mastheadType")
            Adapters.AnyAdapter.write(writer, customScalarAdapters, "MOBILE")
        }
    }

    /**
     * Unlike the other queries here, the root field is built without a selection set.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type2).build()

    /** What the query answers: the masthead, when there is one of the type. */
    data class Data(val findMasthead: FindMasthead?) : Query.Data
}
