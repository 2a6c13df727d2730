package com.priraro.liskov.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.priraro.liskov.core.model.article.SymeZaData
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.main.MainActivityViewModel
import app.player.ui2.PlayerViewModel
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import article.ArticleTeaser
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import homedata.HomeRefreshSignals
import homeui.ArticleClicked
import homeui.ArticleOpened
import homeui.HomeContent
import homeui.HomeError
import homeui.HomeLoading
import homeui.OpenArticle
import homeui.OpenUrl
import homeui.RetryRecommendations

/**
 * The home tab: a spinner while the home collection loads, its articles (section, headline,
 * rubric, and the recommendations fetched for each), or the error with a retry. An article opens
 * in the article screen, which pages through the home's articles. The player and the shared view
 * model are the fragment's; the list does not use them yet.
 */
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    playerViewModel: PlayerViewModel,
    sharedViewModel: MainActivityViewModel,
) {
    val state by viewModel.state.collectAsState()
    val uriHandler = LocalUriHandler.current
    val view = LocalView.current
    LaunchedEffect(viewModel) {
        viewModel.effect.collect { effect ->
            when (effect) {
                is OpenArticle -> openArticle(view, effect.article, (state as? HomeContent)?.articles.orEmpty())
                is OpenUrl -> runCatching { uriHandler.openUri(effect.url) }
                // No search screen is in the build.
                else -> Unit
            }
        }
    }
    Box(Modifier.fillMaxSize().background(AppTheme.colors.background.surface)) {
        when (val current = state) {
            is HomeLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            is HomeError ->
                if (current.noInternet) {
                    ErrorMessageNoInternet(R.string.error_component_message_no_internet) { HomeRefreshSignals.requestRefresh() }
                } else {
                    ErrorMessageGeneric(R.string.home_error_message, messageArg = current.message) {
                        HomeRefreshSignals.requestRefresh()
                    }
                }
            is HomeContent -> HomeList(current, onOpen = { article, position ->
                viewModel.dispatch(ArticleClicked(article))
                viewModel.dispatch(ArticleOpened(article, position))
            }, onRetryRecommendations = { viewModel.dispatch(RetryRecommendations) })
        }
    }
}

@Composable
private fun HomeList(
    content: HomeContent,
    onOpen: (ArticleTeaser, Int) -> Unit,
    onRetryRecommendations: () -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        if (content.articles.isEmpty()) {
            item { Text(stringResource(R.string.home_empty), Modifier.padding(16.dp), color = AppTheme.colors.text.primary) }
        }
        content.recommendationsError?.let { error ->
            item {
                Text(
                    stringResource(R.string.home_recommendations_error, error),
                    Modifier.fillMaxWidth().clickable(onClick = onRetryRecommendations).padding(16.dp),
                    color = AppTheme.colors.text.primary,
                )
            }
        }
        itemsIndexed(content.articles, key = { _, article -> article.id }) { position, article ->
            Column(Modifier.fillMaxWidth().clickable { onOpen(article, position) }.padding(16.dp)) {
                article.section?.let { Text(it.name, style = AppTypography.primarySansOsf.body, color = AppTheme.colors.text.primary) }
                Text(article.headline, style = AppTypography.primarySansOsf.title, color = AppTheme.colors.text.primary)
                if (article.rubric.isNotEmpty()) {
                    Text(article.rubric, style = AppTypography.primarySansOsf.body, color = AppTheme.colors.text.primary)
                }
                content.recommendations[article.id].orEmpty().forEach { recommended ->
                    Text(
                        recommended.headline,
                        Modifier.clickable { onOpen(recommended, position) }.padding(top = 8.dp),
                        style = AppTypography.primarySansOsf.body,
                        color = AppTheme.colors.text.primary,
                    )
                }
            }
            HorizontalDivider()
        }
    }
}

/**
 * Opens the article screen on [article], as the app's other lists do: its load data, and the
 * home's articles as the table of contents to swipe through when the article is one of them.
 */
private fun openArticle(view: View, article: ArticleTeaser, articles: List<ArticleTeaser>) {
    val toc = ArrayList(articles.map { SymeZaData(it.id, it.url.orEmpty()) })
    view.findNavController().navigate(
        R.id.navigationArticleDetail,
        bundleOf(
            "param_article_load_data" to SymeZaData(article.id, article.url.orEmpty()),
            "param_toc" to toc.takeIf { article in articles },
            "is_article_flow_from_home" to true,
        ),
    )
}
