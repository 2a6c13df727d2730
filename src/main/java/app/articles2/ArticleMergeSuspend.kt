/*
 * Merges freshly fetched articles with their stored copies and writes the result back to the
 * database. For each input it looks up the stored entity by tegId. If the stored copy was modified
 * later, it is kept; otherwise the incoming article wins, with gaps in a teaser's fields filled
 * from the stored copy. All entities are then saved in one transaction, podcast episode relations
 * and chapters are recorded, and TTS audio is reconciled against the earlier stored data. Finally
 * the articles are read back by id and only the detail ones are returned.
 */
package app.articles2

import androidx.room.withTransaction
import app.article2.ArticleDetail
import app.article2.ArticleDisplay
import app.article2.ArticleTeaser
import app.db.entity.ArticleEntity
import app.logging4.SubscriberRegistry
import com.priraro.liskov.core.model.ArticleEntityData
import com.squareup.moshi.JsonAdapter
import podcast.PodcastArticleRelation
import java.time.Instant

class ArticleMergeSuspend(
    private val inputArticles: List<ArticleDisplay>,
    private val articleRepository: ArticleRepository,
) {

    suspend operator fun invoke(): List<ArticleDetail> {

        val articleEntityDataAdapter: JsonAdapter<ArticleEntityData?> =
            articleRepository.getArticleEntityDataAdapter()
        // These ids are in input order and are reused at the end to read the merged rows back.
        val articleTegIdList = inputArticles.map { it.coreData.tegId }

        //fetch from db
        val inputArticleEntityData: MutableList<ArticleEntityData> = mutableListOf()
        // Records when each stored entity was last fetched, so that time can be kept for the local
        // fallback below.
        val tegIdUpdatedAt = HashMap<String, Long>()
        articleRepository.getArticleDao().getArticlesByIds(articleTegIdList)
            .forEach { articleEntity ->
                val articleEntityData =
                    articleEntityData(articleEntity, articleEntityDataAdapter)
                // Entities whose data comes back null are skipped, so their inputs are treated as
                // having no stored copy.
                if (articleEntityData != null) {
                    inputArticleEntityData.add(articleEntityData)
                    tegIdUpdatedAt[articleEntityData.tegId] = articleEntity.entityFetchedAt
                }
            }
        val now = System.currentTimeMillis()

        val articlesToSave = mutableListOf<ArticleDisplay>()
        val articleEntitiesToSave = mutableListOf<ArticleEntity>()
        // add datemodified article to db table
        inputArticles.forEach { articleInput ->
            val articleEntityData =
                inputArticleEntityData.firstOrNull { it.tegId == articleInput.coreData.tegId }

            // With no stored copy, the input article is saved as it is.
            val articleToStore = articleEntityData?.let {
                val existingDbArticle: ArticleDetail = it.toArticle()
                // True when the stored dateModified is not after the incoming one, so a tie counts
                // as older and the input wins. Example: both at T10:00Z gives true.
                val isDbArticleOlder = try {
                    val dbDateModifiedInstant =
                        Instant.parse(existingDbArticle.articleCoreData.dateModified)
                    val newApiArticleDateModifiedInstant =
                        Instant.parse(articleInput.coreData.dateModified)
                    !dbDateModifiedInstant.isAfter(newApiArticleDateModifiedInstant)
                } catch (e: Exception) {
                    SubscriberRegistry.lock.log("Error parsing dateModified in article mergeOrReplace: ${e.message}")
                    // An unparsable date on either side lets the incoming article win.
                    true
                }

                if (isDbArticleOlder) {
                    when (articleInput) {
                        is ArticleDetail -> articleInput
                        is ArticleTeaser -> {
                            val apiArticleCoreData = articleInput.articleCoreData
                            val apiFlyTitle = apiArticleCoreData.flyTitle
                            val dbFlyTitle = existingDbArticle.articleCoreData.flyTitle

                            // Fly title when topic and featured section are the same, is sometimes missing.
                            // In this case, we overwrite it with the display title from db
                            val apiSectionTitle =
                                apiArticleCoreData.articleSection?.sectionTitle
                                    ?: apiArticleCoreData.print?.section?.title
                            // Example: an empty API fly title, or one equal to the section title,
                            // is replaced by the stored fly title.
                            val newFlyTitle =
                                if (apiFlyTitle.isNullOrEmpty() || apiFlyTitle == apiSectionTitle) {
                                    dbFlyTitle
                                } else {
                                    apiFlyTitle
                                }

                            val dbArticlePrint = existingDbArticle.articleCoreData.print
                            // The print fly title follows the same rule. With no API print data,
                            // the stored print data is kept whole.
                            val newPrintData = apiArticleCoreData.print?.let { apiPrint ->
                                val apiPFlyTitle = apiPrint.flyTitle
                                val dbPFlyTitle = dbArticlePrint?.flyTitle.orEmpty()
                                apiPrint.copy(
                                    flyTitle = if (apiPFlyTitle.isEmpty() || apiPFlyTitle == apiSectionTitle) dbPFlyTitle else apiPFlyTitle
                                )
                            } ?: dbArticlePrint

                            // Each of these four fields takes the incoming value and falls back to
                            // the stored one only when the incoming value is null.
                            val newPodcastShowTopic = apiArticleCoreData.podcastShowTopic
                                ?: existingDbArticle.articleCoreData.podcastShowTopic
                            val newTeaserBackgroundColor =
                                apiArticleCoreData.teaserBackgroundColor
                                    ?: existingDbArticle.articleCoreData.teaserBackgroundColor
                            val newShowBrand = apiArticleCoreData.showBrand
                                ?: existingDbArticle.articleCoreData.showBrand
                            val newShowType = apiArticleCoreData.showType
                                ?: existingDbArticle.articleCoreData.showType

                            val finalCoreData = apiArticleCoreData.copy(
                                flyTitle = newFlyTitle,
                                print = newPrintData,
                                teaserBackgroundColor = newTeaserBackgroundColor,
                                podcastShowTopic = newPodcastShowTopic,
                                showBrand = newShowBrand,
                                showType = newShowType,
                            )
                            val mergedTeaser = existingDbArticle.createArticle(finalCoreData)
                            mergedTeaser
                        }
                    }
                } else {
                    // The stored article is newer, so it is kept unchanged and the input is
                    // ignored.
                    existingDbArticle
                }
            } ?: articleInput

            articlesToSave.add(articleToStore)
            val articleEntityDataToStore = articleToStore.toArticleEntityData()
            val existingLastEntityFetchAt = tegIdUpdatedAt[articleInput.coreData.tegId]
            val hasDbBody = articleEntityData?.body?.isNotEmpty() == true
            // When the input has no content but the stored copy has a body and a fetch time, the
            // old fetch time is kept instead of now.
            val localFallback =
                articleInput.getOrDefaultState().content.isEmpty() &&
                        hasDbBody && existingLastEntityFetchAt != null

            articleEntitiesToSave.add(
                articleEntityDataToStore.toArticleRecord(
                    adapter = articleEntityDataAdapter,
                    entityFetchedAt = if (localFallback) existingLastEntityFetchAt else now
                )
            )
        }
        // All entities are written in one Room transaction, so the batch is committed together or
        // not at all.
        articleRepository.appDatabase.withTransaction {
            articleRepository.getArticleDao().insertOrUpdateArticleEntities(
                articleEntitiesToSave
            )
        }
        // Only inputs with a podcast episode id get a relation, which pairs the episode id with
        // the tegId.
        val podcastArticleRelations: MutableList<PodcastArticleRelation> = mutableListOf()
        inputArticles.forEach {
            it.coreData.podcastEpisodeId?.let { episodeId ->
                val podcastArticleRelation =
                    PodcastArticleRelation(episodeId, it.coreData.tegId)
                podcastArticleRelations.add(podcastArticleRelation)
            }
        }
        articleRepository.getPodcastArticleLocalDataSource()
            .processItems(podcastArticleRelations)
        inputArticles.forEach { inputArticle ->
            inputArticle.coreData.podcastEpisodeChapters?.let { chapterEntries ->
                articleRepository.getChapterLocalDataSource().o(
                    audioUrl = inputArticle.coreData.audio?.url,
                    chapterEntries = chapterEntries
                )
            }
        }

        // Receives the stored data as it was before this merge, together with the articles just
        // saved.
        articleRepository.getTtsAudioReconciler()
            .reconcileTtsAudioArticle(inputArticleEntityData, articlesToSave)

        // Reads back every requested id after the write, so the result reflects what was stored.
        // Non-detail articles are dropped.
        val updatedDbArticles = articleRepository.convertToArticles(articleTegIdList)
        return updatedDbArticles.filterIsInstance<ArticleDetail>()
    }

}
