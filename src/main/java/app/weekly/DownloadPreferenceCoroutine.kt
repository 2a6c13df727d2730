/*
 * Handlers that cast a ContentEvent to its expected subtype, then update the download preference
 * or route an audio tap to a paywall or to playback.
 */
package app.weekly

internal suspend fun WeeklyViewModel.handleDownloadPreference(action: ContentEvent) {
    val result = action as MobileDownloadWarningDialogResult
    // The preference setting changes only on opt-in, while the edition update runs either way.
    if (result.changeDownloadPreferenceToWifiAndMobile) {
        weeklyUseCases.downloadPreferenceSettingUseCase(1)
    }
    updateDownloadPreference(result.editionTegId)
}

internal suspend fun WeeklyViewModel.handleAudioClicked(action: ContentEvent) {
    val teaser = (action as AudioClicked).teaser
    val paywallType =
        weeklyUseCases.audioPaywallTypeUseCase.resolveType(teaser)
    if (paywallType != null) {
        sendEvent(NavigateToPaywall(paywallType, false))
    } else {
        sendEvent(PlayAudio(teaser))
    }
}
