package articledetail

import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel

/** The article page's callbacks, bound to its view model. */
class ArticleItemCallback(val viewModel: ArticleDetailItemViewModel)
