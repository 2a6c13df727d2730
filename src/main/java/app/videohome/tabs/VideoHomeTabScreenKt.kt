/*
 * Builds a tabbed video home screen: a themed tab row above a horizontal pager that shows either
 * the video home route or the insider hub route for each tab. VideoHomeTabScreen reads the tabs,
 * the selected position and the theme from VideoHomeTabViewModel. It passes them down to
 * VideoHomeTabRow, which sizes its edge padding from a measured tab width, and to
 * VideoHomeHorizontalPager. Taps go back to the view model. The pager is moved only by scrolling
 * to the view model's position, and every page the pager settles on is reported back through
 * onPageChanged. When there are no tabs, only the video home route is shown.
 */
package app.videohome.tabs

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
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
import androidx.navigation.NavDirections
import com.airbnb.mvrx.compose.collectAsState
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.ErrorInfo
import app.ui.theme.LiskovTheme
import app.ui.text2.LiskovText
import app.player.ui2.PlayerViewModel as AudioPlayerViewModel
import app.navigation3.NavigationBarViewModel
import cymedex.CymeDexViewModel
import app.insider2.CymeDexScreenRoute
import com.priraro.liskov.feature.insider.InsiderExtensionsViewModel as InsiderCalendarViewModel
import videohome.VideoHomeViewModel
import videohome.VideoHomeScreenRoute
import ui.tabs.LiskovScrollableTabRow
import app.insider.ui.EventUiModel as ChapterEvent
import app.compose.Defaults
import ui.tabs.ScrollableTabStyle
import androidx.compose.material3.TabPosition
import ui.tabs.tabIndicatorOffset as tabIndicatorOffsetComposable

/**
 * Renders one page per TabItem and picks the route by the item's type. Both routes share
 * navigationBarViewModel, and the insider page also gets the calendar callbacks passed in from the
 * screen.
 */
@Composable
private fun VideoHomeHorizontalPager(
    videoHomeViewModel: VideoHomeViewModel,
    navigationBarViewModel: NavigationBarViewModel,
    cymeDexViewModel: CymeDexViewModel,
    insiderExtensionsViewModel: InsiderCalendarViewModel,
    pagerState: PagerState,
    showsCalendar: Boolean,
    tabs: List<TabItem>,
    showsCalendarClick: (ChapterEvent, Int, Int) -> Unit,
    featuredCalendarClick: (ChapterEvent) -> Unit,
    externalBrowserClick: (String) -> Unit,
) {
    // The beyondViewportPageCount of 0 composes only the visible page. With userScrollEnabled
    // false, swipes do nothing, so pages change only through scrollToPage calls from the screen.
    // Titles serve as page keys, so each tab title must be distinct within the list.
    HorizontalPager(
        state = pagerState,
        beyondViewportPageCount = 0,
        flingBehavior = videoTabPagerFlingSpecs(pagerState),
        userScrollEnabled = false,
        key = { page -> tabs[page].title },
    ) { index: Int ->
        val tabItem = tabs[index]
        when (tabItem) {
            is ShortsTab -> {
                VideoHomeScreenRoute(
                    videoHomeViewModel = videoHomeViewModel,
                    navigationBarViewModel = navigationBarViewModel,
                )
            }

            is InsiderTab -> {
                // The insider page is wrapped in its own LiskovTheme with ErrorInfo.INSIDER, so it
                // keeps that theme no matter which theme the outer screen is using.
                LiskovTheme(
                    errorInfo = ErrorInfo.INSIDER,
                ) {
                    CymeDexScreenRoute(
                        cymeDexViewModel,
                        navigationBarViewModel,
                        insiderExtensionsViewModel,
                        showsCalendar,
                        showsCalendarClick,
                        featuredCalendarClick,
                        externalBrowserClick,
                    )
                }
            }
        }
    }
}

/**
 * Draws one tab label. It reports its measured pixel width through onTabPositioned on every layout
 * pass and sends its own index to onTabSelected when tapped.
 */
@Composable
private fun VideoHomeTab(
    index: Int,
    selectedIndex: Int,
    tab: TabItem,
    onTabPositioned: (Int) -> Unit,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val selected = index == selectedIndex
    // This is a plain local, not state, so it starts again at 0 on each recomposition and only
    // passes the latest width on to the callback.
    var tabWidth = 0
    val tabModifier = modifier
        .testTag(
            tag = "tab-with-index-$index",
        )
        .onGloballyPositioned { coordinates ->
            tabWidth = coordinates.size.width
            // The width is in pixels; the caller converts it to dp.
            onTabPositioned(tabWidth)
        }
        .selectable(
            selected = selected,
            indication = ripple(),
            interactionSource = remember { MutableInteractionSource() },
            role = Role.Tab,
            onClick = { onTabSelected(index) },
        )

    Column(
        modifier = tabModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val tabTitle = tab.title

        LiskovText(
            text = AnnotatedString(tabTitle),
            typeScale = Defaults.Standard,
            modifier = Modifier.padding(
                top = AppDimens.spacing * 2,
                bottom = AppDimens.spacing,
            ),
            style = AppTypography.primarySansLf.label,
            color = if (!selected) {
                AppTheme.colors.base.textSecondary
            } else {
                AppTheme.colors.base.accent
            },
        )
    }
}

/**
 * Lays out the scrollable tab row with horizontal padding worked out from the window width and a
 * measured tab width. An accent indicator sits under the selected tab, and a full-width divider
 * sits under the whole row.
 */
@Composable
private fun VideoHomeTabRow(
    tabs: List<TabItem>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val windowWidth = getWindowWidth()

    // Only the first tab writes into this state, so it holds the width of the first tab. It
    // starts at 0.dp, so the first frame pads by half the window minus tabSpacing, and the padding
    // shrinks once a width arrives.
    val tabWidths = remember { mutableStateOf(0.dp) }

    // Half the window width minus the measured tab width and tab spacing, never below zero.
    val edgePadding = (windowWidth / 2).dp - (tabWidths.value + AppDimens.tabSpacing)
    // For example, a 360dp window with a tab width plus spacing of 100dp gives 180 − 100 = 80dp on
    // each side. If tab width plus spacing is more than 180dp, the negative result is clamped to
    // this 0dp.
    val minEdgePadding = 0.dp

    Surface(
        modifier = modifier.wrapContentHeight(),
        color = AppTheme.colors.base.background,
    ) {
        Column {
            // The built-in divider is left empty because a full-width HorizontalDivider is drawn
            // below instead. The indicator reads tabPositions[selectedIndex], so selectedIndex
            // must be a valid index into tabs.
            LiskovScrollableTabRow(
                selectedTabIndex = selectedIndex,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = maxOf(edgePadding, minEdgePadding)),
                style = ScrollableTabStyle.None,
                indicator = { tabPositions: List<TabPosition> ->
                    val tabPosition = tabPositions[selectedIndex]
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffsetComposable(tabPosition)
                            .height(AppTheme.dimen.stroke.indicator)
                            .background(
                                color = AppTheme.colors.base.accent,
                            ),
                    )
                },
                divider = {},
            ) {
                // The width callback is remembered per tab and keyed on density, so a change in
                // density makes a new converter from pixels to dp.
                tabs.forEachIndexed { index, tab ->
                    val onTabPositioned = remember(density) {
                        { width: Int ->
                            if (index == 0) tabWidths.value = with(density) { width.toDp() }
                        }
                    }
                    VideoHomeTab(
                        index = index,
                        selectedIndex = selectedIndex,
                        tab = tab,
                        onTabPositioned = onTabPositioned,
                        onTabSelected = onTabSelected,
                    )
                }
            }

            // This sits outside the padded tab row, so it spans the whole width even when the tabs
            // are centred.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = AppTheme.dimen.stroke.divider,
                color = AppTheme.colors.line.divider,
            )
        }
    }
}

/**
 * Public entry point that connects the view model state to the tab row and the pager. Tab taps and
 * page changes go to the view model together with the current tabs and audioPlayerViewModel.
 */
@Composable
fun VideoHomeTabScreen(
    videoHomeViewModel: VideoHomeViewModel,
    cymeDexViewModel: CymeDexViewModel,
    videoHomeTabViewModel: VideoHomeTabViewModel,
    navigationBarViewModel: NavigationBarViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    insiderExtensionsViewModel: InsiderCalendarViewModel,
    showsCalendar: Boolean,
    showsCalendarClick: (ChapterEvent, Int, Int) -> Unit,
    featuredCalendarClick: (ChapterEvent) -> Unit,
    externalBrowserClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    // The host's hooks for a tab tap, content the user is entitled to and a subscription offer of
    // the Insider page; this page reports the tab taps to the view model itself and offers
    // neither of the others.
    onTabSelected: (Int, String, VideoHomeTabType) -> Unit = { _, _, _ -> },
    onEntitledContentSelected: (ChapterEvent) -> Unit = {},
    onSubscriptionInitiated: (NavDirections) -> Unit = {},
) {
    val tabs by videoHomeTabViewModel.collectAsState(VideoHomeTabState::tabData)
    val currentTabPosition by videoHomeTabViewModel.collectAsState(VideoHomeTabState::currentTabPosition)
    val theme by videoHomeTabViewModel.collectAsState(VideoHomeTabState::theme)

    // initialPage is used only when the state is first created. Later changes to
    // currentTabPosition reach the pager through the LaunchedEffect below.
    val pagerState = rememberPagerState(
        initialPage = currentTabPosition,
    ) {
        // The page count lambda reads tabs on each call, so the pager follows changes in the tab
        // list size.
        tabs.size
    }

    // The outer theme colours the column background. Below, the tab row gets its own theme inside
    // the Crossfade.
    LiskovTheme(
        errorInfo = theme,
    ) {
        // Status bar padding is applied here and then consumed, so children that use window insets
        // do not pad for the status bar a second time.
        Column(
            modifier = modifier
                .background(color = AppTheme.colors.base.background)
                .statusBarsPadding()
                .consumeWindowInsets(WindowInsets.statusBars),
        ) {
            // All the effects below sit inside this branch. If tabs becomes empty they leave
            // composition and are cancelled, and they start again when tabs come back.
            if (tabs.isNotEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // When the theme changes, the outgoing and incoming tab rows are drawn at
                    // once, each inside a LiskovTheme with its own tabTheme, so the fading copy
                    // keeps its old colours.
                    Crossfade(
                        targetState = theme,
                        label = "",
                    ) { tabTheme ->
                        LiskovTheme(
                            errorInfo = tabTheme,
                        ) {
                            VideoHomeTabRow(
                                tabs = tabs,
                                selectedIndex = currentTabPosition,
                                onTabSelected = { index ->
                                    videoHomeTabViewModel.onTabSelected(index, tabs, audioPlayerViewModel)
                                },
                            )
                        }
                    }
                }

                // Runs again on each new currentTabPosition. Since user swiping is off, this jump
                // with no animation is how the visible page changes.
                LaunchedEffect(currentTabPosition) {
                    pagerState.scrollToPage(currentTabPosition)
                }

                // snapshotFlow emits the current page when collection starts and then each
                // different page, so the view model hears about the first page as well as later
                // changes.
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }.collect { position ->
                        videoHomeTabViewModel.onPageChanged(position, tabs, audioPlayerViewModel)
                    }
                }

                // Keyed on Unit, so it starts once each time this branch enters composition and is
                // not restarted by later recompositions.
                LaunchedEffect(Unit) {
                    videoHomeTabViewModel.observeScreens(videoHomeViewModel, cymeDexViewModel, audioPlayerViewModel)
                }

                VideoHomeHorizontalPager(
                    videoHomeViewModel = videoHomeViewModel,
                    navigationBarViewModel = navigationBarViewModel,
                    cymeDexViewModel = cymeDexViewModel,
                    insiderExtensionsViewModel = insiderExtensionsViewModel,
                    pagerState = pagerState,
                    showsCalendar = showsCalendar,
                    tabs = tabs,
                    showsCalendarClick = showsCalendarClick,
                    featuredCalendarClick = featuredCalendarClick,
                    externalBrowserClick = externalBrowserClick,
                )
            } else {
                // With no tabs there is no tab row or pager, only the video home content.
                VideoHomeScreenRoute(
                    videoHomeViewModel = videoHomeViewModel,
                    navigationBarViewModel = navigationBarViewModel,
                )
            }
        }
    }
}

/**
 * Reads the screen width in dp from the current configuration, so callers recompose when the
 * configuration changes.
 */
@Composable
private fun getWindowWidth(): Float = LocalConfiguration.current.screenWidthDp.toFloat()

/**
 * This is the pager's snap fling with a spring of stiffness 200f, the same value as
 * Spring.StiffnessLow, so it settles more slowly than the default spring. The visibility threshold
 * of 1f ends the animation once it is within one unit of the target.
 */
@Composable
fun videoTabPagerFlingSpecs(
    pagerState: PagerState,
) = PagerDefaults.flingBehavior(
    state = pagerState,
    snapAnimationSpec = spring(
        stiffness = 200f,
        visibilityThreshold = 1f,
    ),
)
