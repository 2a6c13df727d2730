package app.feed.list

import app.model.content.CollectionType
import com.priraro.liskov.core.model.article.SymeZaData

/**
 * Navigate to article details
 */
public data class NavigateToArticleDetails(
    /**
   * The position of the article within its containing collection.
   */
    val positionChild: Int,
    /**
   * The position of the containing collection within the document.
   */
    val positionParent: Int,
    /**
   * Article index
   */
    val articleIndex: Int? = null,
    /**
   * Article type
   */
    val articleType: String = "article",
    /**
   * load args for article details
   */
    val symeZaData: SymeZaData,
    val collectionTitle: String?,
    /**
   * Collection type
   */
    val collectionType: CollectionType,
    val navigationTopicTitle: String?,
    val navigationTopicPosition: Int?,
    /**
   * Collection type in string representation
   */
    val collectionTypeAnalytics: String? = null,
    /**
   * Pager session id
   */
    val pagerSessionId: String?
  ) : HomeContentItem()
