/*
 * Lists the selections for fetching TWIB components by a list of ids. gobbetSelections holds four
 * plain fields followed by three entries. Each of those entries pairs a type name with a
 * one-element list of that same name and a selection list from another object: GobbetCollection,
 * Chunk and Zinger. findTwibComponentsQuery is the single root entry and takes gobbetSelections as
 * its selections. Both lists are built once when the object initializes, and gobbetSelections is
 * declared first because the root entry uses it.
 */
package app.editions4

import app.billing3.h0_2
import app.billing3.j_2
import app.billing3.l_2
import app.billing3.m
import app.billing3.o_2
import app.billing3.s_2
import app.billing3.t
import app.article.query.ArticleFields
import app.article.query.ArticleFields2
import app.article.query.ArticleTeaserSelections
import app.schema.ContentType
import app.schema.QueryType
import app.schema.StringScalar
import app.schema.TwibComponentType

// Field arguments: name, type, alias, condition, arguments, selections.
object TwibComponentsQueries {
    /**
     * sourceId passes StringScalar.stringType directly, while __typename, id and type pass their
     * types through o_2.b. The three trailing entries take their selections from
     * ArticleFields2.articleSelections, ArticleFields.componentSelections and
     * ArticleTeaserSelections.teaserSelections.
     */
    val gobbetSelections: List<s_2> = run {
        listOf(
            l_2(
                "__typename",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "id",
                o_2.b(StringScalar.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "sourceId",
                StringScalar.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            l_2(
                "type",
                o_2.b(ContentType.type),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            m(
                "GobbetCollection",
                listOf("GobbetCollection"),
                emptyList(),
                ArticleFields2.articleSelections
            ),
            m(
                "Chunk",
                listOf("Chunk"),
                emptyList(),
                ArticleFields.componentSelections
            ),
            m(
                "Zinger",
                listOf("Zinger"),
                emptyList(),
                ArticleTeaserSelections.teaserSelections
            )
        )
    }

    /**
     * The type goes through o_2.a here rather than o_2.b. The field's one argument,
     * QueryType.idsAlt, is bound to the variable name "ids", so a caller has to supply a value
     * under that name.
     */
    val findTwibComponentsQuery = run {
        listOf(
            l_2(
                "findTwibComponents",
                o_2.a(TwibComponentType.type),
                null,
                emptyList(),
                listOf(
                    j_2(QueryType.idsAlt, h0_2(t("ids")))
                ),
                gobbetSelections
            )
        )
    }
}
