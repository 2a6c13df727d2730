package tooltip

/**
 * Custom Tooltip Handler that exposes tooltip display and click actions.
 */
data class TooltipHandler(
    val tooltipText: TooltipText,
    val closeIconVisibility: Boolean = true,
    val showTooltip: Boolean = false,
    val ctaText: String? = null,
    val onActionClick: (() -> Unit)? = null,
    val closeIconClick: (() -> Unit)? = null,
)
