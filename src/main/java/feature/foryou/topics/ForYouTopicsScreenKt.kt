/*
 * Renders the For You topics screen: a Scaffold with a snackbar host wraps content that switches
 * on the topics state of a ForYouState. Loading shows a centred spinner, the two error states show
 * messages that call the shared reload action, a partial paywall state shows the followed
 * collections, and a loaded state shows a topic selection card. All of this sits inside a
 * pull-to-refresh box whose indicator overlays the top of the content. A separate effect watches
 * the collection handler's snackbar message and shows it through the snackbar host state read from
 * LocalStore, so that local must be provided before the screen is composed.
 */
package feature.foryou.topics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.e5_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.priraro.lamarr.R
import errormessages.ErrorMessageGeneric
import errormessages.ErrorMessageNoInternet
import sections.TopicsSection
import snackbar.LocalStore
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import topicselection.ForYouTopicsSelectionCard
import app.foryou2.BulkFollowHandler
import app.foryou2.ForYouActions
import app.foryou2.ForYouCollectionState
import app.foryou2.ForYouState
import topicsstate.GenericErrorState
import topicsstate.LoadingState
import topicsstate.NoInternetState
import app.foryou2.PaywallItemsLoaded
import app.foryou2.PaywallItemsPartial

/**
 * Draws the body for the current topics state inside a pull-to-refresh container, passing each
 * branch the handler it needs.
 */
@Composable
fun ForYouTopicScreenContent(
    forYouTopicsState: ForYouState,
    forYouOnboardingTopicsHandler: ForYouActions,
    forYouMyTopicsHandler: ForYouCollectionState,
    forYouBulkFollowTopicsHandler: BulkFollowHandler,
    scrollState: LazyListState,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit = {},
) {

    // The state reads isRefreshing and calls onRefresh when a pull is released past the threshold;
    // with the default empty onRefresh, a pull does nothing.
    val pullRefreshState = rememberPullRefreshState(forYouTopicsState.isRefreshing, onRefresh)

    // The pullRefresh modifier picks up nested-scroll events from scrollable children, so the pull
    // gesture works for branches that scroll (the collections list and the vertically scrolling
    // selection card) and not for the plain spinner column.
    Box(
        modifier = modifier.pullRefresh(pullRefreshState)
    ) {

        // Binding the state to itemsState lets each branch read its own fields through a smart
        // cast, such as the error message or the collections.
        when (val itemsState = forYouTopicsState.topicsState) {
            is LoadingState -> {
                // The column fills the box so the spinner sits in its centre.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }
            }

            is NoInternetState -> {

                // Both error branches call the same onReload from the onboarding handler, so one
                // reload path serves every failure.
                ErrorMessageNoInternet(
                    R.string.network_error_message,
                    modifier = Modifier.padding(LiskovTheme.dimen.spacing.medium),
                    reloadAction = forYouOnboardingTopicsHandler.onReload
                )
            }

            is GenericErrorState -> {
                // Shows the state's own message alongside the generic text resource.
                ErrorMessageGeneric(
                    R.string.generic_error_message,
                    modifier = Modifier.padding(LiskovTheme.dimen.spacing.medium),
                    errorMessage = itemsState.message,
                    reloadAction = forYouOnboardingTopicsHandler.onReload
                )
            }

            is PaywallItemsPartial -> {
                // The scroll state is hoisted from the caller, so the list position outlives
                // recompositions of this branch.
                ForYouCollections(
                    myCollections = itemsState.collections,
                    forYouMyTopicsHandler = forYouMyTopicsHandler,
                    forYouBulkFollowTopicsHandler = forYouBulkFollowTopicsHandler,
                    isSaving = forYouTopicsState.saving,
                    scrollState = scrollState,
                    isLoading = forYouTopicsState.isLoading,
                    shouldDisplayPullRefreshIndicator = forYouTopicsState.shouldDisplayPullRefreshIndicator,
                )
            }

            is PaywallItemsLoaded -> {
                // Only the first item is checked for a topics section.
                val topicParagraphResId =
                    (itemsState.items.firstOrNull() as? TopicsSection)?.topics ?: emptyList()

                // If the first item is not a TopicsSection, the card gets an empty topic list
                // rather than failing.
                ForYouTopicsSelectionCard(
                    topics = topicParagraphResId,
                    selectedTopicIds = forYouTopicsState.hasSelection,
                    actionHandler = forYouBulkFollowTopicsHandler,
                    saving = forYouTopicsState.saving,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(
                            LiskovTheme.dimen.screenPadding.size(),
                            LiskovTheme.dimen.screenPadding.size(),
                        )
                )
            }
        }

        // It comes after the when block, so it is drawn on top of whichever branch is showing,
        // pinned to the top centre of the box.
        PullRefreshIndicator(
            refreshing = forYouTopicsState.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )

    }
}

/**
 * Preview of the screen in its generic error state.
 */
@Preview
@Composable
private fun ForYouTopicsErrorScreenPreview() {
    // Empty followed ids and sections keep the preview on the error branch alone.
    val mockForYouTopicsErrorState = ForYouState(
        topicsState = GenericErrorState(message = "Unable to load topics"),
        followedTopicIds = emptySet(),
        topicSections = emptyList()
    )
    // ForYouTopicsScreen reads LocalStore.current, so the preview must supply a SnackbarHostState
    // here or that read has nothing to return.
    CompositionLocalProvider(LocalStore provides remember { SnackbarHostState() }) {
        LiskovThemePreview {
            // Every callback handed to the handlers is an empty lambda, so taps in the preview
            // trigger nothing.
            val actions = ForYouActions({}, {}, {}, {})
            // The null last argument gives the snackbar effect no message to show.
            val collectionState = ForYouCollectionState(
                emptySet(),
                0,
                "",
                { _, _, _ -> },
                {},
                { _, _, _ -> },
                { _, _ -> },
                {},
                null
            )
            val bulkActions = BulkFollowHandler(
                emptyList(),
                false,
                false,
                {},
                {},
                {}
            )
            // Previews the full Scaffold version of the screen rather than only its content.
            ForYouTopicsScreen(
                forYouTopicsState = mockForYouTopicsErrorState,
                forYouOnboardingTopicsHandler = actions,
                forYouMyTopicsHandler = collectionState,
                forYouBulkFollowTopicsHandler = bulkActions,
                scrollState = rememberLazyListState()
            )
        }
    }
}

/**
 * Wraps the content in a Scaffold that supplies the background colour, the snackbar host and inner
 * padding.
 */
@Composable
fun ForYouTopicsScreen(
    forYouTopicsState: ForYouState,
    forYouOnboardingTopicsHandler: ForYouActions,
    forYouMyTopicsHandler: ForYouCollectionState,
    forYouBulkFollowTopicsHandler: BulkFollowHandler,
    scrollState: LazyListState,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit = {},
) {
    // The host state comes from the composition local, not from this function, so the same state
    // can be shared with whatever provides it.
    val snackBarHostState = LocalStore.current
    // The same primary background colour is applied both on the modifier and as the Scaffold's
    // container colour.
    val colors = LiskovTheme.colors.background.primary

    // The Scaffold's innerPadding is passed down as the content's modifier padding, so content
    // avoids the areas the Scaffold reserves.
    Scaffold(
        modifier = e5_2.b(
            e5_2.c(
                modifier.background(LiskovTheme.colors.background.primary, RectangleShape)
            )
        ),
        snackbarHost = {
            SnackbarHost(snackBarHostState, snackbar = { snackbarData -> Snackbar(snackbarData) })
        },
        containerColor = colors,
        content = { innerPadding ->
            ForYouTopicScreenContent(
                forYouTopicsState = forYouTopicsState,
                forYouOnboardingTopicsHandler = forYouOnboardingTopicsHandler,
                forYouMyTopicsHandler = forYouMyTopicsHandler,
                forYouBulkFollowTopicsHandler = forYouBulkFollowTopicsHandler,
                scrollState = scrollState,
                modifier = Modifier.padding(innerPadding),
                onRefresh = onRefresh
            )
        }
    )

    // Shows the handler's pending message in the snackbar host.
    LaunchedEffect(forYouMyTopicsHandler.snackbarMessage) {
        // The effect restarts only when the message value changes, so an identical message set
        // twice in a row is shown once; a null message shows nothing, and a new message cancels
        // the pending showSnackbar call before the new one starts.
        forYouMyTopicsHandler.snackbarMessage?.let { message ->
            snackBarHostState.showSnackbar(message.toString())
        }
    }
}
