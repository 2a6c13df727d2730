/*
 * Renders the subscription paywall from a view model's UI state: the stateful entry point collects
 * that state and picks a loading, error or success layout, sending clicks back as view-model
 * calls. The success layout keeps local state for the selected entitlement tab and a per-tab
 * selected product, and derives every section from that pair. Changing the tab writes one int
 * state, which recomposes the list and triggers an effect that scrolls the marketing pager,
 * re-arms the one-shot analytics flags and reports the tab. A fixed bottom bar under the scrolling
 * list holds the subscribe button for the selected product.
 */
package paywall

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import app.paywall4.FreeTrial
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.loading.MediumLoadingIndicator
import app.ui.modifier.onViewVisible
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.calculateMaxScreenWidth
import app.ui.theme.computeWindowSizeClass
import app.paywall4.BillingPlan as PaywallCardType
import app.paywall4.PaywallEntitlement as PaywallOffering
import app.paywall4.PaywallType
import com.priraro.lamarr.R
import experiment.MarketingCardsExperiment
import paywall.compose.PaywallBenefits
import paywall.compose.PaywallBottomBar
import paywall.compose.PaywallHeadline
import paywall.compose.PaywallLeadInText
import paywall.compose.PaywallMarketingCard
import paywall.compose.PaywallProductCards
import paywall.compose.PaywallRestoreSubscription
import paywall.compose.getMarketingCardColors
import paywall.compose.PaywallTabRow
import paywall.compose.PaywallTextView
import paywall.compose.PaywallTopBar

@Composable
fun PaywallScreen(
    viewModel: PaywallViewModel,
    modifier: Modifier = Modifier,
) {
    // Collecting gives a delegated local, which Kotlin cannot smart cast, so the branches below
    // cast explicitly to the matched subtype.
    val paywallState by viewModel.state.collectAsState()
    when (paywallState) {
        is ErrorState -> PaywallErrorScreen(errorState = paywallState as ErrorState, onClose = { viewModel.dispatchAction(BackAction) })
        PaywallInitialState, PaywallLoadingState -> PaywallLoadingScreen(onClose = { viewModel.dispatchAction(BackAction) })
        is PaywallSuccessState ->                 PaywallScreen(
                uiState = paywallState as PaywallSuccessState,
                onPaywallUiAction = { viewModel.dispatchAction(it) },
                onSendAnalyticsEvent = { type, action -> viewModel.sendAnalyticsEvent(paywallScrollEvent(type, action)) },
                modifier = modifier,
            )
    }
}

@Composable
private fun PaywallLoadingScreen(
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.ui.background)
            .statusBarsPadding()
            .testTag("paywall-screen"),
    ) {
        PaywallTopBar(
            onCloseClicked = onClose,
        )
        // Fills the space below the top bar and centres the indicator both ways.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = (Arrangement.Center), horizontalAlignment = (Alignment.CenterHorizontally)) {
            MediumLoadingIndicator()
        }
    }
}

@Composable
private fun PaywallErrorScreen(
    errorState: ErrorState,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.ui.background)
            .statusBarsPadding()
            .testTag("paywall-screen"),
        verticalArrangement = (Arrangement.Top),
    ) {
        PaywallTopBar(
            onCloseClicked = onClose,
        )
        // Each error type maps to its own message string, and both pass the state's buttonAction
        // through as the retry action.
        when (errorState.type) {
            PaywallErrorType.NO_INTERNET -> ErrorMessageNoInternet(
                messageRes = R.string.paywall_error_body_no_internet,
                onRetryClick = errorState.buttonAction,
            )
            PaywallErrorType.GENERIC -> ErrorMessageGeneric(
                messageRes = R.string.paywall_error_body_generic,
                onRetryClick = errorState.buttonAction,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PaywallScreen(
    uiState: PaywallSuccessState,
    onPaywallUiAction: (PurchaseEvent) -> Unit,
    onSendAnalyticsEvent: (PaywallCardType, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    val windowSize = computeWindowSizeClass(configuration)
    val width = calculateMaxScreenWidth()

    // Computed only once per composition entry, from the first uiState seen, so later state
    // updates do not move the tab. Types with no matching entitlement fall back to the last tab.
    // For example, with entitlements [PLAY, PODCAST, FULL_DIGITAL_ACCESS] and paywallType PODCAST
    // the start index is 1. An empty list gives lastEntitlementIndex 0 through coerceAtLeast
    // rather than -1.
    val selectedPageIndex = remember {
        val lastEntitlementIndex = (uiState.entitlements.size - 1).coerceAtLeast(0)
        val selectedIndex = when (uiState.paywallType) {
            PaywallType.IAP_PODCAST -> uiState.entitlements.indexOfPaywallType(PaywallCardType.PODCAST, lastEntitlementIndex)
            PaywallType.IAP_PLAY -> uiState.entitlements.indexOfPaywallType(PaywallCardType.PLAY, lastEntitlementIndex)
            PaywallType.IAP_FULL_DIGITAL_ACCESS -> uiState.entitlements.indexOfPaywallType(PaywallCardType.FULL_DIGITAL_ACCESS, lastEntitlementIndex)
            else -> 0
        }
        mutableIntStateOf(selectedIndex)
    }

    // The pager starts on the remembered tab, so there is no visible scroll on first display. The
    // page count is read lazily from the current entitlements.
    val pagerState = rememberPagerState(
        initialPage = selectedPageIndex.intValue,
        pageCount = { uiState.entitlements.size },
    )

    // Selected product index per entitlement tab
    val map = remember { mutableStateMapOf<Int, Int>() }
    // Tabs the user has not touched default to product 0. For example, picking product 2 on tab 0,
    // switching to tab 1 (shows 0) and back to tab 0 shows product 2 again.
    val selectedProductIndex = map.getOrDefault(selectedPageIndex.intValue, 0)
    val hasMultipleTabs = uiState.entitlements.size > 1
    val showLeadInText = uiState.isSolviRenAccessConsumed
    // Both lookups index directly, so a Success state needs at least one entitlement, and each
    // entitlement needs at least one product.
    val selectedEntitlement = uiState.entitlements[selectedPageIndex.intValue]
    val selectedProduct = selectedEntitlement.products[selectedProductIndex]
    val shouldShowTabs = remember { mutableStateOf(true) }
    val attributedTextArrangement = remember { mutableStateOf(true) }
    // `all` is true for an empty list. Otherwise every entitlement needs a marketing card and the
    // user must not be a subscriber, so pages never mix cards with blanks.
    val showMarketingCards = uiState.entitlements.all { it.marketingCardContent != null } &&
        uiState.paywallExperimentType != MarketingCardsExperiment.Disabled

    // Keyed on the tab index, so this also runs on first composition and reports the initial
    // TabSelected. Resetting both flags lets the restore and footer view events fire again once
    // per tab change, not once per screen.
    LaunchedEffect(selectedPageIndex.intValue) {
        pagerState.animateScrollToPage(selectedPageIndex.intValue)
        shouldShowTabs.value = true
        attributedTextArrangement.value = true
        onPaywallUiAction(TabChanged(selectedEntitlement))
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .testTag("paywall-screen"),
    ) {
        // weight(1f) gives the list all height left after the divider and bottom bar, so those
        // stay pinned while the list scrolls.
        LazyColumn(
            modifier = Modifier
                .background(AppTheme.colors.ui.background)
                .statusBarsPadding()
                .weight(1f)
                .fillMaxWidth(),
            horizontalAlignment = (Alignment.CenterHorizontally),
        ) {
            // Centres the pager pages within the maximum content width
            val pagerHorizontalPadding = (configuration.screenWidthDp.dp - width) / 2

            item {
                // When the user is logged in, null is passed, so the top bar gets no sign-in
                // handler.
                PaywallTopBar(
                    onCloseClicked = { onPaywallUiAction(BackAction) },
                    onLoginClicked = if (!uiState.isLoggedIn) {
                        { onPaywallUiAction(SignInPressed) }
                    } else {
                        null
                    },
                )
            }
            if (showLeadInText) {
                item {
                    // A window size value of 0 gets medium vertical spacing and any other value
                    // gets large.
                    val topPadding = if (windowSize.widthSizeClass == WindowWidthSizeClass.Compact) {
                        AppTheme.dimen.layout.spacing.medium
                    } else {
                        AppTheme.dimen.layout.spacing.large
                    }
                    PaywallLeadInText(
                        type = uiState.paywallType,
                        windowSizeClass = windowSize,
                        modifier = Modifier
                            .padding(PaddingValues(vertical = topPadding))
                            .padding(horizontal = AppTheme.dimen.layout.spacing.medium)
                            .width(width),
                        openURLInCustomWebView = selectedEntitlement.leadInText,
                    )
                }
            }
            item {
                // The headline's top padding is medium only for window size value 2. Its bottom
                // padding repeats the top one when a tab row follows; with a single entitlement it
                // is extraLarge instead.
                val topPadding = if (windowSize.widthSizeClass == WindowWidthSizeClass.Expanded) {
                    AppTheme.dimen.layout.spacing.medium
                } else {
                    AppTheme.dimen.layout.spacing.small
                }
                val bottomPadding = if (hasMultipleTabs) {
                    topPadding
                } else {
                    AppTheme.dimen.layout.spacing.extraLarge
                }
                PaywallHeadline(
                    windowSizeClass = windowSize,
                    modifier = Modifier
                        .padding(PaddingValues(top = topPadding, bottom = bottomPadding))
                        .padding(horizontal = AppTheme.dimen.layout.spacing.medium)
                        .width(width),
                    title = selectedProduct.headlineText,
                    markdown = selectedProduct.subheaderText,
                )
            }
            if (hasMultipleTabs) {
                // stickyHeader keeps the tab row pinned at the top of the list once it scrolls up.
                // It is one reason for the experimental foundation opt-in.
                stickyHeader {
                    // The handler is remembered so its identity stays stable across
                    // recompositions. It only writes the tab state, and the LaunchedEffect above
                    // reacts to that write.
                    PaywallTabRow(
                        entitlements = uiState.entitlements,
                        selectedTab = selectedPageIndex.intValue,
                        onTabClick = remember {
                            { index: Int ->
                                selectedPageIndex.intValue = index
                            }
                        },
                    )
                }
            }
            if (showMarketingCards) {
                item {
                    // User swiping is disabled, so the pager moves only through the effect's
                    // animateScrollToPage when a tab is picked. Side padding comes from
                    // pagerHorizontalPadding; for example, an 800dp screen with a 600dp content
                    // width gives 100dp per side.
                    HorizontalPager(
                        state = pagerState,
                        contentPadding = PaddingValues(horizontal = pagerHorizontalPadding),
                        pageSpacing = AppTheme.dimen.layout.spacing.large,
                        userScrollEnabled = false,
                    ) { pageIndex ->
                        uiState.entitlements[pageIndex].marketingCardContent?.let { marketingCopy ->
                            PaywallMarketingCard(
                                content = marketingCopy,
                                colors = uiState.entitlements[pageIndex].type.getMarketingCardColors(),
                                modifier = Modifier,
                            )
                        }
                    }
                }
            }
            item {
                // The remembered lambda reads the tab state at call time, not at capture, so the
                // choice is stored under whichever tab is current when the card is clicked.
                val onProductCardItemSelected = remember {
                    { index: Int ->
                        map[selectedPageIndex.intValue] = index
                    }
                }
                PaywallProductCards(
                    products = selectedEntitlement.products,
                    selectedIndex = selectedProductIndex,
                    widthDp = width,
                    onProductCardClick = onProductCardItemSelected,
                    modifier = Modifier
                        .background(AppTheme.colors.ui.backgroundAlt)
                        .padding(horizontal = AppTheme.dimen.layout.spacing.medium)
                        .padding(top = AppTheme.dimen.layout.spacing.extraLarge, bottom = AppTheme.dimen.layout.spacing.extraLarge),
                )
            }
            // The divider is left out when the selected tab is the last entitlement. For example,
            // with three entitlements a divider shows for index 0 or 1 but not 2.
            addDividerItem(
                index = selectedPageIndex.intValue,
                lastIndex = uiState.entitlements.lastIndex,
                width = width,
            )
            item {
                // animateContentSize smooths height changes when switching products or tabs swaps
                // in benefit lists of different length. The same applies to the text sections
                // below.
                PaywallBenefits(
                    product = selectedProduct,
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimen.layout.spacing.medium)
                        .padding(top = AppTheme.dimen.layout.spacing.extraLarge, bottom = AppTheme.dimen.layout.spacing.extraLarge)
                        .width(width)
                        .animateContentSize(),
                    onLinkClick = { onPaywallUiAction(LinkPressed(it)) },
                )
            }
            item {
                PaywallRestoreSubscription(
                    isLoading = uiState.isRestoring,
                    windowSizeClass = windowSize,
                    onButtonClick = { onPaywallUiAction(ViewAppearedAction) },
                    // Sends the restore section view event only once
                    onPaywallElementVisible = { cardType: PaywallCardType ->
                        if (shouldShowTabs.value) {
                            shouldShowTabs.value = false
                            onSendAnalyticsEvent(cardType, "restore_subscription_viewed")
                        }
                    },
                    paywallType = selectedEntitlement.type,
                    paywallRestoreSubs = selectedProduct.paywallRestoreSubsAndTerms.restoreSubscription,
                    onLinkClick = { onPaywallUiAction(LinkPressed(it)) },
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimen.layout.spacing.medium, vertical = AppTheme.dimen.layout.spacing.extraLarge)
                        .width(width)
                        .animateContentSize(),
                )
            }
            item {
                PaywallTextView(
                    paywallTextList = selectedProduct.paywallRestoreSubsAndTerms.pricing,
                    onLinkClick = { onPaywallUiAction(LinkPressed(it)) },
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimen.layout.spacing.medium, vertical = AppTheme.dimen.layout.spacing.extraLarge)
                        .width(width)
                        .animateContentSize(),
                )
            }
            item {
                PaywallTextView(
                    paywallTextList = selectedProduct.paywallRestoreSubsAndTerms.renewal,
                    onLinkClick = { onPaywallUiAction(LinkPressed(it)) },
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimen.layout.spacing.medium, vertical = AppTheme.dimen.layout.spacing.extraLarge)
                        .width(width)
                        .animateContentSize(),
                )
            }
            item {
                PaywallTextView(
                    paywallTextList = selectedProduct.paywallRestoreSubsAndTerms.cancellation,
                    onLinkClick = { onPaywallUiAction(LinkPressed(it)) },
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimen.layout.spacing.medium, vertical = AppTheme.dimen.layout.spacing.extraLarge)
                        .width(width)
                        .animateContentSize(),
                )
            }
            item {
                // Legal text is the last list item, so its visibility hook acts as the
                // footer-viewed signal, tagged with the selected entitlement's type.
                PaywallTextView(
                    paywallTextList = selectedProduct.paywallRestoreSubsAndTerms.legal,
                    onLinkClick = { onPaywallUiAction(LinkPressed(it)) },
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimen.layout.spacing.medium, vertical = AppTheme.dimen.layout.spacing.extraLarge)
                        .width(width)
                        .animateContentSize()
                        .onViewVisible(
                            paywallType = selectedEntitlement.type,
                            // Sends the footer view event only once
                            onViewVisible = {
                                if (attributedTextArrangement.value) {
                                    // Cleared before the event is sent, matching the restore
                                    // handler, so the footer event is sent at most once per tab
                                    // selection.
                                    attributedTextArrangement.value = false
                                    onSendAnalyticsEvent(selectedEntitlement.type, "paywall_footer_viewed")
                                }
                            },
                        ),
                )
            }
        }
        // Sits outside the LazyColumn, so it separates the scrolling content from the fixed bottom
        // bar.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.ui.divider)
        // The subscribed flag and button text come from the selected product. The subscribe click
        // sends that product, read at the last recomposition.
        PaywallBottomBar(
            windowSizeClass = windowSize,
            paywallType = uiState.paywallType,
            isTrialAvailable = selectedProduct.billingOffer is FreeTrial,
            onClick = { onPaywallUiAction(BottomBarPressed(selectedProduct.productId)) },
            buttonText = selectedProduct.subscribeButtonText,
        )
    }
}

/**
 * indexOfFirst returns -1 when nothing matches, and takeIf turns that into null so the elvis
 * supplies the default. For example, [PLAY, PODCAST] searched for PODCAST gives 1, and searched
 * for FULL_DIGITAL_ACCESS gives the default.
 */
private fun List<PaywallOffering>.indexOfPaywallType(paywallType: PaywallCardType, default: Int): Int = indexOfFirst { it.type == paywallType }.takeIf { it != -1 } ?: default

/**
 * Adds a themed divider item between the product cards and benefits. When the list is empty,
 * lastIndex is -1, so any valid index still adds the divider.
 */
fun LazyListScope.addDividerItem(
    index: Int,
    lastIndex: Int,
    width: Dp,
) {
    if (index != lastIndex) {
        item {
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimen.layout.spacing.medium)
                    .width(width),
                color = AppTheme.colors.ui.divider,
            )
        }
    }
}

/**
 * Previews use no-op callbacks, so no view model is needed.
 */
@Preview
@Composable
private fun PaywallLoadingScreenPreview() {
    LiskovTheme {
        PaywallLoadingScreen(onClose = {})
    }
}

@Preview
@Composable
private fun PaywallGenericErrorScreenPreview() {
    LiskovTheme {
        // The error states are built with a no-op button action, which is enough to show the
        // layout for each type.
        PaywallErrorScreen(errorState = ErrorState(PaywallErrorType.GENERIC, {}), onClose = {})
    }
}

@Preview
@Composable
private fun PaywallConnectionErrorScreenPreview() {
    LiskovTheme {
        PaywallErrorScreen(errorState = ErrorState(PaywallErrorType.NO_INTERNET, {}), onClose = {})
    }
}

@Preview
@Composable
private fun PaywallScreenSuccessPreview(@PreviewParameter(PaywallPreviewParameterProvider::class) uiState: PaywallSuccessState) {
    LiskovThemePreview {
        PaywallScreen(
            uiState = uiState,
            onPaywallUiAction = {},
            onSendAnalyticsEvent = { _, _ -> },
        )
    }
}
