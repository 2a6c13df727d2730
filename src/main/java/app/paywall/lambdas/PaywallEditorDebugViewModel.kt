/*
 * The paywall editor debug page's view model: the paywall's seven sections as JSON, read from the
 * remote config (each section's config list, "{}" where the config holds none), the section being
 * edited, and its edits; back and share become the page's events.
 */
package app.paywall.lambdas

import app.mvi.BaseMviViewModel
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.StateFlow
import paywalleditor.PaywallEditorEvent

class PaywallEditorDebugViewModel(
    val remoteConfig: RemoteConfigService,
) : BaseMviViewModel<PaywallEditorState, EditorAction, PaywallEditorEvent>() {

    val uiState: StateFlow<PaywallEditorState> get() = state

    fun onAction(paywallEditorAction: EditorAction) = dispatchAction(paywallEditorAction)

    override fun createInitialState(): PaywallEditorState = withRemoteConfig(PaywallEditorState())

    override fun handleAction(action: EditorAction) {
        when (action) {
            PopBackStack -> dispatchEvent(PaywallEditorEvent.Back)
            EditorActions.ClickPaywallDebugShow -> dispatchEvent(PaywallEditorEvent.Share(state.value.sectionJson()))
            // The sections are read again from the remote config, in place of the edits.
            EditorAction.Retry, EditorActions.ClickResetContent -> updateState { withRemoteConfig(it) }
            is EditorAction.SelectEditorOption -> updateState { it.copy(selectedContent = action.option) }
            is InputJsonChanged -> updateState { it.withSectionJson(action.json) }
        }
    }

    private fun PaywallEditorState.sectionJson(): String = when (selectedContent) {
        "BENEFITS" -> benefitsJson
        "GET_ACCESS" -> getAccessJson
        "CARDS" -> cardsJson
        "TERMS" -> termsJson
        "RESTORE_SUBSCRIPTION" -> restoreSubscriptionJson
        "AUTO_RENEWAL" -> autoRenewalJson
        "HOW_SUBS_WORK" -> howSubsWorkJson
        else -> "{}"
    }

    private fun PaywallEditorState.withSectionJson(json: String): PaywallEditorState = when (selectedContent) {
        "BENEFITS" -> copy(benefitsJson = json)
        "GET_ACCESS" -> copy(getAccessJson = json)
        "CARDS" -> copy(cardsJson = json)
        "TERMS" -> copy(termsJson = json)
        "RESTORE_SUBSCRIPTION" -> copy(restoreSubscriptionJson = json)
        "AUTO_RENEWAL" -> copy(autoRenewalJson = json)
        "HOW_SUBS_WORK" -> copy(howSubsWorkJson = json)
        else -> this
    }

    // Each section's config list as JSON, "{}" where the remote config holds no list of its type.
    private fun withRemoteConfig(state: PaywallEditorState): PaywallEditorState {
        val moshi = Moshi.Builder().build()
        fun <T : Any> json(key: RemoteConfigKey, type: Class<T>): String =
            type.cast(remoteConfig.getConfig(key).takeIf(type::isInstance))?.let { moshi.adapter(type).toJson(it) } ?: "{}"
        return state.copy(
            cardsJson = json(RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG, RemoteConfig.PaywallProductCardsConfigList::class.java),
            benefitsJson = json(RemoteConfigKey.PAYWALL_PRODUCT_BENEFITS_CONFIG, RemoteConfig.PaywallProductBenefitsConfigList::class.java),
            restoreSubscriptionJson = json(RemoteConfigKey.PAYWALL_RESTORE_SUBSCRIPTION_CONFIG, RemoteConfig.PaywallRestoreSubConfigList::class.java),
            getAccessJson = json(RemoteConfigKey.PAYWALL_GET_ACCESS_CONFIG, RemoteConfig.PaywallGetAccessConfigList::class.java),
            howSubsWorkJson = json(RemoteConfigKey.PAYWALL_HOW_SUBS_WORK_CONFIG, RemoteConfig.PaywallHowSubsWorkConfigList::class.java),
            autoRenewalJson = json(RemoteConfigKey.PAYWALL_AUTO_RENEWAL_CONFIG, RemoteConfig.PaywallAutoRenewalConfigList::class.java),
            termsJson = json(RemoteConfigKey.PAYWALL_TERMS_AND_CONDITIONS_CONFIG, RemoteConfig.PaywallTermsConfigList::class.java),
        )
    }
}
