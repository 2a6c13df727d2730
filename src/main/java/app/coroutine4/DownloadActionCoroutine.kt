/*
 * Handles two edition download events for WeeklyViewModel, chosen by which public constructor
 * built the instance. One checks access to the edition and emits either a paywall event or a start
 * download event. The other applies the mobile data warning answer and downloads the edition zip.
 */
package app.coroutine4

/** Handles edition download events of [WeeklyViewModel]. */
public class DownloadActionCoroutine private constructor(
    private val variant: Int,
    private val action: UiEvent,
    private val viewModel: WeeklyViewModel,
) {

    /** Applies a [MobileDownloadWarningDialogResult]. */
    public constructor(action: UiEvent, viewModel: WeeklyViewModel) : this(1, action, viewModel)

    /** Handles a [DownloadAction]. */
    public constructor(viewModel: WeeklyViewModel, action: UiEvent) : this(0, action, viewModel)

    public suspend fun invoke() {
        // The (viewModel, action) constructor gives variant 0 and the (action, viewModel)
        // constructor gives variant 1; the action is cast to the matching event type, so a
        // mismatched event throws ClassCastException.
        when (variant) {
            0 -> {
                action as DownloadAction
                val paywallReason = viewModel.weeklyUseCases.editionAccessCheck.invoke(action.edition)
                if (paywallReason != null) {
                    viewModel.emitEvent(
                        NavigateToPaywall(paywallReason, shouldClearPreviousPaywallScreens = false)
                    )
                } else {
                    viewModel.emitEvent(StartEditionDownload(action.edition))
                }
            }
            else -> {
                action as MobileDownloadWarningDialogResult
                if (action.changeDownloadPreferenceToWifiAndMobile) {
                    // The network option is written before downloadEditionZip is called; when the
                    // flag is false, the preference is left unchanged.
                    viewModel.weeklyUseCases.downloadPreferencesRepository.setDownloadNetworkOption(1)
                }
                viewModel.downloadEditionZip(action.editionTegId)
            }
        }
    }
}
