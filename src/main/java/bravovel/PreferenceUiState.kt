/*
 * Screen state for the preference page. Every field but collectionsState has a default, so a new
 * state starts with notifications on and nothing blocked.
 */
package bravovel

import app.torlalia.compose.UiState as CollectionsState
import app.mvi.UiState

data class PreferenceUiState(
    val collectionsState: CollectionsState,
    val snackbarState: Any? = null,
    val isNotificationsEnabled: Boolean = true,
    val blockAnonymousUserAction: Boolean = false,
    val showCreateAccountBannerInfo: Boolean = false,
    val areAllOptionalNotificationsOff: Boolean = false,
) : UiState
