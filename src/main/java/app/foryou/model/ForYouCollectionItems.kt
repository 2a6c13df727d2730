/*
 * The For You collections' rows with what they point at, as app.cache5.ForYouDao reads them: an
 * article row with its article, a tag row with its tag, and a tag row with its tag and the
 * reader's follow of it.
 */
package app.foryou.model

import app.db.entity.ArticleEntity
import app.tags2.TagEntity
import app.tags2.TagFollowingInfo

data class ForYouCollectionArticleItem(val collectionArticle: ForYouCollectionArticle, val article: ArticleEntity)

data class ForYouCollectionTagItem(val collectionTag: ForYouCollectionTag, val tag: TagEntity)

data class ForYouCollectionTagFollowing(val collectionTag: ForYouCollectionTag, val tagFollowingInfo: TagFollowingInfo)
