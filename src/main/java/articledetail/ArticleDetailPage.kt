package articledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.platform.LocalUriHandler
import app.article.bodyitem.BlockQuoteBodyItem
import app.article.bodyitem.TextBodyItem
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.article2.ArticleDetail
import app.textscale.TextScale
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment

/**
 * One page of the article screen: the article's fly title, headline, rubric and byline, then its
 * body's text blocks and quotes, in the text size that the screen's action bar sets. The article comes from
 * the screen's view model, which loads each page's article once.
 */
class ArticleDetailPage : Fragment() {

    private val article: SymeZaData
        get() = requireNotNull(requireArguments().getParcelable(ARG_ARTICLE))

    val position: Int get() = requireArguments().getInt(ARG_POSITION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screen = requireParentFragment() as ArticleDetailFragment
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val page by screen.viewModel.page(article).collectAsState()
                val textScale by screen.viewModel.textScale.collectAsState()
                LiskovTheme {
                    ArticlePage(page, textScale) { screen.viewModel.retry(article) }
                }
            }
        }
    }

    companion object {
        private const val ARG_ARTICLE = "param_article_load_data"
        private const val ARG_POSITION = "param_article_screen_position"

        fun newInstance(article: SymeZaData, position: Int, collectionId: String, collectionType: String) =
            ArticleDetailPage().apply {
                arguments = bundleOf(
                    ARG_ARTICLE to article,
                    ARG_POSITION to position,
                    "param_collection_id" to collectionId,
                    "param_collection_type" to collectionType,
                )
            }
    }
}

@Composable
private fun ArticlePage(page: ArticlePageState, textScale: TextScale, onRetry: () -> Unit) {
    val uriHandler = LocalUriHandler.current
    // A link in the text opens at its address.
    val onLinkClicked: (String) -> Unit = { url -> runCatching { uriHandler.openUri(url) } }
    Box(Modifier.fillMaxSize().background(AppTheme.colors.background.surface)) {
        when (page) {
            ArticlePageState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            is ArticlePageState.Failed -> Text(
                stringResource(R.string.article_load_error, page.message),
                Modifier.align(Alignment.Center).clickable(onClick = onRetry).padding(16.dp),
                color = AppTheme.colors.text.primary,
            )
            is ArticlePageState.Loaded -> ArticleBody(page.article, textScale, onLinkClicked)
        }
    }
}

@Composable
private fun ArticleBody(article: ArticleDetail, textScale: TextScale, onLinkClicked: (String) -> Unit) {
    val core = article.coreData
    val parts = article.articleDetailData.body
    LazyColumn(Modifier.fillMaxSize().testTag("article-body"), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp)) {
        if (core.flyTitle.isNotEmpty()) {
            item { Text(core.flyTitle, style = AppTypography.primarySansOsf.body, color = AppTheme.colors.text.primary) }
        }
        item { Text(article.getTitle(), style = AppTypography.primarySansOsf.title, color = AppTheme.colors.text.primary) }
        article.getRubric().takeIf { it.isNotEmpty() }?.let { rubric ->
            item { Text(rubric, Modifier.padding(top = 8.dp), style = AppTypography.primarySansOsf.body, color = AppTheme.colors.text.primary) }
        }
        core.byline?.takeIf { it.isNotEmpty() }?.let { byline ->
            item { Text(byline, Modifier.padding(top = 8.dp), style = AppTypography.primarySansOsf.body, color = AppTheme.colors.text.primary) }
        }
        item { Spacer(Modifier.height(16.dp)) }
        // The body's text blocks and quotes through the article body's item renderers.
        items(parts) { part ->
            when (part) {
                is TextBodyPart -> TextBodyItem(
                    articleType = core.type, textParts = part.textParts, textScale = textScale,
                    width = Dp.Unspecified, onLinkClicked = onLinkClicked,
                )
                is BlockquoteBodyPart -> BlockQuoteBodyItem(
                    articleType = core.type, textParts = part.textParts, width = Dp.Unspecified,
                    textScale = textScale, onLinkClicked = onLinkClicked,
                )
                else -> Unit
            }
        }
    }
}
