/*
 * Builds the GraphQL selection for a tag and its articles. It selects the tag's optional rich
 * topic with its teaser prefix, plus a required list of articles read through an Article fragment.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.list
import app.schema.ArticleType
import app.schema.RichTopicType
import app.schema.StringScalar
import app.schema.TagCollectionType
import app.schema.TagType
import app.schema.TeaserPrefixType

object TagArticleSelections {
  val teaserPrefixSelections = listOf(
    CompiledField.Builder("teaserPrefix", TeaserPrefixType.type.notNull()).build()
  )
  /**
   * richTopic may be null, but when it is present its teaserPrefix is required.
   */
  val richTopicSelections = listOf(
    CompiledField.Builder("richTopic", RichTopicType.type).selections(teaserPrefixSelections).build()
  )
  /**
   * Selecting __typename lets the ContentSelections.contentFields apply only to objects whose
   * concrete type is Article.
   */
  val articleSelections = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Article", listOf("Article")).selections(ContentSelections.contentFields).build()
  )
  /**
   * The articles argument is keyed by TagCollectionType.firstField. Both the articles list and its
   * entries are declared non-null.
   */
  val tagArticleSelections = listOf(
    CompiledField.Builder("tag", TagType.type.notNull()).selections(richTopicSelections).build(),
    // the articles field is queried with the value 6 for its argument
    CompiledField.Builder("articles", ArticleType.type.notNull().list().notNull())
      .arguments(listOf(CompiledArgument.Builder(TagCollectionType.firstField).value(6).build()))
      .selections(articleSelections).build(),
  )
}
