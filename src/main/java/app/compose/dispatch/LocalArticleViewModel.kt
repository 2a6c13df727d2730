package app.compose.dispatch

import androidx.compose.runtime.staticCompositionLocalOf
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel

/** The article page's view model, which the page (ArticleDetailItemFragment) provides to its content. */
val LocalArticleViewModel = staticCompositionLocalOf<ArticleDetailItemViewModel?> { null }
