package app.weekly

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

// Accepts every interaction but never records or emits any of them.
class TabInteractionFilter : MutableInteractionSource {
    /**
     * Tab collects nothing from this flow, so pressing a tab never shows its own ripple.
     */
    override val interactions: Flow<Interaction>
        get() = emptyFlow()
    /**
     * Reporting success means callers treat each interaction as accepted, though it is dropped.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true
    override suspend fun emit(interaction: Interaction) {}
}
