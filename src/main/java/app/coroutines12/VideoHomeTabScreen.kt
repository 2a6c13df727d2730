/*
 * Shows a row of tabs above a horizontal pager, or only the video home route when the tab list is
 * empty. The tab list, the selected index and the theme all come from VideoHomeTabViewModel state.
 * A tap on a tab goes to onTabSelected, and the new selectedTab in turn scrolls the pager through
 * an effect. Each change of the pager's current page is then reported back through onPageChanged.
 * User swiping is turned off, so pages move only through selection. The tab row measures its first
 * tab and pads itself from that width and the screen width.
 */
package app.coroutines12

import app.ui.theme.ThemeVariant
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import audioplayer.PlayerViewModel
import app.insider.ui.EventUiModel
import app.ui.theme.LiskovTheme
import designsystem.Spacing
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.insider.calendar.InsiderCalendarViewModel
import cymedex.CymeDexScreenRoute
import app.insider2.CymeDexViewModel
import app.dispatch19.HomeNavViewModel
import tabs.LiskovScrollableTabRow
import tabrow.TabRowMode
import tabrow.tabIndicatorOffset
import app.ui.text2.LiskovText
import typography.TextType
import videohome.VideoHomeScreenRoute
import videohome.VideoHomeViewModel
import wy.collectAsState

/**
 * Video home tab screen: pager, tab row and tab content.
 */
@Composable
fun VideoHomeTabScreen(
    videoHomeViewModel: VideoHomeViewModel,
    cymeDexViewModel: CymeDexViewModel,
    videoHomeTabViewModel: VideoHomeTabViewModel,
    navigationBarViewModel: HomeNavViewModel,
    audioPlayerViewModel: PlayerViewModel,
    insiderExtensionsViewModel: InsiderCalendarViewModel,
    showsAlertsEnabled: Boolean,
    showsCalendarClick: (EventUiModel, Int, Int) -> Unit,
    featuredCalendarClick: (EventUiModel) -> Unit,
    externalBrowserClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tabs by videoHomeTabViewModel.collectAsState { it.tabs }
    val selectedTab by videoHomeTabViewModel.collectAsState { it.selectedTab }
    val themeState by videoHomeTabViewModel.collectAsState { it.theme }

    // pageCount is a lambda that reads the delegated tabs state, so the page count follows the
    // current tab list; initialPage is used only when the pager state is first created, and later
    // selections reach the pager through the effect below.
    val pagerState = rememberPagerState(
        initialPage = selectedTab,
        pageCount = { tabs.size },
    )

    // The whole column uses themeState, while the tab row below gets its own Crossfade so a theme
    // change fades only the tabs.
    LiskovTheme(theme = themeState) {
        Column(
            modifier = modifier
                .background(ThemeAccessor.colors.surface.background)
                .statusBarsPadding()
                .consumeWindowInsets(WindowInsets.statusBars),
        ) {
            if (tabs.isNotEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Crossfade keeps the outgoing and incoming theme composed together during the
                    // fade, so VideoHomeTabRow is briefly composed twice, once under each theme.
                    Crossfade(targetState = themeState, label = "") { targetTheme ->
                        LiskovTheme(theme = targetTheme) {
                            VideoHomeTabRow(
                                list = tabs,
                                selectedIndex = selectedTab,
                                onTabChange = { newValue ->
                                    videoHomeTabViewModel.onTabSelected(newValue, tabs, audioPlayerViewModel)
                                },
                            )
                        }
                    }
                }
                // Keeps the pager on the tab selected in the view model.
                LaunchedEffect(selectedTab) {
                    // The effect restarts whenever selectedTab changes, which cancels any scroll
                    // animation still running toward the previous tab.
                    pagerState.animateScrollToPage(selectedTab)
                }
                // Reports page changes back to the view model.
                LaunchedEffect(pagerState) {
                    // Keyed on pagerState, this collector lives as long as the pager state does;
                    // snapshotFlow emits the current page when collection starts and again on each
                    // change, so onPageChanged is also called once for the initial page, and
                    // reading the delegated tabs here gets its latest value.
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        videoHomeTabViewModel.onPageChanged(page, tabs, audioPlayerViewModel)
                    }
                }
                // Because this effect sits inside the non-empty branch, start runs each time the
                // tab list goes from empty to non-empty, not only once per screen.
                LaunchedEffect(Unit) {
                    videoHomeTabViewModel.start(videoHomeViewModel, cymeDexViewModel, audioPlayerViewModel)
                }
                VideoHomeHorizontalPager(
                    videoHomeViewModel = videoHomeViewModel,
                    navigationBarViewModel = navigationBarViewModel,
                    cymeDexViewModel = cymeDexViewModel,
                    insiderExtensionsViewModel = insiderExtensionsViewModel,
                    pagerState = pagerState,
                    showsAlertsEnabled = showsAlertsEnabled,
                    items = tabs,
                    showsCalendarClick = showsCalendarClick,
                    featuredCalendarClick = featuredCalendarClick,
                    externalBrowserClick = externalBrowserClick,
                )
            } else {
                // With no tabs there is no tab row or pager, only the plain video home route.
                VideoHomeScreenRoute(videoHomeViewModel, navigationBarViewModel)
            }
        }
    }
}

@Composable
private fun VideoHomeHorizontalPager(
    videoHomeViewModel: VideoHomeViewModel,
    navigationBarViewModel: HomeNavViewModel,
    cymeDexViewModel: CymeDexViewModel,
    insiderExtensionsViewModel: InsiderCalendarViewModel,
    pagerState: PagerState,
    showsAlertsEnabled: Boolean,
    items: List<TabContent>,
    showsCalendarClick: (EventUiModel, Int, Int) -> Unit,
    featuredCalendarClick: (EventUiModel) -> Unit,
    externalBrowserClick: (String) -> Unit,
) {
    // beyondViewportPageCount of 0 keeps neighbouring pages from being composed ahead of time;
    // pages are keyed by title, so two tabs with the same title would give duplicate keys, which
    // lazy layouts reject.
    HorizontalPager(
        state = pagerState,
        beyondViewportPageCount = 0,
        flingBehavior = videoTabPagerFlingSpecs(
            pagerState = pagerState,
        ),
        userScrollEnabled = false,
        key = { index -> items[index].title },
    ) { index ->
        when (items[index]) {
            is TabContent.ShortsTab -> {
                // Any TabContent other than ShortsTab or InsiderTab falls to the empty else branch
                // and shows a blank page.
                VideoHomeScreenRoute(videoHomeViewModel, navigationBarViewModel)
            }

            is TabContent.InsiderTab -> {
                // The insider page is wrapped in LiskovTheme with ThemeVariant.INSIDER, so it has
                // its own theme whatever themeState the outer screen uses.
                LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
                    CymeDexScreenRoute(
                        cymeDexViewModel,
                        navigationBarViewModel,
                        insiderExtensionsViewModel,
                        showsAlertsEnabled,
                        showsCalendarClick,
                        featuredCalendarClick,
                        externalBrowserClick,
                    )
                }
            }

            else -> {
            }
        }
    }
}

@Composable
private fun VideoHomeTab(
    index: Int,
    selectedIndex: Int,
    tab: TabContent,
    onTap: (Int) -> Unit,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val selected = index == selectedIndex
    // tabWidth is a plain local rather than state; it only carries the measured width into onTap,
    // and changing it never recomposes anything.
    var tabWidth = 0
    Column(
        modifier = modifier
            .testTag("tab-with-index-$index")
            .onGloballyPositioned { coordinates ->
                tabWidth = coordinates.size.width
                // onGloballyPositioned fires after every layout or position change, so onTap can
                // be called many times with the same width, for example while the row scrolls.
                onTap(tabWidth)
            }
            .selectable(
                selected = selected,
                indication = ripple(),
                interactionSource = remember { MutableInteractionSource() },
                role = Role.Tab,
                onClick = { onSelect(index) },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top padding is two small spacings and bottom padding is one; the label takes the accent
        // colour only for the selected tab, otherwise the secondary text colour.
        LiskovText(
            AnnotatedString(tab.title),
            TextType.Label,
            Modifier.padding(top = Spacing.small + Spacing.small, bottom = Spacing.small),
            TypographyTheme.primarySansLf.label,
            if (selected) {
                ThemeAccessor.colors.surface.accent
            } else {
                ThemeAccessor.colors.surface.textSecondary
            },
        )
    }
}

@Composable
private fun VideoHomeTabRow(
    list: List<TabContent>,
    selectedIndex: Int,
    onTabChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Density is read here so that the first tab's pixel width can be turned into dp inside the
    // onTap callbacks.
    val density = LocalDensity.current
    val screenWidth = getWindowWidth()
    // This holds the first tab's width in dp, despite its name; it stays 0dp until that tab is
    // first laid out, so the padding starts wide and is recomputed once the width arrives.
    var indicatorOffset by remember {
        mutableStateOf(0.dp)
    }
    // Half the screen width minus the first tab's width, used as horizontal padding.
    val indicatorOffsetX =
        (screenWidth / 2) - (indicatorOffset + Spacing.large).value
    val colors = ThemeAccessor.colors
    Surface(
        modifier = modifier.wrapContentHeight(),
        color = colors.surface.background,
    ) {
        Column {
            // The row draws an accent bar under the selected tab's position and an empty divider;
            // a negative padding value is clamped to 0dp, and the visible full-width divider is
            // drawn separately below.
            LiskovScrollableTabRow(
                selectedIndex,
                Modifier
                    .wrapContentWidth()
                    .padding(horizontal = maxOf(indicatorOffsetX.dp, 0.dp)),
                mode = TabRowMode.None,
                indicator = { tabPositions ->
                    Box(
                        Modifier
                            .tabIndicatorOffset(tabPositions[selectedIndex])
                            .height(ThemeAccessor.dimen.tabs.indicatorHeight)
                            .background(ThemeAccessor.colors.surface.accent),
                    )
                },
                divider = {},
            ) {
                // Each onTap is remembered per density, and only the callback for index 0 writes
                // indicatorOffset; widths reported by the other tabs are ignored.
                list.forEachIndexed { index, tab ->
                    VideoHomeTab(
                        index = index,
                        selectedIndex = selectedIndex,
                        tab = tab,
                        onTap = remember(density) {
                            { width: Int -> if (index == 0) indicatorOffset = with(density) { width.toDp() } }
                        },
                        onSelect = onTabChange,
                    )
                }
            }
            // This full-width divider sits under the padded tab row, so it spans the screen even
            // when the tabs are centred.
            HorizontalDivider(
                Modifier.fillMaxWidth(),
                ThemeAccessor.dimen.tabs.dividerThickness,
                ThemeAccessor.colors.outline.subtle,
            )
        }
    }
}

@Composable
private fun getWindowWidth(): Float {
    val configuration = LocalConfiguration.current
    return configuration.screenWidthDp.toFloat()
}

@Composable
fun videoTabPagerFlingSpecs(pagerState: PagerState): TargetedFlingBehavior {
    return PagerDefaults.flingBehavior(
        state = pagerState,
        snapAnimationSpec = spring(
            stiffness = Spring.StiffnessLow,
            visibilityThreshold = Int.VisibilityThreshold.toFloat(),
        ),
    )
}
