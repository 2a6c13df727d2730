/*
 * Merges incoming articles with their stored copies and saves the result. Stored records are read
 * by tegId, and each article is merged or kept. Each result becomes entity content with a
 * cachedAt. All content is written in one transaction, after which podcast requests are scheduled,
 * chapters are saved and TTS audio is reconciled.
 */
package app.articles

import symeza.DatabaseTransactionHelper
import app.article2.ArticleDetail
import app.article2.ArticleModel
import app.article2.ArticleSummary
import app.dispatch3.StateMachineLambda
import app.support3.SupportUtils
import app.podcast.PodcastEpisodeRef
import app.common2.AppUtils
import app.apm.CommonUtils
import app.logging.Logger3
import com.priraro.liskov.core.model.ArticleEntityData
import java.time.Instant

suspend fun ArticleMergeSync(articles: List<ArticleModel>, repository: ArticleRepository) {
    val adapter = repository.articleEntityDataJsonAdapter
    val cachedIds = articles.map { it.articleCoreData.tegId }
    // Records whose conversion yields null are skipped, so those articles are treated as new;
    // cachedAtById keeps each stored record's own cachedAt for reuse below.
    val persistedById = LinkedHashMap<String, ArticleEntityData>()
    val cachedAtById = HashMap<String, Long>()
    for (record in repository.articleDao.getArticlesById(cachedIds)) {
        val data = SupportUtils.toArticleEntityData(record, adapter) ?: continue
        persistedById[data.tegId] = data
        cachedAtById[data.tegId] = record.cachedAt
    }
    val nowMs = System.currentTimeMillis()

    val merged = ArrayList<ArticleModel>()
    val entities = articles.map { incoming ->
        val persistedArticle = persistedById[incoming.articleCoreData.tegId]

        // Without a stored copy, the incoming article is used unchanged.
        val mergedArticle = if (persistedArticle == null) incoming
        else {
            val domainModel = persistedArticle.toDomainModel()
            val currentCoreData = domainModel.articleCoreData

            // A parse failure in either date is logged and counted as false, as are equal times,
            // so the incoming article wins both ties and bad dates.
            val isDateModifiedGreater = try {
                Instant.parse(currentCoreData.dateModified)
                        .isAfter(Instant.parse(incoming.articleCoreData.dateModified))
            } catch (e: Exception) {
                Logger3.instance.log("Error parsing dateModified in article mergeOrReplace: ${e.message}")
                false
            }
            // The persisted article wins when it was modified later than the incoming one
            if (isDateModifiedGreater) domainModel
            else
                when (incoming) {
                    is ArticleDetail -> incoming
                    is ArticleSummary -> {
                        // A detail replaces the stored article outright; a summary keeps the
                        // stored domain model and takes the summary's core data, with each null
                        // optional field falling back to the stored value.
                        val summaryCoreData = incoming.articleCoreData
                        val newSection = summaryCoreData.articleSection
                        val newPrint = summaryCoreData.print
                        // Fly and print titles that are empty or only repeat the section title fall back to the persisted ones
                        val newTopic = newSection?.title ?: newPrint?.section?.title
                        val newFlyTitle = summaryCoreData.flyTitle
                        val currentFlyTitle = currentCoreData.flyTitle
                        val currentPrint = currentCoreData.print

                        // Only articleCoreData is replaced; a null incoming print keeps the stored
                        // print, and an empty or topic-matching print title takes the stored one.
                        domainModel.copy(
                            articleCoreData = summaryCoreData.copy(
                                flyTitle = newFlyTitle.takeIf {
                                    // For example, flyTitle "Britain" with section title "Britain"
                                    // gives currentFlyTitle.
                                    it != null && it.isNotEmpty() && it != newTopic
                                } ?: currentFlyTitle,
                                podcastShowTopic = summaryCoreData.podcastShowTopic
                                    ?: currentCoreData.podcastShowTopic,
                                podcastShowTitle = summaryCoreData.podcastShowTitle
                                    ?: currentCoreData.podcastShowTitle,
                                podcastShowImageUrl = summaryCoreData.podcastShowImageUrl
                                    ?: currentCoreData.podcastShowImageUrl,
                                teaserBackgroundColor = summaryCoreData.teaserBackgroundColor
                                    ?: currentCoreData.teaserBackgroundColor,
                                showBrand = summaryCoreData.showBrand ?: currentCoreData.showBrand,
                                showType = summaryCoreData.showType ?: currentCoreData.showType,
                                mediaType = summaryCoreData.mediaType ?: currentCoreData.mediaType,
                                print = newPrint?.copy(
                                    title = newPrint.title
                                        .takeIf { it.isNotEmpty() && it != newTopic }
                                        ?: currentPrint?.title
                                            ?: ""
                                ) ?: currentPrint,
                            )
                        )
                    }
                }
        }
        // Keeps input order for the TTS reconciler.
        merged.add(mergedArticle)

        val persistedBody = persistedArticle?.body
        // The stored cachedAt is kept only when the incoming body is empty but the stored one is
        // not and a cachedAt was read; otherwise nowMs is used.
        val cachedAt = cachedAtById[incoming.articleCoreData.tegId]
        SupportUtils.toArticleContent(
            AppUtils.toArticleEntity(mergedArticle),
            adapter,
            if (CommonUtils.orDefaultConfig(incoming).globalBody.isEmpty()
                && persistedBody != null && persistedBody.isNotEmpty()
                && cachedAt != null
            ) cachedAt
            else nowMs
        )
    }

    DatabaseTransactionHelper.withTransaction(repository.appDatabase, StateMachineLambda(repository, entities, null, 17))

    // Built from the incoming articles, not the merged ones; articles with no podcastEpisodeId are
    // dropped.
    repository.podcastArticleLocalDataSource.scheduleRequests(
        articles.mapNotNull {
            PodcastEpisodeRef(
                podcastEpisodeId = it.articleCoreData.podcastEpisodeId
                    ?: return@mapNotNull null,
                articleId = it.articleCoreData.tegId
            )
        }
    )

    articles.forEach { article ->
        val episodeId = article.articleCoreData.audio?.assetId
        // Runs whenever chapters exist, passing a null episodeId if audio or its assetId is null.
        article.articleCoreData.podcastEpisodeChapters?.let {
            repository.chapterLocalDataSource.saveChapters(episodeId, it)
        }
    }

    // The first list holds only articles that had a stored copy, as read before merging.
    repository.ttsAudioReconciler.reconcileTtsAudioArticle(persistedById.values.toList(), merged)
}
