package app.coroutines2

import app.home.collection.CollectionArticleItem
import app.model.content.CollectionType
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.feature.widget.TwibArticlesRefreshWorker
import widget.model.ArticleItem
import widget.model.TwibDataStateError
import widget.model.TwibDataStateSuccess
import widget.model.TwibWidgetState

/**
 * The TWIB widget's state after a refresh: the articles of the home's TWIB collection, each with
 * its image saved by [TwibArticlesRefreshWorker.downloadImage]. With the TWIB 2.0 overrides on, an
 * item's own headline and teaser image stand in for the article's. A home without a TWIB
 * collection leaves the widget an error to show.
 */
class ArticleSyncTask(
    private val collection: List<HomeCollection>,
    private val twib20OverridesEnabled: Boolean,
    private val worker: TwibArticlesRefreshWorker,
) : suspend (TwibWidgetState) -> TwibWidgetState {

    override suspend fun invoke(state: TwibWidgetState): TwibWidgetState {
        val twib = collection.firstOrNull { it.type == CollectionType.TWIB_COLLECTION }
            ?: return TwibWidgetState(TwibDataStateError("No TWIB collection"))
        val items = twib.items.filterIsInstance<CollectionArticleItem>().map { item ->
            val data = item.article.coreData
            val overrides = item.overrides?.takeIf { twib20OverridesEnabled }
            val imageUrl = overrides?.teaserImage?.url?.takeIf { it.isNotBlank() } ?: item.article.getImageUrl()
            ArticleItem(
                id = data.id,
                tegId = data.tegId,
                title = overrides?.headline?.takeIf { it.isNotBlank() } ?: item.article.getTitle(),
                imageUrl = imageUrl,
                localImagePath = imageUrl?.let { TwibArticlesRefreshWorker.downloadImage(worker, it, data.id) },
            )
        }
        return TwibWidgetState(TwibDataStateSuccess(items))
    }
}
