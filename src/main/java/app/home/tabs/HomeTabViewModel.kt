/*
 * Turns HomePageEvent actions into HomeTabEvent messages and selection changes for the tabbed home
 * screen, on top of the MVI base class. The selected tab index lives in a private MutableStateFlow
 * and is changed only through selectTab. Every selection change and every resume feeds the title
 * of the selected tab, and its one-based position, into the TabsScreenManager tracker.
 * Construction starts a loading step and a feed coroutine, and each resume launches the consent
 * check from the coroutine extensions.
 */
package app.home.tabs

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.amplitude.CalveRaService
import app.device.DeviceType
import app.dialog.AlertDialogController
import app.videohome.FeedSuspendLambda
import app.feed.list.HomePageEvent
import app.feed.list.HomeTabEvent
import app.feed.list.HomeTabViewState
import app.flowblocks.FlowBlockLambda
import app.home.display.HomeTabDisplayResolver
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenManager
import app.coroutines11.ResourceFormatter
import app.coroutines11.StringResourceProvider
import app.home.StateMachineSuspendLambda
import com.priraro.lamarr.R
import com.priraro.liskov.feature.home.model.HomeTab
import com.google.android.gms.internal.ads.pl_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomeTabViewModel(
    val homeTabsUseCases: pl_2,
    val screenManager: ScreenManager,
    val alertDialogManager: AlertDialogController,
    val stringResourceProvider: StringResourceProvider,
    val homeTabDisplayResolver: HomeTabDisplayResolver,
    val calveRaService: CalveRaService,
) : BaseMviViewModel<HomePageEvent, HomeTabEvent, HomeTabViewState>(),
    DefaultLifecycleObserver {
    /**
     * Starts at 0 before any swipe or nested selection, so the first tab counts as selected.
     */
    private val _selectedTabIndex = MutableStateFlow(0)

    val selectedTabIndex: StateFlow<Int> = _selectedTabIndex.asStateFlow()

    /**
     * The upstream runs while collected and for 5000 ms after the last collector leaves; until it
     * emits, collectors see false.
     */
    val uiState: StateFlow<Boolean> = flow(FlowBlockLambda(6, this, null)).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        false,
    )

    /**
     * This is public and mutable, and it starts as MOBILE until it is reassigned.
     */
    var deviceType: DeviceType = DeviceType.MOBILE

    init {
        // The loading update is itself launched as a coroutine, so it is queued rather than
        // applied before init returns.
        setLoading(false)
        viewModelScope.launch(block = FeedSuspendLambda(this, null, 9))
    }

    override fun getInitialState(): HomeTabViewState {
        return HomeTabViewState.Initial
    }

    /**
     * The checks run in order and return after the first match; an action that matches none of
     * them and is not UpgradeButtonClicked throws NoWhenBranchMatchedException.
     */
    override fun handleAction(action: HomePageEvent) {
        if (action == HomePageEvent.Forward) {
            sendEvent(HomeTabEvent.Forwarded)
            return
        }
        if (action is HomePageEvent.TabClicked) {
            // The event carries the currently stored index, not anything taken from the clicked
            // action.
            sendEvent(HomeTabEvent.TabClicked(selectedTabIndex.value))
            return
        }
        if (action == HomePageEvent.Refresh) {
            // A refresh does not reload here; like init, it only launches setLoading(false).
            setLoading(false)
            return
        }
        if (action is HomePageEvent.PagerSwipe) {
            selectTab(action.position)
            return
        }
        if (action is HomePageEvent.NestedTabSelected) {
            // Selecting the tab that is already current sends TabReselected and leaves the index,
            // the title and the tracker unchanged.
            if (_selectedTabIndex.value == action.position) {
                sendEvent(HomeTabEvent.TabReselected(action.position))
                return
            }
            selectTab(action.position)
            return
        }
        if (action == HomePageEvent.ResetScreenTracking) {
            val tabsScreenManager = screenManager as TabsScreenManager
            tabsScreenManager.tracker.reset()
            return
        }
        if (action == HomePageEvent.Resumed) {
            // The tracker is brought up to date before observers hear about the resume.
            updateScreenTitle()
            sendEvent(HomeTabEvent.NestedHomeTabsResumed(_selectedTabIndex.value))
            return
        }
        if (action != HomePageEvent.UpgradeButtonClicked) {
            throw NoWhenBranchMatchedException()
        }
        viewModelScope.launch { navigateToPaywallIfAvailable() }
    }

    fun setLoading(isLoading: Boolean) {
        viewModelScope.launch(block = StateMachineSuspendLambda(this, isLoading, null, 7))
    }

    fun updateScreenTitle() {
        // Only the HomeTabsSuccess state updates the tracker; in any other state this call does
        // nothing.
        return when (val value = reactiveState.value) {
            is HomeTabViewState.HomeTabsSuccess -> {
                // An index past the end of homeTabData throws. A RichTopicTab supplies its own
                // title, and every other tab kind uses the home string resource.
                val title = when (val selectedTab = value.homeTabData[selectedTabIndex.value]) {
                    is HomeTab.RichTopicTab -> selectedTab.title
                    else -> (stringResourceProvider as ResourceFormatter).getStringResource(R.string.home)
                }
                // The tracker's position is one-based: an index of 2 is reported as position 3.
                val position = selectedTabIndex.value + 1
                val tabsScreenManager = screenManager as TabsScreenManager
                tabsScreenManager.tracker.updateTitle(title)
                tabsScreenManager.tracker.position = position
            }

            else -> {}
        }
    }

    fun selectTab(position: Int) {
        // The index is stored first so that updateScreenTitle reads the new value; the change
        // event is sent last.
        _selectedTabIndex.value = position
        updateScreenTitle()
        sendEvent(HomeTabEvent.TabSelectionChanged(position))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A new consent check is launched on every resume, not only the first one.
        viewModelScope.launch { checkConsentOverride() }
    }
}
