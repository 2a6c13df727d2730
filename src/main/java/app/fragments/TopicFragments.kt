/*
 * Builds the selection for a topic page: the tag with its richTopic teaser prefix, and a list of
 * articles whose fields come from FeaturedPodcast.articleFields behind an Article fragment.
 * tagSelections nests richTopicSelections and root nests both, so this declaration order keeps
 * each list initialized before it is embedded.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.ArticleType
import app.content2.RichTopicType
import app.content2.StringType
import app.content2.TagCollectionDefinitions
import app.content2.TagType
import app.content2.TeaserTypes
import app.context.ApolloInput
import app.context.FieldNode
import app.context.InlineFragmentNode
import app.context.ListTypeBuilder
import app.context.Selection2

object TopicFragments {
   val richTopicSelections = listOf(
      FieldNode("teaserPrefix",
         ListTypeBuilder.notNull(TeaserTypes.type),
         null,
         emptyList(),
         emptyList(),
         emptyList()
      )
   )
   val tagSelections = listOf(
      FieldNode("richTopic", RichTopicType.richTopic, null, emptyList(), emptyList(), richTopicSelections)
   )
   val articleSelections = listOf(
      FieldNode("__typename", ListTypeBuilder.notNull(StringType.type), null, emptyList(), emptyList(), emptyList()),
      InlineFragmentNode("Article", listOf("Article"), emptyList(), FeaturedPodcast.articleFields)
   )
   /**
    * articles is the only field here with arguments: argumentsOf receives the first-name property,
    * ApolloInput(6) and the same articleSelections list that is also passed as the field's
    * sub-selections.
    */
   val root = listOf(
      FieldNode("tag", ListTypeBuilder.notNull(TagType.type), null, emptyList(), emptyList(), tagSelections),
      FieldNode(
         "articles", ListTypeBuilder.notNull(ListTypeBuilder.list(ListTypeBuilder.notNull(ArticleType.type))), null, emptyList(),
         ArticleUtils.argumentsOf(TagCollectionDefinitions.firstNameProperty, ApolloInput(6), "arguments", articleSelections, "selections"),
         articleSelections
      )
   )
   val rootFields: List<Selection2>
      get() = root
}
