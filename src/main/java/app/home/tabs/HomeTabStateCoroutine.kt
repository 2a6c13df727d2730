/*
 * Adds two suspending steps to HomeTabViewModel that it launches in viewModelScope:
 * checkConsentOverride on every resume and navigateToPaywallIfAvailable on an upgrade click. Both
 * reach their collaborators by casting members of homeTabsUseCases, or the view model's dialog and
 * string providers, to concrete types. A runtime type that does not match throws
 * ClassCastException. The first shows a single-button dialog and then clears the prompt. The
 * second records analytics before it decides whether to navigate.
 */
package app.home.tabs

import analytics4.AnalyticsRepository
import app.analytics.events5.UpgradeButtonClickEvent
import app.callbacks.TaggedCallback
import app.content.ContentType
import app.dialog.AlertDialogManager
import app.dialog.AlertDialogState
import app.dialog.SingleButtonDialog
import app.dispatch.DispatchHolder
import app.feature.access.ByGeneralFeature
import automation.limits.GetContentAccessResolverUseCase
import app.feed.list.HomeTabEvent
import app.paywall.PaywallDebugState
import app.coroutines11.ResourceFormatter
import com.priraro.lamarr.R

/**
 * If the user has triggered the consent override flag, show a dialog to update
 * the user about this, and reset the flag.
 */
internal suspend fun HomeTabViewModel.checkConsentOverride() {
    // When this returns false, nothing happens: no dialog is shown and the reset is not called.
    if ((homeTabsUseCases.c as DispatchHolder).checkConsentPrompt()) {
        // All three dialog texts are resolved through the same formatter before the dialog state
        // is built.
        val stringResources = stringResourceProvider as ResourceFormatter
        (alertDialogManager as AlertDialogManager).showDialog(
            alertDialogState = AlertDialogState(
                title = stringResources.getStringResource(R.string.consent_override_dialog_title),
                message = stringResources.getStringResource(R.string.consent_override_dialog_text),
                buttons = SingleButtonDialog(
                    stringResources.getStringResource(R.string.consent_override_dialog_continue_button),
                    null,
                    TaggedCallback(this, 28),
                ),
                onDismiss = {},
            ),
        )
        (homeTabsUseCases.b as PaywallDebugState).consentOverridePrompt()
    }
}

internal suspend fun HomeTabViewModel.navigateToPaywallIfAvailable() {
    // track the upgrade button click, then navigate to the paywall if one is resolved
    (homeTabsUseCases.i as AnalyticsRepository).trackEvent(UpgradeButtonClickEvent())
    // Access is resolved for the article content type through the general-feature path, whatever
    // tab is currently shown.
    val accessResult = (homeTabsUseCases.g as GetContentAccessResolverUseCase).resolve(ByGeneralFeature(ContentType.ARTICLE))
    val paywallType = accessResult.paywallType
    // A null paywall type ends the function silently; the click has already been tracked above.
    if (paywallType != null) {
        sendEvent(HomeTabEvent.NavigateToPaywall(paywallType))
    }
}
