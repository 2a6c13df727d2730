package app.editions4

import app.article.query.CollectionFragments
import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.Optional2
import app.billing3.ResponseField
import app.graphql.builder.FieldFactory
import app.schema.HomepageType
import app.schema.QueryType
import app.schema.StringScalar

// Selection sets for the findHomepage query.
object FindHomepageSelections {
    /**
     * Collection fields come from CollectionFragments and apply only to a Homepage result.
     */
    val homepageSelections = listOf<ApiBase>(
        ResponseField("__typename", FieldFactory.notNullType(StringScalar.SchemaType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment(
            "Homepage",
            FieldFactory.possibleTypes("Homepage", "Homepage", "typeCondition", "possibleTypes"),
            emptyList(),
            CollectionFragments.selections
        )
        )

    /**
     * The "homepageType" variable selects which homepage is returned.
     */
    val findHomepageQuery = listOf(
        ResponseField("findHomepage", HomepageType.SchemaType, null, FieldFactory.objectFieldConditions("findHomepage", "name", HomepageType.SchemaType, "type"), FieldFactory.singleArgument(QueryType.homepageType, Optional2(
            FieldFactory.variable(QueryType.homepageType, "definition", "homepageType")), "arguments", homepageSelections, "selections"), homepageSelections)
        )
}
