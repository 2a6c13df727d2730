/*
 * Renders a scrollable debug panel for paywall behaviour: two switches, the IAP and account option
 * groups, and a grid of trigger buttons. The public composable collects the view model's state and
 * passes each snapshot, along with a reference to dispatchAction, to a stateless private overload.
 * Every user input is wrapped in a PaywallDebugAction and sent back through that one callback. The
 * panel keeps no state of its own apart from the scroll position, so what it shows changes only
 * when the view model emits a new state.
 */
package app.paywall5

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
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.compose5.PaywallDebugAccountOptions
import app.compose5.PaywallDebugIapOptions
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.compose.dispatch.ToggleItem
import app.ui.text2.LiskovText
import ui.button.primary.PrimaryButton

/**
 * Entry point that ties the screen to a live view model; the stateless overload below does all of
 * the drawing.
 */
@Composable
fun PaywallDebugScreen(
    viewModel: PaywallDebugViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsState re-composes this function whenever the state flow emits, and the delegate
    // gives uiState the latest snapshot.
    val uiState by viewModel.state.collectAsState()
    // Splitting state collection from layout lets the content be drawn from a plain state value,
    // as the preview does with a default state and an empty handler.
    PaywallDebugScreen(uiState, viewModel::dispatchAction, modifier)
}

/**
 * Draws only what uiState holds and reports input through onAction, so the caller decides how each
 * action changes state.
 */
@Composable
private fun PaywallDebugScreen(
    uiState: PaywallDebugUiState,
    onAction: (PaywallDebugAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding is applied before verticalScroll, so the section spacing stays fixed around the
    // edges while the content scrolls inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(Dimens.sectionSpacing)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The switch shows uiState's value and only reports the requested value through the
        // action. It visibly flips only after the view model emits a state with the new flag.
        ToggleItem(
            label = "Use simulated data",
            checked = uiState.isSimulatedDataChecked,
            onCheckedChange = { onAction(PaywallDebugAction.UseSimulatedData(it)) },
            colors = SwitchDefaults.colors(
                checkedTrackColor = ThemeAccessor.colors.palette.accent,
            )
        )

        HorizontalDivider(
            modifier = Modifier
                .padding(vertical = Dimens.sectionSpacing),
            color = ThemeAccessor.colors.palette.divider
        )

        // Whether this switch can be used comes from the state, so the view model controls when
        // consumed free articles can be toggled.
        ToggleItem(
            label = "Free articles consumed",
            checked = uiState.isFreeArticlesConsumedChecked,
            onCheckedChange = { onAction(PaywallDebugAction.FreeArticlesConsumed(it)) },
            enabled = uiState.isFreeArticlesConsumedEnabled,
            colors = SwitchDefaults.colors(
                checkedTrackColor = ThemeAccessor.colors.palette.accent,
            )
        )

        HorizontalDivider(
            modifier = Modifier
                .padding(vertical = Dimens.sectionSpacing),
            color = ThemeAccessor.colors.palette.divider
        )

        // Each of the three callbacks wraps the value chosen in the option group into its own
        // action type, so the view model can tell status, pricing override and payment term
        // changes apart.
        PaywallDebugIapOptions(
            iapSubscriptionStatus = uiState.iapSubscriptionStatus,
            paywallEntitlementOverride = uiState.paywallEntitlementPricingOverride,
            activePaymentTerm = uiState.currentActivePaymentTerm,
            onIapSubscriptionStatusCheckedChanged = { status -> onAction(IapSubscriptionStatusCheckedChanged(status = status)) },
            onPaywallPricingOverrideChanged = { override ->
                onAction(
                    PaywallEntitlementOverrideStatusChanged(
                        pricingOverride = override,
                    )
                )
            },
            onCurrentActivePaymentTermChanged = { term -> onAction(PaywallDebugAction.PaymentTermChanged(paymentTerm = term)) },
        )

        HorizontalDivider(
            modifier = Modifier
                .padding(vertical = Dimens.sectionSpacing),
            color = ThemeAccessor.colors.palette.divider
        )

        // The account status selection is forwarded the same way, as a single action that carries
        // the chosen status.
        PaywallDebugAccountOptions(
            accountEntitlementStatus = uiState.accountEntitlementStatus,
            onAccountEntitlementStatusCheckedChanged = { status ->
                onAction(
                    AccountEntitlementStatusCheckedChanged(
                        status = status
                    )
                )
            },
        )

        HorizontalDivider(
            modifier = Modifier
                .padding(vertical = Dimens.sectionSpacing),
            color = ThemeAccessor.colors.palette.divider
        )

        LiskovText(
            modifier = Modifier.fillMaxWidth(),
            text = AnnotatedString("Triggers"),
            style = TypographyTheme.primarySansLf.heading,
            color = ThemeAccessor.colors.palette.textPrimary,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
        // This call must sit inside the Column's content lambda, because PaywallTriggersList is a
        // ColumnScope extension.
        PaywallTriggersList(onAction)
    }
}


/**
 * Lays out eight trigger buttons in four rows of two, plus a reset button in a final row. Each
 * trigger button sends TriggerButtonClicked with a fixed id string, passed through exactly as
 * written.
 */
@Composable
private fun ColumnScope.PaywallTriggersList(onAction: (PaywallDebugAction) -> Unit) {
    // The same item spacing is used for the padding around every button and for the gap between
    // the two slots in a row.
    val padding = Dimens.itemSpacing
    // Weighted so that the buttons share each row equally; a Spacer with the same
    // modifier fills the slot of a row that has only one button.
    val responsiveModifier = Modifier.padding(padding).weight(1f)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PrimaryButton(
                onClick = {
                    onAction(
                        PaywallDebugAction.TriggerButtonClicked(
                            id = "button_start_free_trial_menu_container",
                        )
                    )
                },
                modifier = responsiveModifier,
            ) {
                Text("Start Free Trial Menu")
            }
            // This fixed gap is taken from the row width before the weighted slots share what
            // remains. For example, a 400dp row with an 8dp gap gives each button slot 196dp, and
            // the slot's own padding is drawn inside that width.
            Spacer(modifier = Modifier.width(Dimens.itemSpacing))
            PrimaryButton(
                onClick = {
                    onAction(
                        PaywallDebugAction.TriggerButtonClicked(
                            id = "button_read_digital_replica",
                        )
                    )
                },
                modifier = responsiveModifier,
            ) {
                Text("Read Digital Replica")
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PrimaryButton(
                onClick = {
                    onAction(
                        PaywallDebugAction.TriggerButtonClicked(
                            id = "button_home_latest_articles",
                        )
                    )
                },
                modifier = responsiveModifier,
            ) {
                Text("Home Latest Articles")
            }
            Spacer(modifier = Modifier.width(Dimens.itemSpacing))
            PrimaryButton(
                onClick = {
                    onAction(
                        PaywallDebugAction.TriggerButtonClicked(
                            id = "button_home_latest_articles_failed_reg_by_code",
                        )
                    )
                },
                modifier = responsiveModifier,
            ) {
                Text("Home Latest Articles (Fail by Code)")
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PrimaryButton(
                onClick = {
                    onAction(
                        PaywallDebugAction.TriggerButtonClicked(
                            id = "button_home_latest_articles_failed_reg_by_iap",
                        )
                    )
                },
                modifier = responsiveModifier,
            ) {
                Text("Home Latest Articles (Fail by IAP)")
            }
            Spacer(modifier = Modifier.width(Dimens.itemSpacing))
            PrimaryButton(
                onClick = {
                    onAction(
                        PaywallDebugAction.TriggerButtonClicked(
                            id = "button-today-at-zn",
                        )
                    )
                },
                modifier = responsiveModifier,
            ) {
                Text("Browse Today at ZN")
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PrimaryButton(
                onClick = {
                    onAction(
                        PaywallDebugAction.TriggerButtonClicked(
                            id = "button_article_end",
                        )
                    )
                },
                modifier = responsiveModifier,
            ) {
                Text("Article End")
            }
            Spacer(modifier = Modifier.width(Dimens.itemSpacing))
            PrimaryButton(
                onClick = {
                    onAction(
                        PaywallDebugAction.TriggerButtonClicked(
                            id = "button_podcast_player",
                        )
                    )
                },
                modifier = responsiveModifier,
            ) {
                Text("Podcast Player")
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Reset sends a parameterless action instead of a trigger id, so it does not go
            // through the TriggerButtonClicked path.
            PrimaryButton(
                onClick = {
                    onAction(PaywallDebugAction.ResetFreeArticlesGate)
                },
                modifier = responsiveModifier,
            ) {
                Text("Reset Free Articles Gate")
            }
            // Keeping the gap and the weighted spacer makes this single row split like the rows
            // above. The reset button therefore ends up the same width as each trigger button.
            Spacer(modifier = Modifier.width(Dimens.itemSpacing))
            Spacer(modifier = responsiveModifier)
        }
    }
}

/**
 * Shows the layout with a default PaywallDebugUiState and a no-op handler. Taps do nothing, and
 * the switches stay in their default positions.
 */
@Composable
private fun PaywallDebugScreenPreview() {
    LiskovTheme {
        // The transparent Surface wraps the content without drawing a fill of its own.
        Surface(color = Color.Transparent) {
            PaywallDebugScreen(uiState = PaywallDebugUiState(), onAction = {})
        }
    }
}
