/*
 * Renders the For You topics screen: an outer scaffold hosts a snackbar, and an inner content
 * composable switches on the collections load state. That state picks a centered spinner, a
 * no-internet or generic error with retry, the loaded collections list, or an onboarding topic
 * selection card. A pull-to-refresh container wraps whichever branch is shown. Snackbar messages
 * come from the my-topics handler and are shown when its snackbar state changes. A preview renders
 * the generic error state with no-op handlers.
 */
package foryou.topics.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding as b
import androidx.compose.foundation.layout.statusBarsPadding as c
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.identity.OnboardingTopicsUICollection
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.foryou2.ForYouBulkFollowTopicsHandler
import app.foryou2.ForYouMyTopicsHandler
import app.foryou2.ForYouOnboardingTopicsHandler
import app.foryou2.ForYouTopicsUiState
import app.foryou2.Generic as GenericError
import foryou.Loading
import foryou.NoInternetError
import app.foryou2.OnboardingTopicSelection
import app.foryou2.Success
import compose.provider.SnackbarLocal
import app.lambdas.ForYouTopicsSelectionCard
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor

@Composable
fun ForYouTopicsScreen(
  forYouTopicsState: ForYouTopicsUiState,
  forYouOnboardingTopicsHandler: ForYouOnboardingTopicsHandler,
  forYouMyTopicsHandler: ForYouMyTopicsHandler,
  forYouBulkFollowTopicsHandler: ForYouBulkFollowTopicsHandler,
  scrollState: LazyListState,
  modifier: Modifier = Modifier,
  onRefresh: () -> Unit = {}
) {
  // The host state is read from the SnackbarLocal composition local, so a caller must provide it,
  // as the preview does; the same instance feeds the SnackbarHost and the effect below.
  val snackBarHostState = SnackbarLocal.current
  Scaffold(
    modifier = modifier.background(ThemeAccessor.colors.background.background2).c().b(),
    snackbarHost = {
      SnackbarHost(snackBarHostState) { snackbarData ->
        Snackbar(snackbarData)
      }
    },
    containerColor = ThemeAccessor.colors.background.background2
  ) { paddingValues ->
    ForYouTopicScreenContent(
      forYouTopicsState,
      forYouOnboardingTopicsHandler,
      forYouMyTopicsHandler,
      forYouBulkFollowTopicsHandler,
      scrollState,
      Modifier.padding(paddingValues),
      onRefresh
    )
  }
  // Keyed on snackBarState, so the effect restarts only when that value changes, cancelling the
  // previous effect coroutine; a null state shows nothing.
  LaunchedEffect(forYouMyTopicsHandler.snackBarState) {
    forYouMyTopicsHandler.snackBarState?.let { snackBarState ->
      snackBarHostState.showSnackbar(snackBarState.message)
    }
  }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ForYouTopicScreenContent(
  forYouTopicsState: ForYouTopicsUiState,
  forYouOnboardingTopicsHandler: ForYouOnboardingTopicsHandler,
  forYouMyTopicsHandler: ForYouMyTopicsHandler,
  forYouBulkFollowTopicsHandler: ForYouBulkFollowTopicsHandler,
  scrollState: LazyListState,
  modifier: Modifier = Modifier,
  onRefresh: () -> Unit = {}
) {
  // The gesture's refreshing flag comes from isRefetching, while the indicator drawn at the bottom
  // uses showPullToRefreshIndicator, so the two are driven by different fields.
  val pullRefreshState = rememberPullRefreshState(forYouTopicsState.isRefetching, onRefresh)
  Box(modifier.pullRefresh(pullRefreshState)) {
    // loadState is smart-cast in each branch, which is what lets GenericError read errorMessage
    // and the Success and onboarding branches read collections.
    when (val loadState = forYouTopicsState.collectionsState) {
      is Loading -> {
        Column(
          modifier = Modifier.fillMaxSize(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          CircularProgressIndicator()
        }
      }
      is NoInternetError -> {
        // Both error branches retry through the onboarding handler's onRetryClick, whatever state
        // the screen reached before failing.
        ErrorMessageNoInternet(
          R.string.network_error_message,
          Modifier.padding(ThemeAccessor.dimen.layout.spacing.medium),
          forYouOnboardingTopicsHandler.onRetryClick
        )
      }
      is GenericError -> {
        ErrorMessageGeneric(
          R.string.generic_error_message,
          Modifier.padding(ThemeAccessor.dimen.layout.spacing.medium),
          loadState.errorMessage,
          forYouOnboardingTopicsHandler.onRetryClick
        )
      }
      is Success -> {
        // Besides the collections, this branch forwards the feature flags, the caller's list
        // scroll state and the indicator and next-page fetching flags from the UI state.
        ForYouCollections(
          loadState.collections,
          forYouMyTopicsHandler,
          forYouBulkFollowTopicsHandler,
          forYouTopicsState.featureFlags,
          scrollState,
          forYouTopicsState.showPullToRefreshIndicator,
          forYouTopicsState.isFetchingNextPage
        )
      }
      is OnboardingTopicSelection -> {
        // Topics come from the first collection when it is an onboarding collection
        val topics = (loadState.collections.firstOrNull() as? OnboardingTopicsUICollection)?.forYouTopicUiModel ?: emptyList()
        // When there is no first collection or it is not an OnboardingTopicsUICollection, topics
        // falls back to an empty list and the card receives no topics. The card scrolls with its
        // own remembered scroll state, not the LazyListState passed in.
        ForYouTopicsSelectionCard(
          topics,
          forYouTopicsState.isB2BGroupAccount,
          forYouBulkFollowTopicsHandler,
          forYouTopicsState.featureFlags,
          Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
              horizontal = ThemeAccessor.dimen.card.margin,
              vertical = ThemeAccessor.dimen.card.margin
            )
        )
      }
    }
    // Placed after the when block inside the Box, so it draws over the content at the top center.
    PullRefreshIndicator(
      forYouTopicsState.showPullToRefreshIndicator,
      pullRefreshState,
      Modifier.align(Alignment.TopCenter)
    )
  }
}

@Composable
private fun ForYouTopicsErrorScreenPreview() {
  // A GenericError load state with a message sends the content down the ErrorMessageGeneric
  // branch, showing that message.
  val forYouTopicsState = ForYouTopicsUiState(
    collectionsState = GenericError("Unable to load topics"),
    selectedTopicIds = emptyList(),
    articles = emptyList()
  )
  // SnackbarLocal must be provided here because ForYouTopicsScreen reads it on its first line.
  CompositionLocalProvider(SnackbarLocal provides remember { SnackbarHostState() }) {
    LiskovThemePreview {
      // The handlers get empty collections and no-op lambdas, and the my-topics handler's last
      // argument is null, which the screen's snackbar effect treats as nothing to show if that is
      // its snackBarState.
      ForYouTopicsScreen(
        forYouTopicsState,
        ForYouOnboardingTopicsHandler({}, {}, {}, {}),
        ForYouMyTopicsHandler(emptySet(), 0, "", { _, _, _ -> }, {}, { _, _, _ -> }, { _, _ -> }, {}, null),
        ForYouBulkFollowTopicsHandler(emptyList(), false, false, {}, {}, {}),
        rememberLazyListState()
      )
    }
  }
}
