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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import com.priraro.liskov.core.model.articlebody.part.TextPart

/**
 * One page of the article screen: the article's fly title, headline, rubric and byline, then its
 * body's text blocks, in the text size that the screen's action bar sets. The article comes from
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
    Box(Modifier.fillMaxSize().background(AppTheme.colors.background.surface)) {
        when (page) {
            ArticlePageState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            is ArticlePageState.Failed -> Text(
                stringResource(R.string.article_load_error, page.message),
                Modifier.align(Alignment.Center).clickable(onClick = onRetry).padding(16.dp),
                color = AppTheme.colors.text.primary,
            )
            is ArticlePageState.Loaded -> ArticleBody(page.article, textScale)
        }
    }
}

// Body text grows by two points for each step of the text scale, from 14 at S.
private fun bodySize(textScale: TextScale): TextUnit = (14 + 2 * textScale.ordinal).sp

@Composable
private fun ArticleBody(article: ArticleDetail, textScale: TextScale) {
    val core = article.coreData
    val paragraphs = article.articleDetailData.body.filterIsInstance<TextBodyPart>()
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
        items(paragraphs) { part ->
            Text(
                part.textParts.joinToString("") { it.plainText() },
                Modifier.padding(top = 12.dp),
                color = AppTheme.colors.text.primary,
                fontSize = bodySize(textScale),
                lineHeight = bodySize(textScale) * 1.4f,
            )
        }
    }
}

// A text part's words with those of the parts nested in it (links, emphasis), in reading order.
private fun TextPart.plainText(): String = text + subTextParts.joinToString("") { it.plainText() }
