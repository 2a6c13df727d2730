/*
 * Mavericks view model for the Airship debug screen, holding AirshipDebugUiState along with
 * Airship, account, clipboard and string dependencies plus the device id. On creation it sets the
 * device id in the state, then starts five coroutines in viewModelScope, each a case of
 * AirshipDebugSuspendLambda, the same lambda type AirshipDebugAction launches for cases 0, 6 and
 * 7. The companion object lets Mavericks create the view model and its first state through a
 * Hilt-backed factory, so callers never build it directly.
 */
package airship.debug

import android.content.ClipboardManager
import app.article.ui.StringResourceProvider
import app.airship.usecase.AirshipGetNamedUserUseCase
import app.airship.usecase.GetAirshipOptInStatusUseCase
import app.airship.usecase.GetAirshipTagsUseCase
import app.airship.usecase.ObserveAirshipChannelIdUseCase
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.holder.AccountProvider
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.launch

class AirshipDebugViewModel(
    val observeAirshipChannelIdUseCase: ObserveAirshipChannelIdUseCase,
    val getAirshipTagsUseCase: GetAirshipTagsUseCase,
    val getAirshipOptInStatusUseCase: GetAirshipOptInStatusUseCase,
    val airshipGetNamedUserUseCase: AirshipGetNamedUserUseCase,
    val getAccountUseCase: AccountProvider,
    val clipboardManager: ClipboardManager,
    val stringResourceProvider: StringResourceProvider,
    val deviceID: String,
    state: AirshipDebugUiState,
) : MavericksViewModel<AirshipDebugUiState>(state) {

    init {
        setState { copy(androidDeviceID = deviceID) }
        // Cases 5, 4, 2, 1 and 3 are launched one after another without waiting, each in its own
        // coroutine, so launch order does not fix the order they finish.
        viewModelScope.launch(block = AirshipDebugSuspendLambda(this, null, 5))
        viewModelScope.launch(block = AirshipDebugSuspendLambda(this, null, 4))
        viewModelScope.launch(block = AirshipDebugSuspendLambda(this, null, 2))
        viewModelScope.launch(block = AirshipDebugSuspendLambda(this, null, 1))
        viewModelScope.launch(block = AirshipDebugSuspendLambda(this, null, 3))
    }

    fun onCopyChannelId() = AirshipDebugAction(this, 0)()

    fun onCopyDeviceId() = AirshipDebugAction(this, 1)()

    fun onCopySFIdSHA256() = AirshipDebugAction(this, 2)()

    fun onOpenBravoVel() = AirshipDebugAction(this, 3)()

    /** Sets the state, for the coroutines of [AirshipDebugSuspendLambda]. */
    internal fun updateState(reducer: AirshipDebugUiState.() -> AirshipDebugUiState) = setState(reducer)

    /**
     * Companion acts as the Mavericks factory by passing both create and initialState straight to
     * factory.
     */
    companion object : MavericksViewModelFactory<AirshipDebugViewModel, AirshipDebugUiState> {
        /**
         * Built once with the view model's class, which the Hilt-backed factory uses to produce
         * instances.
         */
        val factory = HiltMavericksViewModelFactory<AirshipDebugViewModel, AirshipDebugUiState>(
            AirshipDebugViewModel::class.java
        )

        /**
         * Returns whatever factory returns, including null, as the nullable type allows.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: AirshipDebugUiState,
        ): AirshipDebugViewModel? = factory.create(viewModelContext, state)

        override fun initialState(viewModelContext: ViewModelContext): AirshipDebugUiState? =
            factory.initialState(viewModelContext)
    }
}
