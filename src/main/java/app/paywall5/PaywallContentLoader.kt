package app.paywall5

import entitlement.SubscriptionEntitlement as ContentType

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
        val result = viewModel.paywallTypeRepository.getPaywallType(contentType)
        viewModel.onUpgradeResult(result)
    }
}
