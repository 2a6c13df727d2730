/*
 * Builds a Compose screen of event sections with an FAQ block, pull-to-refresh, snackbars and
 * loading and error states. CymeDexScreenRoute collects fields from two view models and passes
 * them to CymeDexScreen. CymeDexScreen branches on the sections state, and its success branch
 * renders CymeDexContent as one lazy list: a featured event, a block of show sections, then the
 * FAQ and an optional help footer. User actions travel back up as lambdas that the route binds to
 * view model methods. Snackbar messages from both view models share one host taken from
 * SnackbarLocal.
 */
package app.insider2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

import com.priraro.lamarr.R

import app.insider.ui.EventUiModel
import app.insider.ui.InsiderSectionUiModel
import cymedex.CymeDexBase as ScreenParams
import cymedex.SuccessState
import cymedex.Empty as LoadingSectionsState
import cymedex.ErrorState as ErrorSectionsState
import com.priraro.liskov.feature.insider.InsiderExtensionsViewModel as InsiderCalendarViewModel
import cymedex.CymeDexViewModel
import insider.event.FaqFooterContent
import insider.event.FeaturedEventSection
import app.event.EventCardState
import app.event.EventType
import app.insider.shows.insiderShowsItems
import app.ui.expandable.ExpandableSectionData
import app.ui.expandable.ExpandableSection
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import videohome.LoadingState
import compose.provider.SnackbarLocal as SnackbarLocal
import app.dispatch19.HomeNavViewModel
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.events.ArticleTopicEvents
import app.navigation.NavBarPage as ScreenName
import app.follow.FollowTarget
import app.ui.collection.CollectionHeader
import com.airbnb.mvrx.compose.collectAsState
import app.snackbar.SnackBarState
import app.errors.ErrorViewState as ViewStateBase
import app.errors.toErrorState
import app.errors.toAppError as toNetworkException
import app.network.withSource
import app.network.asText
import app.error.ContentType as ErrorSource
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant as LiskovThemeTokens
import app.theme.ThemeAccessor
import app.theme.windowSizeClassOf
import app.theme.widthClass

import java.io.IOException
import java.net.ConnectException

/**
 * Maps the same throwable two ways: the error-state mapping picks which message composable is
 * shown, and the source-tagged network error text is passed as the argument of the generic
 * message.
 */
@Composable
private fun ErrorState(
    throwable: Throwable,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val errorState = throwable.toErrorState()
    // Only the generic branch reads this text; the no-internet message receives just its string
    // resource and the retry callback.
    val snackBarMessage = throwable.toNetworkException().withSource(ErrorSource.INSIDER_HUB).asText()
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Only an exact match with ViewStateBase.NoInternet gets the no-internet message; every
      // other mapped state falls through to the generic message.
      if (errorState == ViewStateBase.NoInternet) {
        ErrorMessageNoInternet(R.string.network_error_message, onRetryClick = onRetry)
      } else {
        ErrorMessageGeneric(
          R.string.generic_error_message,
          messageArg = snackBarMessage,
          onRetryClick = onRetry
        )
      }
    }
}

/**
 * A null items list renders as an empty expandable list through orEmpty, so the divider above it
 * is still drawn.
 */
@Composable
private fun FaqSection(
    items: List<ExpandableSectionData>?,
    modifier: Modifier = Modifier,
    onFaqItemClicked: (Boolean, Int) -> Unit = { _, _ -> }
) {
  val sizeClass = LocalConfiguration.current.windowSizeClassOf()
  // Chooses the top and side insets from the width class: 1 gives regularTopInset with
  // regularInset, 2 gives wideTopInset with regularInset, and any other value gives
  // compactTopInset with compactInset. For example, a width class of 2 puts the divider
  // wideTopInset below the previous content, with regularInset on both sides.
  val (topPadding, horizontalPadding) = when (sizeClass.widthClass) {
      1 -> ThemeAccessor.getDimen().spacing.tokens.regularTopInset to
          ThemeAccessor.getDimen().spacing.tokens.regularInset
      2 -> ThemeAccessor.getDimen().spacing.tokens.wideTopInset to
          ThemeAccessor.getDimen().spacing.tokens.regularInset
      else -> ThemeAccessor.getDimen().spacing.tokens.compactTopInset to
          ThemeAccessor.getDimen().spacing.tokens.compactInset
  }
  Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
      // The divider takes the same horizontal padding as the list below it, so both line up at the
      // edges.
      HorizontalDivider(
          modifier = Modifier.padding(
              start = horizontalPadding,
              top = topPadding,
              end = horizontalPadding
          ),
          thickness = ThemeAccessor.getDimen().sizes.dividerThickness,
          color = ThemeAccessor.getColors().outline.divider
      )
      // Faq section
      ExpandableSection(
          expandableSectionList = items.orEmpty(),
          modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = horizontalPadding),
          onExpandedChange = onFaqItemClicked
      )
  }
}

/**
 * Renders ErrorState in the INSIDER theme with a fixed IOException and a retry that does nothing;
 * which of the two messages appears depends on how that exception is mapped.
 */
@Composable
fun InsiderErrorStatGeneric() {
  LiskovTheme(
      errorInfo = LiskovThemeTokens.INSIDER,
      content = {
        ErrorState(
            IOException("No internet connection"),
            onRetry = {}
        )
      }
  )
}

/**
 * Same wrapper as above, but it feeds a ConnectException to ErrorState and also has a no-op retry.
 */
@Composable
fun InsiderErrorStateNoNetwork() {
  LiskovTheme(
    errorInfo = LiskovThemeTokens.INSIDER,
    content = {
      ErrorState(ConnectException(), {})
    }
  )
}

/**
 * Splits the incoming sections by type and lays them out in a single LazyColumn, so the featured
 * event, the shows and the FAQ scroll together under the shared listState.
 */
@Composable
private fun CymeDexContent(
    featuredEvents: List<InsiderSectionUiModel>,
    sections: List<ExpandableSectionData>?,
    listState: LazyListState,
    showsCalendar: Boolean,
    title: String?,
    onEventItemClick: (EventUiModel, Int, Int) -> Unit,
    onEventItemPlayClick: (EventUiModel, Int) -> Unit,
    onEventItemSelected: (EventUiModel, Int, Int) -> Unit,
    onFeaturedAction: (EventUiModel) -> Unit,
    onSectionAction: (String, FollowTarget, Int, String) -> Unit,
    onItemAction: (String) -> Unit,
    modifier: Modifier = Modifier,
    onFaqItemClicked: (Boolean, Int) -> Unit = { _, _ -> },
    showHeader: Boolean = false,
    onFooterAction: (String, String) -> Unit = { _, _ -> },
    onRetry: (String) -> Unit = {},
    footerAction: EventCardState? = null,
    showFooter: Boolean = false
) {
  // Only the first FEATURED section is used, and only its first event is shown. For example,
  // [SHOW, FEATURED(a, b), FEATURED(c)] yields featured event a, while b and c are never rendered.
  val featuredEventUIModule = featuredEvents.firstOrNull { it.type == EventType.FEATURED }
  val featuredEventSection = featuredEventUIModule?.events?.firstOrNull()
  // SHOW sections keep their input order; sections of any other type appear in neither group.
  val insiderShows = featuredEvents.filter { it.type == EventType.SHOW }
  Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    LazyColumn(
        state = listState,
        modifier = Modifier.testTag("collection-content-lazy-column"),
        contentPadding = PaddingValues(bottom = ThemeAccessor.getDimen().spacing.standard())
    ) {
      // The featured item is omitted when no FEATURED section exists or its events are null or
      // empty.
      if (featuredEventSection != null) {
        item {
          // Keyed on the event, the flag and both callbacks, so the remembered lambda is rebuilt
          // when any of them change instead of calling a stale callback. With showsCalendar true,
          // a click goes to the play callback with position 0; otherwise it goes to the item click
          // with 0, 0.
          val onClick = remember(featuredEventSection, showsCalendar, onEventItemPlayClick, onEventItemClick) {
            {
              if (showsCalendar) {
                onEventItemPlayClick(featuredEventSection, 0)
              } else {
                onEventItemClick(featuredEventSection, 0, 0)
              }
            }
          }
          // The retry lambda drops null tags, so onRetry only ever receives non-null strings.
          FeaturedEventSection(
              featuredEventSection,
              onClick,
              onFeaturedAction,
              onFooterAction,
              { tag -> tag?.let(onRetry) },
              Modifier.fillMaxWidth(),
              showHeader,
              showFooter,
              footerAction
          )
        }
      }
      // The section header is emitted as its own item before the show items, and only when at
      // least one SHOW section exists. The featured event, possibly null, is passed along to the
      // show items.
      if (insiderShows.isNotEmpty()) {
        item { InsiderSectionHeader() }
        insiderShowsItems(
            sections = insiderShows,
            onEventItemClick = onEventItemClick,
            onEventItemPlayClick = onEventItemPlayClick,
            showsCalendarClick = onEventItemSelected,
            onFollowClick = onSectionAction,
            featuredEvent = featuredEventSection
        )
      }
      // The FAQ and footer always form the last list item; with null sections, this item still
      // shows the FAQ divider.
      item {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
          FaqSection(sections, onFaqItemClicked = onFaqItemClicked)
          // Treats a null title and an empty title alike, and in both cases the footer is skipped.
          // When shown, the title is used as the help page URL.
          if (title?.isNotEmpty() == true) {
            FaqFooterContent(
              helpPageUrl = title,
              modifier = Modifier.fillMaxWidth(),
              helpPageClick = onItemAction
            )
          }
        }
      }
    }
  }
}

/**
 * Wraps the content in a Scaffold whose snackbar host is fed by the two LaunchedEffects at the
 * end. Which body is drawn depends only on the type of sectionsState.
 */
@Composable
fun CymeDexScreen(
    sectionsState: ScreenParams,
    sections: List<ExpandableSectionData>?,
    listState: LazyListState,
    showsCalendar: Boolean,
    title: String?,
    onEventItemClick: (EventUiModel, Int, Int) -> Unit,
    onEventItemPlayClick: (EventUiModel, Int) -> Unit,
    showsCalendarClick: (EventUiModel, Int, Int) -> Unit,
    featuredCalendarClick: (EventUiModel) -> Unit,
    onReloadCymeDexClick: () -> Unit,
    onSnackbarDismissed: (SnackbarResult) -> Unit,
    insiderExtSnackBarDismissed: (SnackbarResult) -> Unit,
    onFollowClick: (String, FollowTarget, Int, String) -> Unit,
    externalBrowserClick: (String) -> Unit,
    navigationBarEvents: ArticleTopicEvents,
    modifier: Modifier = Modifier,
    topBarState: SnackBarState? = null,
    snackbarState: SnackBarState? = null,
    onFaqItemClicked: (Boolean, Int) -> Unit = { _, _ -> },
    showFaq: Boolean = false,
    onFooterAction: (String, String) -> Unit = { _, _ -> },
    onFooterClick: (String) -> Unit = {},
    eventCard: EventCardState? = null,
    showFooter: Boolean = false
) {
  // The same host state serves the Scaffold's SnackbarHost and both LaunchedEffects, so messages
  // from both sources queue on one host.
  val snackbarHostState = SnackbarLocal.current
  // Scroll back to the top when the tab is reselected
  NavBarReselectedEventHandler(navigationBarEvents, ScreenName.VideoHomePage) {
    listState.animateScrollToItem(0)
  }
  Scaffold(
      modifier = modifier,
      containerColor = ThemeAccessor.getColors().background.primary,
      snackbarHost = {
        SnackbarHost(snackbarHostState, snackbar = { snackbarData -> Snackbar(snackbarData) })
      }
  ) { paddingValue ->
    Column(
        modifier = Modifier
            .padding(paddingValue)
            .background(ThemeAccessor.getColors().background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      // If sectionsState matches none of the three branches, the column stays empty. Retry in the
      // error branch calls onReloadCymeDexClick.
      when (sectionsState) {
        is SuccessState -> {
          // Several parameters are renamed on the way down: showsCalendarClick becomes
          // onEventItemSelected, featuredCalendarClick becomes onFeaturedAction, showFaq becomes
          // showHeader, onFooterClick becomes onRetry and eventCard becomes footerAction.
          CymeDexContent(
              featuredEvents = sectionsState.sections,
              sections = sections,
              listState = listState,
              showsCalendar = showsCalendar,
              title = title,
              onEventItemClick = onEventItemClick,
              onEventItemPlayClick = onEventItemPlayClick,
              onEventItemSelected = showsCalendarClick,
              onFeaturedAction = featuredCalendarClick,
              onSectionAction = onFollowClick,
              onItemAction = externalBrowserClick,
              onFaqItemClicked = onFaqItemClicked,
              showHeader = showFaq,
              onFooterAction = onFooterAction,
              onRetry = onFooterClick,
              footerAction = eventCard,
              showFooter = showFooter
          )
        }

        is LoadingSectionsState -> {
          LoadingState()
        }

        is ErrorSectionsState -> {
          ErrorState(
            sectionsState.throwable,
            onReloadCymeDexClick,
            Modifier
                .fillMaxSize()
                .padding(ThemeAccessor.getDimen().spacing.standard())
          )
        }
      }
    }
  }
  // Restarts whenever topBarState changes to an unequal value. showSnackbar suspends until the
  // snackbar is dismissed or times out, and the result is then forwarded. If the key changes
  // first, the running coroutine is cancelled and this callback is not reached for the old
  // message.
  LaunchedEffect(topBarState) {
    if (topBarState != null) {
      onSnackbarDismissed(snackbarHostState.showSnackbar(topBarState.message))
    }
  }
  // Same pattern for the second source, reporting its result through insiderExtSnackBarDismissed
  // instead.
  LaunchedEffect(snackbarState) {
    if (snackbarState != null) {
      insiderExtSnackBarDismissed(snackbarHostState.showSnackbar(snackbarState.message))
    }
  }
}

/**
 * Shows InsiderLoadingState inside the INSIDER theme.
 */
@Composable
fun CymeDexScreenLoadingPreview() {
  LiskovTheme(
      errorInfo = LiskovThemeTokens.INSIDER,
      content = { InsiderLoadingState() }
  )
}

/**
 * The opt-in is required by the pull-refresh APIs, which are marked ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CymeDexScreenRoute(
    cymeDexViewModel: CymeDexViewModel,
    navigationBarViewModel: HomeNavViewModel,
    insiderExtensionsViewModel: InsiderCalendarViewModel,
    showsCalendar: Boolean,
    showsCalendarClick: (EventUiModel, Int, Int) -> Unit,
    featuredCalendarClick: (EventUiModel) -> Unit,
    externalBrowserClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
  // Remembered here so the scroll position survives recomposition, and so the reselect handler
  // further down scrolls the same list that the content draws.
  val listState: LazyListState = rememberLazyListState()
  // Each collectAsState call subscribes to one field of the view model state. Further down,
  // isCalenderDisplayed feeds showFaq, helpPageUrl feeds the title, featuredEventVariant feeds the
  // event card and showSponsorship feeds showFooter.
  val sectionsState by cymeDexViewModel.collectAsState { it.sectionsState }
  val faqItems by cymeDexViewModel.collectAsState { it.insiderFaq }
  val refreshSnackBarState by cymeDexViewModel.collectAsState { it.snackBarState }
  val refreshing: Boolean by cymeDexViewModel.collectAsState { it.isRefreshing }
  val footerText by cymeDexViewModel.collectAsState { it.helpPageUrl }
  val snackbarState by insiderExtensionsViewModel.collectAsState { it.snackbarState }
  val showFaq: Boolean by cymeDexViewModel.collectAsState { it.isCalenderDisplayed }
  val footerAction by cymeDexViewModel.collectAsState { it.featuredEventVariant }
  val showFooter: Boolean by cymeDexViewModel.collectAsState { it.showSponsorship }
  // A pull calls refreshCymeDex, and the indicator keeps spinning until the view model's
  // isRefreshing field turns false.
  val refreshState: PullRefreshState =
      rememberPullRefreshState(refreshing, { cymeDexViewModel.refreshCymeDex() })

  // The Box carries the pullRefresh modifier so nested scrolling from the LazyColumn inside can
  // trigger refresh, and it lets the indicator overlay the content.
  Box(
      modifier = modifier
          .fillMaxSize()
          .pullRefresh(refreshState)
  ) {
    // The footer action first reports the sponsor name to the view model and then opens the URL.
    // The footer retry and the FAQ clicks are bound directly to view model method references.
    CymeDexScreen(
        sectionsState = sectionsState,
        sections = faqItems,
        listState = listState,
        title = footerText,
        showsCalendar = showsCalendar,
        onEventItemClick = { item, requestedIndex, rowPosition ->
          cymeDexViewModel.onEventItemClicked(item, requestedIndex, rowPosition)
        },
        onReloadCymeDexClick = { cymeDexViewModel.reloadCymeDex() },
        onEventItemPlayClick = { item, position ->
          cymeDexViewModel.onEventItemPlayClick(item, position)
        },
        onSnackbarDismissed = { cymeDexViewModel.onSnackbarDismissed(it) },
        insiderExtSnackBarDismissed = { insiderExtensionsViewModel.onSnackBarDismissed(it) },
        onFollowClick = { topicId: String, followTarget: FollowTarget, sectionRowPosition: Int, storyName: String ->
          insiderExtensionsViewModel.followTopicClicked(
              topicId,
              followTarget,
              sectionRowPosition,
              storyName
          )
        },
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = ThemeAccessor.getDimen().spacing.bottomInset)
            .testTag("featured-component"),
        topBarState = refreshSnackBarState,
        snackbarState = snackbarState,
        externalBrowserClick = { url -> externalBrowserClick(url) },
        showsCalendarClick = showsCalendarClick,
        featuredCalendarClick = featuredCalendarClick,
        onFaqItemClicked = cymeDexViewModel::onFaqItemClicked,
        showFaq = showFaq,
        onFooterAction = { url, sponsorName ->
          cymeDexViewModel.onSponsorshipBannerClicked(sponsorName)
          externalBrowserClick(url)
        },
        onFooterClick = cymeDexViewModel::onSponsorshipBannerViewed,
        eventCard = footerAction,
        showFooter = showFooter,
        navigationBarEvents = navigationBarViewModel.navigationBarEvents
    )
    // Declared after the screen, so it draws above it at the top center of the Box.
    PullRefreshIndicator(
        refreshing = refreshing,
        state = refreshState,
        modifier = Modifier.align(Alignment.TopCenter)
    )
  }
}

/**
 * Wraps LoadingState in the INSIDER theme.
 */
@Composable
fun InsiderLoadingState() {
  LiskovTheme(
      errorInfo = LiskovThemeTokens.INSIDER,
      content = { LoadingState() }
  )
}

/**
 * Stacks a top spacer, a hairline divider, a gap and the collection header. clearAndSetSemantics
 * replaces the header's child semantics, so accessibility services only read the header text.
 */
@Composable
fun InsiderSectionHeader(modifier: Modifier = Modifier) {
  Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    // The string is read once and used for both the visible header and its content description, so
    // the two always match.
    val headerText = stringResource(R.string.insider_shows)
    Spacer(Modifier.height(ThemeAccessor.getDimen().sizes.headerTopSpacing()))
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = ThemeAccessor.getDimen().spacing.standard()),
        thickness = ThemeAccessor.getDimen().spacing.tokens.hairline,
        color = ThemeAccessor.getColors().outline.divider
    )
    Spacer(Modifier.height(ThemeAccessor.getDimen().spacing.tokens.sectionGap))
    CollectionHeader(
        headerText,
        false,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = ThemeAccessor.getDimen().spacing.standard())
            .padding(bottom = ThemeAccessor.getDimen().sizes.headerBottomSpacing())
            .clearAndSetSemantics { contentDescription = headerText },
        onClick = null
    )
  }
}
