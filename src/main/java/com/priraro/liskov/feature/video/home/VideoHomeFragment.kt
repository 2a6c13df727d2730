/*
 * Hosts the video home screen as a Compose view inside a fragment and connects several view models
 * to one tab screen. Results from the video player and from tab-selection requests come in through
 * onFragmentResult and are passed on to the view models. Flows from activity-scoped view models
 * are collected for the life of the view and forwarded. The four fragment-scoped view models are
 * added as lifecycle observers in onCreateView and removed in onDestroyView, so these two calls
 * must stay paired.
 */
package com.priraro.liskov.feature.video.home

import events.observeEvents as observeAuthActions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import feature.auth.AuthActionHandler
import app.collections.BaseComposeFragment
import app.insider.alerts.CalendarPermissionDialog
import app.insider.alerts.DefaultCalendarNotPresentDialog
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import videohome.VideoCollectionInfo as CollectionAnalytics
import videohome.VideoHomeViewModel
import app.insider.calendar.InsiderCalendarUiState
import com.priraro.liskov.feature.insider.InsiderExtensionsViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.main.MainActivityViewModel
import app.navigation.NavBarPage
import app.navigation3.NavigationBarViewModel
import app.pdfviewer.base.PermissionGranted
import app.pdfviewer.base.PermissionRequester
import app.prilevel.VideoSessionHolder
import app.player.ui2.PlayerViewModel
import video.player.compose.VideoSessionHolderProvider
import compose.provider.SnackbarProvider
import app.videohome.tabs.VideoHomeTabScreen
import app.videohome.tabs.VideoHomeTabViewModel
import app.ui.theme.ThemeVariant
import app.ui.theme.LiskovTheme
import media.MediaUtils.toMap
import cymedex.InsiderContentCollectionInfo as InsiderCollectionAnalytics
import cymedex.CymeDexViewModel
import cymedex.NavigateToEventDetail
import cymedex.PlayVideo
import videohome.HomeEventCollector
import videohome.VideoHomeEventHandler
import app.insider.ui.EventUiModel

class VideoHomeFragment : BaseComposeFragment(7), MavericksView, FragmentResultListener {

    /**
     * Scoped to the activity, so the reselection flow, the selected navigation tab and the auth
     * actions come from state shared with the rest of the activity.
     */
    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()
    private val navigationBarViewModel by activityViewModels<NavigationBarViewModel>()
    /**
     * These Mavericks view models are scoped to the fragment, so they outlive view recreation and
     * are registered as lifecycle observers again each time a view is created.
     */
    private val videoHomeViewModel: VideoHomeViewModel by fragmentViewModel()
    private val cymeDexViewModel: CymeDexViewModel by fragmentViewModel()
    private val videoHomeTabViewModel: VideoHomeTabViewModel by fragmentViewModel()
    private val audioPlayerViewModel: PlayerViewModel by activityViewModel()
    private val insiderExtensionsViewModel: InsiderExtensionsViewModel by fragmentViewModel()

    private val authActionViewModel by activityViewModels<AuthActionHandler>()

    /**
     * Set in onAttach. The permission dialog's confirm callback reads it, so it must be assigned
     * before anything is composed.
     */
    private lateinit var permissionRequester: PermissionRequester

    /**
     * Handed to the composition through VideoSessionHolderProvider, so the composables below it
     * can read it.
     */
    @Inject
    lateinit var videoSessionHolder: VideoSessionHolder

    override fun onAttach(context: Context) {
        super.onAttach(context)
        permissionRequester = PermissionRequester(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment is passed as the lifecycle owner, so the player-closed result is delivered
        // only while the fragment is at least started, and the listener goes away when it is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(
            RESULT_VIDEO_PLAYER_CLOSED,
            this,
            this,
        )

        // Tab-selection results are registered on the activity's fragment manager instead. If
        // there is no activity, no listener is registered and those results never reach this
        // fragment.
        activity?.supportFragmentManager
            ?.setFragmentResultListener(
                "extra_key_video_tab_selection",
                this,
                this,
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view models follow the fragment lifecycle while its view exists.
        lifecycle.addObserver(videoHomeTabViewModel)
        lifecycle.addObserver(videoHomeViewModel)
        lifecycle.addObserver(insiderExtensionsViewModel)
        lifecycle.addObserver(cymeDexViewModel)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view leaves the window, so it lasts exactly as long as the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    VideoSessionHolderProvider(videoSessionHolder = videoSessionHolder) {
                        SnackbarProvider {
                            // Collecting the insider state recomposes this block on each change.
                            // One snapshot drives the subscription flag and both dialog flags.
                            val insiderCalendarState by insiderExtensionsViewModel.collectAsState()

                            VideoHomeTabScreen(
                                videoHomeViewModel = videoHomeViewModel,
                                cymeDexViewModel = cymeDexViewModel,
                                videoHomeTabViewModel = videoHomeTabViewModel,
                                navigationBarViewModel = navigationBarViewModel,
                                audioPlayerViewModel = audioPlayerViewModel,
                                insiderExtensionsViewModel = insiderExtensionsViewModel,
                                showsCalendar = insiderCalendarState.calendarState.isEnabled,
                                onTabSelected = { index, title, type ->
                                    videoHomeTabViewModel.onTabSelected(index, title, type)
                                },
                                onEntitledContentSelected = { content ->
                                    videoHomeViewModel.onEntitledContentSelected(content)
                                },
                                onSubscriptionInitiated = { directions ->
                                    this@apply.findNavController().navigate(directions)
                                },
                                showsCalendarClick = { event, _, _ -> VideoHomeEventHandler(this@VideoHomeFragment, 1)(event) },
                                featuredCalendarClick = { event -> VideoHomeEventHandler(this@VideoHomeFragment, 1)(event) },
                                externalBrowserClick = { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                            )

                            // Both dialogs read the same state snapshot, and each one emits
                            // nothing while its flag is false.
                            InitiateCalendarSettingsDialog(insiderCalendarState)
                            InitiateCalendarNotPresentDialog(insiderCalendarState)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each flow runs in its own coroutine because collect suspends while the flow is active.
        // The view lifecycle scope cancels these collectors when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The bottom bar reports a tapped tab that was already selected; the video tab's means
            // back to the top.
            navigationBarViewModel.navigationBarEvents.filter { it == NavBarPage.VideoHomePage }
                .collect { videoHomeTabViewModel.scrollToTop() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            cymeDexViewModel.eventFlow.collect { event -> videoHomeViewModel.onCymeDexEvent(event) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            navigationBarViewModel.selectedTab.collect { tab -> videoHomeTabViewModel.onNavigationTabSelected(tab) }
        }
        // The tab's own actions (a video's player, the paywall, back) are carried out while the
        // fragment is started, and so are the hub's event page and player, which the view model
        // does not take over.
        viewLifecycleOwner.lifecycleScope.launch {
            videoHomeViewModel.action.flowWithLifecycle(lifecycle).collect(HomeEventCollector(this@VideoHomeFragment, 2))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            cymeDexViewModel.eventFlow.filter { it is NavigateToEventDetail || it is PlayVideo }
                .flowWithLifecycle(lifecycle).collect(HomeEventCollector(this@VideoHomeFragment, 1))
        }
        // Auth actions from the activity-scoped handler are forwarded to the home view model, and
        // to the tab's sign-in listener (the 'account created' dialog).
        observeAuthActions(this, authActionViewModel) { action ->
            videoHomeViewModel.onAuthAction(action)
            VideoHomeEventHandler(this, 0)(action)
        }
    }

    override fun onDestroyView() {
        // Clearing the stored results for both keys means a result that was set but never
        // delivered cannot reach a later view of this fragment.
        parentFragmentManager.clearFragmentResult(RESULT_VIDEO_PLAYER_CLOSED)
        activity?.supportFragmentManager
            ?.clearFragmentResult("extra_key_video_tab_selection")
        // These removals mirror the additions in onCreateView, so the view models stop getting
        // lifecycle events once the view is gone.
        lifecycle.removeObserver(videoHomeViewModel)
        lifecycle.removeObserver(videoHomeTabViewModel)
        lifecycle.removeObserver(insiderExtensionsViewModel)
        lifecycle.removeObserver(cymeDexViewModel)
        super.onDestroyView()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            // When the player closes, the home view model runs its resume handling, with this
            // fragment passed in.
            RESULT_VIDEO_PLAYER_CLOSED -> videoHomeViewModel.onResume(this)

            "extra_key_video_tab_selection" -> {
                // Reads a serialized map under analytics_data. For example, a map holding
                // collection_type and collection_title but no collection_position gives
                // CollectionAnalytics(type, title, -1). If the extra is missing or is not a Map,
                // setExtra receives null.
                videoHomeViewModel.setExtra(
                    (result.getSerializable("analytics_data") as? Map<*, *>)?.let { analytics ->
                        CollectionAnalytics(
                            analytics["collection_type"] as? String,
                            analytics["collection_title"] as? String,
                            analytics["collection_position"] as? Int ?: -1,
                        )
                    }
                )
                // The insider hub reads the same keys from the top level of the bundle, not from
                // the nested map. Here a missing position stays null instead of becoming -1.
                cymeDexViewModel.setExtra(
                    result.toMap().let { extras ->
                        InsiderCollectionAnalytics(
                            navigationCollectionPosition = extras["collection_position"] as? Int,
                            type = extras["collection_type"] as? String,
                            title = extras["collection_title"] as? String,
                        )
                    }
                )
                // Falls back to tab 0 when the bundle has no tab index.
                videoHomeTabViewModel.updateTab(result.getInt("video_home_tab_selection", 0))
            }
        }
    }

    @Composable
    private fun InitiateCalendarSettingsDialog(insiderCalendarState: InsiderCalendarUiState) {
        // The dialog stays up only while the view model keeps showPermissionDialog true. Cancel
        // and the settings redirect go to the view model, and confirm requests calendar permission
        // through permissionRequester.
        if (insiderCalendarState.calendarState.showPermissionDialog) {
            // The insider theme is applied only to this dialog, not to the rest of the screen.
            LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
                CalendarPermissionDialog(
                    onDismissRequest = { insiderExtensionsViewModel.dismissCalendarPermissionDialog() },
                    negativeAction = { insiderExtensionsViewModel.dismissCalendarPermissionDialog() },
                    // Allow asks again while the system still shows its prompt; once access was
                    // refused for good, only the settings page can grant it.
                    positiveAction = {
                        permissionRequester.requestPermissions(
                            permissionGranted = { insiderExtensionsViewModel.dismissCalendarPermissionDialog() },
                            permissionDenied = { insiderExtensionsViewModel.openCalendarSettings() },
                            continueRequest = {
                                permissionRequester.requestPermissionsForResult { result ->
                                    insiderExtensionsViewModel.onCalendarPermissionResult(result == PermissionGranted)
                                }
                            },
                        )
                    },
                )
            }
        }
    }

    @Composable
    private fun InitiateCalendarNotPresentDialog(insiderCalendarState: InsiderCalendarUiState) {
        // The dialog disappears only when the view model clears showNotPresentDialog after the
        // close callback.
        if (insiderCalendarState.calendarState.showNotPresentDialog) {
            DefaultCalendarNotPresentDialog(
                onDismissRequest = { insiderExtensionsViewModel.dismissCalendarNotPresentDialog() }
            )
        }
    }

    /**
     * After an event went to the calendar (VideoHomeEventHandler): calendar access is asked for
     * when missing, and a refusal shows the calendar-access dialog.
     */
    internal fun handleCalendarEvent(event: EventUiModel) {
        permissionRequester.requestPermissionsForResult { result ->
            insiderExtensionsViewModel.onCalendarPermissionResult(result == PermissionGranted)
        }
    }

    /** The view models that the tab's event collector (videohome.HomeEventCollector) acts through. */
    internal fun getCalendarViewModel(): InsiderExtensionsViewModel = insiderExtensionsViewModel

    internal fun getPlayerViewModel(): PlayerViewModel = audioPlayerViewModel

    // Rendering is driven by Compose state collection, so there is nothing to redraw here.
    override fun invalidate() {}

    /**
     * Every instance of this fragment reports the same id, its class name.
     */
    override val mvrxViewId: String
        get() = javaClass.name

    private companion object {
        /**
         * One key is shared by the listener registration, the result clearing and the when branch,
         * so all three must keep using it.
         */
        private const val RESULT_VIDEO_PLAYER_CLOSED = "video_player_closed"
    }

}
