package bravovel

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics.event.PageViewEvent
import app.continuation3.FlowEmitter
import app.continuation3.StickyFlagParam
import app.coroutines7.StateMachineLambda
import app.dialog.AlertDialogState
import app.dialog.SingleButtonDialog
import app.dispatch3.MediaRequestQueue
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import zg0.ActionRequest
import zg0.Barrier
import app.paywall.access.LoginRequiredBarrier
import zg0.PaywallActionType
import zg0.PaywallResult
import app.permission.PermissionGranted
import analytics.info.NavigationInfo
import app.screens.ContentSource
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import designsystem.icon.LambdaDispatcher2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TorlaLiaViewModel(
    val useCases: MediaRequestQueue,
    private val applicationContext: Context,
) : BaseMviViewModel(), DefaultLifecycleObserver {

    /**
     * Holds the single running preferences collection so a reload can cancel it.
     */
    private var refreshJob: Job? = null
    /**
     * Declared before init so it is already true when init calls loadPreferences.
     */
    private var shouldRefresh = true

    init {
        loadPreferences()
        viewModelScope.launch {
            val registered = useCases.accountState.isLoggedIn()
            // Login changes are only observed while the user is not logged in.
            val preferences = if (!registered) useCases else null
            preferences?.let { queue ->
                queue.accountState.loginChanges.collect(FlowEmitter(this@TorlaLiaViewModel, 13))
            }
        }
    }

    override fun getInitialState(): UiState {
        return PreferenceUiState(collectionsState = CardImageStyle)
    }

    override fun handleAction(action: ViewAction) {
        // Any action that is not a PreferenceUiAction throws here.
        when (val uiAction = action as PreferenceUiAction) {
            ApiService -> {
                // Set before loading so the reload reapplies the initial reduction.
                this.shouldRefresh = true
                loadPreferences()
            }
            ArticleCardTitles -> {
                viewModelScope.launch {
                    // With the flag off (its default is false), only a logged-in user enables
                    // notifications; otherwise checkNotificationsEnabled emits CollectionAdapter.
                    if (!useCases.featureFlags.isEnabled(
                            StickyFlagParam(RemoteConfigKey.UNIFIED_ACCESS_RESOLVER_ENABLED, false)
                        )
                    ) {
                        if (checkNotificationsEnabled()) {
                            useCases.notificationPreferences.enable()
                        }
                    } else {
                        val bodyDetection = PaywallActionType.FOLLOW_TOPIC
                        val details = ActionRequest()
                        val result = useCases.paywallAccessResolver.resolve(details)
                        // PaywallResult does nothing, a Barrier emits CollectionAdapter only for
                        // LoginRequiredBarrier, and any other result enables notifications.
                        when (result) {
                            is PaywallResult -> return@launch
                            is Barrier -> {
                                if (result.barrier == LoginRequiredBarrier) {
                                    sendEvent(CollectionAdapter)
                                }
                            }

                            else -> {
                                useCases.notificationPreferences.enable()
                                return@launch
                            }

                        }
                    }
                }
            }
            CrashSession -> sendEvent(AppComponent)
            is ConvivaConnector -> {
                val strings = useCases.strings
                val title = strings.getString(R.string.preference_center_mandatory_push_dialog_title)
                val message = strings.getString(R.string.preference_center_mandatory_push_dialog_message)
                // Confirm and dismiss both route back through DaoGroupHolder, with 0 and 1 telling
                // them apart.
                useCases.dialogs.show(
                    AlertDialogState(
                        title = title,
                        message = message,
                        confirmButton = SingleButtonDialog(
                            strings.getString(R.string.ok),
                            null,
                            DaoGroupHolder(this, 0)
                        ),
                        dismissBtnTappedUiEvent = DaoGroupHolder(this, 1)
                    )
                )
            }
            is CarouselCollectionItems -> {
                sendEvent(CollectionAdapter)
            }
            is OnPreferenceToggleChanged -> {
                val topicId = uiAction.id
                val enabled = uiAction.isNotificationsEnable
                // Each toggle starts its own coroutine; nothing here cancels or orders earlier
                // updates.
                viewModelScope.launch {
                    useCases.topicPreferences.update(topicId, enabled)
                }
            }
            ArticleFragment -> {
                viewModelScope.launch {
                    val result = useCases.notificationPermission.request()
                    if (result is PermissionGranted) {
                        // A denial leaves the current state unchanged.
                        reduceState { copy(isNotificationsEnabled = true) }
                    }
                }
            }
        }
    }

    /**
     * Has a side effect: a logged-out user triggers CollectionAdapter before false is returned.
     */
    suspend fun checkNotificationsEnabled(): Boolean {
        return if (useCases.accountState.isLoggedIn()) {
            true
        } else {
            sendEvent(CollectionAdapter)
            false
        }
    }

    private fun loadPreferences() {
        val currentJob = refreshJob
        // Cancelling an active job first keeps at most one observe collection running.
        if (currentJob != null && currentJob.isActive) {
            val refreshJob2 = refreshJob
            refreshJob2?.cancel()
        }
        refreshJob = viewModelScope.launch {
            if (shouldRefresh) {
                shouldRefresh = false
                // Applied once per load that follows a reset of shouldRefresh, before the first
                // emission.
                reduceState(LambdaDispatcher2(25))
            }
            // collectLatest drops handling of an older emission when a newer one arrives.
            useCases.preferences.repository.observe()
                .collectLatest(StateMachineLambda(this@TorlaLiaViewModel))
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        val screenTracker = useCases.screenTracker
        val contentSource = ContentSource.FOR_YOU_ALL_TOPICS
        // Screen and page-view tracking fire on every resume, not once per screen open.
        screenTracker.trackScreen("notification_preferences", "for_you")
        val position = screenTracker.positionProvider.current()
        val navigationInfo = NavigationInfo(
            screenTracker.screenName,
            screenTracker.screenType,
            null,
            null,
            position.sectionName,
            position.position
        )
        useCases.analytics.trackPageView(PageViewEvent(navigationInfo = navigationInfo), null)
        // Re-read on each resume so a change made in system settings shows when the user returns.
        val notificationsEnabled = jp.x_2(applicationContext).b.areNotificationsEnabled()
        reduceState { copy(isNotificationsEnabled = notificationsEnabled) }
    }
}
