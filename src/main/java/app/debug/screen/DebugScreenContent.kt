/*
 * Builds a tabbed debug screen: a scrollable tab row above a horizontal pager, both driven by one
 * pager state so tapping a tab and swiping a page stay in step. Each page picks its content from
 * the runtime type of the matching `DebugCategory` entry in `tabs`. `DebugScreenContent` gathers
 * the many environment callbacks into a single slot lambda, so `DebugScreen` only handles tabs,
 * config-detail clicks and layout. The preview draws the theme with no content inside it.
 */
package app.debug.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.Wallpapers
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.environment.EnvironmentScreenRoute
import calvera.BridaTraScreenRoute
import app.settings.designpreviews.DesignPreviewsRoute
import app.settings.remoteconfig.RemoteConfigScreenRoute
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import feed.FeedPlatform
import kotlinx.coroutines.launch

@Composable
fun DebugScreen(
    tabs: List<DebugCategory>,
    onConfigDetailClick: (String) -> Unit,
    environmentScreen: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // The page count is read through a lambda, so it follows `tabs.size` across recompositions;
    // the tab row and the pager share this state.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // `animateScrollToPage` is a suspend call, so tab clicks need a scope; this one is tied to the
    // composition and is cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier.background(AppTheme.colors.background)
    ) {
        // Bound to `currentPage`, so swiping also moves the tab indicator; zero edge padding keeps
        // the first tab flush with the start edge.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = AppTheme.colors.background,
            edgePadding = 0.dp,
        ) {
            // A tab's list index doubles as its page index, so the order of `tabs` fixes both the
            // tab order and the page order.
            tabs.forEachIndexed { index, tab ->
                Tab(selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = {
                        Text(
                            text = tab.label,
                            modifier = Modifier
                                .padding(top = 6.dp, bottom = 6.dp)
                                .align(Alignment.CenterHorizontally),
                            color = AppTheme.colors.primaryText,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 25.sp,
                            maxLines = 2,
                            style = AppTheme.typography.serifTextRegular
                        )
                    })
            }
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
        ) {
            // `it` is the page index; a category matching none of these branches yields an empty
            // page.
            when (tabs[it]) {
                is EnvironmentItem -> {
                    // Environment content arrives as a slot, so this composable needs none of the
                    // environment callbacks.
                    environmentScreen()
                }

                is DesignItem -> {
                    DesignPreviewsRoute(Modifier.fillMaxHeight())
                }

                is RemoteConfigItem -> {
                    RemoteConfigScreenRoute(Modifier.fillMaxHeight())
                }

                is AmplitudeExperimentItem -> {
                    // This is the only page that receives `onConfigDetailClick`, which it invokes
                    // with a `String` argument.
                    BridaTraScreenRoute(
                        onConfigDetailClick = onConfigDetailClick,
                        modifier = Modifier.fillMaxHeight()
                    )
                }
            }
        }
    }
}

@Composable
fun DebugScreenContent(
    debugEnabled: Boolean,
    onSetDebugShortcutState: (Boolean) -> Unit,
    tabs: List<DebugCategory>,
    userStoreCountry: String,
    platform: FeedPlatform?,
    onSubscriptionTypePressed: () -> Unit,
    onMockGraphQlQueriesPressed: () -> Unit,
    onForceRefreshFcxTokenPressed: () -> Unit,
    onAirshipDetailPressed: () -> Unit,
    onElriFenDetailPressed: () -> Unit,
    onPaywallDetailPressed: () -> Unit,
    onPaywallEditorPressed: () -> Unit,
    onAuthInfoPressed: () -> Unit,
    onVideoPlayerDetailPressed: () -> Unit,
    onSolviRenAllowancePressed: () -> Unit,
    onInsiderOnboardingPressed: () -> Unit,
    onResetAllTooltips: () -> Unit,
    onConfigDetailClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only `tabs`, `onConfigDetailClick` and `modifier` pass straight through; every other
    // parameter is captured in the environment slot lambda and used only when that page composes.
    DebugScreen(
        tabs = tabs,
        onConfigDetailClick = onConfigDetailClick,
        environmentScreen = {
            EnvironmentScreenRoute(
                debugEnabled = debugEnabled,
                onSetDebugShortcutState = onSetDebugShortcutState,
                userStoreCountry = userStoreCountry,
                platform = platform,
                onSubscriptionTypePressed = onSubscriptionTypePressed,
                onMockGraphQlQueriesPressed = onMockGraphQlQueriesPressed,
                onForceRefreshFcxTokenPressed = onForceRefreshFcxTokenPressed,
                onAirshipDetailPressed = onAirshipDetailPressed,
                onElriFenDetailPressed = onElriFenDetailPressed,
                onPaywallDetailPressed = onPaywallDetailPressed,
                onPaywallEditorPressed = onPaywallEditorPressed,
                onAuthInfoPressed = onAuthInfoPressed,
                onVideoPlayerDetailPressed = onVideoPlayerDetailPressed,
                onSolviRenAllowancePressed = onSolviRenAllowancePressed,
                onInsiderOnboardingPressed = onInsiderOnboardingPressed,
                onResetAllTooltips = onResetAllTooltips,
                Modifier.fillMaxHeight()
            )
        },
        modifier = modifier
    )
}

/**
 * Shows the theme wrapper with empty content over the preview background.
 */
@Preview(showBackground = true, wallpaper = Wallpapers.GREEN_DOMINATED_EXAMPLE)
@Composable
fun DebugScreenPreview() {
    LiskovTheme {
    }
}
