/*
 * Describes the GraphQL operation that loads a masthead for one mastheadType: featured items,
 * sections with their items, and quick navigation links, each with its url fields.
 * serializeVariables turns the optional mastheadType input into the variables JSON. document() and
 * rootField() describe how the response is read, rooted at data with MastheadQuery.root.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.content2.MastheadType
import app.context.Adapters
import app.context.CustomScalarAdapters
import app.context.FieldNode
import app.context.GraphQLQuery
import app.context.Present
import app.graphql.MastheadQuery
import app.graphql.documents.FindMastheadDocument
import app.graphql.types.Types
import app.input.Input
import app.json.JsonWriter2
import com.android.billingclient.api.k0_2

public data class FindMastheadQuery(
    public val mastheadType: Input<MastheadType>,
) : GraphQLQuery {
    public override fun document(): k0_2<*> = Adapters.obj(FindMastheadDocument, false)

    public override fun queryText(): String = QUERY_DOCUMENT

    public override fun rootField(): FieldNode = FieldNode(
        "data",
        GraphQlFieldDefs.queryType,
        null,
        kotlin.collections.unsigned.a_2.p("data", "name", GraphQlFieldDefs.queryType, "type"),
        emptyList(),
        MastheadQuery.root,
    )

    public override fun serializeVariables(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // There are three cases: a Present value is written through the Types.mastheadType
        // adapter, an absent value with withDefaultValues writes the default, and otherwise the
        // key is left out, so under GraphQL rules the declared default MOBILE applies.
        if (mastheadType is Present) {
            writer.name(VARIABLE_MASTHEVALUE_TYPE)
            Adapters.input(Types.mastheadType).toJson(writer, customScalarAdapters, mastheadType)
        } else if (withDefaultValues) {
            // Absent variable: write the schema default
            writer.name(VARIABLE_MASTHEVALUE_TYPE)
            // The literal goes through valueAdapter as a plain string, so it must stay equal to
            // the = MOBILE default declared in QUERY_DOCUMENT.
            Adapters.valueAdapter.t(writer, customScalarAdapters, "MOBILE")
        }
    }

    public override fun id(): String = "dfd794abb954829382166d66741c31bbb7ad43866a02fe7fab50e2a13e379da9"

    public override fun name(): String = "FindMasthead"

    public companion object {
        private val VARIABLE_MASTHEVALUE_TYPE: String = "mastheadType"

        private val QUERY_DOCUMENT: String =
            "query FindMasthead(\$mastheadType: MastheadType! = MOBILE ) { findMasthead(mastheadType: \$mastheadType) { featured { text image { url height width } url { id type canonicalUrl } } sections { title items { text url { id type canonicalUrl } } } quickNav { text url { id type canonicalUrl } } } }"
    }
}
