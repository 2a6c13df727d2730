/*
 * Describes the findTwibComponents request, which fetches components by the ids variable and
 * selects gobbetFields on each. gobbetFields takes common scalars, then adds entries for
 * GobbetCollection, Chunk and Zinger whose fields come from ArticleQueryFields, ComponentFragments
 * and TeaserFields. gobbetFields is declared first so it is set when findComponentsFields reads
 * it.
 */
package app.graphql

import app.articles.ArticleUtils
import app.content2.GraphQlFieldDefs
import app.content2.StringType
import app.content2.TwibComponentType
import app.content2.TypeFieldTypes
import app.fragments.ArticleQueryFields
import app.fragments.ComponentFragments
import app.fragments.TeaserFields

// Compiled selection sets for the findTwibComponents query.
object TwibComponentFields {

    /**
     * The common fields __typename, id, sourceId and type come before the three type-specific
     * entries. id and type go through the ArticleUtils notNull helpers, while sourceId takes the
     * bare string type with scalarConditions.
     */
    val gobbetFields = listOf<cz.t>(
        cz.m(
            "__typename",
            ArticleUtils.notNull(StringType.stringType, "__typename", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "id",
            ArticleUtils.notNull(StringType.stringType, "id", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "sourceId",
            StringType.stringType,
            null,
            ArticleUtils.scalarConditions(StringType.stringType, "sourceId", "name", "type"),
            emptyList(),
            emptyList(),
        ),
        cz.m(
            "type",
            ArticleUtils.notNullEnum(TypeFieldTypes.typeType, "type", "name", "type"),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        cz.n_2(
            "GobbetCollection",
            ArticleUtils.possibleTypes("GobbetCollection", "GobbetCollection", "typeCondition", "possibleTypes"),
            emptyList(),
            ArticleQueryFields.fields,
        ),

        cz.n_2(
            "Chunk",
            ArticleUtils.possibleTypes("Chunk", "Chunk", "typeCondition", "possibleTypes"),
            emptyList(),
            ComponentFragments.componentsFields,
        ),
        cz.n_2(
            "Zinger",
            ArticleUtils.possibleTypes("Zinger", "Zinger", "typeCondition", "possibleTypes"),
            emptyList(),
            TeaserFields.teaserFields,
        ),
    )

    /**
     * Unlike the other root fields, findTwibComponents passes an empty condition list rather than
     * ArticleUtils.objectConditions, and its type goes through cz.p.a. Its single argument binds
     * idsArg2 to the ids variable.
     */
    val findComponentsFields = listOf(
        cz.m(
            "findTwibComponents",
            cz.p.a(TwibComponentType.type),
            null,
            emptyList(),
            ArticleUtils.singleArgument(
                GraphQlFieldDefs.idsArg2,
                cz.j0_2(ArticleUtils.variable(GraphQlFieldDefs.idsArg2, "definition", "ids")),
                "arguments",
                TwibComponentFields.gobbetFields,
                "selections",
            ),
            TwibComponentFields.gobbetFields,
        ),
    )
}
