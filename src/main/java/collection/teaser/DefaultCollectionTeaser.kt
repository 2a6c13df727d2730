/*
 * Holds a collection's metadata and flattens its sub-groups into one ordered article list. The
 * list is built at construction into items, and a second buildItems pass fills itemIds, which
 * getItemIds and getArticles then read.
 */
package collection.teaser

import app.model.article.Article
import app.home.model.ArticleClickSource
import app.model.content.CollectionType
import com.priraro.liskov.core.model.CollectionCta

data class DefaultCollectionTeaser(
  override val id: String,
  override val title: String,
  override val type: CollectionType,
  override val collectionSubGroups: List<CollectionSubGroup>,
  override val cover: CollectionTeaserCover? = null,
  override val cta: CollectionCta? = null,
  override val playlistId: String? = null,
  val childSectionSize: Int = 0,
  val childArticleIds: List<Article> = listOf()
) : CollectionTeaser {

  override val items: ArrayList<CollectionArticle> = buildItems()

  private val itemIds: ArrayList<Article> = ArrayList()

  /**
   * This block must stay below the itemIds declaration, because property initializers and init
   * blocks run in source order.
   */
  init {
    buildItems().forEach { itemIds.add(it.articleTeaser) }
  }

  override fun getItemIds(): ArrayList<Article> = itemIds

  override fun getArticles(): ArrayList<String> = ArrayList(itemIds.map { it.articleId })

  // Each sub-group contributes its main article followed by its related articles.
  override fun buildItems(): ArrayList<CollectionArticle> {
    val articles = arrayListOf<CollectionArticle>()

    // For example, sub-group A with two related articles and sub-group B with null related
    // articles give the order A, A1, A2, B.
    for (collectionSubGroup in collectionSubGroups) {
      articles.add(collectionSubGroup.collectionArticle)

      collectionSubGroup.relatedArticles?.forEach {
        articles.add(CollectionArticle(
          articleTeaser = it,
          collectionArticleClickSource = ArticleClickSource.RELATED_ARTICLE_ITEM
        ))
      }
    }
    return articles
  }
}
