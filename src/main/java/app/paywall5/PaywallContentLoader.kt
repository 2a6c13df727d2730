package app.paywall5

import app.account.ContentType

// Requests the paywall for the chosen content type and hands the result to the view model.
class PaywallContentLoader(
    private val viewModel: PaywallDebugViewModel,
    private val kind: Int
) {
    suspend fun load() {
        // Kind 0 maps to podcast and 1 to insider. Every other value, including negatives, falls
        // back to article.
        val contentType = when (kind) {
            0 -> ContentType.PODCAST
            1 -> ContentType.INSIDER
            else -> ContentType.ARTICLE
        }
        // A status with no entry in the map sends an empty app id instead of null.
        val appIds = PaywallDebugViewModel.APP_IDS_BY_STATUS[viewModel.getState().stateFlow.value.accountEntitlementStatus] ?: ""
        val result = viewModel.paywallTypeRepository.getPaywallType(
            contentType = contentType,
            appId = appIds,
            iapStatus = viewModel.getState().stateFlow.value.iapSubscriptionStatus
        )
        PaywallDebugViewModel.onUpgradeResult(viewModel, result)
    }
}
