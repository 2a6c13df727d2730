/*
 * Describes the selection tree for a findSection lookup keyed by tegId: the section's id, tegId,
 * name and url, plus a page of articles. Lists nest from findSectionField through
 * sectionSelections, articleEdgeSelections and articleNodeSelections down to articleSelections,
 * which reuses ContentFragments.contentSelections. The article connection requests only edges and
 * node, with no cursor, pageInfo or totalCount. As a result, nothing about paging state comes back
 * with the result.
 */
package app.graphql

import app.content2.ArticleConnectionType
import app.content2.ArticleEdgeType
import app.content2.ArticleType
import app.content2.GraphQlFieldDefs
import app.content2.SectionType
import app.content2.StringType
import app.fragments.ContentFragments

/**
 * As in the other query objects, each list refers only to lists above it, which object
 * initialization order requires.
 */
object SectionQueries {
    val articleSelections: List<cz.t> =
        listOf(
            cz.m(
                "__typename",
                cz.p.a(StringType.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.n_2(
                "Article",
                listOf("Article"),
                emptyList(),
                ContentFragments.contentSelections
            )
        )

    /**
     * Each edge yields only node; this level has no cursor selection.
     */
    val articleNodeSelections: List<cz.m> =
        listOf(
            cz.m(
                "node",
                ArticleType.type,
                null,
                emptyList(),
                emptyList(),
                articleSelections
            )
        )

    val articleEdgeSelections: List<cz.m> =
        listOf(
            cz.m(
                "edges",
                cz.p.b(cz.p.a(ArticleEdgeType.edgeType)),
                null,
                emptyList(),
                emptyList(),
                articleNodeSelections
            )
        )

    /**
     * Among the scalar fields only id is wrapped in cz.p.a. articles passes the pagingInfo name
     * through SectionType.pagingInfoField and hangs articleEdgeSelections below it.
     */
    val sectionSelections: List<cz.m> =
        listOf(
            cz.m(
                "id",
                cz.p.a(StringType.stringType),
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "tegId",
                StringType.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "name",
                StringType.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "url",
                StringType.stringType,
                null,
                emptyList(),
                emptyList(),
                emptyList()
            ),
            cz.m(
                "articles",
                ArticleConnectionType.type,
                null,
                emptyList(),
                listOf(
                    cz.j_2(SectionType.pagingInfoField, cz.j0_2(cz.u("pagingInfo")))
                ),
                articleEdgeSelections
            )
        )

    /**
     * findSection takes a single tegId argument, bound through GraphQlFieldDefs.tegIdArg.
     */
    val findSectionField: List<cz.m> =
        listOf(
            cz.m(
                "findSection",
                SectionType.type,
                null,
                emptyList(),
                listOf(
                    cz.j_2(GraphQlFieldDefs.tegIdArg, cz.j0_2(cz.u("tegId")))
                ),
                sectionSelections
            )
        )
}
