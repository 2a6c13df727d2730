/*
 * Bridges an AirshipDebugViewModel and the system clipboard for an Airship debug screen. The copy
 * methods read one snapshot of the view model's UI state and place a labelled plain-text clip. The
 * update methods pull a value from one of the view model's use cases and write it into state
 * through updateState. All state and services live on the view model, which this class only reads
 * from and writes through. Every method suspends, so callers run them from a coroutine, and
 * collectChannelIdFlag keeps running while its flow emits, so it needs a coroutine of its own.
 */
package airship.debug

import com.priraro.lamarr.R
import kotlinx.coroutines.flow.first
import app.utils.sha256Hex
import android.content.ClipData

/**
 * Holds no state of its own. Each call reaches through viewModel for the state, string lookup,
 * clipboard manager and use cases, so these must be ready on the view model before any method
 * runs.
 */
class AirshipClipboardCopy(private val viewModel: AirshipDebugViewModel) {

    /**
     * Copies the current Airship channel ID to the system clipboard.
     *
     * If a non-null channel ID exists in the view model state,
     * this function retrieves a localized label for the "Airship Channel ID",
     * creates a `ClipData` object with the ID, and sets it as the primary clip
     * in the system's [ClipboardManager].
     */
    suspend fun copyChannelId() {
        // first() takes the current state once and stops collecting. If the state or its channelId
        // is null, the let block is skipped and the clipboard is left unchanged.
        viewModel.uiState()
            .first()
            ?.channelId
            ?.let { id ->
                val label = viewModel.stringResourceProvider.getString(R.string.airship_channel_id)
                // The label goes into the clip description, while id is the text that gets pasted
                // elsewhere.
                viewModel.clipboardManager.setPrimaryClip(ClipData.newPlainText(label, id))
            }
    }

    /**
     * Updates the named user ID in the UI state.
     *
     * This function retrieves the latest named user ID from the
     * [viewModel]'s `namedUserUseCase` and updates the corresponding
     * state variable using the [AirshipDebugViewModel.updateState] function.
     */
    suspend fun updateNamedUserId() {
        // The suspending lookup runs before updateState, so the copy lambda only swaps in a value
        // already fetched.
        val namedUserId = viewModel.namedUserUseCase.getNamedUserId()
        viewModel.updateState { copy(namedUserId = namedUserId) }
    }

    /**
     * Updates the opt-in status in the UI state.
     *
     * This function retrieves the latest opt-in status from the `optInStatusUseCase`
     * within the [viewModel] and updates the `optIn` state variable accordingly.
     */
    suspend fun updateOptInStatus() {
        val optIn = viewModel.optInStatusUseCase.isOptedIn()
        viewModel.updateState { copy(optIn = optIn) }
    }

    /**
     * Updates the Salesforce ID in the UI state.
     *
     * This function retrieves the Salesforce ID from the [viewModel]'s
     * [AirshipDebugViewModel.accountUseCase] and updates the corresponding
     * state variable using the [AirshipDebugViewModel.updateState] function.
     */
    suspend fun updateSalesforceId() {
        // A null account result gives a null salesforceId, which is still written, replacing any
        // earlier value in state.
        val salesforceId = viewModel.accountUseCase.getAccountInfo()?.salesforceId
        viewModel.updateState { copy(salesforceId = salesforceId) }
    }

    /**
     * Updates the tags in the UI state.
     *
     * Retrieves the tags from the [viewModel]'s [AirshipDebugViewModel.tagsUseCase]
     * and then updates the `tags` state with the newly fetched tags.
     */
    suspend fun updateTags() {
        val tags = viewModel.tagsUseCase.getTags()
        viewModel.updateState { copy(tags = tags) }
    }

    /**
     * Collects the state of the Channel ID feature flag and updates the UI state.
     *
     * This function observes the `channelIdUseCase` flow, which provides updates
     * on whether the Channel ID feature flag is enabled. It then updates the
     * `channelIdFlagEnabled` state in the [AirshipDebugViewModel].
     */
    suspend fun collectChannelIdFlag() {
        // collect does not return until the flow completes, so code after this call in the same
        // coroutine waits. Each emitted Boolean overwrites channelIdFlagEnabled.
        viewModel.channelIdUseCase.flow.collect {
            viewModel.updateState { copy(channelIdFlagEnabled = it) }
        }
    }

    /**
     * Copies the Android device ID from the view model UI state to the clipboard.
     */
    suspend fun copyAndroidDeviceId() {
        viewModel.uiState()
            .first()
            ?.androidDeviceId
            ?.let { id ->
                val label =
                    viewModel.stringResourceProvider.getString(R.string.android_device_id)
                viewModel.clipboardManager.setPrimaryClip(ClipData.newPlainText(label, id))
            }
    }

    /**
     * Copies the Salesforce ID from the view model UI state, passed through [sha256Hex],
     * to the clipboard. An empty text is copied when [sha256Hex] gives null.
     */
    suspend fun copySalesforceId() {
        // As with the other copy methods, a null state or salesforceId leaves the clipboard
        // unchanged, so the empty-text fallback applies only when an ID exists.
        viewModel.uiState()
            .first()
            ?.salesforceId
            ?.let { id ->
                val label = viewModel.stringResourceProvider.getString(R.string.airship_channel_id)
                // The clip holds the sha256Hex result rather than the raw ID taken from state.
                viewModel.clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        label,
                        id.sha256Hex() ?: ""
                    )
                )
            }
    }
}
