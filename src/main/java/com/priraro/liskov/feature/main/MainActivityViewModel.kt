/*
 * Drives the main screen's view model: it restores the last main UI state from the saved state
 * handle, starts coroutine work when it is built, when it gets a Start action, on refresh and on
 * each resume, and passes resume on to the Airship named-user use case. Property initializers and
 * the init block run top to bottom, so the paywall job is decided before the init block launches
 * its coroutines. Most work runs in viewModelScope, which is cancelled when the view model is
 * cleared.
 */
package com.priraro.liskov.feature.main

import ads.AdInspectorFeature
import airship.AirshipNamedUserUseCase
import alchemer.AlchemerConfigProvider
import analytics.AnalyticsRepository
import android.support.v4.media.o_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.DoRefreshTokenOnExpiryUseCase
import auth.LoginHandler
import auth.LoginUseCase
import auth.TokenRefresher
import autodownload.AutomaticWeeklyDownloadUseCase
import configuration.ConfigRepository
import deeplink.GetDeeplinkRouteUseCase
import dialog.AlertDialogManager
import downloads.RunDownloadReconcileWorkerUseCase
import entitlement.AutoCrossEntitleUseCase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mainscreen.MainAction
import mainscreen.MainState
import mainscreen.MainUiState
import migration.ClearReactNativeDataPostMigrationUseCase
import migration.ClearReactNativeDataPreMigrationUseCase
import migration.DataMigrationUseCase
import mvi.BaseViewModel
import paywall.PaywallUseCase
import prefetch.RunFullPrefetchUseCase
import resources.StringResourceProvider
import session.CheckIsLoggedInUseCase
import settings.GetSettingDisplayUseCase
import setup.SetupConfigUseCase
import storage.DeviceStorageUsageReportingUseCase
import tracking.AnalyticsTracker
import usecase.CheckForIapUpdatesUseCase
import usecase.CleanupInvalidDownloadsUseCase
import usecase.UserUseCase

class MainActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val setupConfigUseCase: SetupConfigUseCase,
    private val runFullPrefetchUseCase: RunFullPrefetchUseCase,
    doRefreshTokenOnExpiryUseCase: DoRefreshTokenOnExpiryUseCase,
    private val checkForIapUpdatesUseCase: CheckForIapUpdatesUseCase,
    private val dataMigrationUseCase: DataMigrationUseCase,
    private val clearReactNativeDataPreMigrationUseCase: ClearReactNativeDataPreMigrationUseCase,
    private val clearReactNativeDataPostMigrationUseCase: ClearReactNativeDataPostMigrationUseCase,
    private val getSettingDisplayUseCase: GetSettingDisplayUseCase,
    private val checkIsPaywallOfferRequiredUseCase: PaywallUseCase,
    private val checkIsNotificationConsentRequiredUseCase: o_2,
    private val setPaywallOfferRequiredUseCase: UserUseCase,
    private val checkIsLoggedInUseCase: CheckIsLoggedInUseCase,
    private val runDownloadReconcileWorkerUseCase: RunDownloadReconcileWorkerUseCase,
    private val cleanupInvalidDownloadsUseCase: CleanupInvalidDownloadsUseCase,
    private val automaticWeeklyDownloadUseCase: AutomaticWeeklyDownloadUseCase,
    private val stringResourceProvider: StringResourceProvider,
    private val alertDialogManager: AlertDialogManager,
    private val analyticsRepository: AnalyticsRepository,
    adInspectorFeature: AdInspectorFeature,
    private val getUserUpdateUseCase: UserUseCase,
    private val getDeeplinkRouteUseCase: GetDeeplinkRouteUseCase,
    private val autoCrossEntitleUseCase: AutoCrossEntitleUseCase,
    private val alchemerConfigProvider: AlchemerConfigProvider,
    private val airshipNamedUserUseCase: AirshipNamedUserUseCase,
    private val configRepository: ConfigRepository,
    private val deviceStorageUsageReportingUseCase: DeviceStorageUsageReportingUseCase,
    loginUseCase: LoginUseCase,
) : BaseViewModel<MainState, MainAction>(), DefaultLifecycleObserver {

    // The token and login use cases are kept only through the narrower TokenRefresher and
    // LoginHandler types, so only those interfaces' members can be called here.
    private val doRefreshTokenOnExpiryUseCase: TokenRefresher = doRefreshTokenOnExpiryUseCase

    private val loginUseCase: LoginHandler = loginUseCase

    // Reading this before it is assigned throws UninitializedPropertyAccessException.
    private lateinit var analyticsTracker: AnalyticsTracker

    private var isFirstLoad = true
    private var isSessionStart = true

    // Runs during construction, after the initial state exists. A fresh start with no saved
    // "last_main_ui_state" gives Initial, so the job is launched. A restored non-Initial state
    // leaves it null.
    private val paywallCheckJob: Job? =
        if (store().state.value.uiState is MainUiState.Initial) {
            viewModelScope.launch { }
        } else {
            null
        }

    init {
        // A GlobalScope coroutine is not cancelled when this view model is cleared, unlike the
        // viewModelScope launches below.
        GlobalScope.launch { }
        // Runs on the constructing thread, before the init block's last two coroutines are
        // launched.
        adInspectorFeature.setupTestDevices()
        viewModelScope.launch { }
        viewModelScope.launch { }
    }

    // A missing key falls back to MainUiState.Initial, which turns the paywall job on.
    override fun createInitialState() =
        MainState(
            savedStateHandle.get<MainUiState>("last_main_ui_state") ?: MainUiState.Initial,
        )

    override fun onAction(action: MainAction) {
        when (action) {
            is MainAction.Start -> viewModelScope.launch { }
        }
    }

    // Suspends the caller for 5000 ms, then calls refresh. If the caller's coroutine is cancelled
    // during the delay, refresh is skipped.
    suspend fun delayAndRefresh() {
        delay(5000L)
        refresh()
    }

    // Returns at once; the work runs in a new viewModelScope coroutine.
    fun refresh() {
        viewModelScope.launch { }
    }

    // The launched coroutines run concurrently, so their launch order does not fix their finishing
    // order. The Airship call and the super call run synchronously before onResume returns.
    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }
        airshipNamedUserUseCase.onResume()
        // The qualifier picks DefaultLifecycleObserver's implementation of onResume.
        super<DefaultLifecycleObserver>.onResume(owner)
        viewModelScope.launch { }
    }
}
