/*
 * Renders the For You topics screen as a bottom-sheet scaffold. Its top bar, snackbar host and
 * pager body all read one AllTopicsState and send user actions to one AllTopicsHandler. One-off UI
 * events arrive through a SharedFlow, and AllTopicsEvents routes them to callbacks that open the
 * button sheet, load its content or reset it. The sheet's button config and content are held in
 * remembered local state that those callbacks write and ButtonRowEntryPoint reads. User swiping is
 * off in the body pager, so pages change only when the handler changes selectedIndex.
 */
package feature.foryou.topics

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.collections.AllTopicsEvent as AllTopicsUiEvent
import app.collections.AllTopicsEventCallbacks
import app.collections.AllTopicsEvents
import app.collections.AllTopicsHandler
import app.collections.AllTopicsState
import app.collections.AllTopicsTabItem
import app.collections.FollowingTabItem
import app.collections.TopicsTabItem
import app.compose.dispatch.LiskovSnackbar
import app.compose.dispatch.navigationBarInset
import app.snackbar.SnackBarState
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R
import kotlinx.coroutines.launch
import compose.provider.SnackbarLocal
import ui.compose.button.ChevronDownIconButton
import foryou.topics.compose.ManageTopicsTabRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun AllTopicsScreen(
  allTopicsState: AllTopicsState,
  allTopicsHandler: AllTopicsHandler,
  allTopicsUiEvent: SharedFlow<AllTopicsUiEvent>,
  modifier: Modifier = Modifier,
): Unit {
  // Read from the composition local, not created here, so the snackbar host and the modal-close
  // callback share one host with any outer owner.
  val snackbarHostState: SnackbarHostState = SnackbarLocal.current
  val configuration: Configuration = LocalConfiguration.current
  val screenWidthDp: Int = configuration.screenWidthDp
  val scope: CoroutineScope = rememberCoroutineScope()
  // Destructured into value and setter so the event callbacks can replace the sheet's button state
  // without holding the state object; it starts at ButtonConfigState.instance and returns there on
  // onCloseScreen.
  val (sheetState, setSheetState) = remember {
      mutableStateOf<ButtonConfigState>(ButtonConfigState.instance)
  }
  val (bottomSheetContentState, setBottomSheetContentState) = remember {
      mutableStateOf<AllTopicsSheetState>(AllTopicsSheetState.empty)
  }
  // The sheet starts Hidden, and skipHiddenState = false keeps Hidden reachable. Swipe is disabled
  // and the drag handle is empty, so the sheet moves only through the callbacks passed to
  // launchOpen and launchLoading.
  val bottomSheetScaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(
      bottomSheetState = rememberStandardBottomSheetState(
          initialValue = SheetValue.Hidden,
          skipHiddenState = false,
      )
  )
  // Keyed on snackbarState, so each new value restarts the effect and calls dismissSnackbar once.
  // An unchanged value across recompositions does not call it again.
  LaunchedEffect(allTopicsState.snackbarTopics) {
    allTopicsHandler.onSnackbarDissmised()
  }
  // Each lambda is remembered with the objects it captures as keys, so its identity stays stable
  // across recompositions until one of those objects changes.
  val callbacks: AllTopicsEventCallbacks = AllTopicsEventCallbacks(
      dismissSnackbar = remember(snackbarHostState) {
          {
            snackbarHostState.dismiss()
          }
      },
      modalClose = remember(scope, bottomSheetScaffoldState, setSheetState, setBottomSheetContentState) {
          {
            // Both states go back to their defaults together, so a later opening of the sheet
            // never shows stale buttons or content.
            setSheetState(ButtonConfigState.instance)
            setBottomSheetContentState(AllTopicsSheetState.empty)
            scope.launch { bottomSheetScaffoldState.bottomSheetState.hide() }
          }
      },
      modalOpen = remember(scope, bottomSheetScaffoldState) {
          {
            scope.launchOpen(bottomSheetScaffoldState)
          }
      },
      modalLoading = remember(scope, bottomSheetScaffoldState, setSheetState,
          setBottomSheetContentState) {
          {
            scope.launchLoading(bottomSheetScaffoldState, setSheetState, setBottomSheetContentState)
          }
      },
      closeScreen = allTopicsHandler.navigateBack,
  )
  AllTopicsEvents(allTopicsUiEvent, callbacks)
  Box(modifier = Modifier.background(AppTheme.colors.base.background, RectangleShape)) {
    // sheetMaxWidth is set to the full screen width so the sheet is not capped narrower than the
    // screen.
    BottomSheetScaffold(sheetContent = {
      this@BottomSheetScaffold.ButtonRowEntryPoint(sheetState = sheetState, buttonConfigUiState =
          bottomSheetContentState, handler = allTopicsHandler)
    }, modifier = modifier, scaffoldState = bottomSheetScaffoldState,
        sheetMaxWidth = screenWidthDp.dp, sheetShape = RectangleShape,
        sheetContainerColor = AppTheme.colors.base.background, sheetDragHandle = {},
        sheetSwipeEnabled = false, topBar = {
      TopAppBar(title = {
        AllTopicsTopAppBarTitle(allTopicsState = allTopicsState)
      }, modifier = Modifier.fillMaxWidth().padding(horizontal =
          AppTheme.dimen.sheet.horizontalPadding), navigationIcon = {
        AllTopicsTopAppBarNavigationIcon(allTopicsHandler =
            allTopicsHandler, allTopicsState = allTopicsState)
      }, colors = TopAppBarDefaults.topAppBarColors(
          containerColor = AppTheme.colors.base.background,
          scrolledContainerColor = AppTheme.colors.base.background,
          titleContentColor = AppTheme.colors.base.text,
      ))
    }, snackbarHost = {
      SnackbarHost(snackbarHostState, snackbar = { snackbarData -> LiskovSnackbar(SnackBarState(snackbarData.visuals.message, closeClick = null)) })
    }, containerColor = AppTheme.colors.base.background) {
      // The sheet's visibility decides how much bottom padding the tab content reserves, so the
      // content is not drawn under the shown sheet.
      ManageTopicsTabContent(allTopicsState = allTopicsState, allTopicsHandler =
          allTopicsHandler, hasTopBarInset = bottomSheetScaffoldState.bottomSheetState.isVisible)
    }
  }
}

@Composable
private fun ColumnScope.ButtonRowEntryPoint(sheetState: ButtonConfigState,
    buttonConfigUiState: AllTopicsSheetState, handler: AllTopicsHandler):
    Unit {
  // Recomputed from the current Configuration on each composition, so a rotation or resize picks a
  // new button width.
  val screenWindowSize: ScreenWindowSize =
      ScreenWindowSize.compute(LocalConfiguration.current)
  // Compact widths fill the row; wider screens cap the button width.
  val switchLhs: Modifier = if (screenWindowSize.widthClass == 0) {
    Modifier.fillMaxWidth()
  } else {
    Modifier.widthIn(max = AppTheme.dimen.sheet.maxWidth)
  }
  // Cancel takes the shared sheetState, while Save takes the sheet content state, so Save alone
  // reflects what the loading callback set.
  MultiButtonRow(buttons = listOf(ButtonItem(label = stringResource(R.string.cancel),
      contentDescription = stringResource(R.string.cancel),
      onClick = remember(handler) {
      {
        handler.onCancelClick()
      }
  }, sheetState = sheetState), SaveButton(label = stringResource(R.string.save), contentDescription =
      stringResource(R.string.for_you_manage_topics_save_description),
      onClick = remember(handler) {
      {
        handler.onSaveClick()
      }
  }, uiState = buttonConfigUiState)), modifier = Modifier.fillMaxWidth().background(AppTheme.colors.base.background,
      RectangleShape).navigationBarsPadding().padding(horizontal = AppTheme.dimen.sheet.horizontalPadding), lhsModifier =
      switchLhs.padding(top = AppTheme.dimen.sheet.topPadding).padding(bottom =
          AppTheme.dimen.sheet.horizontalPadding), divider = {})
}

@Composable
private fun ManageTopicsTabContent(
  allTopicsState: AllTopicsState,
  allTopicsHandler: AllTopicsHandler,
  hasTopBarInset: Boolean,
  modifier: Modifier = Modifier,
): Unit {
  val tabs: List<TopicsTabItem> = allTopicsState.topicsTabItem
  val initialPage: Int = allTopicsState.selectedTab
  // The initial page is used only when the pager state is first created; pageCount reads tabs.size
  // lazily, so a changed tab list updates the count.
  val pagerState: PagerState = rememberPagerState(initialPage, pageCount = { tabs.size })
  // Because rememberPagerState ignores later initial values, this effect scrolls the pager
  // whenever selectedIndex changes. For example, when the handler moves selectedIndex from 0 to 1,
  // the effect restarts and jumps to page 1.
  LaunchedEffect(initialPage) {
    pagerState.scrollToPage(initialPage)
  }
  val pagerModifier: Modifier = Modifier.fillMaxSize()
  // Leave room for the visible bottom sheet and the navigation bar.
  val bottomColumnPadding: Dp = if (hasTopBarInset) {
      AppTheme.dimen.sheet.height +
          navigationBarInset()
      } else { 0f.dp }
  val contentModifier: Modifier = Modifier.fillMaxSize().padding(bottom = bottomColumnPadding).padding(horizontal =
      AppTheme.dimen.sheet.horizontalPadding)
  Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
    if (tabs.isNotEmpty()) {
      // The row shows selectedIndex but does not move the pager itself; the handler must update
      // state for the effect above to scroll.
      ManageTopicsTabRow(tabs = tabs, selectedIndex = initialPage, onTabSelected = {
        allTopicsHandler.onTabSelected(it)
      })
    }
    if (tabs.isNotEmpty()) {
      // Only the current page is composed (beyondViewportPageCount = 0). Pages are keyed by tab
      // kind, so tab kinds must be distinct, since pager keys must be unique.
      HorizontalPager(state = pagerState, modifier = pagerModifier, beyondViewportPageCount = 0,
          userScrollEnabled = false, key = { page -> tabs[page].titleRes }) { page ->
        // The when covers the following and all-topics tabs; both pages share the same state,
        // handler and padded modifier.
        when (tabs[page]) {
          is FollowingTabItem ->
            FollowingTopicsContentRoute(allTopicsState = allTopicsState, handler = allTopicsHandler,
                modifier = contentModifier)
          is AllTopicsTabItem ->
            AllTopicsContent(allTopicsState = allTopicsState, handler = allTopicsHandler,
                modifier = contentModifier)
        }
      }
    } else {
      // With no tabs, no tab row or pager is drawn and the all-topics content is shown directly.
      AllTopicsContent(allTopicsState = allTopicsState, handler = allTopicsHandler, modifier =
          contentModifier)
    }
  }
}

@Composable
private fun AllTopicsTopAppBarTitle(allTopicsState: AllTopicsState): Unit {
  val horizontalPadding: Dp = AppTheme.dimen.sheet.horizontalPadding
  val topAppBarModifier: Modifier = Modifier.padding(start = horizontalPadding).testTag("for_you_all_topics_title")
  // isManage picks between the two title strings; the test tag stays the same in both modes.
  LiskovText(text = AnnotatedString(if (allTopicsState.forYouTopicsEnabled) {
    stringResource(R.string.for_you_manage_topics)
  } else {
    stringResource(R.string.for_you_manage_topics_top_bar_label)
  }), modifier = topAppBarModifier, style = AppTheme.typography.heading,
      color = AppTheme.colors.base.text)
}

@Composable
private fun AllTopicsTopAppBarNavigationIcon(allTopicsHandler: AllTopicsHandler,
    allTopicsState: AllTopicsState): Unit {
  // Both modes share the navigateBack action; only the content description changes with isManage.
  ChevronDownIconButton(onClick = remember(allTopicsHandler) {
    {
      allTopicsHandler.navigateBack()
    }
  }, contentDescription = if (allTopicsState.forYouTopicsEnabled) {
    stringResource(R.string.for_you_manage_topics_top_bar_label_content_description)
  } else {
    stringResource(R.string.for_you_all_topics_top_bar_label_content_description)
  })
}
