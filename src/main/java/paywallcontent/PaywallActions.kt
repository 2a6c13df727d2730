package paywallcontent

/**
 * The paywall's restore-subscription block: its title and subtitle (markdown with links) and the
 * label of its restore button.
 */
data class PaywallActions(
    val title: String,
    val subtitle: String,
    val buttonLabel: String,
)
