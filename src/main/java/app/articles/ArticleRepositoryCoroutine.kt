/*
 * Adds suspend extensions to ArticleRepository, each of which delegates to one repository member
 * (its database, DAO or link fetcher) and reshapes the result into id lists, domain details or
 * plain article lists.
 */
package app.articles

import app.article2.ArticleDetail
import app.article2.ArticleModel
import app.audio.track.QueryAction
import app.ads4.SharedHelpers
import app.content.cache.ArticleRecord
import app.support3.SupportUtils
import com.google.android.gms.internal.measurement.k4_2

suspend fun ArticleRepository.loadInBatches(
    articleIds: List<String>,
): List<ArticleModel> = loadArticlesInBatches(articleIds)

suspend fun ArticleRepository.queryCachedArticleIds(
    ids: List<String>,
): List<String> {
    val dao = database.articleDao()
    val builder = StringBuilder()
    builder.append("SELECT id FROM articles WHERE id IN (")
    val size = ids.size
    // one placeholder per id inside the IN (...) clause
    SharedHelpers.appendPlaceholders(builder, size)
    // After the IN list closes, one more placeholder bounds cachedAt, so the statement has one
    // more placeholder than there are ids.
    val sql = builder.append(") AND cachedAt >= ").append("?").toString()
    return k4_2.G(dao.database, true, false, QueryAction(sql, size, 0, ids))
}

suspend fun ArticleRepository.loadArticleDetails(
    tegIds: List<String>,
): List<ArticleDetail> {
    //retrieve from cache using tegIds
    val detailModels = articleDao.getArticlesById(tegIds)

    // Records whose conversion yields null are dropped, so fewer details than ids may be returned.
    return detailModels.mapNotNull { it: ArticleRecord->
        val entityData  = SupportUtils.toArticleEntityData(it, articleEntityDataJsonAdapter)
        entityData?.toDomainModel()
    }

}

suspend fun ArticleRepository.fetchLinkedArticles(articleIds: List<String>): List<ArticleModel> {
    return fetchArticleLinks(articleIds).articles
}
