/*
 * Runs one of two download steps for an episode, and the secondary constructor that is called
 * picks which one. Mode 0 writes a network setting and then calls pl_2.b with the same services,
 * callbacks and request. Mode 1 first looks for an access restriction and stops if it finds one.
 * It then may stop to show a network warning dialog, and otherwise downloads the episode and shows
 * an error dialog if that fails. Every dialog action is built from the same callbacks, services
 * and request.
 */
package app.topics.work

import access.PremiumAccessRequest
import account.AccountRepository
import actions.ScreenAction
import callbacks.DownloadCallbacks
import checks.EntitlementChecker
import com.bumptech.glide.d_2
import com.google.android.gms.internal.ads.pl_2
import dialog.DialogController
import dialog.DialogHost
import downloads.EpisodeDownloader
import errors.ErrorMapper
import events.DownloadParams
import gating.ContentGate
import kotlinx.coroutines.CoroutineScope
import messages.ErrorContext
import network.NetworkChecker
import preferences.DownloadNetwork
import requests.EntitlementRequests
import services.DownloadServices
import settings.DownloadSettings
import ui.DialogFactory
import usecases.DownloadUseCases

// mode 0 stores the network preference and restarts the download;
// mode 1 checks access and the network setting, then downloads and reports failures in a dialog
class EpisodeDownloadFlowLambda private constructor(
    val mode: Int,
    val services: pl_2,
    val callbacks: DownloadCallbacks,
    val request: EpisodeDownloadRequest
) {
    /**
     * Only the order of arguments tells this constructor apart from the next one, so swapping
     * callbacks and request at a call site quietly switches the mode.
     */
    constructor(services: pl_2, callbacks: DownloadCallbacks, request: EpisodeDownloadRequest) :
        this(0, services, callbacks, request)

    constructor(services: pl_2, request: EpisodeDownloadRequest, callbacks: DownloadCallbacks) :
        this(1, services, callbacks, request)

    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val networkPreference = DownloadNetwork.WifiOnly
                ((services.a_3 as DownloadServices).downloadSettings as DownloadSettings).setNetworkPreference(1)
                // The setting is stored before pl_2.b is called, and the services, callbacks and
                // request are passed on unchanged.
                pl_2.b(services, callbacks, request)
            }
            else -> {
                val isPremiumPodcast = request.isPremiumPodcast
                val episodeId = request.episodeId
                val dialogFactory = services.g as DialogFactory
                val dialogHost = services.f as DialogHost

                // A signed-out user is checked by the content gate on the premium flag alone. A
                // signed-in user is checked per episode by the entitlement checker, whose result
                // passes through d_2.D. Both branches give a nullable restriction.
                val restriction = if (!(services.d as AccountRepository).isSignedIn()) {
                    val gateRequest = PremiumAccessRequest(isPremiumPodcast)
                    (services.c as ContentGate).check(gateRequest).restriction()
                } else {
                    val checker = services.e as EntitlementChecker
                    val entitlementRequest = EntitlementRequests.forEpisode(episodeId, isPremiumPodcast)
                    d_2.D(checker.check(entitlementRequest))
                }
                // Any non-null restriction ends the flow. If the listener in services.h is null,
                // nothing is reported and no download starts.
                if (restriction != null) {
                    (services.h as DownloadListener?)?.onRestricted(restriction)
                    return
                }

                // When a network warning is due, no download starts here. A dialog is shown whose
                // buttons carry DownloadAction codes 4 and 5 inside ScreenAction codes 19 and 20,
                // and the flow returns.
                if (((services.a_3 as DownloadServices).networkChecker as NetworkChecker).shouldWarnAboutNetwork()) {
                    val positiveAction = DownloadAction(callbacks, services, request, 4)
                    val negativeAction = DownloadAction(callbacks, services, request, 5)
                    val dialog = dialogFactory.createNetworkDialog(
                        null,
                        ScreenAction(19, services, positiveAction),
                        ScreenAction(20, services, negativeAction)
                    )
                    (dialogHost as DialogController).show(dialog)
                    return
                }

                val downloader = (services.b as DownloadUseCases).downloader as EpisodeDownloader
                // DownloadParams takes content position first, then episode id, collection and
                // collection position, which is not the request's field order.
                val params = DownloadParams(
                    request.contentPosition,
                    episodeId,
                    request.contentCollection,
                    request.collectionPosition
                )
                val result = downloader.download(params)
                val error = result.exceptionOrNull()
                // A successful download produces no UI here; only a failure leads to a dialog.
                if (error != null) {
                    // The error is mapped once, and the mapped error gives both the retry flag and
                    // the message for the download context.
                    val appError = ErrorMapper.map(error)
                    val isRetryable = ErrorMapper.isRetryable(appError)
                    val message = appError.messageFor(ErrorContext.DOWNLOAD)
                    val retryAction = DownloadAction(callbacks, services, request, 6)
                    // The dismiss action uses the overload that takes services before callbacks,
                    // unlike the retry action with code 6.
                    val dismissAction = DownloadAction(services, callbacks, request, 7)
                    val dialog = DialogFactory.createErrorDialog(
                        dialogFactory,
                        isRetryable,
                        message,
                        DialogButtonAction(services, retryAction, 0),
                        DialogButtonAction(services, dismissAction, 1)
                    )
                    (dialogHost as DialogController).show(dialog)
                }
            }
        }
    }
}
