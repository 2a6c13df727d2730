/*
 * Runs one numbered startup task for MainActivityViewModel, usually by calling a use case held in
 * mainActivityUseCases. Stages that collect a flow suspend until that flow completes, so a caller
 * that needs several stages at once must run each one in its own coroutine. Stage 2 does this
 * itself: it launches stage 1 in viewModelScope and times the config fetch and the prefetch wait
 * around its suspending calls. Any stage number outside 0 to 18, negatives included, falls through
 * to the entitlement update.
 */
package app.main

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.domain.NoParams
import app.entitlement.EntitlementStatus
import app.gifting.GiftingTooltipStore
import app.graceperiod.GracePeriodEventDelegate
import app.logging.Logger3
import app.performance.Trace2
import app.splash.LoadState
import app.flow.collect.SharedPrefsHelper
import app.product.ProductType
import app.repository.GiftingRepository
import app.synccheck.SyncCheckInit
import kotlinx.coroutines.launch

/**
 * Executes a single startup continuation stage.
 */
internal suspend fun MainActivityViewModel.runStartupStage(stage: Int) {
    when (stage) {
        0 -> {
            waitAndRecordStartup()
        }

        1 -> {
            scheduleArticleCacheCleanupWorkerUseCase.runSuspendTask()
        }

        2 -> { // Records config fetch and prefetch wait durations
            val useCases = mainActivityUseCases
            val recorders = appStartupRecorders
            // The theme mode and the current resources configuration are sent before the config
            // fetch, so they do not wait on it.
            syncNtpTime()
            val type = useCases.themeUseCase.getThemeMode()
            sendEvent(ChangeTheme(type))
            val configurationObserver = useCases.configurationObserver
            val configuration = configurationObserver.context.resources.configuration
            configurationObserver.onConfigurationChanged(configuration)
            // Each duration is the uptime difference around one call. A start stamp of 1200 ms and
            // an end reading of 1450 ms record 250 under "config_fetch_ms". The > 0 check skips
            // recording when no start stamp was set.
            with(recorders.timings) { configFetchStartedAt = SystemClock.uptimeMillis() }
            useCases.configUseCase.fetchConfig()
            with(recorders.timings) { if (configFetchStartedAt > 0) Trace2.recordDuration(SystemClock.uptimeMillis() - configFetchStartedAt, "config_fetch_ms") }
            with(recorders.timings) { prefetchWaitStartedAt = SystemClock.uptimeMillis() }
            // This is launched rather than awaited, so scheduling the cleanup worker runs
            // alongside the prefetch and does not add to the measured wait.
            viewModelScope.launch { runStartupStage(1) }
            runFullPrefetchUseCase.dispatchByTag()
            with(recorders.timings) { if (prefetchWaitStartedAt > 0) Trace2.recordDuration(SystemClock.uptimeMillis() - prefetchWaitStartedAt, "prefetch_wait_ms") }
            // The flag is set before the state check, so a player that has already reached
            // FINISHED cancels the startup timer at once. Startup playback collection begins only
            // after that.
            awaitingPlaybackFinish = true
            if (playerState == LoadState.FINISHED) cancelStartupTimer()
            useCases.startupPlayback.startCollecting()
        }

        3 -> {
            val useCases = mainActivityUseCases
            val tooltipPrefs = useCases.giftingTooltipPrefs
            // These `as` casts throw ClassCastException if the preferences or the store are of
            // another type.
            val prefs = tooltipPrefs.prefs as SharedPrefsHelper
            // One-time reset of the gifting tooltip state
            if (!prefs.getBoolean("has_reset_gifting_tooltip", false)) {
                val store = tooltipPrefs.tooltipStore as GiftingTooltipStore
                store.isShowing = false
                val storePrefs = store.prefs
                storePrefs.putInt(0, "tooltip_shown_count")
                storePrefs.putBoolean("has_gifted_an_article", false)
                // The done flag is written last, so if an earlier write throws, the reset is tried
                // again on the next run.
                prefs.putBoolean("has_reset_gifting_tooltip", true)
                Logger3.i("ℹ️ Gifting tooltip reset")
            }

            tooltipManager.disableTooltipsUntilAuthenticated()

            val entitlementChecker = useCases.entitlementChecker
            // Either product reporting INVALID is enough to show the validation error. Any other
            // status continues without it.
            val hasInvalidPurchase = entitlementChecker.getStatus(ProductType.FULL_DIGITAL_ACCESS) == EntitlementStatus.INVALID ||
                entitlementChecker.getStatus(ProductType.PODCAST) == EntitlementStatus.INVALID

            if (hasInvalidPurchase) showIapValidationError()

            val backgroundSync = useCases.backgroundSync
            backgroundSync.start()
        }

        4 -> {
            val adUseCase = mainActivityUseCases.adUseCase
            adUseCase.execute(NoParams())
        }

        5 -> {
            val playbackUseCase = mainActivityUseCases.playbackUseCase
            playbackUseCase.run();
        }

        6 -> {
            val entitlementUseCase = mainActivityUseCases.entitlementUseCase
            val gracePeriodEvents = (entitlementUseCase.gracePeriodDelegate as GracePeriodEventDelegate)
                .gracePeriodEventFlow
            // collect suspends this stage for as long as the grace period flow keeps emitting, and
            // it passes each event to gracePeriodEventObserver.
            gracePeriodEvents.collect(::gracePeriodEventObserver)
        }

        7 -> {
            val syncUseCase = mainActivityUseCases.syncUseCase
            syncUseCase.runUseCase()
        }

        8 -> {
            val giftingUseCase = mainActivityUseCases.giftingUseCase
            val giftCounts = (giftingUseCase.repository as GiftingRepository).observeGiftCount()
            // Like stage 6, this suspends while the gift count flow emits, and it passes each
            // count to giftCountObserver.
            giftCounts.collect(::giftCountObserver)
        }

        9 -> {
            mainActivityUseCases.settingsUseCase.refreshSettings()
        }

        10 -> {
            val ntpUseCase = mainActivityUseCases.ntpUseCase
            val ntpStates = ntpUseCase.evaluateState()
            // This suspends until the NTP state flow completes, and it passes each state to
            // ntpAvailableObserver.
            ntpStates.collect(::ntpAvailableObserver)
        }

        11 -> {
            val eligibility = si1.u.q(mainActivityUseCases.registrationUsage.state)
            // This suspends while registration eligibility is observed, and each value goes to
            // isRegistrationEligibleObserver.
            eligibility.collect(::isRegistrationEligibleObserver)
        }

        12 -> {
            val syncCheckUseCase = mainActivityUseCases.syncCheckUseCase
            syncCheckUseCase.execute(SyncCheckInit(false))
        }

        13 -> {
            val restoreUseCase = mainActivityUseCases.restoreSubscriptionsUseCase
            restoreUseCase.restore()
        }

        14 -> {
            val restoreUseCase = mainActivityUseCases.restoreSubscriptionsUseCase
            restoreUseCase.restore()
        }

        15 -> {
            val subscriptionSync = mainActivityUseCases.subscriptionSync
            subscriptionSync.i()
        }

        16 -> {
            mainActivityUseCases.refreshUseCase.refresh()
        }

        17 -> {
            mainActivityUseCases.productCatalog.fetchProducts()
        }
        18 -> {
            mainActivityUseCases.serverClientBootstrap.execute()
        }

        else -> {
            // This is reached for every stage number not matched above, for example 19 or -1.
            mainActivityUseCases.entitlementUpdater.updateEntitlements()
        }
    }
}
