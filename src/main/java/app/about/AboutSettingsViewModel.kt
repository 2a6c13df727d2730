/*
 * Drives the About settings page: it starts loading, reads the debug passcode and device id in one
 * coroutine, then shows content. Taps on the app version are counted, and from the tenth on each
 * tap either opens the debug menu, if the repository reports it enabled, or shows the passcode
 * dialog. A matching passcode enables the menu and opens it. Presses on the version or device id
 * copy that value and dispatch a copied message. The tap count is shared by the tap, reset and
 * passcode actions.
 */
package app.about

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import analytics4.AnalyticsRepository
import app.analytics.event.PageViewEvent
import config.SettingsUseCase
import app.debug.DebugMenuAccessorRepository
import app.device.DeviceDataRepository
import app.mvi.BaseMviViewModel
import app.mvi.ViewAction
import app.navigation.state.ScreenManager
import app.article.ui.StringResourceProvider
import app.store.UserStoreCountryUseCase
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AboutSettingsViewModel(
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val getRemoteSettingsConfigUseCase: SettingsUseCase,
    private val deviceDataRepository: DeviceDataRepository,
    private val debugMenuAccessorRepository: DebugMenuAccessorRepository,
    private val clipboardManager: ClipboardManager,
    private val stringResourceProvider: StringResourceProvider,
    private val getUserStoreCountryUseCase: UserStoreCountryUseCase
) : BaseMviViewModel<LoadState, ViewAction, UiActionBase>(), DefaultLifecycleObserver {

    private val passcodeState: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Taps since the last reset or passcode entry; only the tap, reset and passcode actions change
     * it.
     */
    private var tapCount = 0
    /**
     * Set to the store value read at init.
     */
    private val draftState: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Null until init reads it, or when the config or its field is null; a null value matches no
     * typed passcode.
     */
    private var storedPasscode: String? = null

    private val deviceIdState = MutableStateFlow("")

    /** The device id that the page shows and copies; empty until it is read. */
    val deviceId: StateFlow<String> = deviceIdState.asStateFlow()

    init {
        // The page shows its content once the debug passcode (from the remote settings config) and
        // the device id are read.
        viewModelScope.launch {
            // Both reads run in order in one coroutine, so ContentState is set only after both
            // return.
            storedPasscode = getRemoteSettingsConfigUseCase()?.debugSettingsPasscode
            deviceIdState.value = deviceDataRepository.getID()
            updateState { ContentState }
        }
        // A separate coroutine, so the store read does not hold up ContentState.
        viewModelScope.launch {
            draftState.value = getUserStoreCountryUseCase.getStore()
        }
    }

    /**
     * Stays loading until the init coroutine sets ContentState.
     */
    override fun createInitialState(): LoadState = LoadingState.INSTANCE

    override fun handleAction(action: ViewAction) {
        // Every action is cast to UiStateBase before matching.
        when (val uiAction = action as UiStateBase) {
            AboutSettingsScreenAction.AppVersionTapped -> {
                tapCount += 1
                val requiredCount = DEBUG_MENU_REQUIRED_TAPS
                // Taps one to nine only raise the count; the tenth and every later tap, until a
                // reset, reach the check below.
                if (tapCount < requiredCount) return
                viewModelScope.launch {
                    // A suspending check, so it runs in viewModelScope; its result picks the event
                    // or the dialog.
                    val enabled = debugMenuAccessorRepository.isDebugMenuEnabled()
                    if (enabled) {
                        dispatchEvent(BaseScreenUiEvent.DebugEvent)
                    } else {
                        // The debug menu is still closed: the passcode dialog asks for the code.
                        updateState { PasscodeState }
                    }
                }

            }

            is AppVersionPressed -> copyToClipboard(
                labelResId = R.string.settings_about_app_version,
                value = uiAction.version
            )

            is DeviceIdPressed -> copyToClipboard(
                labelResId = R.string.settings_about_device_id,
                value = uiAction.deviceId
            )

            // Closes the passcode dialog by going back to content.
            AboutSettingsScreenAction.DebugCounterReset -> {
                tapCount = 0
                updateState { ContentState }
            }

            is PasscodeEntered -> {
                // Cleared on every entry, right or wrong, so after a wrong code the next dialog
                // needs ten more taps.
                tapCount = 0
                if (uiAction.inputPasscode == storedPasscode) {
                    viewModelScope.launch {
                        // Enabling runs in the background; the state and event below go out
                        // without waiting for it.
                        debugMenuAccessorRepository.enableDebugMenu()
                    }
                    updateState { ContentState }
                    dispatchEvent(BaseScreenUiEvent.DebugEvent)
                }
                // A wrong passcode keeps the dialog up, with the typed value in it.

            }

            AboutSettingsScreenAction.BackPressed -> dispatchEvent(BackEvent)
        }
    }

    private fun copyToClipboard(labelResId: Int, value: String) {
        // The clip is set in a coroutine while the message below is dispatched at once, so the
        // message can come before the clip.
        viewModelScope.launch {
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(stringResourceProvider.getString(labelResId), value)
            )
        }
        val message = stringResourceProvider.getString(R.string.settings_about_copied_message)
        dispatchEvent(ShowMessage(message))
    }

    /**
     * Called on each resume, so returning to the page logs the screen and a page view again.
     */
    override fun onResume(owner: LifecycleOwner) {
        screenManager.trackScreen(
            pageName = "settings_about",
            domain = "user"
        )
        analyticsRepository.trackEvent(PageViewEvent())
    }

    companion object {
        /**
         * Taps needed before the debug menu check or passcode dialog.
         */
        private const val DEBUG_MENU_REQUIRED_TAPS = 10
    }
}
