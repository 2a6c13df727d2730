/*
 * Whether a show page is drawn in the Insider theme, from its view model's state. [kind] numbers
 * the flow that this class stands for.
 */
package app.podcast.flow

import app.navigation4.PodcastDetailUIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class InsiderThemeFlow(
    state: Flow<PodcastDetailUIState>,
    private val kind: Int,
) : Flow<Boolean> by state.map({ it.isInsiderTheme })
