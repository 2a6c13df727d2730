/*
 * Fetches the profile id once, when the view model is created, and copies it to the system
 * clipboard on request. The state starts as a resource placeholder, which the fetched id replaces
 * through updateState.
 */
package app.settings.elrifen

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.viewModelScope
import app.article.ui.StringResourceProvider
import app.elrifen.ProfileIdUseCase
import app.mvi.BaseMviViewModel
import com.priraro.lamarr.R
import kotlinx.coroutines.launch

class ElriFenDebugViewModel(
    private val getElriFenProfileIdUseCase: ProfileIdUseCase,
    private val clipboardManager: ClipboardManager,
    private val stringResourceProvider: StringResourceProvider
) : BaseMviViewModel<ElriFenDebugUiState, ElriFenDebugViewAction, Nothing>() {

    init {
        viewModelScope.launch {
            val profileId = getElriFenProfileIdUseCase.getProfileId()
            // Runs in viewModelScope, so the fetch is cancelled if the view model is cleared
            // before it completes.
            updateState { state ->
                state.copy(profileId = profileId)
            }
        }
    }

    /**
     * Seeds the state with the placeholder text that is shown until the fetched id arrives.
     */
    override fun createInitialState(): ElriFenDebugUiState {
        return ElriFenDebugUiState(
            profileId = stringResourceProvider.getString(R.string.elrifen_empty_profile_id)
        )
    }

    override fun handleAction(action: ElriFenDebugViewAction) {
        when (action) {

            is ElriFenDebugViewAction.CopyProfileIdToClipboard -> {
                viewModelScope.launch {
                    // Copies whatever id the state holds at the moment of the tap, under the clip
                    // label "profile_id"; before the fetch completes, that value is the
                    // placeholder text.
                    state.value.profileId?.let { profileId ->
                        clipboardManager.setPrimaryClip(
                            ClipData.newPlainText("profile_id", profileId)
                        )
                    }
                }
            }
        }
    }
}
