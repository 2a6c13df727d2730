/*
 * Builds a debug screen in which a scrollable tab row and a horizontal pager share one pager
 * state. Tapping a tab animates the pager to that page, and swiping the pager moves the tab
 * selection. Each page's content is chosen by the type of the DebugCategory at that index.
 * Environment content is passed in as a composable, while the other categories show their own
 * routes at full height. DebugScreenContent passes many callbacks into the environment route and
 * hands that route to DebugScreen. DebugScreenPreview renders the screen with no tabs.
 */
package settings.debug

import ads.demo.launch.DesignPreviewsScreenKt
import bridatra.BridaTraScreenRoute
import remoteconfig.RemoteConfigScreenRoute
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.environment2.EnvironmentScreenRoute
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import feed.FeedPlatform
import kotlinx.coroutines.launch

@Composable
fun DebugScreen(
    tabs: List<DebugCategory>,
    onConfigDetailClick: (String) -> Unit,
    environmentScreen: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // The page count is read from tabs.size through a lambda, so the pager follows the list's
    // size. An empty list gives no pages and no tabs.
    val pagerState = rememberPagerState { tabs.size }
    // animateScrollToPage suspends, so tab clicks launch it in this composition-scoped coroutine
    // scope instead of calling it from the click handler directly.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier.background(ThemeAccessor.colors.base.background, RectangleShape)
    ) {
        // The selected tab comes from pagerState.currentPage, the same state the pager updates, so
        // the highlight follows swipes as well as taps.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = ThemeAccessor.colors.base.background,
            edgePadding = 0.dp,
        ) {
            // The loop index doubles as the page index, so tab order and page order are both the
            // order of tabs.
            for ((index, category) in tabs.withIndex()) {
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = { tabLabelContent(category) },
                )
            }
        }
        // Each page index is resolved by pageContent against the same tabs list, so page i shows
        // tabs[i].
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
        ) { page ->
            pageContent(tabs, environmentScreen, onConfigDetailClick, page)
        }
    }
}

@Composable
private fun pageContent(
    tabs: List<DebugCategory>,
    environmentScreen: @Composable () -> Unit,
    onConfigDetailClick: (String) -> Unit,
    page: Int,
) {
    // The when branches on the category's type. Page comes from the pager, so it stays below
    // tabs.size. Only the AmplitudeExperimentCategory page receives onConfigDetailClick.
    when (tabs[page]) {
        is EnvironmentCategory -> environmentScreen()
        is DesignCategory -> DesignPreviewsScreenKt.DesignPreviewsRoute(Modifier.fillMaxHeight(), currentComposer, 0, 0)
        is RemoteConfigCategory -> RemoteConfigScreenRoute(Modifier.fillMaxHeight())
        is AmplitudeExperimentCategory -> BridaTraScreenRoute(onConfigDetailClick, Modifier.fillMaxHeight())
    }
}

@Composable
private fun tabLabelContent(
    category: DebugCategory,
) {
    // Labels are centred and wrap to at most two lines.
    Text(
        text = category.title,
        modifier = Modifier.padding(top = 6.dp, bottom = 6.dp),
        color = ThemeAccessor.colors.base.text,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        lineHeight = 25.sp,
        maxLines = 2,
        style = ThemeAccessor.typography.sansRegular,
    )
}

@Composable
public fun DebugScreenContent(
    debugShortcutState: Boolean,
    onSetDebugShortcutState: Function1<Boolean, Unit>,
    tabs: List<DebugCategory>,
    userStoreCountry: String,
    appVariant: FeedPlatform?,
    onSubscriptionTypePressed: Function0<Unit>,
    onMockGraphQlQueriesPressed: Function0<Unit>,
    onForceRefreshFcxTokenPressed: Function0<Unit>,
    onAirshipDetailPressed: Function0<Unit>,
    onElriFenDetailPressed: Function0<Unit>,
    onPaywallDetailPressed: Function0<Unit>,
    onPaywallEditorPressed: Function0<Unit>,
    onAuthInfoPressed: Function0<Unit>,
    onVideoPlayerDetailPressed: Function0<Unit>,
    onSolviRenAllowancePressed: Function0<Unit>,
    onInsiderOnboardingPressed: Function0<Unit>,
    onResetAllTooltips: Function0<Unit>,
    onConfigDetailClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The lambda captures every environment parameter. pageContent invokes it only for an
    // EnvironmentCategory page.
    DebugScreen(
        tabs,
        onConfigDetailClick,
        {
            EnvironmentScreenRoute(
                debugShortcutState,
                onSetDebugShortcutState,
                userStoreCountry,
                appVariant,
                onSubscriptionTypePressed,
                onMockGraphQlQueriesPressed,
                onForceRefreshFcxTokenPressed,
                onAirshipDetailPressed,
                onElriFenDetailPressed,
                onPaywallDetailPressed,
                onPaywallEditorPressed,
                onAuthInfoPressed,
                onVideoPlayerDetailPressed,
                onSolviRenAllowancePressed,
                onInsiderOnboardingPressed,
                onResetAllTooltips,
                Modifier.fillMaxHeight()
            )
        },
        modifier
    )
}

@Composable
public fun DebugScreenPreview() {
    LiskovTheme {
        // With an empty tabs list the pager has zero pages and the row has no tabs, so only the
        // background column is drawn.
        DebugScreen(emptyList(), {}, {})
    }
}
