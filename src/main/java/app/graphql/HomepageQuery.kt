/*
 * Describes, as Apollo compiled selections, the fields the findHomepage query requests. The root
 * field takes its homepageType from the operation variables and passes its result to
 * homepageSelections. That selection reads __typename, and applies the shared components fields
 * only when the result is a Homepage.
 */
package app.graphql

import app.content2.GraphQlFieldDefs
import app.content2.HomepageDefinition
import app.content2.StringType
import app.fragments.ContentFragments
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

// Compiled selections of the findHomepage query
object HomepageQuerySelections {
    /**
     * Declared before homepageQuery, which reads it while the object initialises. Object
     * properties initialise in source order, so moving this list below would leave that reference
     * null.
     */
    val homepageSelections = listOf(
        CompiledField.Builder(
            "__typename",
            StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "Homepage",
            listOf("Homepage")
        ).selections(ContentFragments.componentsFields).build()
    )

    val homepageQuery = listOf(
        CompiledField.Builder(
            "findHomepage",
            HomepageDefinition.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQlFieldDefs.homepageOfTypeArg)
                    .value(CompiledVariable("homepageType"))
                    .build()
            )
        ).selections(homepageSelections).build()
    )
}
