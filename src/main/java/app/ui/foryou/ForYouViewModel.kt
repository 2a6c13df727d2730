package app.ui.foryou

import account.GetAccountFlowUseCase
import analytics.SetAnalyticsValuesUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import featureflags.GetFeatureFlagUseCase
import foryoutabs.GetForYouTabsUseCase
import foryoutabs.TabTopic
import history.GetLastVisitedForYouUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import app.mvi.BaseMviWithStateReducer
import app.navigation.state.TabsScreenManager
import prefs.SaveLastForYouTabUseCase
import usecase.SuspendUseCase

/**
 * ViewModel for the ForYou tab screen.
 *
 * Manages tab selection and UI state for the "For You" experience.
 */
class ForYouViewModel(
    private val getAccountFlowUseCase: GetAccountFlowUseCase,
    private val getForYouTabsUseCase: GetForYouTabsUseCase,
    private val saveLastForYouTabUseCase: SaveLastForYouTabUseCase,
    private val setAnalyticsValuesUseCase: SetAnalyticsValuesUseCase,
    private val getLastVisitedForYouUseCase: GetLastVisitedForYouUseCase,
    private val getFeatureFlagUseCase: GetFeatureFlagUseCase,
    private val checkIsPlaySubscriberUseCase: SuspendUseCase,
    private val tabsScreenManager: TabsScreenManager,
    private val dismissNewLabelBadgeUseCase: SuspendUseCase,
) : BaseMviWithStateReducer<ForYouUiState, ForYouAction, TabEvent>(), DefaultLifecycleObserver {

  private var resumed = false
  /**
   * Deep-link tab name held until resumed; cleared after selection by name.
   */
  private var pendingTab: String? = null

  /**
   * The tab of each reselect, a click on the selected tab or the navigation bar's reselect, for the
   * tab routes (ForYouEvents), which scroll their own tab back to the top.
   */
  val events: SharedFlow<ForYouTab> = eventFlow
      .mapNotNull { event ->
        when (event) {
          is TabReselected -> event.tab
          is ForYouNavTabReselected -> event.tab
          else -> null
        }
      }
      .shareIn(viewModelScope, SharingStarted.Eagerly)

  init {
    // Observe the account flow for the lifetime of the ViewModel
    viewModelScope.launch {
      // Each account change rebuilds the tabs; positions are indexes after the use case's filter.
      getAccountFlowUseCase.invoke().collect { account ->
        val tabs = getForYouTabsUseCase(account).mapIndexed { index, tab -> ForYouTabData(index, tab) }
        val pending = pendingTab
        if (pending == null) {
          // A stored tab that is no longer shown selects the first tab.
          val lastTab = getLastVisitedForYouUseCase()
          reduceState { copy(selectedTab = tabs.firstOrNull { it.forYouTabItem == lastTab }?.position ?: 0, tabList = tabs) }
        } else {
          // A deep link's tab takes precedence over the last visited one.
          selectTabByName(pending, tabs)
        }
        resumed = true
      }
    }
  }

  override fun getInitialState(): ForYouUiState =
      ForYouUiState(selectedTab = 0, tabList = emptyList(), shouldShowNotificationButton = false)

  override fun handleAction(action: ForYouAction) {
    when (action) {
      is TabClicked -> {
        val tabData = state.value.tabList.firstOrNull { it.position == action.position }
        if (tabData != null) {
          val tab = tabData.forYouTabItem
          val tabName = tab.tabName
          // Clicking the already selected position counts as a reselection
          if (action.position == state.value.selectedTab) {
            sendEvent(TabReselected(tab))
          } else {
            sendEvent(NewTabSelected(tab))
          }
          // The analytics topic is set only when the name maps to a known tab.
          val tabEnum = ForYouTab.findTabByName(tabName)
          tabEnum?.let {
            val topic = TabTopic(it, tabData.position)
            setAnalyticsValuesUseCase.applyTabTopic(topic)
          }
          saveLastForYouTabUseCase.invoke(tabName)
        }
        // Applied even when no tab matched the clicked position.
        reduceState { copy(selectedTab = action.position) }
      }
      is DeepLinkNavigation -> {
        // Navigate to tab referenced by deep link
        if (resumed) {
          selectTabByName(action.tabName, state.value.tabList)
        } else {
          // Keep the tab name until it can be applied
          pendingTab = action.tabName
        }
      }
      // Does nothing while no tab sits at the selected index.
      ReselectCurrentTab -> {
        // Handle reselection of current tab - send event
        val currentTab = state.value.selectedTabData()
        currentTab?.let { tabData -> sendEvent(ForYouNavTabReselected(tabData.forYouTabItem)) }
      }
    }
  }

  /** Selects the tab whose name matches [tabName], ignoring case, and clears the pending tab. */
  private fun selectTabByName(tabName: String, tabList: List<ForYouTabData>) {
    val tabData = tabList.firstOrNull { it.forYouTabItem.tabName.equals(tabName, ignoreCase = true) }
    // Saves the name as requested, not the matched tab's casing.
    saveLastForYouTabUseCase.invoke(tabName)
    // With no match, selectedTab is kept but tabList is still replaced.
    reduceState { copy(selectedTab = tabData?.position ?: selectedTab, tabList = tabList) }
    pendingTab = null
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    // Leaving the screen resets the shared manager to index 0 and an empty name.
    tabsScreenManager.tabIndex = 0
    tabsScreenManager.tabName = ""
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    viewModelScope.launch { dismissNewLabelBadgeUseCase() }
    // Runs alongside the badge dismissal; the button shows only for non-subscribers.
    viewModelScope.launch {
      val isPlaySubscriber = checkIsPlaySubscriberUseCase()
      reduceState { copy(shouldShowNotificationButton = !isPlaySubscriber) }
    }
    // Read synchronously, before either launched coroutine updates state.
    val currentTab = state.value.selectedTabData()
    currentTab?.let { tabData ->
      val tabEnum = ForYouTab.findTabByName(tabData.forYouTabItem.tabName)
      tabEnum?.let {
        val topic = TabTopic(it, tabData.position)
        setAnalyticsValuesUseCase.applyTabTopic(topic)
      }
    }
  }
}
