/*
 * Builds the paywall's lazy list content as a function that adds items to a LazyListScope when
 * called. Fixed items come first: the hero, a header on tablets, the product cards, and a sticky
 * fine-print header in the secondary layout. After them comes one item per entry in the offering's
 * sections, in the given order, with the kind of item chosen by the section's ordinal. Most
 * section items are followed by addDividerItem, which gets the section index and the last index so
 * it can decide whether a divider belongs there.
 */
package paywall

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import carousel.CarouselState
import offering.PaywallOffering
import offering.PaywallProduct
import app.paywall4.PaywallType
import app.ui.theme.AppDimens
import app.windowsize.ComponentItem

/**
 * The opt-in is required because stickyHeader is experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
public fun PaywallContentBuilder(
    isTablet: Boolean,
    isSecondary: Boolean,
    content: PaywallOffering,
    onClose: (PaywallExitType) -> Unit,
    uiState: PaywallSuccessState,
    config: ComponentItem,
    horizontalPadding: Dp,
    resources: PaywallProduct,
    selectedIndex: MutableIntState,
    isWide: Boolean,
    configuration: Configuration,
    navigator: CarouselState,
    mode: Int,
    expandedState: SnapshotStateMap<Int, Boolean>,
    footerContent: @Composable () -> Unit,
    expanded: MutableState<Boolean>,
    flag: MutableState<Boolean>
): (LazyListScope) -> Unit = { scope ->
    val paywallType = uiState.paywallType

    scope.item { paywallHeroItem(onClose, uiState) }

    if (isTablet) {
        // Only tablets get this header, which draws on the layout config and the offering content.
        scope.item { paywallTabletHeaderItem(horizontalPadding, config, uiState, content) }
    }

    scope.item { productCardsItem(horizontalPadding, config, isSecondary, resources) }

    if (isSecondary) {
        // The fine print stays pinned at the top while the list scrolls, and only in the secondary
        // layout.
        scope.stickyHeader { paywallFinePrintItem(uiState, selectedIndex) }
    }

    val sections = content.sections
    sections.forEachIndexed { index, section ->
        // Branches are keyed by the section's position in its enum declaration.
        when (section.ordinal) {
            0 -> {
                // The carousel row is added only on wide layouts; on narrow ones section 0 adds
                // nothing.
                if (isWide) {
                    // Centres the row within a 420dp wide column.
                    val leftNavOffset = maxOf(
                        AppDimens.screenMargin,
                        (configuration.screenWidthDp.dp - 420.dp) / 2
                    )

                    // On a 1000dp screen the offset is (1000 − 420) / 2 = 290dp; when that result
                    // falls below AppDimens.screenMargin, as on a 500dp screen giving 40dp, the
                    // margin is used instead.
                    scope.item { composableLambda(leftNavOffset, navigator, uiState) }
                }
            }

            // The body item takes the shared expanded map and selected index, and unlike most
            // sections it is never followed by a divider.
            1 -> {
                scope.item {
                    bodyItem(
                        horizontalPadding,
                        content,
                        mode,
                        expandedState,
                        selectedIndex
                    )
                }
            }

            2 -> {
                scope.item {
                    blockquoteBodyItemContent(
                        horizontalPadding,
                        onClose,
                        resources
                    )
                }
                // The divider is added as a separate list item, after the section's own item.
                addDividerItem(scope, index, sections.lastIndex, horizontalPadding)
            }

            3 -> {
                // Sections 3 and 4 render only for the IAP_PODCAST and IAP_FULL_DIGITAL_ACCESS
                // types; for other types both the item and its divider are skipped.
                if (paywallType == PaywallType.IAP_PODCAST || paywallType == PaywallType.IAP_FULL_DIGITAL_ACCESS) {
                    scope.item {
                        paywallRestoreSubscriptionItem(
                            uiState,
                            config,
                            onClose,
                            footerContent,
                            content,
                            resources,
                            horizontalPadding,
                            expanded
                        )
                    }
                    addDividerItem(scope, index, sections.lastIndex, horizontalPadding)
                }
            }

            4 -> {
                if (paywallType == PaywallType.IAP_PODCAST || paywallType == PaywallType.IAP_FULL_DIGITAL_ACCESS) {
                    scope.item { paywallPropositionFooterItem(resources, onClose, horizontalPadding) }
                    addDividerItem(scope, index, sections.lastIndex, horizontalPadding)
                }
            }

            5 -> {
                // Testimonials and features always render, each followed by a divider.
                scope.item { paywallTestimonialsItem(resources, onClose, horizontalPadding) }
                addDividerItem(scope, index, sections.lastIndex, horizontalPadding)
            }

            6 -> {
                scope.item { paywallFeaturesItem(resources, onClose, horizontalPadding) }
                addDividerItem(scope, index, sections.lastIndex, horizontalPadding)
            }

            7 -> {
                scope.item {
                    // Only the footer receives the flag state, alongside the shared footer
                    // composable.
                    paywallFooterItem(
                        resources,
                        onClose,
                        horizontalPadding,
                        content,
                        footerContent,
                        flag
                    )
                }
                addDividerItem(scope, index, sections.lastIndex, horizontalPadding)
            }

            // Section 8 adds no item and no divider.
            8 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
