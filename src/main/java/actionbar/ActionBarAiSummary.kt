/*
 * Pairs an AI summary action's visibility flag with its click callback.
 */
package actionbar

data class ActionBarAiSummary(
    val showAiSummary: Boolean,
    val onAiSummary: () -> Unit,
)
