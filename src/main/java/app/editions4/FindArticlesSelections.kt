/*
 * Describes the findArticles query as Apollo compiled selections. It fetches a list of articles by
 * the tegIds variable, and each one reports __typename and, when it is an Article, the fields in
 * ArticleSelections.articleRootFields.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.CompiledSelection
import qd0.ArticleSelections
import app.schema.ArticleType
import app.schema.QueryType
import app.schema.StringScalar

// Selection sets for the findArticles query.
object FindArticlesSelections {
    val articleSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
        CompiledFragment.Builder("Article", listOf("Article")).selections(ArticleSelections.articleRootFields).build()
        )

    /**
     * findArticles is typed as a list of ArticleType, and articleSelections applies to each
     * element; it must stay declared above, because object properties initialize in order.
     */
    val findArticlesQuery = listOf<CompiledSelection>(CompiledField.Builder("findArticles", ArticleType.type.list()).arguments(listOf(CompiledArgument.Builder(QueryType.tegIds).value(CompiledVariable("tegIds")).build())).selections(articleSelections).build())
}
