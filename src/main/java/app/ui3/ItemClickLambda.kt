package app.ui3

import app.content.feed.ArticleTeaser
import app.collection.teaser.CollectionArticle
import app.entitlement.ui.ItemType

// Forwards a click on an article card to onClick with the collection article's teaser and type
public class ItemClickLambda(
  public val onClick: (ArticleTeaser, ItemType) -> Unit,
  public val item: CollectionArticle,
  public val kind: Int
) : (ArticleTeaser) -> Unit {

  /**
   * The it argument is ignored; the stored item's teaser and type are passed.
   */
  override fun invoke(it: ArticleTeaser) {
    // Every kind, including unknown values, calls onClick identically.
    when (kind) {
      0 -> onClick(item.articleTeaser, item.articleType)
      1 -> onClick(item.articleTeaser, item.articleType)
      2 -> onClick(item.articleTeaser, item.articleType)
      else -> onClick(item.articleTeaser, item.articleType)
    }
  }
}
