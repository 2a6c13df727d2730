package account

import androidx.lifecycle.ViewModel
import app.about.LoadState
import app.about.LoadingState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The account screen's view model. It shows [LoadingState] until the settings give the
 * delete-account and help URLs, then [Loaded]; the screen's actions ([DeleteAccountEvent]) become
 * one-off [AccountEvent]s that the screen navigates by.
 */
class AccountViewModel : ViewModel() {

    private val _state = MutableStateFlow<LoadState>(LoadingState.INSTANCE)
    val state: StateFlow<LoadState> = _state.asStateFlow()

    private val _events = Channel<AccountEvent>(Channel.BUFFERED)
    val events: Flow<AccountEvent> = _events.receiveAsFlow()

    /** Both URLs come from the settings config; until then the screen stays loading. */
    fun onSettingsLoaded(deleteAccountUrl: String, helpUrl: String) {
        _state.value = Loaded(deleteAccountUrl, helpUrl)
    }

    fun onEvent(event: DeleteAccountEvent) {
        when (event) {
            is DeleteAccountClicked -> _events.trySend(NavigateToDeleteAccount(event.url))
            is OpenWebView -> _events.trySend(NavigateToWebView(event.url))
        }
    }
}
