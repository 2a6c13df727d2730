/*
 * Wraps a flow collector so every value is transformed before it is emitted downstream: mode 0
 * maps a PageData through an ArticleItemMapper, and any other mode turns a list of article items
 * into the article models the repository returns for their content ids.
 */
package app.article

import app.article2.ArticleModel
import app.articleitems.ArticleItem
import app.articlemapping.ArticleItemMapper
import app.log.Logger
import app.paging.PageData
import app.paging.PageDataTransforms
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted value before passing it downstream; the mode picks the mapping.
 */
class ArticleMapperCollector(
    val downstream: FlowCollector<Any?>,
    val viewModel: ArticlesViewModel,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val mapped = PageDataTransforms.map(value as PageData, ArticleItemMapper(viewModel, null, 17))
                downstream.emit(mapped)
            }
            1 -> {
                val res = ArrayList<ArticleModel>()
                for (item in value as List<ArticleItem>) {
                    // An empty content id is only logged; the item still goes on to the lookup
                    // below.
                    if (item.contentId.isEmpty()) {
                        Logger.d("Failed to get article as content id is empty")
                    }
                    val id = item.contentId
                    val result = viewModel.articleRepository.getArticleDetail(id)
                    // Lookups that do not give an ArticleModel are dropped, so three items with
                    // one failed lookup emit a list of two.
                    if (result is ArticleModel) {
                        res.add(result)
                    }

                }
                downstream.emit(res)
            }
            else -> {
                // Same steps as mode 1.
                val res = ArrayList<ArticleModel>()
                for (item in value as List<ArticleItem>) {
                    if (item.contentId.isEmpty()) {
                        Logger.d("Failed to get article as content id is empty")
                    }
                    val id = item.contentId
                    val result = viewModel.articleRepository.getArticleDetail(id)
                    if (result is ArticleModel) {
                        res.add(result)
                    }

                }
                downstream.emit(res)
            }
        }
    }


}
