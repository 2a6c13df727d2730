/*
 * Builds a scrollable debug screen for paywall settings. It holds two switches, in-app purchase
 * and account entitlement options, and a grid of nine numbered trigger buttons. The public entry
 * point reads the view model's state and passes that snapshot, plus a forwarding lambda, to a
 * private stateless overload that draws everything. Every user action leaves the screen as a
 * PaywallNavEvent through that single onEvent callback. Apart from the scroll position, the screen
 * keeps no state of its own, so what it shows always comes from the PaywallDebugUiState it is
 * given.
 */
package app.paywall.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.ui.button.PrimaryButton
import app.ui.compose.ToggleItem
import app.ui.semantics.TextRole
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import paywall.debug.compose.PaywallDebugAccountOptions
import paywall.debug.compose.PaywallDebugIapOptions

/**
 * Stateful entry point that binds the view model to the stateless overload; callers only supply
 * the view model and an optional modifier.
 */
@Composable
fun PaywallDebugScreen(
    viewModel: PaywallDebugViewModel,
    modifier: Modifier = Modifier,
) {
    // Reading .value here subscribes this composable, so each new state emission recomposes the
    // screen with the fresh snapshot.
    val paywallDebugUiState = viewModel.state.collectAsState().value
    // Resolves to the private overload because of the state and onEvent parameter names; every
    // event is forwarded unchanged to viewModel.onEvent.
    PaywallDebugScreen(
        state = paywallDebugUiState,
        onEvent = { viewModel.onEvent(it) },
        modifier = modifier,
    )
}

/**
 * Renders the stateless overload with default state and a no-op handler, so the preview needs no
 * view model.
 */
@Preview
@Composable
private fun PaywallDebugScreenPreview() {
    LiskovTheme {
        PaywallDebugScreen(
            state = PaywallDebugUiState(),
            onEvent = { },
        )
    }
}

/**
 * Declared on ColumnScope so that weight can be applied while building itemsModifier; it must be
 * called from inside a Column, as the screen does. Each button reports only its zero-based index
 * through TriggerClicked.
 */
@Composable
private fun ColumnScope.PaywallTriggersList(onEvent: (PaywallNavEvent) -> Unit) {
    // Weighted so that the buttons of each row share its width equally
    val itemsModifier =
        Modifier
            .padding(AppDimens.itemSpacing)
            .weight(1f)

    // Stacks five rows from the top, and each row sends a pair of trigger indices.
    Column(
        modifier =
        Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Row r sends indices 2r and 2r+1, so this first row sends 0 and 1 and the fourth row
        // sends 6 and 7.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            PrimaryButton(
                onClick = { onEvent(PaywallNavEvent.TriggerClicked(0)) },
                modifier = itemsModifier,
                content = { },
            )

            // This spacer has a fixed width and no weight, so it is measured first and the two
            // weighted buttons split what is left. For a row of width W with spacing s, each
            // button slot gets (W - s) / 2, and its padding then goes inside that slot.
            Spacer(
                modifier =
                Modifier
                    .width(
                        width =
                        AppDimens.itemSpacing,
                    ),
            )

            PrimaryButton(
                onClick = { onEvent(PaywallNavEvent.TriggerClicked(1)) },
                modifier = itemsModifier,
                content = { },
            )
        }

        // The second row sends triggers 2 and 3.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            PrimaryButton(
                onClick = { onEvent(PaywallNavEvent.TriggerClicked(2)) },
                modifier = itemsModifier,
                content = { },
            )

            Spacer(
                modifier =
                Modifier
                    .width(
                        width =
                        AppDimens.itemSpacing,
                    ),
            )

            PrimaryButton(
                onClick = { onEvent(PaywallNavEvent.TriggerClicked(3)) },
                modifier = itemsModifier,
                content = { },
            )
        }

        // The third row sends triggers 4 and 5.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            PrimaryButton(
                onClick = { onEvent(PaywallNavEvent.TriggerClicked(4)) },
                modifier = itemsModifier,
                content = { },
            )

            Spacer(
                modifier =
                Modifier
                    .width(
                        width =
                        AppDimens.itemSpacing,
                    ),
            )

            PrimaryButton(
                onClick = { onEvent(PaywallNavEvent.TriggerClicked(5)) },
                modifier = itemsModifier,
                content = { },
            )
        }

        // The fourth row sends triggers 6 and 7.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            PrimaryButton(
                onClick = { onEvent(PaywallNavEvent.TriggerClicked(6)) },
                modifier = itemsModifier,
                content = { },
            )

            Spacer(
                modifier =
                Modifier
                    .width(
                        width =
                        AppDimens.itemSpacing,
                    ),
            )

            PrimaryButton(
                onClick = { onEvent(PaywallNavEvent.TriggerClicked(7)) },
                modifier = itemsModifier,
                content = { },
            )
        }

        // The last row sends only index 8, which makes nine triggers in all, numbered 0 to 8.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            PrimaryButton(
                onClick = { onEvent(PaywallNavEvent.TriggerClicked(8)) },
                modifier = itemsModifier,
                content = { },
            )

            Spacer(
                modifier =
                Modifier
                    .width(
                        width =
                        AppDimens.itemSpacing,
                    ),
            )

            // Empty slot keeps the single button at half the row width
            Spacer(
                modifier = itemsModifier,
            )
        }
    }
}

/**
 * Stateless body of the screen: it draws only from state and reports every change through onEvent,
 * which keeps it usable by the preview.
 */
@Composable
private fun PaywallDebugScreen(
    state: PaywallDebugUiState,
    onEvent: (PaywallNavEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val smallVerticalPadding = AppDimens.sectionSpacing
    // One modifier is shared by all dividers, so each section gets the same gap above and below
    // its divider.
    val verticalPadding = Modifier.padding(vertical = smallVerticalPadding)

    // Padding comes before verticalScroll, so the outer margin stays fixed while the content
    // scrolls inside it.
    Column(
        modifier =
        modifier
            .fillMaxSize()
            .padding(AppDimens.sectionSpacing)
            .verticalScroll(
                state = rememberScrollState(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The switch shows state.isSimulatedDataChecked and reports the new checked value; it does
        // not flip any value locally, so it moves only when the state changes.
        ToggleItem(
            text = "Use simulated data",
            checked = state.isSimulatedDataChecked,
            onCheckedChange = { onEvent(PaywallNavEvent.SimulatedDataToggled(it)) },
            colors = SwitchDefaults.colors(checkedTrackColor = AppTheme.colors.core.accent),
        )

        HorizontalDivider(
            modifier = verticalPadding,
            color = AppTheme.colors.core.divider,
        )

        // Both the checked and enabled values come from state, so the view model decides when this
        // switch can be changed.
        ToggleItem(
            text = "Free articles consumed",
            checked = state.isFreeArticlesConsumedChecked,
            enabled = state.isFreeArticlesConsumedEnabled,
            colors = SwitchDefaults.colors(checkedTrackColor = AppTheme.colors.core.accent),
            onCheckedChange = { onEvent(PaywallNavEvent.FreeArticlesConsumedToggled(it)) },
        )

        HorizontalDivider(
            modifier = verticalPadding,
            color = AppTheme.colors.core.divider,
        )

        // Three separate callbacks are wrapped into three distinct events; the one passed as
        // onEvent becomes ManualEntitlementChanged.
        PaywallDebugIapOptions(
            iapSubscriptionStatus = state.iapSubscriptionStatus,
            pricingOverride = state.paywallEntitlementPricingOverride,
            manualEntitlement = state.manualPaywallEntitlement,
            onEntitlementOverrideChange = { onEvent(PaywallNavEvent.EntitlementOverrideChanged(it)) },
            onPricingOverrideChange = { onEvent(PaywallNavEvent.PricingOverrideChanged(it)) },
            onEvent = { onEvent(PaywallNavEvent.ManualEntitlementChanged(it)) },
        )

        HorizontalDivider(
            modifier = verticalPadding,
            color = AppTheme.colors.core.divider,
        )

        // The account section gets only the account entitlement status, and its changes come back
        // as AccountEntitlementChanged.
        PaywallDebugAccountOptions(
            state = state.accountEntitlementStatus,
            onEvent = { onEvent(PaywallNavEvent.AccountEntitlementChanged(it)) },
        )

        HorizontalDivider(
            modifier = verticalPadding,
            color = AppTheme.colors.core.divider,
        )

        // The heading role marks this text as a heading for accessibility, and it is centred
        // across the full width above the trigger grid.
        LiskovText(
            text = AnnotatedString("Triggers"),
            role = TextRole.Heading,
            modifier =
            Modifier
                .fillMaxWidth(),
            textStyle = AppTypography.primarySansLf.heading,
            color = AppTheme.colors.core.textPrimary,
            textAlign = TextAlign.Center,
        )

        Spacer(
            modifier =
            Modifier
                .height(
                    height =
                    AppDimens.sectionSpacing,
                ),
        )

        // Runs inside the Column's ColumnScope, as PaywallTriggersList requires, and passes
        // onEvent through so trigger clicks reach the same handler as the other sections.
        PaywallTriggersList(onEvent = onEvent)
    }
}
