/*
 * Draws a tab row with one tab per offering and a divider underneath. The caller owns the
 * selection: selectedTab places the indicator and picks each tab's text colour. A click only sends
 * that tab's index to onTabClick, so nothing changes on screen until the caller passes a new
 * selectedTab. The preview shows this loop using a remembered int that starts at 0.
 */
package paywall.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.paywall4.BillingPlan
import app.paywall4.PaywallEntitlement as PaywallOffering
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
fun PaywallTabRow(
    entitlements: List<PaywallOffering>,
    selectedTab: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies to this outer column. The tab row inside always stays 350 dp
    // wide and is centred horizontally.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.palette.background, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val tabBackgroundColor = AppTheme.colors.palette.background
        // The indicator has only its top corners rounded. With matchContentSize set and width left
        // unspecified, it matches the width of the tab's content rather than the full tab cell.
        // Passing an empty divider drops the built-in line so that the full-width divider below is
        // the only one.
        PrimaryTabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier.width(350.dp),
            containerColor = tabBackgroundColor,
            indicator = {
                val scrimColor = AppTheme.colors.palette.highlight
                val accentTabId = AppDimens.cornerRadius
                val trayIndicatorShape = RoundedCornerShape(
                    topStart = accentTabId,
                    topEnd = accentTabId
                )

                TabRowDefaults.PrimaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(
                        selectedTabIndex = selectedTab,
                        matchContentSize = true
                    ),
                    width = Dp.Unspecified,
                    color = scrimColor,
                    shape = trayIndicatorShape
                )
            },
            divider = {}
        ) {
            // Tab indices follow the order of entitlements, and each tab reports its own index
            // when clicked. An empty list draws no tabs.
            entitlements.forEachIndexed { index, entitlement ->
                val testTag = when (entitlement.type) {
                    // The two known products get fixed tags that UI tests can find. Every other
                    // product gets no tag.
                    BillingPlan.FULL_DIGITAL_ACCESS -> "paywall-product-tab-full-digital-access"
                    BillingPlan.PODCAST -> "paywall-product-tab-podcast"
                    else -> null
                }
                // Untagged tabs get the empty Modifier, not a null.
                val testTagModifier = testTag?.let { Modifier.testTag(it) } ?: Modifier

                // Selection is only an index comparison, so at most one tab is marked selected. No
                // tab is marked when selectedTab is outside the list's range.
                Tab(
                    selected = selectedTab == index,
                    onClick = { onTabClick(index) },
                    modifier = testTagModifier,
                    enabled = true,
                    text = {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                            modifier = Modifier
                        ) {
                            // The selected tab's text uses the same highlight colour as the
                            // indicator.
                            val tabTextColor = when (selectedTab == index) {
                                true  -> AppTheme.colors.palette.highlight
                                false -> AppTheme.colors.palette.mutedText
                            }
                            val tabTextStyle = AppTypography.primarySansLf.label
                            val tabTextAlign = TextAlign.Center

                            // The title is wrapped in an AnnotatedString with no spans, so it
                            // shows as plain text.
                            LiskovText(
                                text = AnnotatedString(entitlement.title),
                                modifier = Modifier.padding(start = AppDimens.textStartPadding),
                                style = tabTextStyle,
                                color = tabTextColor,
                                textAlign = tabTextAlign
                            )
                        }
                    },
                    icon = null,
                    interactionSource = null
                )
            }
        }
        // This divider sits below the fixed-width row and spans the whole column.
        HorizontalDivider(color = AppTheme.colors.palette.divider)
    }
}

@Composable
private fun PaywallTabRowPreview(entitlements: List<PaywallOffering>) {
    LiskovTheme {
        // Clicking a tab writes its index here, which recomposes the row with the new selection.
        var options by remember { mutableIntStateOf(0) }
        PaywallTabRow(
            entitlements = entitlements,
            selectedTab = options,
            onTabClick = { options = it },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
