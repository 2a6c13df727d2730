/*
 * Describes the findHomepage query as Apollo compiled selections. It takes the homepageType
 * variable and selects __typename plus, on a Homepage fragment,
 * CollectionFragments.componentsFieldSelections.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import app.article.query.CollectionFragments
import app.schema.HomepageType
import app.schema.QueryType
import app.schema.StringScalar

// Selection sets for the findHomepage query.
object FindHomepageSelections {
    /**
     * __typename is selected outside the fragment and marked notNull, so it is requested for any
     * returned type, while the fragment fields apply only when the type is Homepage.
     */
    val homepageSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
        CompiledFragment.Builder("Homepage", listOf("Homepage")).selections(CollectionFragments.componentsFieldSelections).build()
        )

    val findHomepageQuery = listOf(
        CompiledField.Builder("findHomepage", HomepageType.type).arguments(listOf(CompiledArgument.Builder(QueryType.homepageType).value(CompiledVariable("homepageType")).build())).selections(homepageSelections).build()
        )
}
