package settings.debug

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.dispatch20.Dispatcher2
import app.device.ContentSettingsLoader
import app.feedback2.DelegatingHandler
import app.flow.collect.SharedPrefsHelper
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.tasks6.AppTaskHandler
import app.tooltip.PreferenceStore
import events3.TaggedDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DebugSettingsViewModel(
    private val resetAllTooltipsUseCase: Dispatcher2,
    private val deviceDataRepository: ContentSettingsLoader,
    private val getUserStoreCountryUseCase: DelegatingHandler,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val getSubscriptionTypeOverrideUseCase: TaggedDelegate,
    private val refreshFcxTokenUseCase: AppTaskHandler
) : BaseMviViewModel<UiState, DebugScreenAction, DebugScreenEvent>(),
    DefaultLifecycleObserver {

    private val debugState = MutableStateFlow("")
    private val shortcutState = MutableStateFlow("")

    init {
        // Runs once per view model instance and is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            deviceDataRepository.setCountryAdBuckets()
        }
    }

    /**
     * overrideValue starts null and is filled in by refreshOverride on each resume.
     */
    override fun getInitialState(): UiState = DebugUiState(
        shortcutToggleIsChecked = sharedPrefsHelper.getBoolean("DEBUG_SHORTCUT_ENABLED", false),
        overrideValue = null,
        categories = listOf(
            EnvironmentCategory,
            DesignCategory,
            RemoteConfigCategory,
            AmplitudeExperimentCategory
        )
    )

    override fun handleAction(action: DebugScreenAction) {
        when (action) {
            is SetDebugShortcutStateAction -> {
                // The key must match the one read in getInitialState, or the toggle would not
                // survive a restart.
                sharedPrefsHelper.saveBoolean("DEBUG_SHORTCUT_ENABLED", action.isChecked)
                // If the current state is not DebugUiState, it is kept unchanged rather than
                // replaced.
                reduceState {
                    (it as? DebugUiState)?.copy(shortcutToggleIsChecked = action.isChecked) ?: it
                }
                sendEvent(SetDebugShortcutStateEvent(action.isChecked))
            }

            is OnConfigDetailClick -> {
                sendEvent(NavigateToConfigDetails(action.configKey))
            }

            LayoutNode -> sendEvent(CueSession)

            ButtonComposables -> sendEvent(CollectionState)

            CastIconButtons -> {
                // Clears the stored tooltip counters and flags so every tooltip can show again
                with(resetAllTooltipsUseCase.value as PreferenceStore) {
                    googleCastSession.isTooltipShown = false
                    // The argument order is value, then key.
                    googleCastSession.sharedPrefsHelper.saveInt(0, "tooltip_shown_count")
                    googleCastSession.sharedPrefsHelper.saveBoolean("has_gifted_an_article", false)
                    aiSummaryTooltipSession.isTooltipShown = false
                    aiSummaryTooltipSession.sharedPrefsHelper.saveInt(0, "ai_summary_tooltip_shown_count")
                    aiSummaryTooltipSession.sharedPrefsHelper.saveBoolean("has_clicked_ai_summary", false)
                    weekTooltipSet.sharedPrefsHelper.saveBoolean("has_shown_weekly_tab_tooltip", false)
                    tooltipSessionController.saveInt(0, "tooltip_session_no")
                }
            }

            ItemsSource -> {
                viewModelScope.launch {
                    // The message is sent only after the refresh returns. It is never sent if
                    // viewModelScope is cancelled first.
                    val result = refreshFcxTokenUseCase.runOnDefaultDispatcher()
                    sendEvent(ShowMessage("Forced FCX refresh result: $result"))
                }
            }

            HintHolder -> {
                sendEvent(CrossheadBodyItemKt)
            }

            PaywallDebugViewModel -> {
                sendEvent(UpdateSyncFlagsContinuation)
            }

            ContextMenuItems -> {
                sendEvent(ItemCache)
            }

            ConsumerE -> {
                sendEvent(ColumnScope2)
            }

            DaoGroupHolder -> {
                sendEvent(ArticleEvent)
            }

            LiskovThemeTokens -> {
                sendEvent(ColumnKt)
            }

            PaywallDebugState -> {
                sendEvent(AiIconPreviewProvider)
            }

            ChapterBodyItemsKt -> {
                sendEvent(EntityConverters)
            }

            DebugMenuItemClick -> {
                sendEvent(OpenDebugMenuItem)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // This re-reads the override on every resume, so changes made on other screens show when
        // the user returns.
        viewModelScope.launch { refreshOverride() }
    }

    private suspend fun refreshOverride() {
        val overrideValue = getSubscriptionTypeOverrideUseCase.resolveBusinessType()
        reduceState {
            (it as? DebugUiState)?.copy(
                overrideValue = overrideValue
            ) ?: it
        }
    }
}
