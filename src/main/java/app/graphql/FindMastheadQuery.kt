package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.Present
import app.billing3.Query
import app.billing3.ResponseField
import app.editions4.MastheadSelections
import app.graphql.adapter.FindMastheadQueryAdapter
import app.json.JsonWriter
import app.schema.MastheadType
import app.schema.QueryType
import android.support.v4.media.session.b_2
import com.android.billingclient.api.m0_2
import graphql.adapter.EnumSelectorAdapter

/**
 * mastheadType may be left unset, in which case the document falls back to MOBILE.
 */
data class FindMastheadQuery(
    val mastheadType: b_2<MastheadType>,
) : Query {
    override fun name(): String = "FindMasthead"

    override fun document(): String = """query FindMasthead(${"$"}mastheadType: MastheadType! = MOBILE ) { findMasthead(mastheadType: ${"$"}mastheadType) { featured { text image { url height width } url { id type canonicalUrl } } sections { title items { text url { id type canonicalUrl } } } quickNav { text url { id type canonicalUrl } } } }"""

    override fun id(): String =
        "dfd794abb954829382166d66741c31bbb7ad43866a02fe7fab50e2a13e379da9"

    override fun adapter(): m0_2 = Adapters.obj(FindMastheadQueryAdapter, false)

    override fun updateState(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The local copy lets the is-check smart-cast to Present.
        val mastheadType = mastheadType
        if (mastheadType is Present<MastheadType>) {
            writer.name("mastheadType")
            Adapters.present(EnumSelectorAdapter.mastheadType).toJson(writer, customScalarAdapters, mastheadType)
            // Returning here stops the default branch below from writing the key a second time.
            return
        }
        // Without a value only the default is written
        if (withDefaultValues) {
            writer.name("mastheadType")
            // Must stay equal to the default declared in document().
            Adapters.AnyAdapter.k(writer, customScalarAdapters, "MOBILE")
        }
    }

    override fun rootField(): ResponseField =
        ResponseField("data", QueryType.type, null, emptyList(), emptyList(), MastheadSelections.root)
}
